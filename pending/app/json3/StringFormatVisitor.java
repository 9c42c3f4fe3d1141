/*
 * Callbacks for string values: the pattern and the format are each reported as a visitable handler
 * with the provider. Like the object and map visitors it carries a JsonSchema through SchemaAware,
 * and Base holds that schema and ignores both callbacks.
 */
package app.json3;

import app.jsonformat.FormatException;
import app.jsonformat.Provider;

public interface StringFormatVisitor extends SchemaAware
{
    public void visitPattern(JsonFormatVisitable handler, Provider provider)
        throws FormatException;

    public void visitFormat(JsonFormatVisitable handler, Provider provider)
        throws FormatException;

    /** Default no-op implementation. */
    public static class Base implements StringFormatVisitor {
        
        /**
         * Written with its full package name, but it is the same JsonSchema type the other
         * visitors import; it stays null until set.
         */
        public app.jsonformat.JsonSchema schema;
        
        public Base() {
            super();
        }

        @Override
        public app.jsonformat.JsonSchema getSchema() {
            return schema;
        }
        @Override
        public void setSchema(app.jsonformat.JsonSchema s) {
            schema = s;
        }
        
        public Base(app.jsonformat.JsonSchema schema) {
            super();
            this.schema = schema;
        }

        @Override
        public void visitPattern(JsonFormatVisitable handler, Provider provider)
                throws FormatException {
        }

        @Override
        public void visitFormat(JsonFormatVisitable handler, Provider provider)
                throws FormatException {
        }
    }
}
