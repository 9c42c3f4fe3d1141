/*
 * Writes the comment author's auth text into the row's label view.
 */
package app.comment2

import app.analytics.dpToPx
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.feature.entity.CommentEntity

internal class BindAuthorLabel(
  private val binding: ItemArticleDetailCommentBinding,
  private val comment: CommentEntity
) : () -> Unit {
  override fun invoke() {
    // Only pinned comments get 4dp left padding; zero clears any indent left on the same view.
    binding.authTv.setPadding(if (comment.isTop) 4f.dpToPx() else 0, 0, 0, 0)
    binding.authTv.text = comment.user.auth?.text
  }
}
