/*
 * Toggles the upvote on the fragment's answer inside checkLoginThenFragment: it upvotes when
 * answerDetail says not yet voted and otherwise cancels, and it reports a welcome-dialog like only
 * for one entrance value.
 */
package answer

import app.analytics.checkLoginThenFragment
import app.analytics3.EventReporter

class LikeAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        checkLoginThenFragment(fragment, "回答详情-赞同") {
            if (fragment.mViewModel.answerDetail != null) {
                if (!fragment.mViewModel.answerDetail!!.me.isAnswerVoted) {
                    fragment.mViewModel.upvoteAnswer(fragment.mAnswerId)
                    if ("(启动弹窗)" == fragment.entrance) {
                        EventReporter.reportWelcomeDialogLike()
                    }
                } else {
                    fragment.mViewModel.cancelVote(fragment.mAnswerId)
                }
            } else {
                // A null answerDetail also leads to cancelling the vote.
                fragment.mViewModel.cancelVote(fragment.mAnswerId)
            }
        }
    }
}
