/*
 * Passes each Event's content to the callback only on its first delivery; handled events and null
 * content are skipped.
 */
package app.lifecycle.event

import androidx.lifecycle.Observer

/**
 * 事件的常用观察者，它只会触发一次
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>) {
        event.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
