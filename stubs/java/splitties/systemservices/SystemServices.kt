// Stand-in for Splitties (not served by any registry): system services from the application context.
package splitties.systemservices

import android.app.NotificationManager
import android.content.Context
import splitties.init.appCtx

val notificationManager: NotificationManager
    get() = appCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
