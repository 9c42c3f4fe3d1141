/*
 * Opt-in marker: using marked code without opting in only raises a compiler warning.
 */
package app.annotation

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class SoftDeprecated()
