/*
 * Wraps a HandlerTimer so that timing begins only after start has been called and a value has been
 * set, in either order. The callbacks read the latest value at the moment they run.
 */
package app.browse.timer

class ValueTimerImpl<T> : ValueTimer<T> {
    private val timer = HandlerTimer()
    private var value: T? = null
    private var hasValue = false
    private var started = false // 计时器是否已经启动

    override fun setDelay(delayInMills: Long): ValueTimer<T> {
        timer.delayMillis = delayInMills
        return this
    }

    override fun setOnResult(onResult: (T?, Long) -> Unit): ValueTimer<T> {
        // The value is read when the result fires, so a setValue made after start changes what
        // onResult receives.
        timer.onResult = { onResult.invoke(value, it) }
        return this
    }

    override fun setValue(value: T?) {
        this.value = value
        // 已经start但还没有value时，首次设置value才真正启动计时
        if (started && !hasValue) timer.start()
        hasValue = true
    }

    override fun setOnStart(onStart: (T?) -> Unit): ValueTimer<T> {
        timer.onStart = {
            onStart(value)
        }
        return this
    }

    override fun start() {
        if (started)  return
        started = true
        // 只有在设置后value后，才可以调用start来触发计时器
        if (hasValue) timer.start()
    }

    override fun stop() {
        if (!started) return
        timer.stop()
        // hasValue stays true, so the next start begins timing immediately.
        started = false
    }
}
