/*
 * Forwards only activity start and stop callbacks to the given AppTracker; every other lifecycle
 * callback does nothing and returns Unit.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTrackCallbacks(private val mTrack: AppTracker) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    /**
     * Runs on every start, including a return from the background, so one activity can report
     * visible many times.
     */
    override fun onActivityStarted(activity: Activity) = mTrack.onActivityStarted(activity)

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = mTrack.onActivityStopped(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
