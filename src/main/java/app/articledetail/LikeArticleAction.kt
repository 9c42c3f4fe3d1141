/*
 * Handles the like button by either cancelling the vote or sending a vote through
 * checkAuditStatus, reports likes made from the welcome dialog, and then logs a like-click event.
 */
package app.articledetail

import app.analytics.ForumTracker
import app.analytics.checkAuditStatus
import app.analytics3.EventReporter

internal class LikeArticleAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Only vote when the user is known and has not voted yet; otherwise cancel the vote
        if (viewModel.articleDetail?.me?.isCommunityArticleVote != false) {
            viewModel.cancelVote()
        } else {
            val status = viewModel.articleDetail?.status ?: ""
            // RefreshArticleAction, handed to checkAuditStatus here, is the code that calls
            // voteArticle.
            checkAuditStatus(status, RefreshArticleAction(fragment))
            // This extra report is sent only when the fragment's entrance equals this literal.
            if ("(启动弹窗)" == fragment.entrance) {
                EventReporter.reportWelcomeDialogLike()
            }
        }
        val tracker = ForumTracker
        val detail = viewModel.articleDetail
        val authText = detail?.user?.auth?.text ?: ""
        val id = detail?.id ?: ""
        val communityId = detail?.community?.id ?: ""
        val typeName = detail?.community?.typeName ?: "综合论坛"
        val tagActivityName = detail?.tagActivityName ?: ""
        val categoryName = detail?.community?.game?.categoryName ?: ""
        // This is read after the request above, so the label depends on the flag's current value;
        // a null flag gives the second label.
        val vote = if (detail?.me?.isCommunityArticleVote == true) "取消点赞" else "赞同"
        tracker.trackLikeClick(authText, id, communityId, typeName, tagActivityName, categoryName, "帖子", vote)
    }
}
