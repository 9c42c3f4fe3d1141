/*
 * Unpins the comment through the view model when invoked, reloading the comment list only if the
 * request reports success.
 */
package app.comment2

import com.gh.gamecenter.feature.entity.CommentEntity

internal class CancelPinAction(
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity
) : () -> Unit {
  override fun invoke() {
    viewModel.updateCommentTop(comment.id.orEmpty(), false, false) { success, _ ->
      if (success) {
        viewModel.refreshList()
      }
    }
  }
}
