/*
 * Handles the three popup-menu options for a comment, pin, unpin and delete, and ignores any other
 * label. Each option first shows a CommonDialogs confirm dialog that also closes on an outside
 * touch. The branches behave like the same-named ones in CommentMenuListener2 and act on the
 * constructor's comment.
 */
package app.comment2

import android.view.View
import app.analytics.CommonDialogs
import app.comment.CommentOptionClickListener
import com.gh.gamecenter.feature.entity.CommentEntity

class CommentMenuPopupListener(
    private val view: View,
    private val viewModel: CommentViewModel,
    private val comment: CommentEntity,
    private val onDelete: ((CommentEntity) -> Unit)?,
) : CommentOptionClickListener {
    /**
     * The entity argument is not read; the comment passed to the constructor is the one acted on.
     */
    override fun onCommentOptionClick(
        entity: CommentEntity,
        option: String,
    ) {
        when (option) {
            "置顶" -> {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    "提示",
                    "是否将此条评论置顶？",
                    "确认",
                    "取消",
                    {
                        // Pinning calls deleteComment with false, the same as the larger
                        // menu handler.
                        CommentAdapter.CommentViewHolder.deleteComment(viewModel, view.context, comment, false)
                    },
                    options = CommonDialogs.DialogOptions(isCanceledOnTouchOutside = true),
                )
            }

            "取消置顶" -> {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    "提示",
                    "是否将此条评论取消置顶？",
                    "确认",
                    "取消",
                    {
                        // Refreshes the list only when the update reports success; the second
                        // callback value is ignored.
                        viewModel.updateCommentTop(comment.id ?: "", false, false) { success, _ ->
                            if (success) {
                                viewModel.refreshList()
                            }
                        }
                    },
                    options = CommonDialogs.DialogOptions(isCanceledOnTouchOutside = true),
                )
            }

            "删除评论" -> {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    "提示",
                    "删除评论后，评论下所有的回复都将被删除",
                    "删除",
                    "取消",
                    {
                        // The optional onDelete runs from deleteComment's completion callback with
                        // the constructor's comment.
                        viewModel.deleteComment(comment) {
                            onDelete?.invoke(comment)
                        }
                    },
                    options = CommonDialogs.DialogOptions(isCanceledOnTouchOutside = true),
                )
            }
        }
    }
}
