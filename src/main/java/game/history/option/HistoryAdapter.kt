/*
 * Backs a browsing-history game list with two modes: in one, tapping a row opens the game's detail
 * page; in the other, taps add or remove the game's id in selectedIds. setOption switches between
 * the modes and opens or closes a bottom PopupWindow that holds a select-all checkbox and a delete
 * button. updatePopupState keeps the popup's count, button style and checkbox in line with
 * selectedIds after every change. Deletions go through confirmation dialogs and are handed to
 * HistoryGameListViewModel, either one game from a long press or all selected ids at once. A
 * footer row after the games shows the loading, error or end state.
 */
package game.history.option

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.setGone
import app.analytics3.GameDownloadHelper
import app.gameitem.GameItemViewHolder
import app.paging.ListAdapter
import app.ui.DrawableFactory
import app.util2.TextUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import ui.holder.FooterViewHolder

class HistoryAdapter(
    context: Context,
    private val viewModel: HistoryGameListViewModel
) : ListAdapter<GameEntity>(context) {

    /**
     * Starts in OPTION_MANAGER, which this code treats as browse mode: selection icons are hidden
     * and taps open the detail page.
     */
    private var optionMode = HistoryOption.OPTION_MANAGER

    /** 选中的游戏 id */
    var selectedIds = arrayListOf<String>()

    /**
     * Both are rebuilt by each showPopup call; popupWindow is set to null on leaving selection
     * mode, so a null or hidden window means a new one must be shown.
     */
    private var popupBinding: PopupHistoryOptionBinding? = null

    private var popupWindow: PopupWindow? = null

    /**
     * Rows count as the same item when their gameId values match, which also holds when both
     * entities are null.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.gameId == newItem?.gameId
    }

    /**
     * Adds one slot for the footer; a null or empty list shows no rows at all, footer included.
     */
    override fun getItemCount() = if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1

    override fun getItemViewType(position: Int): Int {
        // The last slot is the footer (type 101) and every other position is a game row (type 2);
        // for example, 4 games give an itemCount of 5, with position 4 as the footer.
        return if (position == itemCount - 1) 101 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameItemViewHolder -> {
                // The position indexes mEntityList directly because the footer comes after all the
                // games.
                val entity = mEntityList[position]
                holder.bind(entity)
                holder.bindServerType(entity)
                (holder.binding.selectIv.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.width = 20F.dpToPx()
                    it.height = 20F.dpToPx()
                    holder.binding.selectIv.layoutParams = it
                }
                holder.binding.selectIv.setImageDrawable(getDrawableById(R.drawable.selector_ic_history))

                // 管理模式不展示checkBox, 默认点击进入游戏详情
                holder.binding.selectIv.setGone(optionMode == HistoryOption.OPTION_MANAGER)
                // The checked state is worked out from selectedIds on every bind, so
                // notifyItemChanged is enough to refresh it.
                holder.binding.selectIv.setChecked(selectedIds.contains(entity.gameId))

                // The click reads the holder's current position, so a row that moved without being
                // rebound reports its new index.
                holder.itemView.setOnClickListener { onItemClick(entity, holder.adapterPosition, it) }

                // The position at bind time is passed to the download-button helper together with
                // this adapter and a source label for the history page.
                GameDownloadHelper.bindDownloadButton(mContext, holder.binding.downloadBtn, entity, position, this, "(浏览记录:游戏)", TextUtil.concat("浏览记录", ":", entity.name))
                GameDownloadHelper.bindGameHolder(mContext, entity, app.adapter.GameItemViewHolder(holder.binding))
                // Returning true consumes the long press, so no click follows it.
                holder.itemView.setOnLongClickListener { onItemLongClick(holder, entity, it) }
            }

            is FooterViewHolder -> {
                holder.reset()
                // The footer is reset before it is initialised, so a recycled footer shows only
                // the current loading, error or end flags.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    private fun onItemClick(entity: GameEntity, position: Int, view: View) {
        if (optionMode == HistoryOption.OPTION_MANAGER) {
            GameDetailActivity.openById(mContext, entity.gameId, "(浏览记录:游戏)")
        } else {
            when {
                selectedIds.contains(entity.gameId) -> selectedIds.remove(entity.gameId)
                else -> selectedIds.add(entity.gameId)
            }
            updatePopupState()
            // Only the tapped row is redrawn; its position comes from the holder at click time.
            notifyItemChanged(position)
        }
    }

    private fun onItemLongClick(holder: GameItemViewHolder, entity: GameEntity, view: View): Boolean {
        // The game is removed only when the user confirms; cancelling leaves the list unchanged.
        CommonDialogs.buildAlertDialog(holder.binding.root.context, "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "确定", "取消", confirmClickCallback = { viewModel.removeGame(entity) })
        return true
    }

    fun setOption(option: HistoryOption) {
        optionMode = option
        when (option) {
            HistoryOption.OPTION_MANAGER -> {
                // Leaving selection mode drops the selection and closes the popup, so the next
                // selection session starts empty.
                selectedIds.clear()
                popupWindow?.dismiss()
                popupWindow = null
            }

            else -> if (popupWindow == null || popupWindow?.isShowing == false) showPopup()
        }
        // Refreshes every game row but not the footer, so all selection icons appear or hide with
        // the new mode.
        notifyItemRangeChanged(0, mEntityList.size)
    }

    private fun onSelectAllClick(view: View) {
        val ids = arrayListOf<String>()
        // Reads the checkbox after its own click has toggled it, so the new state decides between
        // selecting every game and clearing the selection.
        val isChecked = popupBinding?.checkAllCb?.isChecked == true
        if (isChecked) {
            selectedIds.clear()
            mEntityList.forEach {
                ids.add(it.gameId)
            }
            // distinct keeps one id per game even if the list repeats a gameId.
            selectedIds.addAll(ids.distinct())
        } else {
            selectedIds.clear()
        }
        updatePopupState()
        notifyItemRangeChanged(0, mEntityList.size)
    }

    private fun onDeleteClick(view: View) {
        // The title shows the count at the moment the dialog opens; on confirm, selectedIds goes
        // to the view model and is then cleared, and the popup is refreshed.
        CommonDialogs.buildAlertDialog(mContext, "是否删除${selectedIds.size}条记录？", "提示：删除记录将不可恢复", "删除", "取消",
                confirmClickCallback = {
                    viewModel.removeGamesByIds(selectedIds)
                    selectedIds.clear()
                    updatePopupState()
                },
                options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
    }

    fun updatePopupState() {
        popupBinding?.let {
            // For example, with 3 of 5 games selected the popup shows "(3)", the delete button is
            // enabled with the download-button background and white text, and the checkbox is
            // unchecked; selecting all 5 checks it.
            it.selectNumTv.text = if (selectedIds.isEmpty()) "" else "(${selectedIds.size})" //选中的个数
            it.itemDelete.background = getDrawable(if (selectedIds.isEmpty()) R.drawable.bg_shape_f5_radius_999 else R.drawable.download_button_normal_style, mContext)
            it.itemDelete.setTextColor(getColor(if (selectedIds.isEmpty()) R.color.text_instance else R.color.white, mContext))
            it.itemDelete.isEnabled = selectedIds.isNotEmpty()
            // An empty list with no selection also counts as all selected, because 0 equals 0.
            it.checkAllCb.isChecked = selectedIds.size == mEntityList.size
        }
    }

    private fun showPopup() {
        // Inflates a fresh binding and window each time; mContext must be an AppCompatActivity,
        // because the popup is anchored to the bottom of its decor view.
        popupBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext))
        popupBinding?.let { binding ->
            binding.root.isFocusable = true
            binding.root.isFocusableInTouchMode = true
            // A full-width strip 56dp tall.
            popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, 56F.dpToPx())
            popupWindow?.showAtLocation((mContext as AppCompatActivity).window.decorView, Gravity.BOTTOM, 0, 0)
            binding.itemDelete.setOnClickListener {
                onDeleteClick(it) //点击删除
            }

            binding.checkAllCb.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(mContext), null, null, null)
            binding.checkAllCb.setOnClickListener {
                onSelectAllClick(it) //全选
            }
            // Brings the new controls in line with any existing selection straight away.
            updatePopupState()

        }
    }
}
