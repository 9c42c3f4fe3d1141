/*
 * Draft rows use view type 100 and the footer uses 101, always at the last position. For 3 drafts,
 * itemCount is 4: positions 0–2 are drafts and position 3 is the footer. An empty or null list
 * gives 0 items and no footer. Row actions go out only through the two callbacks.
 */
package privorio

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.paging.ListAdapter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.CommunityPrivoRioItemBinding
import com.gh.gamecenter.entity.PrivoRioEntity
import ui.holder.FooterViewHolder

/**
 * 视频草稿的 Adapter：每条草稿一行，列表不为空时最后一行为底部加载状态
 */
class PrivoRioAdapter(
    context: Context,
    private val deleteCallback: (PrivoRioEntity) -> Unit,
    private val selectCallback: (PrivoRioEntity) -> Unit
) : ListAdapter<PrivoRioEntity>(context) {

    class PrivoRioViewHolder(val binding: CommunityPrivoRioItemBinding) : BaseViewHolder<Any>(binding.root)

    override fun areItemsTheSame(oldItem: PrivoRioEntity?, newItem: PrivoRioEntity?): Boolean {
        /**
         * Rows count as the same draft when their ids match, whatever else changed.
         */
        return oldItem?.id == newItem?.id
    }

    override fun getItemCount(): Int {
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position after the last draft is the footer, since itemCount is the list size
        // plus one.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            // The draft layout is inflated first and then bound, so the binding wraps that same
            // view tree.
            PrivoRioViewHolder(CommunityPrivoRioItemBinding.bind(mLayoutInflater.inflate(R.layout.community_video_draft_item, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Draft rows get their text and taps. The footer shows the loading, network-error or end
        // state from the base adapter's flags.
        when (holder) {
            is PrivoRioViewHolder -> {
                val draft = mEntityList[position]
                // An empty title shows a missing-title placeholder, and a draft with no bbs shows
                // a no-forum label.
                holder.binding.articleDraftTitle.text = draft.title.ifEmpty { "（缺少标题）" }
                holder.binding.articleDraftCommunityName.text = draft.bbs?.name ?: "未选择论坛"
                holder.binding.articleDraftDelete.setOnClickListener {
                    // Delete asks first, and deleteCallback runs only on confirm. The adapter does
                    // not remove the row itself.
                    CommonDialogs.buildAlertDialog(mContext, "警告", "确定要删除视频草稿吗？删除之后不可恢复", confirmText = "确定", cancelText = "取消", confirmClickCallback = {
                        deleteCallback.invoke(draft)
                    }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
                }
                // A tap elsewhere on the row hands the draft to selectCallback.
                holder.itemView.setOnClickListener { selectCallback.invoke(draft) }
            }
            is FooterViewHolder -> holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }
}
