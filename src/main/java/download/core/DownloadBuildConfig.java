/*
 * Fixed build constants: a debug flag, an application id and a build type.
 */
package download.core;

public final class DownloadBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lg.download";
  public static final String BUILD_TYPE = "release";
}
