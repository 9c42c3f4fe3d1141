/*
 * Builds and shows toasts with a split by platform version: on API 25 both methods go through
 * ToastCompat, while elsewhere makeToast attaches a custom view from AppUtils and showToast uses
 * the stock Toast.makeText. A lazily created shared instance serves callers such as ToastManager.
 */
package toast

import android.content.Context
import android.os.Build
import android.widget.Toast
import app.util.AppUtils

class ToastUtil {

    /**
     * 创建 Toast：API 25 使用 Toast 兼容类，其他版本使用统一的自定义布局
     *
     * [message] 显示的内容
     *
     * [length] 显示的时长
     */
    fun makeToast(context: Context, message: String, length: Int): Toast {
        val toast: Toast
        // On this branch the duration is always LENGTH_SHORT, whatever length is passed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // Android 7.1（API 25）统一使用Toast兼容类来处理
            toast = ToastCompat.makeText(
                context.applicationContext,
                message,
                Toast.LENGTH_SHORT
            )
        } else {
            // Only this branch applies the length argument and replaces the toast's view with the
            // layout from AppUtils.
            toast = Toast(context.applicationContext)
            toast.duration = length

            // 其他的设备使用统一的自定义样式布局来处理
            toast.view = AppUtils.createToastView(context, message)
        }
        return toast
    }

    /**
     * [message] 显示的内容
     *
     * [duration] 显示的时长
     */
    fun showToast(context: Context, message: String, duration: Int) {
        // API 25 使用 Toast 兼容类
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // As in makeToast, API 25 always uses LENGTH_SHORT; every other version passes
            // duration through.
            ToastCompat.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(context.applicationContext, message, duration).show()
        }
    }

    companion object {
        @JvmStatic
        val instance: ToastUtil by lazy { ToastUtil() }
    }
}
