/*
 * Flips the loaded question's favorite flag through the view model, then reports the click to
 * EventTracker2 and ForumTracker with fields of that detail.
 */
package app.article2

import app.analytics.ForumTracker
import app.analytics3.EventTracker2

class TrackCollectAction(private val owner: QuestionDetailFragment) : () -> Unit {
    /**
     * A null or false isFavorite requests true and a true one requests false, so an unloaded
     * detail requests favoriting.
     */
    override fun invoke() {
        // Toggles first, so the tracking below reads detail fields after updateQuestionFavorite has
        // returned.
        owner.viewModel.updateQuestionFavorite(owner.viewModel.questionDetail?.me?.isFavorite != true)

        // Null ids become empty strings; a missing community or type name falls back to 综合论坛.
        EventTracker2.trackContentOutcome(
            "click_comment_area_collect",
            owner.viewModel.questionDetail?.user?.id.orEmpty(),
            "提问帖",
            owner.viewModel.questionDetail?.id.orEmpty(),
            owner.viewModel.questionDetail?.community?.id ?: "",
            owner.viewModel.questionDetail?.community?.typeName ?: "综合论坛",
        )

        // The last label reads the flag after the toggle: true gives 已收藏, false or null gives 收藏.
        ForumTracker.trackContent(
            owner.viewModel.questionDetail?.user?.auth?.text.orEmpty(),
            owner.viewModel.questionDetail?.id.orEmpty(),
            owner.viewModel.questionDetail?.community?.id.orEmpty(),
            owner.viewModel.questionDetail?.community?.typeName ?: "综合论坛",
            owner.viewModel.questionDetail?.tagActivityName.orEmpty(),
            owner.viewModel.questionDetail?.community?.game?.categoryName ?: "",
            "提问帖",
            if (owner.viewModel.questionDetail?.me?.isFavorite == true) "已收藏"
            else "收藏"
        )
    }

}
