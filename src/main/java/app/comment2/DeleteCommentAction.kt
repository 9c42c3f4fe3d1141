/*
 * Asks the view model to delete the comment; its completion block hands the comment to the
 * optional callback, if set.
 */
package app.comment2

import com.gh.gamecenter.feature.entity.CommentEntity

internal class DeleteCommentAction(
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity,
  private val deleteCallBack: ((CommentEntity) -> Unit)?
) : () -> Unit {
  override fun invoke() {
    viewModel.deleteComment(comment) {
      deleteCallBack?.invoke(comment)
    }
  }
}
