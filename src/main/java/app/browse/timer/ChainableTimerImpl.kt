/*
 * Chained setters write straight into a wrapped HandlerTimer. A started flag ignores repeated
 * start or stop calls, so each inner start is matched by at most one inner stop.
 */
package app.browse.timer

class ChainableTimerImpl : ChainableTimer {
    private val timer = HandlerTimer()
    private var started = false

    override fun setDelay(delayInMills: Long): ChainableTimer {
        timer.delayMillis = delayInMills
        return this
    }

    override fun setOnResult(onResult: (Long) -> Unit): ChainableTimer {
        timer.onResult = onResult
        return this
    }

    override fun setOnStart(onStart: () -> Unit): ChainableTimer {
        timer.onStart = onStart
        return this
    }

    override fun start() {
        // 已经启动的timer，即使到时器触发之后，也不可以重新start
        if (started) return
        started = true
        timer.start()
    }

    override fun stop() {
        if (!started) return
        // Elapsed time is reported only if the delayed start has already fired.
        timer.stop()
        started = false // stop并不意味着不会再start
    }
}
