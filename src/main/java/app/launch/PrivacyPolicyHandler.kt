/*
 * Adds a privacy policy dialog step to the launch chain. setPrivacyPolicy stores the policy and
 * sets the state, and handle shows the dialog and moves the chain on from its callback. A null
 * policy means skip and a non-null one means show.
 */
package app.launch

import androidx.fragment.app.FragmentActivity
import app.util2.ActivityTracker
import com.gh.gamecenter.entity.DialogEntity
import reserve.PrivacyPolicyDialog

/**
 * 隐私政策处理类
 */
class PrivacyPolicyHandler(priority: Int) : PriorityChainHandler(priority) {
    private var privacyPolicy: DialogEntity.PrivacyPolicyEntity? = null

    override fun handle(): Boolean {
        val currentActivity = ActivityTracker.currentActivity
        // If the current activity isn't eligible, handle returns false and the state is kept, so
        // the chain waits until start runs again.
        if (LaunchDialogManager.isEligibleActivity(currentActivity)) {
            if (state == STATE_WAITING) {
                proceed()
            } else if (state == STATE_SHOWING) {
                PrivacyPolicyDialog.show(
                    currentActivity as FragmentActivity,
                    this.privacyPolicy
                ) {
                    // 回调执行后出列并执行下一个
                    proceed()
                }
                return true
            }
        }
        return false
    }

    fun setPrivacyPolicy(privacyPolicy: DialogEntity.PrivacyPolicyEntity?) {
        this.privacyPolicy = privacyPolicy
        // READY means the chain already reached this handler before the policy arrived, so it acts
        // now; otherwise the state is only recorded for handle to read.
        if (state == STATE_READY) {
            if (privacyPolicy == null) {
                proceed()
            } else {
                state = STATE_SHOWING
                start()
            }
        } else {
            if (privacyPolicy == null) {
                state = STATE_WAITING
            } else {
                state = STATE_SHOWING
            }
        }
    }
}
