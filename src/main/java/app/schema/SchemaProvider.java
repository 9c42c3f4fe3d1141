package app.schema;

import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.lang.reflect.Type;

/**
 * Resolves a schema node for a type within a provider; both overloads may throw JsonMappingException.
 */
public interface SchemaProvider {
  JsonNode getSchema(SerializerProvider context, Type type, boolean extra) throws JsonMappingException;
  JsonNode getSchema(SerializerProvider context, Type type) throws JsonMappingException;
}
