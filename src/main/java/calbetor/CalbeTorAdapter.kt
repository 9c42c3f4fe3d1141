/*
 * Shows a list of question drafts in a RecyclerView, followed by one footer row for the loading,
 * error or end state. The draft list and the loading flags (mEntityList, mIsLoading,
 * mIsNetworkError, mIsOver) come from the ListAdapter base class. Tapping a row passes the draft
 * to selectCallback, which the fragment supplies. Tapping delete opens a confirm dialog that calls
 * mViewModel.deleteDraft. The outcome comes back through the view model's deleteResult, which the
 * fragment observes and uses to remove the row.
 */
package calbetor

import app.analytics.CommonDialogs
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.setCompoundDrawableTopRes
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.CommunityCalbeTorItemBinding
import com.gh.gamecenter.feature.entity.CalbeTorEntity
import ui.holder.FooterViewHolder
import app.paging.ListAdapter
import app.ui2.BaseViewHolder

/**
 * 问题草稿的 Adapter
 */
class CalbeTorAdapter(
  context: Context,
  val mViewModel: CalbeTorViewModel?,
  private val selectCallback: (CalbeTorEntity) -> Unit
) : ListAdapter<CalbeTorEntity>(context) {

  class DraftViewHolder(val binding: CommunityCalbeTorItemBinding) :
    BaseViewHolder<Any>(binding.root)

  /**
   * Two items count as the same row only when the entity's equals() returns true.
   */
  override fun areItemsTheSame(oldItem: CalbeTorEntity, newItem: CalbeTorEntity): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: CalbeTorEntity, newItem: CalbeTorEntity): Boolean {
    // Contents match only when both drafts carry the same non-empty id, so a draft with an empty
    // id is always redrawn.
    return !TextUtils.isEmpty(oldItem.id) && oldItem.id == newItem.id
  }

  /**
   * A null or empty list gives zero rows, so the footer is hidden as well. Otherwise one extra row
   * is added for the footer. For example, 3 drafts give 4 rows: positions 0–2 are drafts and
   * position 3 is the footer.
   */
  override fun getItemCount(): Int {
    return if (mEntityList.isNullOrEmpty()) {
      0
    } else (mEntityList.size + 1)
  }

  // 最后一项为底部加载状态
  override fun getItemViewType(position: Int): Int {
    // 101 marks the footer and 100 marks a draft row; onCreateViewHolder checks for these same two
    // values.
    return if (position == itemCount - 1) {
      101
    } else 100
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == 101) {
      FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
    } else {
      DraftViewHolder(CommunityCalbeTorItemBinding.bind(mLayoutInflater.inflate(R.layout.community_question_draft_item, parent, false)))
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is DraftViewHolder -> {
        // This index is always below mEntityList.size, because the only position past the drafts
        // is the footer, which is handled by the other branch.
        val draft = mEntityList[position]

        holder.binding.articleDraftTitle.text = draft.title.ifEmpty { "（缺少标题）" }

        // Both branches set the text, size, padding, top drawable and background. Holders are
        // recycled, so if a branch skipped one of these, the row would keep the previous draft's
        // styling.
        if (draft.bbs != null) {
          holder.binding.articleDraftCommunityName.text = draft.bbs?.name
          holder.binding.articleDraftCommunityName.textSize = 11f
          holder.binding.articleDraftCommunityName.setPadding(10F.dpToPx(), 6F.dpToPx(), 10F.dpToPx(), 6F.dpToPx())
          holder.binding.articleDraftCommunityName.setCompoundDrawableTopRes(R.drawable.ic_forum_label)
          holder.binding.articleDraftCommunityName.background = ContextCompat.getDrawable(holder.binding.articleDraftCommunityName.context, R.drawable.bg_shape_f5_radius_999)
        } else {
          holder.binding.articleDraftCommunityName.text = "未选择论坛"
          holder.binding.articleDraftCommunityName.textSize = 12f
          holder.binding.articleDraftCommunityName.setPadding(0, 6F.dpToPx(), 0, 6F.dpToPx())
          holder.binding.articleDraftCommunityName.clearCompoundDrawables(null)
          holder.binding.articleDraftCommunityName.setBackgroundColor(ContextCompat.getColor(holder.binding.articleDraftCommunityName.context, R.color.transparent))
        }

        // The listeners are set again on every bind so that they capture the draft now shown in
        // this recycled holder.
        holder.binding.articleDraftDelete.setOnClickListener { onDeleteClick(draft, it) }

        holder.itemView.setOnClickListener { onItemClick(draft, it) }
      }
      is FooterViewHolder -> {
        holder.reset()
        holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
      }
    }
  }

  /**
   * Nothing is deleted until the user confirms, and nothing is deleted if mViewModel is null. The
   * row is not removed here; that happens later, when deleteResult reports success.
   */
  private fun onDeleteClick(draft: CalbeTorEntity, v: View) {
    CommonDialogs.buildAlertDialog(mContext, "警告", "确定要删除问题草稿吗？删除之后不可恢复", confirmText = "确定", cancelText = "取消", confirmClickCallback = {
      mViewModel?.deleteDraft(draft.id)
    }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
  }

  private fun onItemClick(draft: CalbeTorEntity, v: View) {
    selectCallback.invoke(draft)
  }
}
