/*
 * Callback contract for enum values; Base inherits only the empty visitSchema and visitNames.
 */
package app.json3;

public interface EnumFormatVisitor
    extends SchemaVisitorBase
{
    /** Default no-op implementation. */
    public static class Base extends SchemaVisitorBase.Base
            implements EnumFormatVisitor
    {
    }
}
