package app.analytics3

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.analytics.Analytics

/**
 * Sends analytics events after a delay on the main thread. A pending event can be withdrawn by its
 * what code.
 */
object EventTracker {

    private const val EVENT_NAME_KEY = "event_name"

    private val handler = EventHandler()

    private class EventHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val eventName = msg.data.getString(EVENT_NAME_KEY)
            // A missing name is tracked as an empty event name.
            Analytics.trackEvent(eventName.orEmpty())
        }
    }

    fun cancelMessages(what: Int) {
        // Removes every pending event with this what code, including ones queued by other callers
        // that use the same code.
        handler.removeMessages(what)
    }

    /**
     * Repeat calls with the same what queue separate events. To replace a pending event, call
     * cancelMessages first.
     */
    fun sendDelayedEvent(what: Int, eventName: String, delay: Long) {
        handler.sendMessageDelayed(Message().apply {
            this.what = what
            data.putString(EVENT_NAME_KEY, eventName)
        }, delay)
    }
}
