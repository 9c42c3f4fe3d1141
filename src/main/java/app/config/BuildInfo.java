package app.config;

// Fields from build type: release
public final class BuildInfo {
  /**
   * Fixed values for the release build; DEBUG is always false here.
   */
  public static final String APPLICATION_ID = "com.gh.gamecenter.core";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
