/*
 * A paged RecyclerView adapter that shows comments as stair-style rows followed by a single
 * loading footer. At bind time each comment row receives the view model, the entrance, the
 * conversation flag and both listeners. The footer's text depends on the mIsNetworkError, mIsOver
 * and list-size state. View types are decided by position alone, with the last slot reserved for
 * the footer.
 */
package app.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.article.CommentListener
import app.paging.ListAdapter
import ui.holder.FooterViewHolder
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.feature.entity.CommentEntity

class CommentAdapter2(
    context: Context,
    var mViewModel: CommentListViewModel,
    var mIsShowingConversation: Boolean,
    var mCommentCallBackListener: CommentListener,
    var mCommentOptionClickListener: CommentOptionClickListener? = null,
    var mEntrance: String
) : ListAdapter<CommentEntity>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StairsCommentViewHolder -> {
                // Safe only because the footer never reaches this branch; position stays below
                // mEntityList.size.
                val commentEntity = mEntityList[position]
                // mCommentOptionClickListener is optional and may be passed as null here. The
                // holder is also passed as its own first argument.
                holder.bind(holder, mViewModel, commentEntity, mEntrance, mIsShowingConversation,
                    mCommentOptionClickListener, mCommentCallBackListener)
            }
            is FooterViewHolder -> {
                updateFooter(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Any view type other than FOOTER falls back to a comment row.
        if (viewType == FOOTER) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(view)
        } else {
            val binding = StairsCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.stairs_comment_item, parent, false))
            viewHolder = StairsCommentViewHolder(binding, mEntrance)
        }

        return viewHolder
    }

    /**
     * Checks run in this order: a network error shows the error hint with no spinner, and an
     * unfinished load shows the loading hint with the spinner. A finished load shows the empty
     * hint when there are no comments and the no-more hint otherwise.
     */
    fun updateFooter(holder: FooterViewHolder) {
        if (mIsNetworkError) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.loading_error_network)
        } else {
            if (!mIsOver) {
                holder.hint.setText(R.string.loading)
                holder.loading.visibility = View.VISIBLE
            } else {
                if (mEntityList.size == 0) {
                    holder.loading.visibility = View.GONE
                    holder.hint.setText(R.string.comment_empty)
                } else {
                    holder.hint.setText(R.string.comment_nomore)
                    holder.loading.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Adds one footer slot only when there are comments. For example, 3 comments give 4 items
        // with the footer at position 3, while an empty or null list gives 0 items and no footer.
        return if (!mEntityList.isNullOrEmpty()) (mEntityList.size + 1) else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, so every other position indexes mEntityList directly.
        return if (position == itemCount - 1) FOOTER else ENTITY
    }

    companion object {
        private const val ENTITY = 100
        private const val FOOTER = 14
    }
}
