/*
 * Compile-time build constants: debugging off, a release build type and a package name.
 */
package app.config4;

public final class AppConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.gh.gamecenter.selector";

    public static final String BUILD_TYPE = "release";
}
