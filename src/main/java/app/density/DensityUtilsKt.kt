/*
 * Converts dp values to pixels by multiplying by the display density, from a Context or a View
 * receiver; each Value-suffixed function computes the same result as its unsuffixed counterpart.
 */
package app.density

import android.content.Context
import android.view.View

fun Context.dpToPx(value: Float): Float = value * resources.displayMetrics.density

fun View.dpToPx(value: Float): Float = value * context.resources.displayMetrics.density

/**
 * toInt truncates toward zero, so 3 dp at density 1.5 gives 4.5 and returns 4.
 */
fun Context.dpToPxInt(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dpToPxInt(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()

fun Context.dpToPxValue(value: Float): Float = value * resources.displayMetrics.density

fun View.dpToPxValue(value: Float): Float = value * context.resources.displayMetrics.density

fun Context.dpToPxIntValue(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dpToPxIntValue(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
