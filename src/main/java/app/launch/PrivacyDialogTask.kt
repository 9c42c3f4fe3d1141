/*
 * Shows the privacy dialog as a launch-chain step, but only when the privacy status check reports
 * that the dialog is needed.
 */
package app.launch

import androidx.fragment.app.FragmentActivity
import app.privacy.PrivacyHelper
import app.util2.ActivityTracker

class PrivacyDialogTask(priority: Int) : PriorityChainHandler(priority) {

    override fun handle(): Boolean {
        // Returns false without proceeding unless the current activity is eligible; the dialog
        // path casts it to FragmentActivity.
        val currentActivity = ActivityTracker.currentActivity
        if (LaunchDialogManager.isEligibleActivity(currentActivity)) {

            when (state) {
                2 -> {
                    // 显示弹窗
                    PrivacyHelper.showDialog(currentActivity as FragmentActivity) {
                        // Once the dialog is shown, this callback is the only route to proceed.
                        onPrivacyDeclined()
                    }
                    return true
                }
                1 -> {
                    // 直接继续
                    proceed()
                }
            }
        }
        return false
    }

    fun showPrivacyDialog() {
        PrivacyHelper.checkStatus(false) {
            onPrivacyChecked()
        }
    }

    /**
     * 确认是否需要拉起弹窗
     */
    private fun onPrivacyChecked() {
        // At state 0 the decision is made now, starting the chain with state 2 or proceeding.
        // Otherwise only 2 or 1 is recorded for handle.
        if (state == 0) {
            if (PrivacyHelper.shouldShowDialog(false)) {
                state = 2
                start()
            } else {
                // 直接继续
                state = 1
                proceed()
            }
        } else {
            if (PrivacyHelper.shouldShowDialog(false)) {
                state = 2
            } else {
                state = 1
            }
        }
    }

    private fun onPrivacyDeclined() {
        proceed()
    }
}
