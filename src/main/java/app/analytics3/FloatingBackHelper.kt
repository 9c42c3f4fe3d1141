/*
 * Shows a floating back button, snapped to the left edge and bound to the current activity. When
 * it is clicked while the activity type is set, it opens the stored activity URL as a web page.
 * setTypeAndUrl has to run before the click for the click to open anything, and every click clears
 * the type and URL through reset. The vertical offset is shared state that lasts across shows and
 * is updated when a drag ends.
 */
package app.analytics3

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.analytics.dpToPx
import app.util.KeyboardUtils
import com.gh.gamecenter.main.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern

/**
 * 返回活动的浮窗
 * */
object FloatingBackHelper {
    const val FLOATING_BACK_TAG = "floating_back_view"
    const val TYPE_ACTIVITY = "type_activity"

    private var type = ""
    private var activityUrl = ""
    /**
     * Starts at 114dp from the top; after a drag it holds the title's on-screen y in pixels, so
     * the next show appears at that height.
     */
    private var topOffset = dpToPx(114f)

    fun showFloatingBack(activity: Activity) {
        // Nothing is shown on API level 16 only; every other level goes on.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN) {
            return
        }

        EasyFloat.with(activity)
            .setLayout(R.layout.layout_task_back)
            .setTag(FLOATING_BACK_TAG)
            .setAnimator(null)
            .setGravity(Gravity.START or Gravity.TOP, 0, topOffset)
            .setSidePattern(SidePattern.LEFT)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .registerCallback {
                createResult { _, _, view ->
                    val titleTv = view?.findViewById<TextView>(R.id.titleTv)
                    view?.setOnClickListener {
                        KeyboardUtils.hideSoftInput(activity)
                        // Any type other than TYPE_ACTIVITY only hides the keyboard and resets,
                        // and opens nothing.
                        if (type == TYPE_ACTIVITY) {
                            titleTv?.text = "返回活动"
                            GameNavigator.openWebPage(activity, activityUrl, "返回活动浮窗")
                        }
                        reset()
                    }
                }
                // 记录标题在屏幕上的纵向位置，下次显示时沿用
                dragEnd {
                    val titleTv = it.findViewById<View>(R.id.titleTv)
                    if (titleTv != null) {
                        val loc = IntArray(2)
                        titleTv.getLocationOnScreen(loc)
                        // Only loc[1], the y coordinate, is stored; the x coordinate is dropped.
                        topOffset = loc[1]
                    }
                }
            }
            .show()
    }

    @JvmStatic
    fun reset() {
        type = ""
        activityUrl = ""
    }

    @JvmStatic
    fun dismissFloatingBack() {
        // Dismisses the float through the same tag it was created with.
        EasyFloat.dismiss(FLOATING_BACK_TAG)
    }

    fun setTypeAndUrl(type: String, activityUrl: String = "") {
        this.type = type
        this.activityUrl = activityUrl
    }

    fun getCurrentType(): String {
        return type
    }
}
