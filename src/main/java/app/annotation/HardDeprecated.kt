/*
 * Opt-in marker: any use of marked code without opting in fails compilation.
 */
package app.annotation

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
annotation class HardDeprecated()
