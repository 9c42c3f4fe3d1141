package app.annotation

/**
 * Marks an entity field that takes synced values whose key is one of [syncNames] (none: the field takes no synced value).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SyncField(val syncNames: Array<String> = [])
