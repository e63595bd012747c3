// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served here).
// Keeps the recent log lines, custom keys and user id as the real library does for its next report, and
// writes each recorded non-fatal with them to Logcat, there being no Crashlytics backend to send it to.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.TreeMap;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_LOG_CHARS = 64 * 1024;
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final ArrayDeque<String> logs = new ArrayDeque<>();
    private final Map<String, String> keys = new TreeMap<>();
    private int logChars;
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void log(String message) {
        if (!collectionEnabled) return;
        logs.addLast(message);
        logChars += message.length();
        // Only the most recent 64 KB of log lines go with a report.
        while (logChars > MAX_LOG_CHARS && logs.size() > 1) logChars -= logs.removeFirst().length();
    }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled || throwable == null) return;
        Log.w(TAG, "Non-fatal, user=" + userId + ", keys=" + keys + ", logs:\n" + String.join("\n", logs), throwable);
    }
}
