package app.util2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Counts the seconds a page is shown. With an owner it runs while the owner is resumed; the
 * listener hears each new count.
 */
class CountdownTimer(owner: LifecycleOwner? = null) : DefaultLifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())

    private var running = false

    private var listener: ((Int) -> Unit)? = null

    /** Whole seconds counted since the last reset. */
    var tickCount = 0
        private set

    private val tick = object : Runnable {
        override fun run() {
            tickCount++
            listener?.invoke(tickCount)
            handler.postDelayed(this, 1000L)
        }
    }

    init {
        owner?.lifecycle?.addObserver(this)
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tick, 1000L)
    }

    /** Stops counting and keeps the count. */
    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun resetTickCount() {
        tickCount = 0
    }

    override fun onResume(owner: LifecycleOwner) = start()

    override fun onPause(owner: LifecycleOwner) = stop()

    override fun onDestroy(owner: LifecycleOwner) {
        stop()
        owner.lifecycle.removeObserver(this)
    }
}
