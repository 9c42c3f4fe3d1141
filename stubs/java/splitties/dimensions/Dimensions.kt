// Stand-in for Splitties (not served by any registry): dp to pixels.
package splitties.dimensions

import android.content.Context
import android.view.View

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int): Int = context.dip(value)
