/*
 * Lists the replies under one parent comment and reuses the stairs comment item, shrunk for the
 * nested level. Rows come only from replyComments, which starts empty and only grows. loadReplies
 * asks the view model for a batch of video replies for the parent's id, appends them, announces
 * only the inserted range and hands the batch size to the caller. onBindViewHolder lets the view
 * holder bind the comment first and then overrides the margin, avatar, badge and name size, so
 * these tweaks take precedence over whatever bind set.
 */
package app.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.article.CommentListener
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.feature.entity.CommentEntity

class StairsCommentAdapter(
    context: Context,
    val mViewModel: CommentListViewModel,
    val commentEntity: CommentEntity, // 父评论
    val mEntrance: String,
    val mIsShowingConversation: Boolean,
    val mCommentOptionClickListener: CommentOptionClickListener?,
    val mCommentCallBackListener: CommentListener
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    val replyComments = ArrayList<CommentEntity>()

    /**
     * Sent as the third argument of every loadVideoReplies request, and this class only reads it.
     */
    var position = 0

    override fun getItemCount(): Int {
        return replyComments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = replyComments[position]
        if (holder is StairsCommentViewHolder) {
            holder.bind(
                holder,
                mViewModel,
                comment,
                mEntrance,
                mIsShowingConversation,
                mCommentOptionClickListener,
                mCommentCallBackListener
            )

            val params = holder.binding.commentContainer.layoutParams as LinearLayout.LayoutParams
            params.topMargin = dpToPx(16F)
            holder.binding.commentContainer.layoutParams = params
            holder.binding.commentUserIcon.setAvatarWidth(dpToPx(22F).toFloat())
            holder.binding.commentUserIcon.setBadgeWidth(dpToPx(6F).toFloat())
            holder.binding.sdvUserBadge.visibility = View.GONE
            holder.binding.commentUserName.setTextSize(12F)

            // The bottom margin is cleared only when the parent comment's reply is 0.
            if (commentEntity.reply == 0) {
                val usernameAndTimeParams = holder.binding.commentUsernameAndTime.layoutParams as RelativeLayout.LayoutParams
                usernameAndTimeParams.bottomMargin = 0
                holder.binding.commentUsernameAndTime.layoutParams = usernameAndTimeParams
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StairsCommentItemBinding.bind(
            mLayoutInflater.inflate(R.layout.stairs_comment_item, parent, false)
        )
        return StairsCommentViewHolder(binding, mEntrance, true)
    }

    fun loadReplies(resultCount: (Int) -> Unit) {
        mViewModel.loadVideoReplies(
            mViewModel.videoId,
            commentEntity.id ?: "",
            position
        ) { comments ->
            val originalSize = replyComments.size
            // The old size is where the insert starts. For example, 3 existing replies plus a
            // batch of 5 notify positions 3 to 7 without rebinding earlier rows, and an empty
            // batch notifies a range of 0 and reports 0.
            replyComments.addAll(comments)
            notifyItemRangeInserted(originalSize, comments.size)
            resultCount.invoke(comments.size)
        }
    }

}
