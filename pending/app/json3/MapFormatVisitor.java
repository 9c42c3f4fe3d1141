/*
 * Callbacks for a map value, split into a key side and a value side. Each side can be reported
 * either as a named property with its own visitable handler and provider, or as a ValueType. It
 * also carries a JsonSchema through SchemaAware. Base keeps the schema in a public field and
 * ignores every callback.
 */
package app.json3;

import app.jsonformat.FormatException;
import app.jsonformat.Provider;
import app.jsonformat.JsonSchema;
import app.jsonformat.ValueType;

public interface MapFormatVisitor extends SchemaAware {
    /**
     * Takes the same name, handler and provider arguments as visitValueProperty, but describes
     * keys instead of values.
     */
    void visitKeyProperty(String name, JsonFormatVisitable handler, Provider provider)
        throws FormatException;

    /**
     * Uses ValueType, while the object visitor's visitValueType takes a JsonType.
     */
    void visitKeyType(
            ValueType enumType) throws FormatException;

    void visitValueProperty(String name, JsonFormatVisitable handler, Provider provider)
        throws FormatException;
    
    void visitValueType(
            ValueType enumType) throws FormatException;

    /** Default no-op implementation. */
    public static class Base implements MapFormatVisitor {
        
        /**
         * Null unless it is set through setSchema, through the second constructor or directly.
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
        public void visitKeyProperty(String s, JsonFormatVisitable handler,
                Provider provider) throws FormatException {
        }

        @Override
        public void visitKeyType(ValueType enumType) throws FormatException {
        }

        @Override
        public void visitValueProperty(String s, JsonFormatVisitable handler,
                Provider provider) throws FormatException {
        }

        @Override
        public void visitValueType(ValueType enumType) throws FormatException {
        }
    }
}
