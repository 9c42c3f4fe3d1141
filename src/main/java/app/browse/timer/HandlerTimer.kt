/*
 * Measures how long something lasts after an initial delay. start posts a delayed main-thread
 * message, and when it arrives the start time is recorded and onStart runs. stop cancels a pending
 * message and, if timing has begun, passes the elapsed milliseconds to onResult.
 */
package app.browse.timer

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 一个基于Handler发送消息的计时器
 */
class HandlerTimer : Timer2 {
    companion object {
        const val MSG_TICK = 1
    }

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TICK) notifyStart()
        }
    }

    var onStart: (() -> Unit)? = null
    var onResult: ((Long) -> Unit)? = null
    var delayMillis = 3000L
    private var startTime: Long = 0 // 0代表没有开始

    fun notifyStart() {
        startTime = System.currentTimeMillis()
        onStart?.invoke()
    }

    override fun start() {
        // A zero or negative delay begins timing at once, on the calling thread.
        if (delayMillis <= 0L) return notifyStart()
        handler.sendEmptyMessageDelayed(MSG_TICK, delayMillis)
    }

    override fun stop() {
        handler.removeMessages(MSG_TICK) // 如果消息已经发出，则不会被删除
        // A stop that comes before the delay has elapsed reports nothing, because startTime is
        // still 0.
        if (startTime <= 0L) return

        onResult?.invoke(System.currentTimeMillis() - startTime)
        startTime = 0L
    }
}
