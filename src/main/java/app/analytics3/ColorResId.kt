/*
 * Wraps a color resource Int in an inline type distinct from a plain Int.
 */
package app.analytics3

@JvmInline
value class ColorResId(val colorResId: Int)
