/*
 * Adapts the shared comment list for article comment detail screens by overriding view holder
 * creation and binding for one view type and passing every other type to CommentAdapter. For that
 * type, CommentViewHolder first shifts the content, picture list and bottom bar to start at the
 * user icon. It then sets which views show from the view model's topCommentId and fills the text.
 * The shared bindCommon call runs next, and only after it is the floor label prefixed to the time
 * text.
 */
package app.article.comment2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.RichTextHelper
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.analytics3.CommentUtils
import app.analytics3.GameNavigator
import app.comment2.CommentAdapter
import app.comment2.CommentAdapter.CommentKind
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

class ArticleCommentAdapter(
    context: Context,
    var mViewModelCommunity: CommentDetailViewModel,
    type: CommentKind,
    private var mEntrance: String,
    commentClosure: ((comment: CommentEntity) -> Unit)? = null
) : CommentAdapter(context, mViewModelCommunity, type, mEntrance, commentClosure) {

    /**
     * Points at the last holder that onCreateViewHolder made for type 804. It changes each time
     * one is created, not when one is bound, so after recycling it need not be the holder showing
     * a given comment.
     */
    var currentHolder: ArticleCommentAdapter.CommentViewHolder? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentAdapter.FilterViewHolder -> {
                holder.bindFilter(commentDetail = true)
            }
            is ArticleCommentAdapter.CommentViewHolder -> {
                // Rows bound to this holder must carry a non-null commentTop; a null one throws
                // here.
                val commentItem = mEntityList[position].commentTop!!
                (holder as ArticleCommentAdapter.CommentViewHolder).bindComment(commentItem)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // view type of the article detail comment item
            804 -> {
                // This is the only place currentHolder is assigned.
                CommentViewHolder(ItemArticleDetailCommentBinding.inflate(mLayoutInflater, parent, false)).also {
                    currentHolder = it
                }
            }
            else -> {
                super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    inner class CommentViewHolder(var binding: ItemArticleDetailCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindComment(comment: CommentEntity) {

            binding.run {

                // align content, pictures and bottom bar with the user icon
                ConstraintSet().run {
                    // Clone copies the layout's current constraints, so only the three start edges
                    // change. Nothing takes effect until applyTo, and rebinding reapplies the same
                    // links with no extra effect.
                    clone(contentTv.parent as ConstraintLayout)
                    clear(contentTv.id, ConstraintSet.START)
                    connect(contentTv.id, ConstraintSet.START, userIconIv.id, ConstraintSet.START)

                    clear(commentPictureRv.id, ConstraintSet.START)
                    connect(commentPictureRv.id, ConstraintSet.START, userIconIv.id, ConstraintSet.START)

                    clear(bottomContainer.id, ConstraintSet.START)
                    connect(bottomContainer.id, ConstraintSet.START, userIconIv.id, ConstraintSet.START)
                    applyTo(contentTv.parent as ConstraintLayout)
                }

                // These margins are set after applyTo, so the copies the cloned set held cannot
                // overwrite them.
                contentTv.layoutParams = (contentTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dpToPx(16f)
                    leftMargin = dpToPx(9f)
                }

                commentPictureRv.layoutParams = (commentPictureRv.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = dpToPx(9f)
                }

                bottomContainer.layoutParams = (bottomContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = dpToPx(9f)
                }

                moreIv.setVisibility(View.GONE)
                divider.visibility = View.VISIBLE
                commentCountTv.visibility = View.GONE

                // The hint's visibility follows whether topCommentId is blank. The lambda writes
                // the floor label, for example floor 5 gives "5楼", while floor 0 leaves it empty.
                bottomFloorHintTv.setVisibilityGone(mViewModelCommunity.topCommentId.isNotBlank()) {
                    bottomFloorHintTv.text = if (comment.floor != 0) {
                        "${comment.floor}楼"
                    } else {
                        ""
                    }
                }

                // A null content is shown as an empty string, and the link listener gets this
                // adapter's entrance.
                RichTextHelper.setHighlightedText(
                    contentTv,
                    comment.content ?: "",
                    highlightColorId = R.color.highlight,
                    listener = RichTextHelper.LinkClickListener(binding.root.context, mEntrance)
                )
                // Lifts any line limit, so the full comment is shown.
                contentTv.maxLines = Integer.MAX_VALUE

                // commentTopTimeTv and originalTv get isBlank while timeTv gets isNotBlank, so
                // setGone always receives opposite flags for the two groups.
                commentTopTimeTv.setGone(mViewModelCommunity.topCommentId.isBlank())
                // With a source whose region is "R", the text becomes the formatted time + " · R".
                // An empty region, or no source, gives the formatted time alone.
                commentTopTimeTv.text = comment.source?.let { source ->
                    when {
                        source.region.isNotEmpty() -> {
                            CommentUtils.formatTime(comment.time) + " · " + source.region
                        }
                        else -> {
                            CommentUtils.formatTime(comment.time)
                        }
                    }
                } ?: CommentUtils.formatTime(comment.time)

                timeTv.setGone(mViewModelCommunity.topCommentId.isNotBlank())

                originalTv.setGone(mViewModelCommunity.topCommentId.isBlank())
                originalTv.text = "查看原文"
                // Ids are checked in order: article, video, question, game collection. The first
                // non-empty one picks the screen to open, and if all are empty a click does
                // nothing.
                originalTv.setOnClickListener { view ->
                    mViewModelCommunity.let { viewModel ->
                        if (viewModel.articleId.isNotEmpty()) {
                            GameNavigator.openCommunityArticle(mContext, viewModel.articleId, viewModel.communityId, mEntrance, "评论详情-查看原文")
                        } else if (viewModel.videoId.isNotEmpty()) {
                            GameNavigator.openVideoDetail(mContext, viewModel.videoId, mEntrance, "评论详情-查看原文")
                        } else if (viewModel.questionId.isNotEmpty()) {
                            GameNavigator.openQuestionDetail(mContext, viewModel.questionId, mEntrance, "评论详情-查看原文")
                        } else if (viewModel.gameCollectionId.isNotEmpty()) {
                            GameNavigator.openGameCollectionDetail(mContext, viewModel.gameCollectionId, mEntrance, "评论详情-查看原文", null)
                        }
                    }
                }

                // Runs after the view setup above and before the floor prefix below.
                CommentAdapter.CommentViewHolder.bindCommon(
                    binding = binding,
                    viewModel = mViewModelCommunity,
                    comment = comment,
                    entrance = mEntrance
                )

                // This reads time.text as bindCommon left it. Floor 3 with text "T" gives "3楼  T",
                // while floor 0 leaves two leading spaces before "T".
                if (mViewModelCommunity.topCommentId.isNotBlank()) {
                    val floor = if (comment.floor != 0) "${comment.floor}楼" else ""
                    time.text = "$floor  ${time.text}"
                }
            }
        }
    }
}
