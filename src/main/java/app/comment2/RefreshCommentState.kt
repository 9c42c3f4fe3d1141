/*
 * Marks the comment as the accepted answer for the view model's current question id, passing true.
 */
package app.comment2

import com.gh.gamecenter.feature.entity.CommentEntity

internal class RefreshCommentState(
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity
) : () -> Unit {
  override fun invoke() {
    viewModel.acceptAnswer(viewModel.questionId, comment, true)
  }
}
