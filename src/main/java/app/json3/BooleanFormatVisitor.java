/*
 * Marker type with no callbacks; Base is an empty implementation.
 */
package app.json3;

public interface BooleanFormatVisitor
{
    /** Default implementation. */
    public static class Base implements BooleanFormatVisitor { }
}
