/*
 * Holds the app's page stack and a weak reference to the current activity. It answers which page
 * is current, which page came before it, and whether any activity counts as started.
 */
package app.ui2

import android.app.Activity
import com.gh.gamecenter.common.entity.PageEntity
import java.lang.ref.WeakReference
import java.util.Stack
import kotlin.jvm.JvmStatic

object PageTracker {
    val pageStack: Stack<PageEntity> = Stack<PageEntity>()

    @JvmStatic
    fun getCurrentPage(): PageEntity {
        return if (pageStack.isNotEmpty()) {
            pageStack.peek()
        } else {
            // An empty stack yields a fresh default PageEntity rather than null.
            PageEntity()
        }
    }

    @JvmStatic
    fun getPreviousPage(): PageEntity {
        return if (pageStack.size < 2) {
            PageEntity()
        } else {
            // Second from the top: with three pages, this is the entry at index 1.
            pageStack[pageStack.size - 2]
        }
    }

    private var activityRef: WeakReference<Activity?>? = null
    var currentActivity: Activity?
        get() = activityRef?.get()
        set(activity) {
            // The weak reference lets the activity be garbage collected once it is gone; after
            // that, the getter returns null.
            activityRef = WeakReference(activity)
        }

    /** The activity that has just started becomes the current one. */
    @JvmStatic
    fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    var startedCount = 0

    @JvmStatic
    fun getIsAppForeground() = startedCount > 0

}
