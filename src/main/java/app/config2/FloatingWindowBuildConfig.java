/*
 * Compile-time constants for a release, non-debug build: its application id and the base URL
 * string used for API requests.
 */
package app.config2;

public final class FloatingWindowBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gh.gamecenter.floatingwindow";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://api.service.example/v5d5d0/";
}
