/*
 * Severity levels that a SeverityCheck status can hold; STRICT is marked deprecated.
 */
package app.diagnostics;

public enum SeverityLevel {
    IGNORE, WARN, @Deprecated STRICT
}
