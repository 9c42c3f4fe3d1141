/*
 * Wraps a colour Int in an inline class, so the value is not boxed in most uses.
 */
package app.analytics3

@JvmInline
value class ColorInt(val color: Int)
