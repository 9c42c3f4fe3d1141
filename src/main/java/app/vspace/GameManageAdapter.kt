/*
 * Shows one tab's games and switches between two modes through setOptionMode. In the manager mode,
 * checkboxes are hidden and a tap opens the game's detail page. In any other mode, a tap toggles
 * the game's id in selectedIds, and a bottom popup bar shows the count, select-all and delete.
 * Each bind also stores an exposure event by position, which the download button reads through
 * getExposureAt.
 */
package app.vspace

import android.content.Context
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureProvider
import app.paging.ListAdapter
import app.ui.DrawableFactory
import app.util2.TextUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemVgameDownloadManagerBinding
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import download2.DownloadEntity
import game.history.option.HistoryOption

/**
 * The games of one tab of the virtual-space download manager: icon, name, description and the
 * download button. The manage mode gives every row a checkbox and shows a bottom bar that selects
 * all and deletes the chosen games from the space.
 */
class GameManageAdapter(
    context: Context,
    fragmentManager: FragmentManager,
    private val viewModel: VSpaceGameListViewModel
) : ListAdapter<GameEntity>(context), ExposureProvider {

    /**
     * Starts in the manager mode, so rows open the detail page until setOptionMode picks another
     * option.
     */
    private var optionMode = HistoryOption.OPTION_MANAGER

    /** 选中的游戏 id */
    private val selectedIds = arrayListOf<String>()

    /**
     * Set by showPopup and kept after the window is dismissed; updatePopupState writes to
     * whichever binding it holds.
     */
    private var popupBinding: PopupHistoryOptionBinding? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Keyed by adapter position and overwritten on each bind, so it holds the event of whichever
     * game was last bound there.
     */
    private val exposureEvents = SparseArray<ExposureEvent>()

    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        // Two null items compare as the same, since both ids are null.
        return oldItem?.gameId == newItem?.gameId
    }

    override fun getItemCount() = mEntityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameManageViewHolder(ItemVgameDownloadManagerBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GameManageViewHolder) return
        val entity = mEntityList[position]
        // The tab's typeFilter goes into the source, so events from different tabs can be told
        // apart.
        val exposureEvent = ExposureEvent.createEvent(entity, listOf(ExposureSource("畅玩下载管理", viewModel.typeFilter)))
        exposureEvents.put(position, exposureEvent)

        with(holder.binding) {
            iconIv.loadGameIcon(entity)
            nameTv.text = entity.displayName
            descTv.text = entity.des

            // 管理模式不展示checkBox, 默认点击进入游戏详情
            selectIv.setGone(optionMode == HistoryOption.OPTION_MANAGER)
            // The checked state comes from selectedIds on every bind, so a recycled row never
            // keeps another game's tick.
            selectIv.isChecked = selectedIds.contains(entity.gameId)

            GameDownloadHelper.bindDownloadButtonExposure(
                mContext, downloadBtn, entity, position, this@GameManageAdapter, "(畅玩下载管理)",
                location = TextUtil.concat("畅玩下载管理", ":", entity.name),
                exposureEvent = exposureEvent,
                handleDownloadCallBack = null
            )
            root.setOnClickListener { onItemClick(entity, exposureEvent, position) }
        }
    }

    private fun onItemClick(entity: GameEntity, exposureEvent: ExposureEvent, position: Int) {
        if (optionMode == HistoryOption.OPTION_MANAGER) {
            GameDetailActivity.openByIdFromEntrance(mContext, entity.gameId, "(畅玩下载管理)", exposureEvent)
        } else {
            // The contains check makes the tap a toggle and keeps each id in the list at most
            // once.
            if (selectedIds.contains(entity.gameId)) selectedIds.remove(entity.gameId) else selectedIds.add(entity.gameId)
            updatePopupState()
            notifyItemChanged(position)
        }
    }

    /** A download of a listed game changed: that row's button is rebound with the new state. */
    fun onDownloadUpdated(download: DownloadEntity) {
        // Every row with a matching gameId is updated; entryMap is keyed by platform, so only that
        // platform's entry is replaced.
        mEntityList.forEachIndexed { index, entity ->
            if (entity.gameId == download.gameId) {
                entity.entryMap[download.platform] = download
                notifyItemChanged(index)
            }
        }
    }

    /** Rebinds every row, e.g. when the page shows again after games were installed or removed. */
    fun refreshItems() {
        notifyItemRangeChanged(0, mEntityList.size)
    }

    fun setOptionMode(option: HistoryOption) {
        optionMode = option
        when (option) {
            HistoryOption.OPTION_MANAGER -> {
                // Leaving select mode drops the selection and the bar, so re-entering starts empty.
                selectedIds.clear()
                popupWindow?.dismiss()
                popupWindow = null
            }

            else -> if (popupWindow == null || popupWindow?.isShowing == false) showPopup()
        }
        // Rebinding all rows shows or hides their checkboxes for the new mode.
        notifyItemRangeChanged(0, mEntityList.size)
    }

    private fun onSelectAllClick(view: View) {
        selectedIds.clear()
        // The checkbox has already flipped when the click arrives, so isChecked is the new state.
        // For example, with 3 games and 2 ticked, tapping an unticked box selects all 3, while
        // tapping a ticked box leaves nothing selected.
        if (popupBinding?.checkAllCb?.isChecked == true) {
            selectedIds.addAll(mEntityList.map { it.gameId }.distinct())
        }
        updatePopupState()
        notifyItemRangeChanged(0, mEntityList.size)
    }

    private fun onDeleteClick(view: View) {
        // The count in the title is read when the dialog is built; on confirm, the view model gets
        // a copy, so clearing the selection afterwards does not empty the list it was handed.
        CommonDialogs.buildAlertDialog(mContext, "是否删除${selectedIds.size}款游戏？", "删除后游戏及其数据将从畅玩空间移除", "删除", "取消",
            confirmClickCallback = {
                viewModel.uninstallGames(ArrayList(selectedIds))
                selectedIds.clear()
                updatePopupState()
            },
            options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
    }

    private fun updatePopupState() {
        popupBinding?.let {
            it.selectNumTv.text = if (selectedIds.isEmpty()) "" else "(${selectedIds.size})" //选中的个数
            it.itemDelete.background = getDrawable(if (selectedIds.isEmpty()) R.drawable.bg_shape_f5_radius_999 else R.drawable.download_button_normal_style, mContext)
            it.itemDelete.setTextColor(getColor(if (selectedIds.isEmpty()) R.color.text_instance else R.color.white, mContext))
            // Delete can only be pressed while something is selected.
            it.itemDelete.isEnabled = selectedIds.isNotEmpty()
            // The box is ticked only when every row is selected. If two rows share a gameId, the
            // selection stays smaller than the list and the box stays unticked.
            it.checkAllCb.isChecked = selectedIds.isNotEmpty() && selectedIds.size == mEntityList.size
        }
    }

    private fun showPopup() {
        val binding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext))
        popupBinding = binding
        popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, 56F.dpToPx())
        // The bar sits at the bottom of the hosting activity's window.
        (mContext as? AppCompatActivity)?.let {
            // When the context is not an AppCompatActivity, the window is built but never shown,
            // so the next setOptionMode call builds it again.
            popupWindow?.showAtLocation(it.window.decorView, Gravity.BOTTOM, 0, 0)
        }
        binding.itemDelete.setOnClickListener { onDeleteClick(it) } //点击删除
        binding.checkAllCb.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(mContext), null, null, null)
        binding.checkAllCb.setOnClickListener { onSelectAllClick(it) } //全选
        // Brings the new bar in line with the current selection straight away.
        updatePopupState()
    }

    override fun getExposureAt(pos: Int): ExposureEvent? = exposureEvents.get(pos)

    /**
     * Each position has only its single event from exposureEvents.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    class GameManageViewHolder(val binding: ItemVgameDownloadManagerBinding) : RecyclerView.ViewHolder(binding.root)
}
