/*
 * Shows a list of article entities as answer-style cards plus one trailing footer row, labelled as
 * either a collection list or a browsing history list depending on the view model's type. In
 * OPTION_MANAGER mode a tap opens the question or article detail, or offers to cancel collection
 * of deleted content. In the history list, a long press asks before removing one record. Any other
 * option passed to setOption switches to selection mode: taps toggle ids in selectedIds, and a
 * bottom popup built by showPopup offers select-all and batch delete. refreshHeader syncs the
 * popup with selectedIds, so it runs after each change to that list.
 */
package app.collection

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.paging.ListAdapter
import app.sync.PageItemSource
import app.ui.DrawableFactory
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import community.ui.AnswerViewHolder
import game.history.option.HistoryOption
import ui.holder.FooterViewHolder

class ArticleHistoryAdapter(
    context: Context,
    private val mViewModel: ArticleCollectionViewModel,
    private val mEntrance: String
) : ListAdapter<ArticleEntity>(context), PageItemSource {

    /**
     * Starts in OPTION_MANAGER, where taps navigate; any other value makes taps toggle selection
     * instead.
     */
    private var option = HistoryOption.OPTION_MANAGER
    private var popupWindow: PopupWindow? = null
    var popupBinding: PopupHistoryOptionBinding? = null
    /**
     * Shared by item taps, the select-all box and batch delete; setOption empties it when
     * returning to OPTION_MANAGER.
     */
    var selectedIds = arrayListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns 101 only for the last position, which is the extra footer slot
        // counted by getItemCount.
        return if (viewType == 101) { // 尾部刷新
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
            val binding = CommunityAnswerItemBinding.bind(view)
            AnswerViewHolder(binding)
        }
    }

    override fun onBindViewHolder(_holder: RecyclerView.ViewHolder, position: Int) {
        when (_holder) {
            is AnswerViewHolder -> {
                val entity = mEntityList[position]
                // The label depends on the list type, and the long-press delete dialog is attached
                // only in the history branch.
                val sensor = if (mViewModel.type == ArticleCollectionFragment.ArticleCollectionType.COLLECTION.value) {
                    "我的收藏-文章列表"
                } else {
                    _holder.itemView.setOnLongClickListener { v ->
                        CommonDialogs.buildAlertDialog(_holder.binding.root.context,
                            "删除记录",
                            "删除浏览记录将不可恢复，确定删除吗？",
                            "确定", "取消", {
                                mViewModel.removeArticle(entity)
                            })
                        true
                    }
                    "浏览记录-文章列表"
                }
                setGone(_holder.binding.selectIv,option == HistoryOption.OPTION_MANAGER)
                _holder.binding.selectIv.isChecked = selectedIds.contains(entity.id)
                _holder.binding.imageContainer.setOffset(if(option == HistoryOption.OPTION_MANAGER) 40F else 76F)
                _holder.bindArticle(entity, mEntrance, sensor)
                // The listener reads option when tapped, not when bound, so a mode switch takes
                // effect even before rows rebind.
                _holder.itemView.setOnClickListener { v ->
                    if(option == HistoryOption.OPTION_MANAGER) {
                        // A question entry opens the question detail without checking active,
                        // because the question case comes first.
                        when {
                            entity.type == "question" -> {
                                mContext.startActivity(NewQuestionDetailActivity.createQuestionIntent(mContext, entity.id, mEntrance, sensor))
                            }

                            entity.active -> {
                                mContext.startActivity(ArticleDetailActivity.createIntent(mContext, entity.community, entity.id, mEntrance, sensor))
                            }

                            else -> {
                                CommonDialogs.buildAlertDialog(mContext, "提示", "内容已被删除，是否取消收藏？", "取消收藏", "暂不", {
                                    mViewModel.cancelCollect(entity.community.id, entity.id)
                                }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
                            }
                        }

                        // The entity is flagged read and its hint hidden at once, then
                        // collectArticle is called with the same community and article ids.
                        if(!entity.read){
                            entity.read = true
                            _holder.binding.unreadHint.visibility = View.GONE
                            mViewModel.collectArticle(entity.community.id, entity.id)
                        }
                    }else{
                        if(selectedIds.contains(entity.id)){
                            selectedIds.remove(entity.id)
                        }else{
                            selectedIds.add(entity.id)
                        }
                        // The popup is refreshed first, then only this row is rebound so its check
                        // box shows the new state.
                        refreshHeader()
                        notifyItemChanged(position)
                    }
                }
            }
            is FooterViewHolder -> {
                _holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }

    override fun areItemsTheSame(oldItem: ArticleEntity?, newItem: ArticleEntity?): Boolean {
        // Rows match by id alone, so an entity whose fields change keeps its row.
        return oldItem?.id == newItem?.id
    }

    override fun getItemCount(): Int {
        return when {
            // An empty list has no rows at all, not even the footer; otherwise, for example, 5
            // entities give 6 rows with the footer at position 5.
            mEntityList.size == 0 -> 0
            else -> mEntityList.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == itemCount - 1 -> {
                101
            }
            else -> {
                100
            }
        }
    }

    override fun loadItem(i: Int): kotlin.Pair<String, ArticleEntity>? {
        // Indexes at or past the entity count, such as the footer's index 5 with 5 entities, yield
        // null.
        if (i >= mEntityList.size) return null
        val entity = mEntityList[i]
        return Pair(entity.id, entity)
    }

    fun setOption(option: HistoryOption){
        this.option = option
        when (option) {
            HistoryOption.OPTION_MANAGER -> {
                // Leaving selection mode drops the selection and the popup so a later switch
                // builds a fresh popup.
                selectedIds.clear()
                popupWindow?.dismiss()
                popupWindow = null
            }else -> {
            // A popup that is still showing is reused rather than stacked.
            if(popupWindow == null || popupWindow?.isShowing == false){
                showPopup()
            }
            }
        }
        // Only entity rows are rebound; the footer is left untouched.
        notifyItemRangeChanged(0, mEntityList.size)
    }



    fun refreshHeader(){
        // Does nothing until showPopup has inflated the binding.
        popupBinding?.let { popupBinding ->
            popupBinding.selectNumTv.text = if(selectedIds.isEmpty()) "" else "(${selectedIds.size})"
            popupBinding.itemDelete.background = getDrawable(if(selectedIds.isEmpty()) R.drawable.bg_shape_f5_radius_999 else R.drawable.download_button_normal_style, mContext)
            popupBinding.itemDelete.setTextColor(getColor(if(selectedIds.isEmpty()) R.color.text_instance else R.color.white, mContext))
            popupBinding.itemDelete.isEnabled = selectedIds.isNotEmpty()
            // Select-all is ticked when the counts match, so an empty list with no selection also
            // shows it ticked.
            popupBinding.checkAllCb.isChecked = selectedIds.size == mEntityList.size
        }
    }

    private fun showPopup(){
        popupBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext))
        popupBinding?.root?.isFocusable = true
        popupBinding?.root?.isFocusableInTouchMode = true
        // The popup spans the full width at 56dp tall; the cast below throws ClassCastException
        // unless mContext is an AppCompatActivity.
        popupWindow = PopupWindow(popupBinding?.root, ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(56F))
        popupWindow?.showAtLocation((mContext as AppCompatActivity).window.decorView, Gravity.BOTTOM,0,0)
        popupBinding?.itemDelete?.setOnClickListener {
            // The title shows the count at the moment the dialog opens; on confirm the ids go to
            // the view model, then the selection is emptied and the header redrawn.
            CommonDialogs.buildAlertDialog(mContext, "是否删除${selectedIds.size}条记录？", "提示：删除记录将不可恢复", "删除", "取消", {
                mViewModel.removeArticles(selectedIds)
                selectedIds.clear()
                refreshHeader()
            }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
        }
        popupBinding?.checkAllCb?.setCompoundDrawablesWithIntrinsicBounds(
            DrawableFactory.createSelectorDrawable(mContext),null,null,null)
        popupBinding?.checkAllCb?.setOnClickListener {
            // A check box's state has already flipped when its click listener runs, so isChecked
            // here is the new state.
            if(popupBinding?.checkAllCb?.isChecked == true){
                selectedIds.clear()
                selectedIds.addAll(mEntityList.map { it.id }.toList())
            }else{
                selectedIds.clear()
            }
            refreshHeader()
            notifyItemRangeChanged(0, mEntityList.size)
        }
        refreshHeader()
    }
}
