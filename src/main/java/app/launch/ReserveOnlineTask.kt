/*
 * Shows the reserve dialog as a launch-chain step when the supplied entity has games; otherwise
 * the chain passes over this step.
 */
package app.launch

import androidx.fragment.app.FragmentActivity
import app.util2.ActivityTracker
import com.gh.gamecenter.feature.entity.ReserveOnlineEntity
import reserve.ReserveOnlineDialog

/**
 * 立即预约弹窗
 */

class ReserveOnlineTask(priority: Int) : PriorityChainHandler(priority) {

    private var reserveEntity: ReserveOnlineEntity? = null

    override fun handle(): Boolean {
        val currentActivity = ActivityTracker.currentActivity
        // Returns false without proceeding if the current activity is not eligible.
        if (LaunchDialogManager.isEligibleActivity(currentActivity)) {
            when (state) {
                1 -> {
                    // 直接继续
                    proceed()
                }
                2 -> {
                    // 显示弹窗
                    val reserveDialog = ReserveOnlineDialog.newInstance(reserveEntity ?: ReserveOnlineEntity())
                    reserveDialog.setDismissListener() {
                        proceed()
                    }
                    reserveDialog.show((currentActivity as FragmentActivity).supportFragmentManager, "reserveDialog")
                    return true
                }
            }
        }
        return false
    }

    fun setReserveEntity(reserveEntity: ReserveOnlineEntity?) {
        this.reserveEntity = reserveEntity
        val currentState = state
        // A null entity, null games or an empty games list all mean skip.
        val shouldSkip = reserveEntity?.games.isNullOrEmpty()
        // At state 0 the data decides immediately, proceeding or starting with state 2. Later
        // calls only record the next state for handle.
        if (currentState == 0) {
            // state 未开始，无数据时直接继续
            if (shouldSkip) {
                proceed()
            } else {
                state = 2
                start()
            }
        } else {
            // state 在执行中，决定下一个 state
            if (shouldSkip) {
                state = 1
            } else {
                state = 2
            }
        }
    }
}
