package co.belsano.lighthouse;

public final class BuildConfig {
    public static final String APPLICATION_ID = "co.belsano.lighthouse";
    public static final String BUILD_TYPE = "release";
    public static final boolean CRASHLYTICS_DEBUG = true;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "production";
    public static final int VERSION_CODE = 60;
    public static final String VERSION_NAME = "4.0.5.5";
}
