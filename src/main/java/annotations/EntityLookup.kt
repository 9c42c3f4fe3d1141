package annotations

/**
 * Marks a function that looks up a stored download entity by its id.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class EntityLookup
