// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, not served here).
// The connection is handed back as it is; no network trace is recorded, there being no Performance backend.
package com.google.firebase.perf.network;

import java.io.IOException;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {}

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
