package deviceid;

public final class AppConfig {

    /** App package name. */
    public static final String packageName = "com.example.gid";

    /** Whether this is a debug build. */
    public static final boolean debug = false;

    /** Build type. */
    public static final String channel = "release";

    public AppConfig() {
    }
}
