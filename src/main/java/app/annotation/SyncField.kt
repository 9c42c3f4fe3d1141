package app.annotation

/**
 * Marks an entity field that takes synced values whose key is one of [syncNames].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SyncField(val syncNames: Array<String>)
