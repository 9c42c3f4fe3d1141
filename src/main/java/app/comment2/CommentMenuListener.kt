/*
 * Routes the option chosen in a comment's menu (pin, delete or unpin) to a confirm dialog, running
 * the matching view-model call only when the user confirms; the pin option hands off to
 * CommentViewHolder.deleteComment with the flag false.
 */
package app.comment2

import android.view.View
import app.analytics.CommonDialogs
import app.comment.CommentOptionClickListener
import com.gh.gamecenter.feature.entity.CommentEntity

internal class CommentMenuListener(
  private val view: View,
  private val viewModel: CommentViewModel,
  private val comment: CommentEntity,
  private val deleteCallBack: ((CommentEntity) -> Unit)?
) : CommentOptionClickListener {
  /**
   * Options are matched by their exact displayed labels, so any other string falls through with no
   * effect.
   */
  override fun onCommentOptionClick(entity: CommentEntity, option: String) {
    when (option) {
      "置顶" -> CommonDialogs.buildAlertDialog(view.context, title = "提示", content = "是否将此条评论置顶？", confirmText = "确认", cancelText = "取消", confirmClickCallback = {
        CommentAdapter.CommentViewHolder.deleteComment(viewModel, view.context, comment, false)
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
      "删除评论" -> CommonDialogs.buildAlertDialog(view.context, title = "提示", content = "删除评论后，评论下所有的回复都将被删除", confirmText = "删除", cancelText = "取消", confirmClickCallback = {
        viewModel.deleteComment(comment) {
          // The caller's callback, if set, runs from the view model's deletion block and receives
          // the deleted comment.
          deleteCallBack?.invoke(comment)
        }
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
      "取消置顶" -> CommonDialogs.buildAlertDialog(view.context, title = "提示", content = "是否将此条评论取消置顶？", confirmText = "确认", cancelText = "取消", confirmClickCallback = {
        viewModel.updateCommentTop(comment.id.orEmpty(), false, false) { success, _ ->
          if (success) {
            // The list reloads only when unpinning succeeds; failures leave it unchanged.
            viewModel.refreshList()
          }
        }
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
    }
  }
}
