/*
 * Marker type with no callbacks; Default is an empty implementation.
 */
package app.json3;

public interface AnyFormatVisitor
{
    /** Default implementation. */
    public static class Default implements AnyFormatVisitor { }
}
