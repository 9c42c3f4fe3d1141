package app.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.GameCollectionItemHolder
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.download.exposure.ExposureProvider
import app.paging.ListAdapter
import app.ui.DrawableFactory
import app.user.AccountManager
import app.util2.DateUtils
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionItemBinding
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import game.history.option.HistoryOption
import ui.holder.FooterViewHolder

/**
 * Game collections of the favourites, the browsing history and a user's home, with a trailing
 * footer row. In the history the manage option switches the rows to selection for batch removal;
 * when a collection is being picked for insertion, a tap returns it to the caller.
 */
class GameCollectionAdapter(
    context: Context,
    private val mViewModel: GameCollectionViewModel
) : ListAdapter<GamesCollectionEntity>(context), ExposureProvider {

    private var option = HistoryOption.OPTION_MANAGER
    var selectedIds = arrayListOf<String>()
    var popupWindow: PopupWindow? = null
    var popupBinding: PopupHistoryOptionBinding? = null

    /**
     * The shown collections; the fragment removes a deleted one from it in place.
     */
    val data: MutableList<GamesCollectionEntity>
        get() = mEntityList

    fun setFilterOption(option: HistoryOption) {
        this.option = option
        // Leaving selection drops the selected ids and the bottom bar; entering it shows the bar
        // once.
        if (option == HistoryOption.OPTION_MANAGER) {
            selectedIds.clear()
            popupWindow?.dismiss()
            popupWindow = null
        } else if (popupWindow?.isShowing != true) {
            showOptionPopup()
        }
        notifyItemRangeChanged(0, mEntityList.size)
    }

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

    private fun showOptionPopup() {
        popupBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext))
        popupWindow = PopupWindow(popupBinding?.root, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56f))
        popupWindow?.showAtLocation((mContext as AppCompatActivity).window.decorView, Gravity.BOTTOM, 0, 0)

        popupBinding?.itemDelete?.setOnClickListener {
            CommonDialogs.buildAlertDialog(mContext, "是否删除${selectedIds.size}条记录？", "提示：删除记录将不可恢复", "删除", "取消", {
                mViewModel.removeCollections(ArrayList(selectedIds))
                selectedIds.clear()
                updateOptionBar()
            }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
        }

        popupBinding?.checkAllCb?.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(mContext), null, null, null)
        popupBinding?.checkAllCb?.setOnClickListener {
            selectedIds.clear()
            if (popupBinding?.checkAllCb?.isChecked == true) {
                selectedIds.addAll(mEntityList.map { it.id })
            }
            updateOptionBar()
            notifyItemRangeChanged(0, mEntityList.size)
        }
        updateOptionBar()
    }

    override fun areItemsTheSame(oldItem: GamesCollectionEntity?, newItem: GamesCollectionEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) FOOTER_ITEM else COLLECTION_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_ITEM) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            GameCollectionItemHolder(GameCollectionItemBinding.inflate(mLayoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameCollectionItemHolder -> bindCollection(holder.binding, mEntityList[position], position)
            is FooterViewHolder -> holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    private fun bindCollection(binding: GameCollectionItemBinding, entity: GamesCollectionEntity, position: Int) {
        ImageUtils.loadImageSimple(binding.poster, entity.cover)
        binding.nameTv.text = entity.title
        ImageUtils.loadImageSimple(binding.userIcon, entity.user?.icon)
        binding.userName.text = entity.user?.name
        binding.timeTv.text = DateUtils.formatTimestamp(entity.time?.update ?: 0L)
        binding.voteCount.text = (entity.count?.vote ?: 0).toString()
        binding.commentCount.text = (entity.count?.comment ?: 0).toString()
        binding.voteIcon.isChecked = entity.me?.isVoted == true

        val games = entity.games ?: arrayListOf()
        listOf(binding.gameOne, binding.gameTwo, binding.gameThree).forEachIndexed { index, iconView ->
            iconView.setGone(games.size <= index)
            games.getOrNull(index)?.let { iconView.loadGameIcon(it.toGameEntity()) }
        }
        // The badge counts the games beyond the three icons.
        val moreCount = (entity.count?.game ?: games.size) - 3
        binding.moreNumTv.setGone(moreCount <= 0)
        binding.moreNumTv.text = "+$moreCount"

        binding.tagContainer.removeAllViews()
        entity.tags?.forEach { tag ->
            binding.tagContainer.addView(TextView(mContext).apply {
                text = tag.name
                textSize = 10f
                setTextColor(getColor(R.color.text_tertiary, mContext))
                setPadding(0, 0, 6f.dpToPx(), 0)
            })
        }

        val isMine = entity.user?.id == AccountManager.getInstance().userId
        binding.myselfTag.setGone(!isMine)
        // Only one's own collections on the personal page can be deleted.
        binding.moreIv.setGone(!(isMine && mViewModel.type == GameCollectionFragment.TYPE_USER) || mViewModel.mIsInsertGameCollection)
        binding.moreIv.setOnClickListener {
            CommonDialogs.buildAlertDialog(mContext, "删除游戏单", "删除后将不可恢复，确定删除吗？", "删除", "取消", {
                mViewModel.deleteCollection(entity)
            })
        }

        binding.selectIv.setGone(option == HistoryOption.OPTION_MANAGER)
        binding.selectIv.isChecked = selectedIds.contains(entity.id)

        binding.voteCountContainer.setOnClickListener {
            val like = entity.me?.isVoted != true
            mViewModel.toggleLike(entity.id, like) {
                entity.me?.isVoted = like
                entity.count?.let { count -> count.vote += if (like) 1 else -1 }
                notifyItemChanged(position)
            }
        }

        binding.userIconCv.setOnClickListener {
            GameNavigator.openUserHome(mContext, entity.user?.id, statsTitle, "")
        }

        binding.root.setOnClickListener {
            when {
                mViewModel.mIsInsertGameCollection -> {
                    val data = Intent()
                    data.putExtra(GamesCollectionEntity::class.java.simpleName, entity)
                    (mContext as AppCompatActivity).setResult(Activity.RESULT_OK, data)
                    (mContext as AppCompatActivity).finish()
                }

                option == HistoryOption.OPTION_MANAGER -> mContext.startActivity(
                    GameCollectionDetailActivity.buildIntent(
                        mContext,
                        entity.id,
                        exposureSourceList = arrayListOf(ExposureSource(statsTitle))
                    )
                )

                else -> {
                    if (selectedIds.contains(entity.id)) {
                        selectedIds.remove(entity.id)
                    } else {
                        selectedIds.add(entity.id)
                    }
                    updateOptionBar()
                    notifyItemChanged(position)
                }
            }
        }

        // A single history record can be removed by a long press.
        if (mViewModel.type == GameCollectionFragment.TYPE_HISTORY) {
            binding.root.setOnLongClickListener {
                CommonDialogs.buildAlertDialog(mContext, "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "确定", "取消", {
                    mViewModel.removeCollection(entity)
                })
                true
            }
        }
    }

    override fun getExposureAt(pos: Int): ExposureEvent? = null

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = null

    /**
     * The entrance the rows report: the favourites, the browsing history or the personal page.
     */
    private val statsTitle: String
        get() = when (mViewModel.type) {
            GameCollectionFragment.TYPE_COLLECT -> "我的收藏-游戏单"
            GameCollectionFragment.TYPE_HISTORY -> "浏览记录-游戏单"
            else -> "个人主页-游戏单"
        }

    companion object {
        const val COLLECTION_ITEM = 100
        const val FOOTER_ITEM = 101
    }
}
