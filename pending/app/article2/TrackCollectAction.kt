package app.article2

import app.analytics.ForumTracker
import app.analytics3.EventTracker2

class TrackCollectAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        // Toggles first, so the tracking below reads detail fields after toggleCollect has
        // returned.
        owner.getViewModel().toggleCollect()

        // Absent user, question or community ids are sent as empty strings, and the type name
        // falls back to "综合论坛".
        EventTracker2.trackContentOutcome(
            "click_comment_area_collect",
            owner.getViewModel().getQuestionDetail()?.getUser()?.getId().orEmpty(),
            "提问帖",
            owner.getViewModel().getQuestionDetail()?.getId().orEmpty(),
            owner.getViewModel().getQuestionDetail()?.getCommunity()?.getId() ?: "",
            owner.getViewModel().getQuestionDetail()?.getCommunity()?.getTypeName() ?: "综合论坛",
        )

        ForumTracker.trackContent(
            owner.getViewModel().getQuestionDetail()?.getUser()?.getAuth()?.getText().orEmpty(),
            owner.getViewModel().getQuestionDetail()?.getId().orEmpty(),
            owner.getViewModel().getQuestionDetail()?.getCommunity()?.getId().orEmpty(),
            owner.getViewModel().getQuestionDetail()?.getCommunity()?.getTypeName() ?: "综合论坛",
            owner.getViewModel().getQuestionDetail()?.getTagActivityName().orEmpty(),
            owner.getViewModel().getQuestionDetail()?.getCommunity()?.getGame()?.getCategoryName() ?: "",
            "提问帖",
            if (owner.getViewModel().getQuestionDetail()?.getMe()?.isFavorite() == true) "已收藏"
            else "收藏"
        )
    }

}
