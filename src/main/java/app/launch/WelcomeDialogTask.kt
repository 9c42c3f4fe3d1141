/*
 * Shows the welcome dialog as a launch-chain step, only while the show_opening_dialog extra is
 * unset and only after the entity's icon has been prefetched. setWelcomeEntity stores the entity
 * and routes it to showOpeningDialog, whose prefetch callback sets the state that handle acts on.
 * handle then shows the dialog and proceeds when the dialog is dismissed.
 */
package app.launch

import androidx.fragment.app.FragmentActivity
import app.update.WelcomeDialog
import app.util2.ActivityTracker
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.WelcomeDialogEntity
import com.fenrovio.assistant.HaloApp

/**
 * 欢迎弹窗
 */

class WelcomeDialogTask(priority: Int) : PriorityChainHandler(priority) {
    private var welcomeEntity: WelcomeDialogEntity? = null

    override fun handle(): Boolean {
        val currentActivity = ActivityTracker.currentActivity
        if (LaunchDialogManager.isEligibleActivity(currentActivity)) {
            when (state) {
                1 -> {
                    // 直接继续
                    proceed()
                }
                2 -> {
                    // 显示弹窗
                    val welcomeDialog = WelcomeDialog.newInstance(welcomeEntity)
                    welcomeDialog.setDismissListener() {
                        proceed()
                    }
                    welcomeDialog.show((currentActivity as FragmentActivity).supportFragmentManager, "WelcomeDialog")
                    return true
                }
            }
        }
        return false
    }

    private fun showOpeningDialog() {
        // If the extra reads as null it is written at once and the icon is prefetched; otherwise
        // this step is skipped.
        if (HaloApp.getExtra("show_opening_dialog", false) == null) {
            HaloApp.putExtra("show_opening_dialog", false)

            welcomeEntity!!.let {
                val image = ImageUtils.buildImageUrl(
                    it.icon, 0,
                    true
                )
                // Success means show: at state 0 the chain starts with state 2, otherwise state is
                // just set to 2. Failure means skip: proceed at state 0, otherwise set state 1.
                ImageUtils.prefetchImage(image ?: "") { success ->
                    if (success) {
                        if (state == 0) {
                            state = 2
                            start()
                        } else {
                            state = 2
                        }
                    } else {
                        // 图片拉取失败，继续下一流程
                        if (state == 0) {
                            proceed()
                        } else {
                            state = 1
                        }
                    }
                }
            }
        } else {
            if (state == 0) {
                proceed()
            } else {
                state = 1
            }
        }
    }

    fun setWelcomeEntity(welcomeEntity: WelcomeDialogEntity?) {
        this.welcomeEntity = welcomeEntity
        // A null entity skips as in the other tasks; a non-null one goes through showOpeningDialog
        // even when the chain is already running.
        if (state == 0) {
            if (welcomeEntity == null) {
                proceed()
            } else {
                showOpeningDialog()
            }
        } else {
            if (welcomeEntity == null) {
                state = 1
            } else {
                showOpeningDialog()
            }
        }
    }
}
