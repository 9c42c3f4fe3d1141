/*
 * Works like the integer visitor but for numbers: a range callback plus the schema and name
 * callbacks, all three ignored by Base.
 */
package app.json3;

import app.jsonschema.Constraints;

public interface NumberFormatVisitor
    extends SchemaVisitorBase
{
    public void visitNumberRange(Constraints.Range range);

    /** Default no-op implementation. */
    public static class Base extends SchemaVisitorBase.Base
        implements NumberFormatVisitor
    {
        @Override
        public void visitNumberRange(Constraints.Range range) {
        }
        
    }
}
