package app.analytics

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import jy.b0_2
import my.a_2
import oy.c_2

typealias ClickCallback = (valid: Boolean) -> Unit

typealias Listener = WeakReference<ClickCallback>

/**
 * 防止点击事件过于频繁
 */
object ClickDebouncer {
    private var listener: Listener? = null

    private var pendingTimer: c_2? = null

    fun debounce(duration: Int = 500, onClick: ClickCallback) {
        listener = Listener(onClick)

        // Stopping the previous timer keeps an earlier click from reporting true after a newer
        // one.
        pendingTimer?.dispose()
        // Every call first reports false to the callback it was just given, so only the last call
        // within the duration is later reported true.
        listener?.get()?.invoke(false)


        // Ticks every millisecond; reports true once the duration has elapsed
        pendingTimer = b0_2.c3(0, 1, TimeUnit.MILLISECONDS)
            .Z3(a_2.c())
            .C5 {
                // The tick value counts elapsed milliseconds, so 500 means true fires after about
                // half a second.
                if (it >= duration) {
                    listener?.get()?.invoke(true)
                    pendingTimer?.dispose()
                }
            }
    }
}
