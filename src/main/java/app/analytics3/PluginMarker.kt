/*
 * DSL marker, applied to type uses, separating nested builder receivers.
 */
package app.analytics3

@DslMarker
@Target(AnnotationTarget.TYPE)
annotation class PluginMarker
