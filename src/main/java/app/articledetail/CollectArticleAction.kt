/*
 * Handles a tap on the collect button. It passes the article status and a ToggleCollectAction to
 * checkAuditStatus, then sends two analytics events that describe the article. Each missing detail
 * field falls back to an empty string or a default type name, so both events are sent even before
 * the article has loaded.
 */
package app.articledetail

import app.analytics.ForumTracker
import app.analytics.checkAuditStatus
import app.analytics3.EventTracker2

internal class CollectArticleAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // An absent status is passed as an empty string, and ToggleCollectAction issues the actual
        // collect request.
        checkAuditStatus(viewModel.articleDetail?.status ?: "", ToggleCollectAction(fragment))
        val tracker = EventTracker2
        val detail = viewModel.articleDetail
        val string = detail?.user?.id ?: ""
        val id = detail?.id ?: ""
        val id2 = detail?.community?.id ?: ""
        val typeName = detail?.community?.typeName ?: "综合论坛"
        tracker.trackContentOutcome("click_comment_area_collect", string, "帖子", id, id2, typeName)

        val tracker2 = ForumTracker
        val detail2 = viewModel.articleDetail
        val authText = detail2?.user?.auth?.text ?: ""
        val id3 = detail2?.id ?: ""
        val id4 = detail2?.community?.id ?: ""
        val typeName2 = detail2?.community?.typeName ?: "综合论坛"
        val tagActivityName = detail2?.tagActivityName ?: ""
        val categoryName = detail2?.community?.game?.categoryName ?: ""
        // The label reads the favourite flag as it stands now, and a null flag counts as not
        // collected.
        val collect = if (detail2?.me?.isFavorite == true) "已收藏" else "收藏"
        tracker2.trackContent(authText, id3, id4, typeName2, tagActivityName, categoryName, "帖子", collect)
    }
}
