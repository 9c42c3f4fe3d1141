/*
 * Callbacks for an object value: one JsonType for its values and one call per property, with each
 * property passed as a visitable handler together with the provider. It carries a JsonSchema
 * through SchemaAware; Base stores it and ignores both callbacks.
 */
package app.json3;

import app.jsonformat.FormatException;
import app.jsonformat.JsonSchema;
import app.jsonformat.Provider;

public interface ObjectFormatVisitor extends SchemaAware {
    /**
     * Takes a JsonType, not the ValueType used by the map visitor's method of the same name.
     */
    public void visitValueType(JsonType enumType) throws FormatException;

    public void visitProperty(JsonFormatVisitable handler, Provider provider)
        throws FormatException;
    
    /** Default no-op implementation. */
    public static class Base implements ObjectFormatVisitor {
        /**
         * Null until it is set or passed to the second constructor.
         */
        public JsonSchema schema;
        
        public Base() {
            super();
        }

        @Override
        public JsonSchema getSchema() {
            return schema;
        }
        @Override
        public void setSchema(JsonSchema s) {
            schema = s;
        }
        
        public Base(JsonSchema schema) {
            super();
            this.schema = schema;
        }

        @Override
        public void visitValueType(JsonType enumType) throws FormatException {
        }

        @Override
        public void visitProperty(JsonFormatVisitable handler, Provider provider)
                throws FormatException {
        }
    }
}
