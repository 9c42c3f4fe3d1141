package app.annotation

/**
 * Marks an entity field that synced values must not set or walk into.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SyncIgnore
