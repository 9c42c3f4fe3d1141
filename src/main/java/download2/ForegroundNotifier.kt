/*
 * Keeps the service in the foreground while any tracked notification is shown. The first
 * notification shown is posted through startForeground, and later ones through
 * NotificationManagerCompat. show and remove share the map and foregroundId under a lock on the
 * map. Removing the foreground notification hands its slot to the oldest remaining entry, or stops
 * foreground mode when it was the last one.
 */
package download2

import android.app.Application
import android.app.Notification
import android.app.Service
import androidx.core.app.NotificationManagerCompat

class ForegroundNotifier(
    private val service: Service, private val application: Application
) {
    /**
     * Zero means no notification holds the foreground slot, because no map entry exists then.
     */
    private var foregroundId: Int = 0
    /**
     * Insertion order lets remove pick the oldest remaining entry as the next foreground
     * notification.
     */
    private val notifications = LinkedHashMap<Int, Notification>()
    private val notificationManager: NotificationManagerCompat by lazy { NotificationManagerCompat.from(application) }

    fun show(id: Int, notification: Notification) {
        synchronized(notifications) {
            if (notifications.isEmpty()) {
                service.startForeground(id, notification)
                notifications[id] = notification
                foregroundId = id
            } else {
                if (id != foregroundId) {
                    notificationManager.notify(id, notification)
                } else {
                    // Re-showing the foreground id goes through startForeground again, so the
                    // update stays tied to the service.
                    service.startForeground(id, notification)
                }
                notifications[id] = notification
            }
        }
    }

    fun remove(id: Int) {
        synchronized(notifications) {
            // Ids that were never shown, or were already removed, are ignored.
            if (!notifications.containsKey(id)) return@synchronized
            if (id != foregroundId) {
                notificationManager.cancel(id)
                notifications.remove(id)
            } else {
                if (notifications.size == 1) {
                    // With true, the foreground notification is removed along with the foreground
                    // state.
                    service.stopForeground(true)
                    notifications.remove(id)
                    foregroundId = 0
                } else {
                    // Hand the foreground slot over to another shown notification
                    notifications.entries.first { it.key != id }.apply {
                        service.startForeground(key, value)
                        foregroundId = key
                    }
                    notificationManager.cancel(id)
                    notifications.remove(id)
                }
            }
        }
    }
}
