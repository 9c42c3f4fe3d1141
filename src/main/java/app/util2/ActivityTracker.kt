package app.util2

import android.app.Activity

/** The resumed activities (kept by the app's lifecycle callbacks); the current one is the last resumed. */
object ActivityTracker {

    @JvmField
    val activities = ArrayList<Activity>()

    @JvmStatic
    val currentActivity: Activity?
        get() = activities.lastOrNull()
}
