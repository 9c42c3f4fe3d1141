package app.schema;

import schemamodel.Schema;
import schemamodel.SchemaContext;
import schemamodel.SchemaException;

import java.lang.reflect.Type;

/**
 * Resolves a Schema for a type within a context; both overloads may throw SchemaException.
 */
public interface SchemaProvider {
  Schema getSchema(SchemaContext context, Type type, boolean extra) throws SchemaException;
  Schema getSchema(SchemaContext context, Type type) throws SchemaException;
}
