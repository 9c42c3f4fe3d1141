/*
 * Adds an integer range callback to the schema and name callbacks; Base ignores all three, so a
 * subclass overrides only what it uses.
 */
package app.json3;

import app.jsonschema.Constraints;

public interface IntegerFormatVisitor
    extends SchemaVisitorBase
{
    public void visitIntegerRange(Constraints.Range range);

    /** Default no-op implementation. */
    public static class Base extends SchemaVisitorBase.Base
        implements IntegerFormatVisitor
    {
        @Override
        public void visitIntegerRange(Constraints.Range range) {
        }
        
    }
}
