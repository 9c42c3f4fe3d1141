/*
 * Callback contract for array values; Base ignores both inherited callbacks.
 */
package app.json3;

public interface ArrayFormatVisitor extends SchemaVisitorBase {
    /** Default no-op implementation. */
    public static class Base extends SchemaVisitorBase.Base implements ArrayFormatVisitor {

    }
}
