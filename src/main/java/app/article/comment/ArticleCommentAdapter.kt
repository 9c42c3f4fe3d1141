/*
 * Binds the rows of a comment detail list built on the game collection detail adapter. Filter
 * rows, comment rows and footer rows are bound here, and every other holder type goes to the
 * superclass. Comment rows come from the commentTop of the entry at that position.
 * CommentViewHolder moves the text, pictures and bottom bar so they start at the avatar's start
 * edge, sets their margins, and shows or hides the time and link views depending on whether the
 * view model has a topCommentId. It then hands the rest of the binding to CommentAdapter's shared
 * binder.
 */
package app.article.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics3.CommentUtils
import app.analytics3.GameNavigator
import app.comment2.CommentAdapter
import app.gamecollection.detail.GameCollectionDetailAdapter
import app.gamecollection.detail.GameCollectionViewModel
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

class ArticleCommentAdapter(context: Context, mViewModel: GameCollectionViewModel, type: CommentAdapter.CommentKind, private val mEntrance: String, commentClosure: ((CommentEntity) -> Unit)? = null)
    : GameCollectionDetailAdapter(context, type, mEntrance, mViewModel, null, commentClosure) {

    /**
     * Reassigned each time a comment holder is created, so it points only at the latest one and
     * stays null until the first is made.
     */
    var commentHolder: CommentViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is CommentAdapter.FilterViewHolder -> {
                holder.bindFilter(commentDetail = true)
            }
            holder is CommentViewHolder -> {
                // Any entry bound as a comment row must have a non-null commentTop; a null here
                // throws.
                val comment = mEntityList[position].commentTop!!
                holder.bind(comment)
            }
            holder is CommentAdapter.FooterViewHolder -> {
                // The surface color is set on every bind, and the loading, error and end flags
                // then decide what the footer shows.
                holder.itemView.setBackgroundColor(R.color.ui_surface.getColor(mContext))
                holder.bindState(mIsLoading, mIsNetworkError, mIsOver)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 804 对应评论条目
        return if (viewType == 804) {
            val binding = ItemArticleDetailCommentBinding.inflate(mLayoutInflater, parent, false)
            val holder = CommentViewHolder(binding)
            commentHolder = holder
            holder
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class CommentViewHolder(var binding: ItemArticleDetailCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentEntity) {
            val constrainSet = ConstraintSet()
            // Cloning takes the layout's current constraints, so the only changes applied are the
            // START anchors below.
            constrainSet.clone(binding.contentTv.parent as ConstraintLayout)
            // Each START anchor is cleared before it is reconnected, so the view ends up with only
            // the avatar anchor, and all three changes take effect together when applyTo runs.
            constrainSet.clear(binding.contentTv.id, ConstraintSet.START)
            constrainSet.connect(binding.contentTv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
            constrainSet.clear(binding.commentPictureRv.id, ConstraintSet.START)
            constrainSet.connect(binding.commentPictureRv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
            constrainSet.clear(binding.bottomContainer.id, ConstraintSet.START)
            constrainSet.connect(binding.bottomContainer.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
            constrainSet.applyTo(binding.contentTv.parent as ConstraintLayout)

            val contentLayoutParams = binding.contentTv.layoutParams as ConstraintLayout.LayoutParams
            // The margins are set after the constraints, so the 9dp left margin is measured from
            // the avatar's start edge rather than from its end.
            contentLayoutParams.topMargin = 16F.dpToPx()
            contentLayoutParams.leftMargin = 9F.dpToPx()
            binding.contentTv.layoutParams = contentLayoutParams

            val picLayoutParams = binding.commentPictureRv.layoutParams as ConstraintLayout.LayoutParams
            picLayoutParams.leftMargin = 9F.dpToPx()
            binding.commentPictureRv.layoutParams = picLayoutParams

            val bottomLayoutParams = binding.bottomContainer.layoutParams as ConstraintLayout.LayoutParams
            bottomLayoutParams.leftMargin = 9F.dpToPx()
            binding.bottomContainer.layoutParams = bottomLayoutParams

            binding.moreIv.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.commentCountTv.visibility = View.GONE
            // A floor of 0 shows an empty hint; for example, floor 3 shows "3楼".
            binding.floorHintTv.text = if (comment.floor != 0) "${comment.floor}楼" else ""
            binding.contentTv.text = comment.content
            // Removes any line limit the layout may set, so the whole comment is shown.
            binding.contentTv.maxLines = Int.MAX_VALUE
            // A blank topCommentId hides commentTopTimeTv and originalTv and shows timeTv, and a
            // non-blank one does the reverse.
            binding.commentTopTimeTv.setGone(mViewModel.topCommentId.isBlank())
            binding.commentTopTimeTv.text = CommentUtils.formatTime(comment.time)
            binding.timeTv.setGone(mViewModel.topCommentId.isNotBlank())
            binding.originalTv.setGone(mViewModel.topCommentId.isBlank())
            binding.originalTv.text = "查看游戏单"

            // The listener is set again on each bind, so a recycled holder always opens the view
            // model's current gameCollectionId.
            binding.originalTv.setOnClickListener {
                GameNavigator.openGameCollectionDetail(mContext, mViewModel.gameCollectionId, mEntrance, "评论详情-查看游戏单", null)
            }

            // This call comes last, so any view it also sets keeps the value it gives.
            CommentAdapter.CommentViewHolder.bindCommon(binding, mViewModel, comment, mEntrance)
        }
    }
}
