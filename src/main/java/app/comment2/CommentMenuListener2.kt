/*
 * Turns a label chosen from a comment's option menu into the matching CommentViewModel action on
 * the comment given to the constructor. Adding or removing the featured state goes straight to the
 * audit dialog, and cancelling acceptance runs at once. Accepting, pinning, unpinning and deleting
 * each wait for a confirm dialog built with CommonDialogs, which also closes on an outside touch.
 * A label that matches no branch is ignored.
 */
package app.comment2

import android.view.View
import app.analytics.CommonDialogs
import app.comment.CommentOptionClickListener
import com.gh.gamecenter.feature.entity.CommentEntity

class CommentMenuListener2(
    private val view: View,
    private val viewModel: CommentViewModel,
    private val comment: CommentEntity,
    private val onDelete: ((CommentEntity) -> Unit)?,
) : CommentOptionClickListener {
    /**
     * The entity argument is not read; every branch acts on the constructor's comment, so one
     * listener serves one comment.
     */
    override fun onCommentOptionClick(
        entity: CommentEntity,
        option: String,
    ) {
        when (option) {
            "加精选" -> {
                // The boolean sets the direction: true for this label, false for the cancel label
                // below.
                CommentAdapter.CommentViewHolder.showAuditDialog(
                    comment,
                    view.context,
                    viewModel,
                    true,
                )
            }

            "取消精选" -> {
                CommentAdapter.CommentViewHolder.showAuditDialog(comment, view.context, viewModel, false)
            }

            "采纳" -> {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    "提示",
                    "确定采纳该评论？",
                    "确认",
                    "取消",
                    {
                        // Runs only when the dialog is confirmed, using the question id held by
                        // the view model.
                        viewModel.acceptAnswer(viewModel.questionId, comment, true)
                    },
                    options = CommonDialogs.DialogOptions(isCanceledOnTouchOutside = true),
                )
            }

            "取消采纳" -> {
                // Unlike accepting, this path shows no confirmation dialog.
                viewModel.acceptAnswer(viewModel.questionId, comment, false)
            }

            "置顶" -> {
                CommonDialogs.buildAlertDialog(
                    view.context,
                    "提示",
                    "是否将此条评论置顶？",
                    "确认",
                    "取消",
                    {
                        // The pin action calls deleteComment with false rather than
                        // updateCommentTop, so pinning goes through that helper.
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
                        // The list is refreshed only on success; on failure it stays unchanged,
                        // and the second callback value is ignored.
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
                        // onDelete may be null; when it is set, it receives the constructor's
                        // comment from deleteComment's completion callback.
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
