/*
 * Opens the comment input through the owner, then reports the click with the loaded question's
 * user, id and community.
 */
package app.article2

import app.analytics3.EventTracker2

class TrackCommentInputAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.openComment()
        // Missing ids become empty strings and a missing community type name becomes 综合论坛.
        EventTracker2.trackContentOutcome(
            "click_comment_area_comment_input_box",
            owner.viewModel.questionDetail?.user?.id ?: "",
            "提问帖",
            owner.viewModel.questionDetail?.id.orEmpty(),
            owner.viewModel.questionDetail?.community?.id.orEmpty(),
            owner.viewModel.questionDetail?.community?.typeName ?: "综合论坛",
        )
    }
}
