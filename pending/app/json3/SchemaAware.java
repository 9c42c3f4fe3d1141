package app.json3;

import app.jsonformat.JsonSchema;

/**
 * The shown Base classes keep the schema in a public field, null by default.
 */
public interface SchemaAware {
    public JsonSchema getSchema();

    /**
     * Set the current json schema.
     * @param jsonSchema the json schema
     */
    void setSchema(JsonSchema jsonSchema);
}
