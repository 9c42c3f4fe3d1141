package app.json3;

import java.util.Set;

/**
 * Base type for the simple visitor callbacks.
 */
public interface SchemaVisitorBase {

    public void visitSchema(Schema schema);
    /**
     * The parameter is named schema but holds a set of names, not a Schema.
     */
    public void visitNames(Set<String> schema);

    /** Default no-op implementation. */
    public static class Base implements SchemaVisitorBase {
        @Override
        public void visitSchema(Schema schema) {
        }

        @Override
        public void visitNames(Set<String> schema) {
        }
    }
}
