/*
 * Forwards to CommentViewHolder.deleteComment for this comment with the final flag false, using
 * the view's context.
 */
package app.comment2

import android.view.View
import com.gh.gamecenter.feature.entity.CommentEntity

internal class PinCommentAction(
  private val view: View,
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity
) : () -> Unit {
  override fun invoke() {
    CommentAdapter.CommentViewHolder.deleteComment(viewModel, view.context, comment, false)
  }
}
