/*
 * Acts as an application-wide ActivityLifecycleCallbacks. It keeps a count of started activities
 * in PageTracker and uses that count to tell whether the app is in the background. When an
 * activity starts, it stops push through the routed push provider for the first visible activity,
 * and it attaches quick login to its auth screen. When an activity resumes, it handles the
 * floating back button, rebuilds the download name index on first launch, offers feedback for
 * ordinary compat activities and checks pending XApk install sessions. Pause hides the floating
 * button, and destroy releases quick login.
 */
package app.bbs.publish

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics3.FloatingBackHelper
import app.download3.DownloadManager
import app.ui2.PageTracker
import app.unzip.XApkInstaller
import com.gh.gamecenter.SingletonWebActivity
import com.gh.gamecenter.SkipActivity
import com.gh.gamecenter.SplashScreenActivity
import com.gh.gamecenter.authorization.AuthorizationActivity
import com.gh.gamecenter.common.provider.IHelpAndFeedbackProvider
import com.gh.gamecenter.core.provider.IPushProvider
import com.gh.gamecenter.login.view.LoginActivity
import com.gh.gamecenter.va.VCore
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp
import com.alibaba.android.arouter.launcher.ARouter
import login2.QuickLogin

internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Set when the started count falls to zero or below, and cleared when the count returns to
     * one.
     */
    private var inBackground = false

    /**
     * Resolves the help-and-feedback provider through its router path; a missing route or a
     * provider of another type gives false.
     */
    private fun showHelpFeedback(activity: Activity): Boolean {
        val provider =
            ARouter.getInstance().build("/help/helpAndFeedback").navigation() as? IHelpAndFeedbackProvider
        return provider?.canShowFeedback(activity) ?: false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        PageTracker.onActivityStarted(activity)
        // The count is shared through PageTracker and balanced by the decrement in
        // onActivityStopped.
        PageTracker.startedCount = PageTracker.startedCount + 1
        if (PageTracker.startedCount == 1 && inBackground) {
            inBackground = false
        }

        // Push is stopped only when the count moves to exactly one (for example, coming back from
        // zero), and never for the splash or authorization screens.
        if (PageTracker.startedCount == 1 && activity !is SplashScreenActivity && activity !is AuthorizationActivity) {
            val provider = ARouter.getInstance().build("/push/push").navigation() as? IPushProvider
            provider?.let {
                it.stopPush(activity.applicationContext)
            }
        }

        // Pairs with the release in onActivityDestroyed, so the auth activity is attached for its
        // whole visible life.
        if (QuickLogin.isLoginAuthActivity(activity)) {
            QuickLogin.attachActivity(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // An empty type means no floating back button is active; a web activity resumed while the
        // type is type_activity resets the helper instead of showing the button.
        if (FloatingBackHelper.getCurrentType().isNotEmpty()) {
            if (activity is SingletonWebActivity && FloatingBackHelper.getCurrentType() == "type_activity") {
                FloatingBackHelper.reset()
            } else {
                FloatingBackHelper.showFloatingBack(activity)
            }
        }

        // Only the splash screen skips the rebuild on first launch; any failure is printed and the
        // remaining resume steps still run.
        if (HaloApp.isFirstLaunch(activity)) {
            try {
                if (activity !is SplashScreenActivity) {
                    DownloadManager.getInstance().rebuildNameIndex()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Feedback is offered only for compat activities that VCore does not intercept and that
        // are not the login, splash, skip or authorization screens.
        if (activity is AppCompatActivity
            && !VCore.instance.shouldInterceptActivity(activity)
            && activity !is LoginActivity
            && activity !is SplashScreenActivity
            && activity !is SkipActivity
            && activity !is AuthorizationActivity
        ) {
            VHelper.showFeedbackIfNeeded(activity)
        }

        // Runs on every resume, whatever the activity.
        XApkInstaller.checkPendingInstallSessions()
    }

    override fun onActivityPaused(activity: Activity) {
        FloatingBackHelper.dismissFloatingBack()
    }

    override fun onActivityStopped(activity: Activity) {
        PageTracker.startedCount = PageTracker.startedCount - 1
        inBackground = PageTracker.startedCount <= 0
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (QuickLogin.isLoginAuthActivity(activity)) {
            QuickLogin.release()
        }
    }
}
