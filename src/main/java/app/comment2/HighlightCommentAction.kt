/*
 * Adds or removes a comment's essence mark in the view model, chosen by the flag fixed at
 * construction: true adds, false cancels.
 */
package app.comment2

import com.gh.gamecenter.feature.entity.CommentEntity

internal class HighlightCommentAction(
  private val isHighlight: Boolean,
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity
) : () -> Unit {
  override fun invoke() {
    if (isHighlight) viewModel.addEssence(comment) else viewModel.cancelEssence(comment)
  }
}
