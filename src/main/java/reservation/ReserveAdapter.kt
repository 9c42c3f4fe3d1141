/*
 * Shows the user's reserved games in a list with a trailing footer row, and manages a selection
 * mode driven by a status value. Outside selection, a row click opens the game's detail page;
 * inside it, clicks toggle membership in a shared selected-games set. The set and a lazily created
 * select-all popup work together: the popup reports confirm or select-all, and the adapter turns
 * the current set into either a WiFi auto-download request or a batch cancel dialog, each sent to
 * the view model. Each bind also records an exposure event per position and wires download, cancel
 * and menu buttons to the view model through small callback classes.
 */
package reservation

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.getString
import app.analytics.setCompoundDrawableEndRes
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.analytics3.ReservationHelper
import callback.CancelCallback
import app.download.exposure.ExposureProvider
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.gamelist.GameAndPosition
import app.paging.ListAdapter
import app.popup.ReserveAllSelectPopup
import app.popup.ReserveReminderPopup
import app.ui.DrawableFactory
import ui.holder.FooterViewHolder
import app.util2.ScreenUtil
import app.analytics.buildString
import app.util2.ToastUtils
import app.adapter.GameViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.resource.R
import com.fenvifen.view.CheckableImageView
import java.util.LinkedHashSet

/**
 * Serves as both the list adapter and the exposure provider; the view model supplies the
 * package-to-position map and receives every reservation change.
 */
