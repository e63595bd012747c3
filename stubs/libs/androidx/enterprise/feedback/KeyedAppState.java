// Stand-in for androidx.enterprise.feedback.KeyedAppState (androidx.enterprise:enterprise-feedback, not
// served here): a keyed app state and its builder, checked by build() against the documented limits.
package androidx.enterprise.feedback;

public final class KeyedAppState {
    public static final int SEVERITY_INFO = 1;
    public static final int SEVERITY_ERROR = 2;
    private static final int MAX_KEY_LENGTH = 100;
    private static final int MAX_MESSAGE_LENGTH = 1000;
    private static final int MAX_DATA_LENGTH = 1000;

    private final String key;
    private final int severity;
    private final String message;
    private final String data;

    private KeyedAppState(String key, int severity, String message, String data) {
        this.key = key;
        this.severity = severity;
        this.message = message;
        this.data = data;
    }

    public static KeyedAppStateBuilder builder() {
        return new KeyedAppStateBuilder();
    }

    public String getKey() {
        return key;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public static final class KeyedAppStateBuilder {
        private String key;
        private int severity = SEVERITY_INFO;
        private String message;
        private String data;

        KeyedAppStateBuilder() {}

        public KeyedAppStateBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public KeyedAppStateBuilder setSeverity(int severity) {
            this.severity = severity;
            return this;
        }

        public KeyedAppStateBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public KeyedAppStateBuilder setData(String data) {
            this.data = data;
            return this;
        }

        public KeyedAppState build() {
            if (key == null || key.length() > MAX_KEY_LENGTH) throw new IllegalStateException("Key must be set and at most " + MAX_KEY_LENGTH + " characters");
            if (message != null && message.length() > MAX_MESSAGE_LENGTH) throw new IllegalStateException("Message is over " + MAX_MESSAGE_LENGTH + " characters");
            if (data != null && data.length() > MAX_DATA_LENGTH) throw new IllegalStateException("Data is over " + MAX_DATA_LENGTH + " characters");
            if (severity != SEVERITY_INFO && severity != SEVERITY_ERROR) throw new IllegalStateException("Severity must be SEVERITY_INFO or SEVERITY_ERROR");
            return new KeyedAppState(key, severity, message, data);
        }
    }
}
