/*
 * Shows short toasts on the application context, so the toast keeps no activity. The first
 * overload moves the toast only when gravity is not -1, with zero x and y offsets.
 */
package app.util2

import android.content.Context
import android.widget.Toast
import app.config.AppHolder

/** Short toasts on the application context; gravity -1 keeps the system's place. */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String, gravity: Int = -1) {
        val toast = Toast.makeText(AppHolder.getApp(), message, Toast.LENGTH_SHORT)
        if (gravity != -1) toast.setGravity(gravity, 0, 0)
        toast.show()
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
