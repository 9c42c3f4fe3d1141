/*
 * Shows a popup at the top of the screen for the first game of a list, at most once per message
 * id, as one step of a priority-ordered chain of launch popups. setup stores the inputs and either
 * acts at once or records whether handle should skip or show. handle checks the first game against
 * the persisted set of viewed ids, shows the popup via showPopup and saves the id. It calls
 * proceed only once the popup is dismissed.
 */
package app.launch

import android.app.Activity
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics3.AnalyticsEvents
import app.home.tab.MainWrapperViewModel
import app.ui.BasePopupWindow
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.PopupAccelerateNotificationBinding
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * 首页插件上架弹窗
 */

class AccelerateNotificationTask(priority: Int) : PriorityChainHandler(priority) {

    private var activity: Activity? = null
    private var gameEntities: List<GameEntity>? = null
    private var handler: Handler? = null
    private var viewModel: MainWrapperViewModel? = null

    override fun handle(): Boolean {
        val currentState = this.state

        when (currentState) {
            1 -> {
                proceed()
            }

            2 -> {

                // Viewed ids are copied into a mutable set so the new id can be added and saved
                // back; e.g. saved {"m1"} with a first game whose id is "m1" means skip.
                val viewedMessagesID =
                    SettingsStore.getStringSet("accelerate_notification_popup").toHashSet()
                val gameEntities = gameEntities
                // Only the first game is ever shown; a null or empty list, or an already-seen id,
                // skips and the method returns false.
                if (gameEntities.isNullOrEmpty() || viewedMessagesID.contains(gameEntities[0].messageId)) {
                    // 跳过, 已经显示过
                    proceed()
                } else {
                    // proceed runs from the dismiss callback, so the chain waits until the popup
                    // closes.
                    showPopup(activity!!, viewModel, handler, gameEntities[0]) {
                        proceed()
                    }
                    // 弹窗已经显示，更新 id 集合
                    viewedMessagesID.add(gameEntities[0].messageId)

                    // The id is saved when the popup is shown, not when it is dismissed, so it is
                    // not repeated even if it never closes normally.
                    SettingsStore.putStringSet("accelerate_notification_popup", viewedMessagesID)
                    return true
                }
            }
        }
        return false
    }

    fun setup(activity: Activity, handler: Handler, gameEntities: List<GameEntity>?, viewModel: MainWrapperViewModel) {
        this.activity = activity
        this.gameEntities = gameEntities
        this.handler = handler
        this.viewModel = viewModel
        // At state 0 the data decides at once: no list proceeds, a list sets state 2 and starts.
        // Later calls only record 1 or 2 for handle, and an empty list still gets 2 and is skipped
        // inside handle.
        if (state == 0) {
            if (gameEntities == null) {
                proceed()
            } else {
                state = 2
                start()
            }
        } else {
            if (gameEntities == null) {
                state = 1
            } else {
                state = 2
            }
        }
    }

    companion object {
        fun showPopup(
            activity: Activity, viewModel: MainWrapperViewModel?,
            handler: Handler?,
            gameEntity: GameEntity?,
            onDismiss: (() -> Unit)?
        ) {
            val view = PopupAccelerateNotificationBinding.inflate(LayoutInflater.from(activity))

            gameEntity?.let {
                view.gameIcon.loadGameIcon(it)
                view.gameNameText.text = it.displayName
                view.root.setOnClickListener {
                    openGameDetail(gameEntity, viewModel, activity, it)
                }
            }

            val popup = BasePopupWindow(
                view.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            popup.isTouchable = true
            popup.isFocusable = true
            popup.isOutsideTouchable = true
            popup.animationStyle = R.style.popup_window_ease_in_and_out_anim_style

            popup.showAtLocation(
                activity.window.decorView, Gravity.TOP, 0,
                ScreenUtil.getStatusBarHeight(activity.resources) + ScreenUtil.dpToPx(42f)
            )

            // Any dismissal, by timeout or otherwise, runs onDismiss, which is how handle's
            // proceed is reached.
            popup.setOnDismissListener { invokeDismissCallback(onDismiss) }

            // Closes itself after 5 seconds; with a null handler it stays open until dismissed
            // some other way.
            handler?.postDelayed({
                dismissPopup(popup)
            }, 5000)
        }

        private fun openGameDetail(gameEntity: GameEntity, viewModel: MainWrapperViewModel?, activity: Activity, view: View) {
            val gameId = gameEntity.gameId
            val gameName = gameEntity.displayName!!
            // Records the click, marks the message read if its id is non-empty, then opens the
            // game detail page; the popup is not closed here.
            AnalyticsEvents.trackPluginVersionClick(
                gameId,
                gameName
            )

            if (gameEntity.messageId.isNotEmpty()) {
                viewModel?.markMessageRead(gameEntity.messageId)
            }
            activity.let { a ->
                GameDetailActivity.openById(
                    a,
                    gameEntity.gameId,
                    "首页插件上架弹窗",
                    -1,
                    false,
                    false,
                    false,
                    true,
                    null
                )
            }
        }

        private fun invokeDismissCallback(onDismiss: (() -> Unit)?) {
            onDismiss?.invoke()
        }

        private fun dismissPopup(popup: BasePopupWindow) {
            popup.dismiss()
        }
    }
}
