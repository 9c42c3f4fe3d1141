/*
 * Reports app visibility to an AppTracker, driven both by lifecycle callbacks and by a background
 * timer. onStart may open a new session, marks the app as foreground and reports the start of
 * visibility. onStop records the stop time, resets the backoff and reports invisibility. While the
 * app is in the foreground, the timer ticks every 5 s and reports the visible duration at
 * intervals that double from 5 s to 320 s. The foreground flag, the last-active time and the
 * backoff are atomics shared by the timer thread and the callbacks.
 */
package com.gh.gamecenter.common.tracker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.tracking.AppTracker
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class AppLifecycleWatcher(private val mTrack: AppTracker): DefaultLifecycleObserver {

    companion object {
        // 应用在前台时，按指数退避的间隔上报可见时长
        const val MAX_BACKOFF_MILLIS = 320000L // Max : 320s = 5min20s
        const val TICK_MILLIS = 5000L // 5s

        // 启动上报可见后，当用户在一定时间内没有重新进入app（暂定为30s），SDK认为这是一个新的会话，该会话会生成新的 session_id
        const val SESSION_TIMEOUT_SECONDS = 30L
        const val TIMER_TAG = "APP_TRACKER_TIMER"
    }

    private val isForeground: AtomicBoolean by lazy {
        return@lazy AtomicBoolean(false) // Track APP is foreground
    }

    private val lastActiveSeconds: AtomicLong by lazy {
        return@lazy AtomicLong(0) // Track last time APP is active (in seconds);
    }

    private var idleTicks = 0 // Count ticks since the last report

    private val backoffMillis by lazy {
        AtomicLong(TICK_MILLIS)  // Define an exponential backoff time (in milliseconds) for the timer to run
    }

    init {
        // The non-daemon Timer thread first runs 5 s after construction and then every 5 s.
        val timer = Timer(TIMER_TAG, false)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (isForeground.get()) {
                    val previousTicks = idleTicks
                    idleTicks++ // Increase ticker count

                    val triggerBackOffBasedOnIdleTime = previousTicks.toLong() * TICK_MILLIS == backoffMillis.get()
                    // The first tick after a reset always reports, because the backoff still
                    // equals one tick.
                    val triggerBackOffOnQuickIntervalTriggered = backoffMillis.get() == TICK_MILLIS
                    val triggerBackOffOnMaxTimeThresholdTriggered = backoffMillis.get() == MAX_BACKOFF_MILLIS
                    if (triggerBackOffBasedOnIdleTime || triggerBackOffOnQuickIntervalTriggered) {
                        idleTicks = 0
                        mTrack.reportAppVisible(backoffMillis.get() / 1000) // seconds
                        // Make sure it will stop once timer reaches max time threshold
                        if (!triggerBackOffOnMaxTimeThresholdTriggered) {
                            // The backoff goes 5, 10, 20, 40, 80, 160, 320 s. Doubling stops at
                            // 320000, so it stays at that value until onStop resets it.
                            backoffMillis.set(backoffMillis.get() * 2)
                        }
                    }
                }
            }
        }, TICK_MILLIS, TICK_MILLIS)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // A new session starts if the app was never stopped, or if more than 30 s have passed
        // since it was. For example, after a stop at 1000 s, a restart at 1031 s gets a new id,
        // but a restart at 1030 s does not.
        if (lastActiveSeconds.get() == 0L || lastActiveSeconds.get() + SESSION_TIMEOUT_SECONDS < System.currentTimeMillis() / 1000 ) {
            mTrack.setSessionId(UUID.randomUUID().toString())
        }
        isForeground.set(true)
        mTrack.reportAppVisibleStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        isForeground.set(false)
        lastActiveSeconds.set(System.currentTimeMillis() / 1000)
        // The next foreground period starts again with a 5 s report.
        backoffMillis.set(TICK_MILLIS)
        mTrack.reportAppInvisible()
    }
}
