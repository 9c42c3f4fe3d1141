/*
 * Contract for app visibility and session reporting, plus hooks for each activity start and stop.
 */
package app.tracking

import android.app.Activity

interface AppTracker {

    fun reportAppVisible(interval: Long)

    fun reportAppInvisible()

    fun setSessionId(sessionId: String)

    fun reportAppVisibleStart()

    fun onActivityStarted(activity: Activity)

    fun onActivityStopped(activity: Activity)
}
