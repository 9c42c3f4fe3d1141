/*
 * Opt-in marker: using marked code without opting in is a compile error.
 */
package app.annotation

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
annotation class ErrorMarker()
