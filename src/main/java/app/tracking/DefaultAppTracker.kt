/*
 * A singleton tracker that hooks process and activity lifecycles and passes each event to
 * EventReporter. init posts the registration of an AppLifecycleWatcher on the process lifecycle
 * and of ActivityTrackCallbacks on the application. Each activity start or stop then reports the
 * activity under its identity hash and simple class name. The launch id and session id are read
 * from here by every report.
 */
package app.tracking

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.config.runOnUiThread
import com.gh.gamecenter.common.tracker.AppLifecycleWatcher
import app.device.DeviceInfo
import java.util.UUID

object DefaultAppTracker : AppTracker {
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        // Later calls return at once, which stops the same callbacks being registered twice.
        if (initialized) return
        runOnUiThread {
            val lifeCycleWatcher = AppLifecycleWatcher(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifeCycleWatcher)
            application.registerActivityLifecycleCallbacks(ActivityTrackCallbacks(this))
        }
        initialized = true
    }

    /**
     * Generated once on first read, so every event in one process launch shares the same id.
     */
    private val launchIdLazy = lazy {
        UUID.randomUUID().toString()
    }
    private val launchIdValue by launchIdLazy
    val launchId: String get() = launchIdValue

    var sessionId: String = ""
        private set

    override fun reportAppVisible(interval: Long) = EventReporter.reportAppVisible(interval)

    override fun reportAppInvisible() = EventReporter.reportAppInvisible()

    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
        DeviceInfo.buildMeta()
    }

    override fun reportAppVisibleStart() = EventReporter.reportAppVisibleStart()

    override fun onActivityStarted(activity: Activity) {
        // Business ids are added only for activities that implement BusinessIdProvider; for any
        // other activity null is passed and the business fields are left out.
        val businessIds = if (activity is BusinessIdProvider) activity.getBusinessIds() else null
        // The identity hash is the same for an activity's start and its stop, so the visible and
        // invisible reports for one instance can be matched.
        EventReporter.reportActivityVisible(
                activityId = System.identityHashCode(activity).toString(),
                activityName = activity.javaClass.simpleName,
                business = businessIds
        )
    }

    override fun onActivityStopped(activity: Activity) {
        val businessIds = if (activity is BusinessIdProvider) activity.getBusinessIds() else null
        EventReporter.reportActivityInvisible(
                activityId = System.identityHashCode(activity).toString(),
                activityName = activity.javaClass.simpleName,
                business = businessIds
        )
    }
}
