/*
 * Shows a list of MyVideoEntity items in a RecyclerView, with one trailing footer row, and
 * switches between a normal browsing mode and a multi-select delete mode driven by HistoryOption.
 * setOption changes the mode; outside OPTION_MANAGER it opens a bottom PopupWindow whose delete
 * button and check-all box act on selectedIds, which item clicks also toggle. After each change to
 * selectedIds, updateOptionBar refreshes the popup's count, delete button and check-all state, and
 * deletions are handed to mViewModel. When mIsInsertBbsVideo is set, tapping an item returns it as
 * the activity result and finishes the activity instead.
 */
package app.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.GameNavigator
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.ui.DrawableFactory
import app.video.feed.VideoListViewModel
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import game.history.option.HistoryOption
import gamecenter.video.VideoNewItemViewHolder

class VideoHistoryAdapter(
    context: Context,
    val mViewModel: MyVideoListViewModel,
    val mVideoStyle: String,
    val mIsInsertBbsVideo: Boolean,
    val mEntrance: String
): ListAdapter<MyVideoEntity>(context) {

    /**
     * OPTION_MANAGER is the adapter's normal mode: selectors hidden and taps open the video. Any
     * other value is selection mode.
     */
    private var option = HistoryOption.OPTION_MANAGER
    /**
     * IDs of checked items. It is emptied on return to OPTION_MANAGER, after a confirmed delete
     * and by unchecking check-all. Item taps add an ID only when it is absent, so that path adds
     * no duplicates.
     */
    var selectedIds = arrayListOf<String>()
    /**
     * Non-null while a selection popup exists and set to null on leaving selection mode.
     * popupBinding is not cleared then, so updateOptionBar still writes to the last popup's views.
     */
    var popupWindow: PopupWindow? = null
    var popupBinding: PopupHistoryOptionBinding? = null

    /**
     * Rebinding rows at the end is what makes per-row selectors appear or disappear after a mode
     * change.
     */
    fun setOption(option: HistoryOption) {
        this.option = option
        if (option == HistoryOption.OPTION_MANAGER) {
            selectedIds.clear()
            popupWindow?.dismiss()
            popupWindow = null
        } else {
            // The check is true both when there is no popup (null) and when it was dismissed.
            // Repeated non-manager options therefore never stack a second visible popup.
            if (popupWindow?.isShowing != true) {
                showOptionPopup()
            }
        }
        // Covers only the video rows, indices 0 to size-1. The footer at index size is not
        // rebound.
        notifyItemRangeChanged(0, mEntityList.size)
    }

    /**
     * Example: with 3 of 3 items selected, the count reads "(3)", delete becomes enabled with
     * white text and check-all is checked. With none selected, the count is blank and delete is
     * disabled. Check-all compares the count to the list size, so an empty list with no selection
     * also shows it checked.
     */
    fun updateOptionBar() {
        popupBinding?.apply {
            val isEmpty = selectedIds.isEmpty()
            selectNumTv.text = if (isEmpty) "" else "(${selectedIds.size})"
            itemDelete.background =
                getDrawable(if (isEmpty) R.drawable.bg_shape_f5_radius_999 else R.drawable.download_button_normal_style, mContext)
            itemDelete.setTextColor(getColor(if (isEmpty) R.color.text_instance else R.color.white, mContext))
            itemDelete.isEnabled = !isEmpty
            checkAllCb.isChecked = selectedIds.size == mEntityList.size
        }
    }

    /**
     * Requires mContext to be an AppCompatActivity, because of the cast below. The popup fills the
     * width, is 56dp tall and sits at the bottom of the window's decor view.
     */
    private fun showOptionPopup() {
        popupBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext))
        popupBinding?.root?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        popupWindow = PopupWindow(
            popupBinding?.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            dpToPx(56f)
        )
        popupWindow?.showAtLocation((mContext as AppCompatActivity).window.decorView, Gravity.BOTTOM, 0, 0)

        popupBinding?.itemDelete?.setOnClickListener {
            // The dialog text uses the count at tap time. On confirm, the view model is asked to
            // remove the selected IDs, then the selection is emptied and the bar refreshed.
            CommonDialogs.buildAlertDialog(mContext,"是否删除${selectedIds.size}条记录？", "提示：删除记录将不可恢复", "删除", "取消",{
                mViewModel.removeByIds(selectedIds)
                selectedIds.clear()
                updateOptionBar()
            }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true),
                builder = { it.confirmTv.setTextColor(getColor(R.color.secondary_red, mContext)) })
        }

        popupBinding?.checkAllCb?.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(mContext), null, null, null)
        popupBinding?.checkAllCb?.setOnClickListener {
            // The check box has already flipped its own state when this click listener runs, so
            // isChecked is the new state. Checking selects every loaded item's ID, and unchecking
            // selects none.
            if (popupBinding?.checkAllCb?.isChecked == true) {
                selectedIds.clear()
                selectedIds.addAll(mEntityList.map { it.id })
            } else {
                selectedIds.clear()
            }
            updateOptionBar()
            // Rebinds the rows so each row selector matches the new all-or-none selection.
            notifyItemRangeChanged(0, mEntityList.size)
        }
        // Syncs the new bar with whatever is already in selectedIds.
        updateOptionBar()
    }

    /**
     * Example: 5 entities give 6 rows, the last being the footer. An empty or null list gives 0
     * rows, so no footer shows.
     */
    override fun getItemCount(): Int {
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. Every other position maps to mEntityList at the
        // same index.
        return if (position == itemCount - 1) LOADING_ITEM else VIDEO_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoNewItemViewHolder -> {
                // Safe to index because the footer position (size) is handled by the
                // FooterViewHolder branch.
                val item = mEntityList[position]
                holder.bind(item)
                // Selectors are hidden in manager mode, and each row's checked state is read from
                // selectedIds on every bind.
                holder.binding.selectIv.setGone(option == HistoryOption.OPTION_MANAGER)
                holder.binding.selectIv.setChecked(selectedIds.contains(item.id))

                // A tap has three outcomes. In insert mode it returns the item. In manager mode it
                // opens the video detail. In selection mode it toggles the item in selectedIds.
                holder.itemView.setOnClickListener{
                    if (!mIsInsertBbsVideo) {
                        if (option == HistoryOption.OPTION_MANAGER) {
                            // Only the COLLECT style uses the favorite-video location; every other
                            // style, including MINE and BROWSING_HISTORY, uses VIDEO_HOT.
                            if (mVideoStyle == VideoHistoryFragment.VideoStyle.COLLECT.value) {
                                GameNavigator.openVideoDetail(
                                    context = mContext,
                                    videoId = item.id,
                                    location = VideoListViewModel.VideoLocation.USER_FAVORITE_VIDEO.value,
                                    false,
                                    entrance = statsTitle,
                                )
                            } else {
                                GameNavigator.openVideoDetail(
                                    context = mContext,
                                    videoId = item.id,
                                    location = VideoListViewModel.VideoLocation.VIDEO_HOT.value,
                                    false,
                                    entrance = statsTitle,
                                )
                            }
                        } else {
                            // Toggles membership, then refreshes the bar and only this row, not
                            // the whole list.
                            if (selectedIds.contains(item.id)) {
                                selectedIds.remove(item.id)
                            } else {
                                selectedIds.add(item.id)
                            }
                            updateOptionBar()
                            notifyItemChanged(position)
                        }
                    } else {
                        // The item is put under its class's simple name as the extra key, so the
                        // receiver must read that same key. The context must be an
                        // AppCompatActivity.
                        val data = Intent()
                        data.putExtra(MyVideoEntity::class.java.simpleName, item)
                        (mContext as AppCompatActivity).setResult(Activity.RESULT_OK, data)
                        (mContext as AppCompatActivity).finish()
                    }
                }

                // Long-press delete exists only for the browsing-history style outside insert
                // mode. mVideoStyle and mIsInsertBbsVideo never change, so recycled holders never
                // carry a stale listener from another style.
                if (!mIsInsertBbsVideo && mVideoStyle == VideoHistoryFragment.VideoStyle.BROWSING_HISTORY.value) {
                    holder.itemView.setOnLongClickListener {
                        CommonDialogs.buildAlertDialog(
                            context = holder.binding.root.context,
                            title = "删除记录",
                            content = "删除浏览记录将不可恢复，确定删除吗？",
                            confirmText = "确定",
                            cancelText = "取消",
                            confirmClickCallback = {
                                mViewModel.removeVideo(item)
                            },
                        )
                        // Returning true consumes the long press, so the normal click does not
                        // also fire.
                        true
                    }
                }

                if (!mIsInsertBbsVideo) {
                    // The author area opens the poster's profile, with mEntrance as the entrance
                    // and statsTitle as the path.
                    holder.binding.userInfo.setOnClickListener {
                        GameNavigator.openUserHome(context = mContext, userId = item.user.id, entrance = mEntrance, path = statsTitle)
                    }
                }
            }
            is FooterViewHolder -> {
                // Footer state comes from the loading, error and end flags kept by the base
                // ListAdapter.
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LOADING_ITEM -> {
                val layoutView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(layoutView)
            }

            else -> {
                // Any view type other than LOADING_ITEM gets a video row.
                val layoutView = mLayoutInflater.inflate(R.layout.video_new_item, parent, false)
                val binding = VideoNewItemBinding.bind(layoutView)
                VideoNewItemViewHolder(binding)
            }
        }
    }

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val VIDEO_ITEM = 100
        const val LOADING_ITEM = 101
    }

    /**
     * Used as the entrance or path label for navigation. COLLECT gets one fixed label and every
     * other style shares the second one.
     */
    private val statsTitle: String
        get() {
            return if (mVideoStyle == VideoHistoryFragment.VideoStyle.COLLECT.value) {
                "我的收藏-视频"
            } else {
                "浏览记录-视频"
            }
        }
}
