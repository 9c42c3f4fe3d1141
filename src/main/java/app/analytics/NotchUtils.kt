package app.analytics

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

/**
 * The screen notch (display cutout) of the window a context shows in.
 */
object NotchUtils {

    /** The height the notch takes at the top of the window, or 0 when there is none or it is not known. */
    @JvmStatic
    fun getNotchSize(context: Context?): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return 0
        var c = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val cutout = (c as? Activity)?.window?.decorView?.rootWindowInsets?.displayCutout ?: return 0
        return cutout.safeInsetTop
    }
}
