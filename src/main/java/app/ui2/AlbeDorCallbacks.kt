/*
 * Keeps three app-wide registries in step with activity lifecycle events. ActivityStack gets each
 * created activity and drops it on destroy. ActivityTracker holds activities from resume until
 * pause. PageTracker.pageStack holds one PageEntity per BaseActivity, keyed by its identity hash.
 * Entries are pushed on create, given a business id on start while they are on top, and removed on
 * destroy. Before a new activity is registered, an EBReuse event is posted when the current
 * activity is MainActivity or ToolbarWrapperActivity.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.getIdentityHash
import app.util.ActivityStack
import app.util2.ActivityTracker
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.PageEntity
import com.gh.gamecenter.common.eventbus.EBReuse
import org.greenrobot.eventbus.EventBus

class AlbeDorCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // Reads whatever PageTracker.currentActivity holds at this moment; nothing in this method
        // has registered the new activity yet.
        val topActivityName = PageTracker.currentActivity?.javaClass?.simpleName
        val originTopActivityName = PageTracker.currentActivity?.javaClass?.simpleName

        if(topActivityName == "MainActivity" || originTopActivityName == "ToolbarWrapperActivity") {
            EventBus.getDefault().post(EBReuse("finish_pull_down_push"))
        }
        ActivityStack.getInstance().push(activity)

        if (activity is BaseActivity) {
            PageTracker.pageStack.push(
                PageEntity(
                    pageId = activity.getIdentityHash(),
                    pageName = activity.javaClass.simpleName
                )
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.getInstance().removeActivity(activity)
        if (activity is BaseActivity) {
            // If the destroyed page is on top it is popped. Otherwise the whole stack is scanned,
            // and when several entries share its id, the last index seen is removed. For example,
            // with pages [a, b, c] and b destroyed, index 1 is removed and [a, c] remain.
            if (PageTracker.pageStack.peek().pageId == activity.getIdentityHash()) {
                PageTracker.pageStack.pop()
            } else {
                var deletePageIndex = -1
                PageTracker.pageStack.forEachIndexed { index, pageEntity ->
                    if (pageEntity.pageId == activity.getIdentityHash()) {
                        deletePageIndex = index
                    }
                }
                if (deletePageIndex != -1) {
                    PageTracker.pageStack.removeAt(deletePageIndex)
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityTracker.activities.remove(activity)
        // Finishing activities are passed to ActivityStack.finishActivity at pause time, before
        // onActivityDestroyed later removes them.
        if (activity.isFinishing) {
            ActivityStack.getInstance().finishActivity(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityTracker.activities.add(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity is BaseActivity) {
            // Only the page on top of the stack is updated. Starting an activity whose entry lies
            // lower in the stack leaves that entry unchanged; the first component of
            // getBusinessIds becomes the id.
            if (PageTracker.pageStack.peek().pageId == activity.getIdentityHash()) {
                PageTracker.pageStack.peek().pageBusinessId = activity.getBusinessIds().first
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
