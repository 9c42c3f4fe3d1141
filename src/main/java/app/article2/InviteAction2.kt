/*
 * Starts QuestionsInviteActivity for the entity captured at construction, not the view model's
 * current detail.
 */
package app.article2

import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity

class InviteAction2(
    private val owner: QuestionDetailFragment,
    private val entity: QuestionsDetailEntity,
) : () -> Unit {
    override fun invoke() {
        // The entrance passed on is the owner's entrance plus a fixed suffix, so "a" becomes
        // "a+(问题详情)".
        owner.startActivity(
            QuestionsInviteActivity.createIntent(
                owner.requireContext(),
                entity,
                owner.entrance + "+(问题详情)"
            )
        )
    }
}
