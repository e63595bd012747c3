// Stand-in for androidx.enterprise.feedback.KeyedAppStatesReporter (androidx.enterprise:enterprise-feedback,
// not served here). It keeps the latest state per key and logs it, and reaches no receiver. With no device
// or profile owner on the device other than this app there is none, which the library documents as
// STATUS_SUCCESS; where another owner is present this stand-in can't deliver, and reports an error.
package androidx.enterprise.feedback;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyedAppStatesReporter {
    private static final String TAG = "KeyedAppStatesReporter";

    private final Context context;
    private final Map<String, KeyedAppState> latestStates = new HashMap<>();

    private KeyedAppStatesReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static KeyedAppStatesReporter create(Context context) {
        return new KeyedAppStatesReporter(context);
    }

    public void setStates(Collection<KeyedAppState> states, KeyedAppStatesCallback callback) {
        synchronized (latestStates) {
            for (KeyedAppState state : states) {
                latestStates.put(state.getKey(), state);
                Log.i(TAG, "App state " + state.getKey() + " severity=" + state.getSeverity()
                        + " message=" + state.getMessage() + " data=" + state.getData());
            }
        }
        if (callback == null) return;
        String owner = deviceOrProfileOwner();
        if (owner == null) {
            callback.onResult(KeyedAppStatesCallback.STATUS_SUCCESS, null);
        } else {
            callback.onResult(KeyedAppStatesCallback.STATUS_UNKNOWN_ERROR,
                    new UnsupportedOperationException("Can't deliver app states to " + owner));
        }
    }

    private String deviceOrProfileOwner() {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins == null) return null;
        for (ComponentName admin : admins) {
            String pkg = admin.getPackageName();
            if (pkg.equals(context.getPackageName())) continue; // this app listens for no states
            if (dpm.isDeviceOwnerApp(pkg) || dpm.isProfileOwnerApp(pkg)) return pkg;
        }
        return null;
    }
}
