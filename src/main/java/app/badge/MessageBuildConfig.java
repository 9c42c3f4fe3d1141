/*
 * Compile-time constants marking a release, non-debug build and its application id.
 */
package app.badge;

public final class MessageBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gh.gamecenter.message";
  public static final String BUILD_TYPE = "release";
}
