/*
 * Debounces clicks through one shared timer: each call cancels the pending timer, reports false at
 * once, then reports true after duration milliseconds unless a later call cancels it first.
 */
package app.analytics

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

typealias ClickCallback = (valid: Boolean) -> Unit

typealias Listener = WeakReference<ClickCallback>

/**
 * 防止点击事件过于频繁
 */
object ClickDebouncer {
    private var listener: Listener? = null

    private var pendingTimer: Disposable? = null

    fun debounce(duration: Int = 500, onClick: ClickCallback) {
        listener = Listener(onClick)

        pendingTimer?.dispose()
        // listener already holds this call's callback, so false goes to the new caller, not the
        // previous one.
        listener?.get()?.invoke(false)


        // Ticks every millisecond; reports true once the duration has elapsed
        pendingTimer = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks start at 0, so true arrives on tick number duration.
                if (it >= duration) {
                    onClick(true)
                    pendingTimer?.dispose()
                }
            }
    }
}
