/*
 * Binds one followed-game row: bindLabel sets the server-label badge, bindActions shows the
 * comment, zone and forum entries, and bindFollowButton sizes and wires the follow button. The
 * click handlers sit in the companion object and receive the holder, entity, path and entrance as
 * arguments. Each handler logs analytics chosen by whether path is "关注Tab" or "预约Tab", then opens
 * GameDetailActivity on a tab. Cancelling a follow shows a confirmation dialog, and only its
 * confirm action calls FollowedGameViewModel.cancelConcern.
 */
package reservation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics3.AnalyticsEvents
import app.ui.DrawableFactory
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.feature.entity.GameEntity

class FollowedGameViewHolder(var binding: ItemFollowedGameBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bindLabel(gameEntity: GameEntity) {
        // Read up front but only used when test is null.
        val gameLabelEntity = gameEntity.serverLabel
        // A non-null test always hides the server label, even when serverLabel is set; the text
        // is cleared too, so a stale label never lingers in the recycled view.
        if (gameEntity.test != null) {
            binding.gameItemIncluded.gameVellevanType.visibility = View.GONE
            binding.gameItemIncluded.gameVellevanType.text = ""
        } else if (gameLabelEntity != null && !gameEntity.isAdvanceDownload) {
            binding.gameItemIncluded.gameVellevanType.visibility = View.VISIBLE
            binding.gameItemIncluded.gameVellevanType.text = gameLabelEntity.name
            // isTestLabel picks the default background with secondary text; otherwise the
            // background is built from the label's own hex color and the text is white.
            if (gameEntity.isTestLabel) {
                binding.gameItemIncluded.gameVellevanType.background =
                    getDrawable(
                        R.drawable.server_label_default_bg,
                        binding.root.context
                    )
                binding.gameItemIncluded.gameVellevanType.setTextColor(
                    getColor(
                        R.color.text_secondary,
                        binding.root.context
                    )
                )
            } else {
                binding.gameItemIncluded.gameVellevanType.background =
                    DrawableFactory.createSolidColorDrawableFromHex(gameLabelEntity.color)
                binding.gameItemIncluded.gameVellevanType.setTextColor(
                    getColor(
                        R.color.white,
                        binding.root.context
                    )
                )
            }
        } else {
            // Only visibility changes here, so the old text stays on the hidden view.
            binding.gameItemIncluded.gameVellevanType.visibility = View.GONE
        }
        // Asks the name container to measure again, since the badge next to the name may have just
        // appeared, disappeared or changed width.
        binding.gameItemIncluded.gameNameContainer.requestLayout()
    }

    fun bindActions(
        gameEntity: GameEntity,
        entrance: String,
        path: String,
        newPath: String
    ) {
        // 评论区
        val isReviewOpen = gameEntity.isShowComment
        // All three entries follow the same pattern: when enabled, the entry is made visible and
        // its listener is set; otherwise it is hidden.
        if (isReviewOpen) {
            binding.commentsContainer.visibility = View.VISIBLE
            // The lambda captures this bind's path, newPath, entity and entrance, so each rebind
            // installs a listener carrying the new item's values.
            binding.commentsContainer.setOnClickListener { v: View? ->
                onCommentClick(
                    path,
                    newPath,
                    gameEntity,
                    this,
                    entrance,
                    v
                )
            }
        } else {
            binding.commentsContainer.visibility = View.GONE
        }

        // 专区
        val isZoneOpen = gameEntity.zoneOpen
        if (isZoneOpen) {
            binding.trendsContainer.visibility = View.VISIBLE
            // A zone click opens the detail page on the "专区" tab.
            binding.trendsContainer.setOnClickListener { v: View? ->
                onZoneClick(
                    path,
                    newPath,
                    gameEntity,
                    this,
                    entrance,
                    v
                )
            }
        } else {
            binding.trendsContainer.visibility = View.GONE
        }

        // 论坛
        val isBbsOpen = gameEntity.bbsOpen
        if (isBbsOpen) {
            binding.forumContainer.visibility = View.VISIBLE
            // The forum handler takes no newPath, unlike the other two entries.
            binding.forumContainer.setOnClickListener { v: View? ->
                onForumClick(
                    path,
                    gameEntity,
                    this,
                    entrance,
                    v
                )
            }
        } else {
            binding.forumContainer.visibility = View.GONE
        }

        // 只要有一个入口展示，就显示入口卡片
        binding.cardContainer.visibility =
            if (isReviewOpen || isZoneOpen || isBbsOpen) View.VISIBLE else View.GONE
        // The card shows if at least one entry is enabled; its divider drawable is reset on every
        // bind.
        binding.cardContainer.dividerDrawable =
            getDrawable(
                R.drawable.divider_my_follow,
                binding.cardContainer.context
            )
    }

    fun bindFollowButton(
        gameEntity: GameEntity,
        viewModel: FollowedGameViewModel
    ) {
        // The local copy is what the cancel-follow lambda captures, so that click uses the binding
        // current at bind time even if the property is reassigned later.
        val binding = binding
        // The same LayoutParams object is changed and then assigned back; assigning it back makes
        // the view lay itself out again with the new size.
        val params = binding.gameItemIncluded.downloadBtn.layoutParams
        // A related game gets a 72dp button labelled 关联关注 whose click does nothing; any other game
        // gets a 56dp 已关注 button that opens the cancel dialog.
        if (gameEntity.isRelated) {
            params.width = dpToPx(72f)
            params.height = dpToPx(28f)
            binding.gameItemIncluded.downloadBtn.layoutParams = params
            binding.gameItemIncluded.downloadBtn.text = "关联关注"
            binding.gameItemIncluded.downloadBtn.setTextColor(
                getColor(
                    R.color.text_tertiary,
                    binding.root.context
                )
            )
            binding.gameItemIncluded.downloadBtn.background = getDrawable(
                R.drawable.button_round_border_eeeeee, binding.root.context
            )
            // 关联关注
            binding.gameItemIncluded.downloadBtn.setOnClickListener { v: View? ->
                onEmptyClick(v)
            }
        } else {
            params.width = dpToPx(56f)
            params.height = dpToPx(28f)
            binding.gameItemIncluded.downloadBtn.layoutParams = params
            binding.gameItemIncluded.downloadBtn.text = "已关注"
            binding.gameItemIncluded.downloadBtn.setTextColor(
                getColor(
                    R.color.text_tertiary,
                    binding.root.context
                )
            )
            binding.gameItemIncluded.downloadBtn.background = getDrawable(
                R.drawable.button_round_gray_light, binding.root.context
            )

            // 取消关注
            binding.gameItemIncluded.downloadBtn.setOnClickListener { v: View? ->
                onCancelConcernClick(gameEntity, binding, viewModel, v)
            }
        }
    }

    companion object {
        /**
         * Taking a click here without acting on it is all this handler does.
         */
        private fun onEmptyClick(v: View?) {
        }

        /**
         * The tap is tracked before the dialog opens; the confirm and dismiss buttons each log
         * their own event afterwards, and only confirm calls cancelConcern.
         */
        private fun onCancelConcernClick(
            gameEntity: GameEntity,
            binding: ItemFollowedGameBinding,
            viewModel: FollowedGameViewModel,
            v: View?
        ) {
            // A null displayName is sent as an empty string, here and in every other tracking call
            // in this class.
            AnalyticsEvents.trackContentGameEvent(
                "取消关注",
                gameEntity.gameId,
                gameEntity.displayName ?: ""
            )
            val dialogContent = binding.root.context.getString(R.string.cancel_concern_dialog)
            // The last lambda receives the built dialog and turns the confirm text secondary red.
            CommonDialogs.buildAlertDialog(binding.root.context,
                "取消关注",
                dialogContent,
                "确定取消",
                "暂不取消",
                { // 确定取消关注
                    // The request is asynchronous; the row disappears only when the view model's
                    // success callback removes the game from the list.
                    viewModel.cancelConcern(gameEntity)
                    AnalyticsEvents.trackFollowCancelDialogClick(
                        "确定取消",
                        gameEntity.gameId,
                        gameEntity.displayName ?: ""
                    )
                },
                { // 暂不取消
                    AnalyticsEvents.trackFollowCancelDialogClick(
                        "关闭弹窗",
                        gameEntity.gameId,
                        gameEntity.displayName ?: ""
                    )
                },
                null,
                null,
                CommonDialogs.DialogOptions("", false, true, true),
                { dialog: CommonDialogs.AlertDialogHolder ->
                    dialog.confirmTv
                        .setTextColor(
                            getColor(
                                R.color.secondary_red,
                                binding.root.context
                            )
                        )
                }
            )
        }

        private fun onCommentClick(
            path: String,
            newPath: String,
            gameEntity: GameEntity,
            viewHolder: FollowedGameViewHolder,
            entrance: String,
            @Suppress("UNUSED_PARAMETER") v: View?
        ) {
            // "关注Tab" logs a content-game event, "预约Tab" logs an appointment card click, and any
            // other path skips tracking but still opens the detail page.
            if (path == "关注Tab") {
                AnalyticsEvents.trackContentGameEvent(
                    "评论",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            } else if (path == "预约Tab") {
                AnalyticsEvents.trackAppointmentGameCardClick(
                    "评论",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            }
            // Unlike the zone and forum handlers, this call passes an empty tab name and an extra
            // true argument.
            GameDetailActivity.openWithTab(
                viewHolder.binding.root.context,
                gameEntity,
                entrance,
                "",
                true
            )
        }

        private fun onZoneClick(
            path: String,
            newPath: String,
            gameEntity: GameEntity,
            viewHolder: FollowedGameViewHolder,
            entrance: String,
            @Suppress("UNUSED_PARAMETER") v: View?
        ) {
            if (path == "关注Tab") {
                AnalyticsEvents.trackContentGameEvent(
                    "专区",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            } else if (path == "预约Tab") {
                AnalyticsEvents.trackAppointmentGameCardClick(
                    "专区",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            }
            // The tab is chosen by the "专区" name.
            GameDetailActivity.openWithTab(
                viewHolder.binding.root.context,
                gameEntity,
                entrance,
                "专区"
            )
        }

        private fun onForumClick(
            path: String,
            gameEntity: GameEntity,
            viewHolder: FollowedGameViewHolder,
            entrance: String,
            @Suppress("UNUSED_PARAMETER") v: View?
        ) {
            if (path == "关注Tab") {
                AnalyticsEvents.trackContentGameEvent(
                    "论坛",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            } else if (path == "预约Tab") {
                AnalyticsEvents.trackAppointmentGameCardClick(
                    "论坛",
                    gameEntity.gameId,
                    gameEntity.displayName ?: ""
                )
            }
            // The tab is chosen by the "论坛" name.
            GameDetailActivity.openWithTab(
                viewHolder.binding.root.context,
                gameEntity,
                entrance,
                "论坛"
            )
        }
    }
}
