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
  override fun onCommentOptionClick(entity: CommentEntity, option: String) {
    // The option strings must match the menu labels exactly; an unmatched option does nothing.
    // Every action waits for a confirm dialog.
    when (option) {
      "置顶" -> CommonDialogs.showMtaConfirmDialog(view.context, title = "提示", message = "是否将此条评论置顶？", confirm = "确认", cancel = "取消", onConfirm = {
        CommentAdapter.CommentViewHolder.deleteComment(viewModel, view.context, comment, false)
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
      "删除评论" -> CommonDialogs.showMtaConfirmDialog(view.context, title = "提示", message = "删除评论后，评论下所有的回复都将被删除", confirm = "删除", cancel = "取消", onConfirm = {
        viewModel.deleteComment(comment) {
          // The callback runs only after the view model's delete completes, and only if one was
          // supplied.
          deleteCallBack?.invoke(comment)
        }
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
      "取消置顶" -> CommonDialogs.showMtaConfirmDialog(view.context, title = "提示", message = "是否将此条评论取消置顶？", confirm = "确认", cancel = "取消", onConfirm = {
        viewModel.updateCommentTop(comment.id.orEmpty(), false, false) { success, _ ->
          if (success) {
            viewModel.refreshList()
          }
        }
      }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
    }
  }
}
