/*
 * Shows a paged list of article drafts as rows, followed by one footer row that shows the loading,
 * error or end-of-list state. Each row shows the draft title and a forum label. Tapping the delete
 * icon asks for confirmation in a dialog before passing the draft to deleteCallback; tapping the
 * row passes it to selectCallback. The host owns the real deleting and selecting, while the
 * adapter reads the list and loading flags held by its ListAdapter base.
 */
package ui

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.setCompoundDrawableTopRes
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding
import com.gh.gamecenter.feature.entity.ArticleDraftEntity

class ArticleDraftAdapter(context: Context, private val deleteCallback: (entity: ArticleDraftEntity) -> Unit, private val selectCallback: (entity: ArticleDraftEntity) -> Unit) : app.paging.ListAdapter<ArticleDraftEntity>(context) {

    companion object {
        /**
         * These are view type ids, and only the footer id is tested, so any other view type
         * inflates a draft row.
         */
        private const val VIEWTYPE_BODY = 100
        private const val VIEWTYPE_FOOTER = 101
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEWTYPE_FOOTER) {
            val view: View = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        } else {
            val view: View = mLayoutInflater.inflate(R.layout.community_article_draft_item, parent, false)
            ArticleDraftViewHolder(CommunityArticleDraftItemBinding.bind(view))
        }
    }

    override fun areItemsTheSame(oldItem: ArticleDraftEntity, newItem: ArticleDraftEntity): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ArticleDraftEntity, newItem: ArticleDraftEntity): Boolean {
        return !TextUtils.isEmpty(oldItem.id) && oldItem.id == newItem.id
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows and so no footer; otherwise the footer adds one row, e.g.
        // 3 drafts give 4 rows with the footer at position 3.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Because the footer is the last row, each draft position is also its index into
        // mEntityList in onBindViewHolder.
        return if (position == itemCount - 1) {
            VIEWTYPE_FOOTER
        } else VIEWTYPE_BODY
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ArticleDraftViewHolder) {
            val item: ArticleDraftEntity = mEntityList[position]
            // An empty title falls back to a placeholder text.
            viewHolder.binding.articleDraftTitle.text = item.title.ifEmpty { "（缺少标题）" }
            // 已选择论坛，显示论坛标签
            if (item.community.name.isNotEmpty()) {
                viewHolder.binding.articleDraftCommunityName.run {
                    text = item.community.name
                    textSize = 11f
                    setPadding(10f.dpToPx(), 6f.dpToPx(), 10f.dpToPx(), 6f.dpToPx())
                    setCompoundDrawableTopRes(R.drawable.ic_forum_label)
                    background = ContextCompat.getDrawable(context, R.drawable.bg_shape_f5_radius_999)
                }

            } else {
                // 未选择论坛
                viewHolder.binding.articleDraftCommunityName.run {
                    text = "未选择论坛"
                    textSize = 12f
                    setPadding(0, 6f.dpToPx(), 0, 6f.dpToPx())
                    clearCompoundDrawables()
                    setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
            }

            // Listeners are set again on every bind, so a recycled holder acts on the item bound
            // now and not the one it showed before.
            viewHolder.binding.articleDraftDelete.setOnClickListener {
                confirmDelete(item, it)
            }

            viewHolder.itemView.setOnClickListener {
                onSelectClick(item, it)
            }
        } else if (viewHolder is FooterViewHolder) {
            // The footer is reset before it is set from the current loading, network-error and
            // end-of-list flags.
            viewHolder.reset()
            viewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    private fun confirmDelete(item: ArticleDraftEntity, view: View) {
        // Nothing is deleted unless the dialog's confirm button is pressed; cancelling leaves the
        // list as it is.
        CommonDialogs.buildAlertDialog(
            mContext,
            "警告",
            "确定要删除帖子草稿吗？删除之后不可恢复",
            "确定",
            "取消",
            confirmClickCallback = {
                deleteCallback.invoke(item)
            },
            options = CommonDialogs.DialogOptions(centerContent = true)
        )
    }

    private fun onSelectClick(item: ArticleDraftEntity, view: View) {
        selectCallback.invoke(item)
    }
}