class ReserveAdapter(context: Context, var mViewModel: GameReservationViewModel): ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Current mode. The empty state means normal browsing. The loading state selects games for
     * WiFi auto download, and the error state selects games for batch cancel.
     */
    private var status: ReuseListFragment.ReuseState = ReuseListFragment.ReuseState.ReuseStateEmpty

    private val entrance = "(我的预约)"

    /**
     * Exposure events keyed by adapter position, filled during binding and read back by
     * getExposureAt.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    /**
     * Games picked in selection mode, kept in insertion order. It is cleared on every mode change
     * and on every select-all toggle.
     */
    private val selectedGames: MutableSet<GameEntity> = LinkedHashSet()

    /**
     * Built on first access, so calling setStatus or applyPopupTheme creates the popup even if it
     * was never shown.
     */
    private val selectDialog by lazy {
        ReserveAllSelectPopup.create(mContext, SelectAllCallback())
    }

    fun setStatus(status: ReuseListFragment.ReuseState) {
        // Returning early on an unchanged status keeps the current selection from being wiped.
        if (this.status == status) return

        selectedGames.clear()
        this.status = status
        // Rebinds every row, including the footer, so each card picks up the select icon and the
        // new margin of the new mode.
        notifyItemRangeChanged(0, itemCount)

        if (status == ReuseListFragment.ReuseState.ReuseStateEmpty) {
            selectDialog.dismiss()
        } else {
            selectDialog.show(status, mContext)
        }
    }

    fun isSelectMode(): Boolean = status != ReuseListFragment.ReuseState.ReuseStateEmpty

    /**
     * Finds rows through the view model's key-to-position map. A key matches when it begins with
     * the package name, so keys carrying extra suffixes after the package also match. Positions
     * past the end of the list are skipped because getOrNullSafe returns null for them.
     */
    fun getEntitiesByPackage(packageName: String): List<GameAndPosition> {
        val gameAndPositionList = ArrayList<GameAndPosition>()
        val positions = mViewModel.positions
        for (key in positions.keys) {
            if (key.startsWith(packageName)) {
                val position = positions[key]!!
                val entity = entityList?.getOrNullSafe(position)
                if (entity != null) {
                    gameAndPositionList.add(GameAndPosition(entity, position))
                }
            }
        }
        return gameAndPositionList
    }

    /**
     * For each row of the changed package, drops the entry for the event's platform, but only when
     * the game's display name equals the event name. Every matched row is redrawn either way.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        for (item in getEntitiesByPackage(status.packageName)) {
            if (item.entity != null) {
                if (item.entity!!.displayName == status.name) {
                    item.entity!!.entryMap.remove(status.platform)
                }
            }
            notifyItemChanged(item.position)
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the footer, but only when there is data. An empty or null list gives
        // 0, so no footer is shown either.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position gets the footer type; all others are game cards.
        return if (position == itemCount - 1) {
            101
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int, ): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val binding = ItemFollowedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_followed_game, parent, false))
            FollowedGameViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (holder is FollowedGameViewHolder) {
            // Only card positions reach this branch, so i is always below the list size.
            val entity: GameEntity = mEntityList[i]
            holder.run {
                binding.root.background = getDrawable(
                    R.drawable.reuse_listview_item_style,
                    binding.root.context
                )

                listOf(
                    binding.forumTv,
                    binding.trendsTv,
                    binding.commentsTv,
                ).forEach {
                    it.setTextColor(getColor(R.color.text_secondary, mContext))
                }

                binding.gameItemIncluded.apply {
                    root.background = null
                    gameVellevanType.setBackgroundColor(
                        getColor(R.color.primary_theme, root.context)
                    )
                    gameName.setTextColor(getColor(R.color.text_primary, root.context))
                    gameDes.setTextColor(getColor(R.color.text_tertiary, root.context))
                    recommendStarPref.setTextColor(getColor(R.color.text_tertiary, root.context))
                    gameIconView.loadGameIcon(entity)
                    // Ratings show only when commentCount exceeds 3; the same threshold drives
                    // icon, padding, text and colour below.
                    gameRating.textSize = if (entity.commentCount > 3) 12F else 10F
                    GameDownloadViews.setGameName(gameName, entity, false)
                    GameDownloadViews.bindGameTags(labelList, entity)
                }.apply {
                    gameRating.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null,
                        if (entity.commentCount > 3) getDrawable(R.drawable.game_horizontal_rating, mContext)
                        else null,
                        null
                    )
                    gameRating.setPadding(
                        0, 0,
                        if (entity.commentCount > 3) dpToPx(8F) else 0, 0)
                    gameRating.text = if (entity.commentCount > 3) {
                        // Float.toString would print 10F as "10.0", so a full score is written as
                        // "10". Other values print as they are, for example 8.5 gives "8.5".
                        if (entity.star == 10F) "10"
                        else entity.star.toString()
                    } else ""

                    gameRating.setTextColor(
                        if (entity.commentCount > 3) getColor(R.color.text_theme, mContext)
                        else getColor(R.color.primary_theme, mContext)
                    )

                    gameDes.text = entity.descriptionText
                    recommendStar.rating = entity.recommendStar.toFloat()

                    GameItemViewHolder.applySubtitle(entity, gameSubtitleTv, onlyDownloadFont = false)
                    tvAutoDownloadTips.setGone(!entity.isWifiAutoDownload)
                    // The edit menu button is hidden while selecting, so the row click is the only
                    // action that changes the selection.
                    ivEdit.setGone(isSelectMode())
                    if (isSelectMode()) {
                        selectIv.setGone(false)
                        updateSelectIcon(selectIv, entity)
                        // Both branches reset the start margin, 120dp in selection mode and 92dp
                        // otherwise. This way a recycled holder never keeps the previous mode's
                        // margin.
                        binding.cardContainer.apply {
                            val layoutParams = this.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.marginStart = dpToPx(120F)
                            }
                            this.layoutParams = layoutParams
                        }
                    } else {
                        selectIv.setGone(true)
                        binding.cardContainer.apply {
                            val layoutParams = this.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.marginStart = dpToPx(92F)
                            }
                            this.layoutParams = layoutParams
                        }
                    }
                }

                bindLabel(entity)
                bindActions(entity, entrance, "预约Tab", "预约Tab_新")

                entity.run {
                    val exposureEvent = ExposureEvent.build(
                        this,
                        listOf(ExposureSource("我的游戏", "预约"))
                    )
                    // Stored under the bound position, so a later bind at the same position
                    // replaces the earlier event.
                    exposureEvents.append(i, exposureEvent)

                    val gameItemIncluded = binding.gameItemIncluded
                    GameDownloadHelper.bindGameHolder(
                        mContext, this,
                        GameViewHolder(binding.gameItemIncluded.root).apply {
                            downloadButton = gameItemIncluded.downloadBtn
                            tagText = gameItemIncluded.gameDes
                            lottieView = gameItemIncluded.downloadTipsLottie
                            infoText = gameItemIncluded.multiVersionDownloadTv
                            recommendView = gameItemIncluded.recommendContainer
                        }
                    )

                    itemView.setOnClickListener {
                        onItemClick(entity, exposureEvent, holder)
                    }
                    // A game still in the appointment state gets a button that opens the
                    // cancel-reservation dialog. Other games get the normal download handling,
                    // with a location made of the entrance plus the game name, for example
                    // "(我的预约):name".
                    if ("appointment" == reserveStatus) {
                        binding.gameItemIncluded.downloadBtn.setOnClickListener {
                            showReserveDialog(this)
                        }
                    } else {
                        val path = entrance
                        val trackEvent: String = buildString(path, ":", entity.displayName)
                        GameDownloadHelper.bindDownloadButtonEvent(
                            mContext,
                            binding.gameItemIncluded.downloadBtn, this, i,
                            this@ReserveAdapter, path,
                            location = trackEvent,
                            exposureEvent = exposureEvent
                        )
                    }

                    applyFollowTopMargin(binding)
                    binding.gameItemIncluded.ivEdit.setOnClickListener {
                        showMenuPopup(this, holder)
                    }
                }
            }
        } else if (holder is FooterViewHolder) {
            // The footer shows loading, network error or end-of-list using the adapter's paging
            // flags.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * Restyles the select-all popup from the current theme resources; it forces the popup to be
     * created if it does not exist yet.
     */
    fun applyPopupTheme() {
        selectDialog.binding.apply {
            selectAllCheckBox.setButtonDrawable(R.drawable.selector_vellevan_report)
            selectAllCheckBox.setTextColor(getColor(R.color.text_primary, mContext))
            numberText.setTextColor(getColor(R.color.text_theme, mContext))
            numberText.background = getDrawable(R.drawable.bg_common_button_fill_gradient_blue,
                mContext)
            submitText.setTextColor(getColor(R.color.text_aw_primary, mContext))
            this.root.setBackgroundColor(getColor(R.color.ui_surface, mContext))
            dividerLine.setBackgroundColor(getColor(R.color.ui_divider, mContext))
        }
    }

    /**
     * In cancel mode (error state), every game can be selected, and the icon reflects whether a
     * selected game has the same gameId. In auto-download mode, games without WiFi support show a
     * disabled icon. Games that already have it enabled show a selected-disabled icon. Only the
     * remaining games get a checkable selector.
     */
    private fun updateSelectIcon(selectIcon: CheckableImageView, entity: GameEntity) {
        if (status == ReuseListFragment.ReuseState.ReuseStateError) {
            selectIcon.isChecked = selectedGames.any{ entity.gameId == it.gameId }
            if (selectedGames.any { entity.gameId == it.gameId }) {
                selectIcon.setImageResource(R.drawable.ic_selector_selected)
            } else {
                selectIcon.setImageResource(R.drawable.ic_selector_default)
            }
        } else {
            if (!entity.hasWifiAutoDownload()) {
                selectIcon.setImageResource(R.drawable.ic_selector_unable)
            } else {
                if (entity.isWifiAutoDownload) {
                    selectIcon.setImageResource(R.drawable.ic_selector_selected_unable)
                } else {
                    selectIcon.setImageDrawable(
                        DrawableFactory.createSelectorDrawable(mContext)
                    )
                    selectIcon.isChecked = selectedGames.any { entity.gameId == it.gameId }
                }
            }
        }
    }

    /**
     * In auto-download mode, the popup closes, the selection is sent to the view model as enabled,
     * and the state returns to empty. In any other selection mode, a batch cancel dialog opens. A
     * copy of the set is passed, so later changes to the selection do not reach it.
     */
    private fun confirmSelection() {
        if (status == ReuseListFragment.ReuseState.ReuseStateLoading) {
            selectDialog.dismiss()
            mViewModel.setWifiAutoDownload(true, selectedGames.toSet())
            mViewModel.postReservationState(ReuseListFragment.ReuseState.ReuseStateEmpty)
        } else {
            showBatchCancelDialog(selectedGames.toSet())
        }
    }

    /**
     * Logs the card click first. In browsing mode it opens details. In selection mode it toggles
     * only games that can be selected; in auto-download mode, a game that cannot be selected shows
     * a toast saying whether WiFi download is already on or not supported.
     */
    private fun onItemClick(entity: GameEntity, exposureEvent: ExposureEvent,
                            holder: FollowedGameViewHolder) {
        AnalyticsEvents.trackAppointmentGameCardClick("游戏详情", entity.gameId, entity.displayName.orEmpty())
        if (status == ReuseListFragment.ReuseState.ReuseStateEmpty) {
            GameDetailActivity.openWithEntity(mContext, entity, entrance, exposureEvent)
        } else if (status == ReuseListFragment.ReuseState.ReuseStateError ||
            (entity.hasWifiAutoDownload() && !entity.isWifiAutoDownload)) {
            val selectIcon = holder.binding.gameItemIncluded.selectIv
            if (selectIcon.isEnabled) {
                // The icon's new checked state decides whether the entity joins or leaves the set.
                // The icon is then redrawn and the popup count is updated to match.
                selectIcon.toggle()
                if (selectIcon.isChecked) {
                    selectedGames.add(entity)
                } else {
                    selectedGames.remove(entity)
                }
                updateSelectIcon(selectIcon, entity)
                selectDialog.updateCount(selectedGames.size)
            }
        } else {
            ToastUtils.showToast(getString(if (entity.isWifiAutoDownload)
                R.string.has_enabled_for_auto_download_in_wifi
            else R.string.not_support_auto_download_in_wifi))
        }
    }

    /**
     * Opens the per-game menu under the edit icon. Its callback can toggle WiFi download for this
     * game alone, or start the cancel flow.
     */
    private fun showMenuPopup(entity: GameEntity, holder: FollowedGameViewHolder) {
        ReserveReminderPopup
            .create(entity, mContext, ReserveDialogCallback(entity))
            .showAsDropDown(holder.binding.gameItemIncluded.ivEdit)
    }

    /**
     * Passes the cancel action as a lambda, and logs a dismissal through CancelDialogCallback.
     */
    private fun showReserveDialog(entity: GameEntity) {
        AnalyticsEvents.trackAppointmentGameCardClick("按钮", entity.gameId, entity.displayName.orEmpty())
        ReservationHelper.showCancelReservationDialog(
            mContext, entity,
            { confirmCancel(entity) },
            CancelDialogCallback(entity)
        )
    }

    private fun confirmCancel(game: GameEntity) {
        AnalyticsEvents.trackAppointmentCancelDialogClick("确定取消", game.gameId, game.displayName.orEmpty())
        mViewModel.cancelGameReservation(game)
    }

    /**
     * Logs one appointment click per selected game before the dialog opens. The confirm, "not now"
     * and close paths each log their own label for every game.
     */
    private fun showBatchCancelDialog(set: Set<GameEntity>) {
        for (entity in set) {
            Analytics.trackAppointmentClick(entity.gameId, entity.displayName.orEmpty(), entity.categoryLabel)
        }

        ReservationHelper.showCancelReservationDialog(mContext, null, {
            batchCancelConfirm(set)
        }, BatchCancelCallback(set), BatchCloseCallback(set))
    }

    /**
     * Logs per game, asks the view model to cancel them all, closes the select popup if it is
     * open, then posts the empty state so browsing mode returns.
     */
    private fun batchCancelConfirm(games: Set<GameEntity>) {
        for (entity in games) {
            Analytics.trackCancelClick(entity.gameId, entity.displayName.orEmpty(),
                entity.categoryLabel, "确定取消")
        }
        mViewModel.cancelReservation(games)
        if (selectDialog.isShowing) {
            selectDialog.dismiss()
        }

        mViewModel.postReservationState(ReuseListFragment.ReuseState.ReuseStateEmpty)
    }

    /**
     * Returns null for positions that were never bound.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? = exposureEvents[pos]

    /**
     * This adapter never reports grouped exposures.
     */
    override fun getExposuresAt(pos: Int): Nothing? = null

    /**
     * Sets the download button's top margin to 9dp on every bind; the cast needs the button to sit
     * in a parent that uses margin layout params.
     */
    private fun applyFollowTopMargin(binding: ItemFollowedGameBinding) {
        binding.gameItemIncluded.downloadBtn.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.dpToPx(9F)
        }
    }

    /**
     * Connects the select-all popup back to the adapter's selection set and confirm flow.
     */
    private inner class SelectAllCallback: ReserveAllSelectPopup.Listener {
        override fun onConfirm() {
            confirmSelection()
        }

        /**
         * Rebuilds the selection from scratch and returns its size for the popup to display. For
         * example, with five games where two support WiFi download but are not enabled, checking
         * in auto-download mode gives 2, and in cancel mode it gives 5. Unchecking gives 0.
         */
        override fun countSelected(isChecked: Boolean): Int {
            selectedGames.clear()
            if (isChecked) {
                // Only games that support WiFi auto download and have not enabled it yet
                if (status == ReuseListFragment.ReuseState.ReuseStateLoading) {
                    selectedGames.addAll(mEntityList.filter {
                        it.hasWifiAutoDownload() && !it.isWifiAutoDownload
                    })
                } else {
                    selectedGames.addAll(mEntityList)
                }
            }
            // Uses the list size rather than itemCount, so the footer is not redrawn.
            notifyItemRangeChanged(0, mEntityList.size)
            return selectedGames.size
        }
    }

    /**
     * Bound to a single game, so menu actions affect only that entity.
     */
    private inner class ReserveDialogCallback(private val entity: GameEntity): ReserveReminderPopup.Listener {
        override fun setWifiDownload(flag: Boolean) {
            mViewModel.setWifiAutoDownload(flag, setOf(entity))
        }

        override fun cancelReserve() {
            showReserveDialog(entity)
        }
    }

    /**
     * Records that the single-game cancel dialog was closed without confirming.
     */
    private class CancelDialogCallback(private val entity: GameEntity): CancelCallback {
        override fun onCancel() {
            AnalyticsEvents.trackAppointmentCancelDialogClick("关闭弹窗", entity.gameId, entity.displayName.orEmpty())
        }

    }

    /**
     * Logs "not now" once for every game in the batch.
     */
    private class BatchCancelCallback(private val games: Set<GameEntity>): CancelCallback {
        override fun onCancel() {
            for (entity in games) {
                Analytics.trackCancelClick(entity.gameId, entity.displayName.orEmpty(),
                    entity.categoryLabel, "暂不取消")
            }

        }
    }

    /**
     * Used as the close handler of the batch dialog; it logs a close for each game.
     */
    private class BatchCloseCallback(val games: Set<GameEntity>): () -> Unit {
        override fun invoke() {
            for (entity in games) {
                Analytics.trackCancelClick(entity.gameId, entity.displayName.orEmpty(),
                    entity.categoryLabel, "关闭弹窗")
            }
        }
    }
}
