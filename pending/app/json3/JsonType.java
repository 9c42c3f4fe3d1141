/*
 * Converts between JSON type constants and their lower-case names.
 */
package app.json3;

import java.util.HashMap;
import java.util.Map;

import app.annotations.JsonCreator;
import app.annotations.JsonValue;

/**
 * Type tokens for JSON values, written as their lower-case names.
 */
public enum JsonType {
    STRING,
    NUMBER,
    INTEGER,
    BOOLEAN,
    OBJECT,
    ARRAY,
    NULL,
    ANY;

    /**
     * Built once from values() in the static block below, keyed by each constant's lower-cased
     * name.
     */
    private final static Map<String, JsonType> _byLCName = new HashMap<String, JsonType>();
    static {
        for (JsonType v : JsonType.values()) {
            _byLCName.put(v.name().toLowerCase(), v);
        }
    }
    
    @JsonCreator
    public static JsonType forValue(String v) { return _byLCName.get(v); }

    @JsonValue
    public String value() { return name().toLowerCase(); }
}
