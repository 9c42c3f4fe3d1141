/*
 * Holds a process-wide list of UpdateListener observers and passes download entries out to them.
 * dispatchEntry hands a block to app.config.runOnUiThread, where a non-null entry turns the
 * enabled flag on and notifyObservers then delivers it. Changes to the observer list and the flag
 * are guarded by the object's monitor.
 */
package download.bridge

import download2.DownloadEntity
import download2.UpdateListener
import java.util.Collections
import java.util.HashSet
import java.util.Vector

object DownloadNotifier {
    private var enabled = false

    private var observers = Vector<UpdateListener>()

    val pendingUrls: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())

    @Synchronized
    fun addObserver(observer: UpdateListener?) {
        if (observer == null) {
            throw NullPointerException()
        }
        // Duplicate registrations are ignored, so each listener gets one update per notification.
        if (!observers.contains(observer)) {
            observers.addElement(observer)
        }
    }

    @Synchronized
    fun disable() {
        enabled = false
    }

    @get:Synchronized
    val observerCount: Int
        get() = observers.size

    @Synchronized
    fun removeObserver(observer: UpdateListener?) {
        observers.removeElement(observer)
    }

    @Synchronized
    fun clearObservers() {
        observers.removeAllElements()
    }

    @get:Synchronized
    val isEnabled: Boolean
        get() = enabled

    @Synchronized
    fun dispatchEntry(entry: DownloadEntity?) {
        (app.config.runOnUiThread {
            if (entry != null) {
                enable()
                notifyObservers(entry)
            }
        })
    }

    // Notifies only while the flag set by enable() is on; the flag is cleared before observers are called.
    fun notifyObservers(o: Any?) {
        val arrLocal: Array<out UpdateListener>

        synchronized(this) {
            if (!isEnabled) {
                return
            }
            // Observers are copied and the lock is released before update runs, so listeners can
            // add or remove observers without changing the current round.
            arrLocal = observers.toTypedArray()
            disable()
        }

        val len = arrLocal.size
        for (i in 0 until len) {
            arrLocal[i].update(o)
        }
    }

    @Synchronized
    fun removeUrl(url: String) {
        // The synchronized set locks on itself rather than on this object, so it is locked
        // directly here as well.
        synchronized(pendingUrls) {
            pendingUrls.remove(url)
        }
    }

    @Synchronized
    fun enable() {
        enabled = true
    }
}
