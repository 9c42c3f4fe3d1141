/*
 * Opens the comment author's user home page, passing the author's id, name and icon to the
 * navigator.
 */
package app.comment2

import app.analytics3.GameNavigator
import callback.ActionCallback
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

internal class OpenAuthorProfile(
  private val comment: CommentEntity,
  private val binding: ItemArticleDetailCommentBinding
) : ActionCallback {
  override fun onAction() {
    "${comment.user.name}（${comment.user.id}）"
    // The binding's root view supplies the context needed for navigation.
    val context = binding.root.context
    GameNavigator.openUserHome(context, comment.user.id, comment.user.name, comment.user.icon)
  }
}
