/*
 * Toggles the user's like on a comment once logged in, sending an analytics event only for new
 * likes.
 */
package app.comment2

import app.analytics.checkLoginThen
import app.analytics3.EventTracker2
import app.articledetail.ArticleDetailViewModel
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

internal class CommentLikeClick(
  private val comment: CommentEntity,
  private val binding: ItemArticleDetailCommentBinding,
  private val viewModel: CommentViewModel,
  private val contentType: String,
  private val bbsId: String,
  private val bbsType: String
) : () -> Unit {
  override fun invoke() {
    // A missing viewer state counts as not yet liked, so the click likes.
    val voted = comment.me?.isCommentVoted ?: false
    // The location label passed to the login check differs for liking and unliking.
    val location = if (voted) {
      "帖子评论-取消点赞"
    } else {
      "帖子评论-点赞"
    }
    val context = binding.likeCountTv.context
    checkLoginThen(context, location) {
      if (voted) {
        viewModel.cancelLike(comment)
      } else {
        viewModel.likeComment(comment)
        val isArticleDetail = (viewModel is ArticleDetailViewModel)
        // The event records the comment's author and id with the caller's board id and type.
        EventTracker2.trackContentOutcome(
          "click_comment_area_like",
          comment.user.id.orEmpty(),
          contentType,
          comment.id.orEmpty(),
          bbsId,
          bbsType
        )
      }
    }
  }
}
