/*
 * Converts density-independent pixels to pixels with the system display metrics. The Int variants
 * truncate toward zero, so 1.5 dp at density 3 gives 4.
 */
package app.ui.stack

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {

    fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )
    }

    fun dpToPxInt(dp: Float): Int =
        dpToPx(dp).toInt()

    fun dpIntToPx(dp: Int): Int {
        return dpIntToPxInt(dp)
    }

    fun dpIntToPxInt(dp: Int): Int {
        return dpToPxInt(dp.toFloat())
    }

}
