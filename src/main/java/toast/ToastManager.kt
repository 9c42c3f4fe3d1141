/*
 * Shows one toast at a time. Each show call cancels the previous toast if it is still reachable,
 * builds a new one through ToastUtil, and places it either at the caller's gravity and offset or
 * at the platform's default position read from system resources.
 */
package toast

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastManager {
    /**
     * Held weakly, so once the toast is collected getLastToast returns null and the cancel,
     * setGravity and show calls become no-ops.
     */
    private var lastToast: WeakReference<Toast>? = null

    /**
     * 显示 Toast
     * @param message 提示内容
     * @param gravity 用于设置 Toast 的显示位置，-1 表示使用系统默认位置
     * @param containerHeight 指定 gravity 时用于设置 Toast 的 y 轴偏移量
     */
    fun show(
        context: Context,
        message: String,
        gravity: Int = -1,
        containerHeight: Int = 0
    ) {
        if (lastToast != null) {
            getLastToast()?.cancel()
        }
        lastToast = WeakReference(ToastUtil.instance.makeToast(context, message, Toast.LENGTH_SHORT))
        if (gravity != -1) {
            getLastToast()?.setGravity(gravity, 0, containerHeight)
        } else {
            getLastToast()?.setGravity(getDefaultGravity(context), 0, getYOffset(context))
        }
        getLastToast()?.show()
    }

    private fun getDefaultGravity(context: Context): Int {
        return try {
            // getIdentifier returns 0 when the name is missing, getInteger(0) then throws
            // NotFoundException, and the catch falls back to bottom centre.
            val id = Resources.getSystem().getIdentifier(
                "config_toastDefaultGravity", "integer", "android"
            )
            context.resources.getInteger(id)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
    }

    private fun getYOffset(context: Context): Int {
        return try {
            val toastYOffsetID = Resources.getSystem().getIdentifier(
                "toast_y_offset", "dimen", "android"
            )
            context.resources.getDimensionPixelSize(toastYOffsetID)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            (context.resources.displayMetrics.density * 24 + 0.5f).toInt()
        }
    }

    private fun getLastToast(): Toast? {
        return lastToast?.get()
    }
}
