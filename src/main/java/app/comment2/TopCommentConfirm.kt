/*
 * Handles the result of a pin request: success reloads the list, and one specific error code
 * offers to overwrite the existing pinned comment.
 */
package app.comment2

import android.content.Context
import app.analytics.CommonDialogs
import com.gh.gamecenter.feature.entity.CommentEntity

internal class TopCommentConfirm(
  private val viewModel: CommentViewModel,
  private val context: Context,
  private val comment: CommentEntity
) : (Boolean, Int) -> Unit {
  override fun invoke(success: Boolean, errorCode: Int) {
    if (success) {
      viewModel.refreshList()
    } else {
      // 403095: another comment is already pinned, ask whether to replace it
      if (errorCode == 403095) {
        // Confirming calls CommentViewHolder.deleteComment with the flag true, where
        // PinCommentAction passes false; any other error code is ignored silently.
        CommonDialogs.buildAlertDialog(context, title = "提示", content = "当前已有置顶评论，\n是否将此条评论覆盖展示？", confirmText = "确认", cancelText = "取消", confirmClickCallback = {
          CommentAdapter.CommentViewHolder.deleteComment(viewModel, context, comment, true)
        }, options = CommonDialogs.DialogOptions(centerTitle = true, centerContent = true))
      }
    }
  }
}
