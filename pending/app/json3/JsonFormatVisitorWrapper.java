/*
 * Lets a visited value ask for the visitor that matches its JSON shape: there is one expect method
 * per shape (object, array, map, integer, number, boolean, string, enum, any), each taking a
 * Provider and allowed to throw FormatException. Through SchemaAware the wrapper also carries a
 * JsonSchema. Base stores that schema and answers every shape with no visitor, so any caller of an
 * expect method has to handle a null result.
 */
package app.json3;

import app.jsonformat.FormatException;
import app.jsonformat.JsonSchema;
import app.jsonformat.Provider;

public interface JsonFormatVisitorWrapper extends SchemaAware
{
    /**
     * The object visitor returned here then takes a JsonType and one call per property.
     */
    public ObjectFormatVisitor expectObjectFormat(Provider provider) throws FormatException;

    public ArrayFormatVisitor expectArrayFormat(Provider provider) throws FormatException;
    
    public MapFormatVisitor expectMapFormat(Provider provider) throws FormatException;

    public IntegerFormatVisitor expectIntegerFormat(Provider provider) throws FormatException;

    public NumberFormatVisitor expectNumberFormat(Provider provider) throws FormatException;

    public BooleanFormatVisitor expectBooleanFormat(Provider provider) throws FormatException;

    public StringFormatVisitor expectStringFormat(Provider provider) throws FormatException;

    public EnumFormatVisitor expectEnumFormat(Provider provider) throws FormatException;
  
    public AnyFormatVisitor expectAnyFormat(Provider provider) throws FormatException;
  
    /** Default implementation; every expect method returns null. */
    public static class Base implements JsonFormatVisitorWrapper {
        /**
         * Backs getSchema and setSchema. Because it is public it can also be written directly, and
         * it is null until it is set or passed to the second constructor.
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
        
        /**
         * Ends in the same state as the no-argument constructor followed by setSchema.
         */
        public Base(JsonSchema schema) {
            super();
            this.schema = schema;
        }


        /**
         * A subclass overrides only the shapes it handles; any shape left alone yields no visitor.
         */
        @Override
        public AnyFormatVisitor expectAnyFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public ArrayFormatVisitor expectArrayFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public ObjectFormatVisitor expectObjectFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public StringFormatVisitor expectStringFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public IntegerFormatVisitor expectIntegerFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public MapFormatVisitor expectMapFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public EnumFormatVisitor expectEnumFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public NumberFormatVisitor expectNumberFormat(Provider p)
                throws FormatException {
            return null;
        }

        @Override
        public BooleanFormatVisitor expectBooleanFormat(Provider p)
                throws FormatException {
            return null;
        }
    }
}
