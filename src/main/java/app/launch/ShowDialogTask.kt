/*
 * Chain step with fixed priority -1000 that shows the installed-package dialog on the current
 * activity and proceeds from the dialog's callback.
 */
package app.launch

import androidx.fragment.app.FragmentActivity
import app.analytics3.InstalledPackageFilter
import app.ui2.PageTracker

class ShowDialogTask : PriorityChainHandler(-1000) {
    init {
        state = 2 // 直接显示
    }

    override fun handle(): Boolean {
        // No activity, or one that isn't a FragmentActivity, returns false without proceeding.
        val currentActivity = PageTracker.currentActivity ?: return false
        if (currentActivity !is FragmentActivity) return false

        InstalledPackageFilter.showDialog(currentActivity, true) {
            // 回调后继续下一步
            proceed()
        }
        return true
    }
}
