package app.meta;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.core.Versioned;
import com.fasterxml.jackson.core.util.VersionUtil;

/**
 * {@link Versioned} implementation providing the inlined
 * version information of jackson-databind.
 */
public final class DatabindVersion implements Versioned {

    /**
     * Parsed once at class load, so every call to version() returns the same Version instance
     * built from these literals.
     */
    public final static Version VERSION = VersionUtil.parseVersion(
            "2.12.5", "com.fasterxml.jackson.core", "jackson-databind");

    @Override public Version version() { return VERSION; }
}
