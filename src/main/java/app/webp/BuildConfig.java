package app.webp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.facebook.webpsupport";
  public static final String BUILD_TYPE = "release";
}
