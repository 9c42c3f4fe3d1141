/*
 * Handles two vote error codes for an answer by showing a hint toast, returning true for those
 * codes and false for any other.
 */
package answer

import com.gh.gamecenter.common.R
import com.gh.gamecenter.qa.entity.AnswerDetailEntity

class VoteResultHandler(private val fragment: AnswerDetailFragment, private val answerDetail: AnswerDetailEntity) : Function1<Int, Boolean> {

    override fun invoke(code: Int): Boolean {
        when (code) {
            403008 -> {
                // 已经点过赞
                fragment.showToastRes(R.string.ask_vote_hint)
                // Marks the answer as voted locally and refreshes the like button with the current
                // vote count.
                answerDetail.me.isAnswerVoted = true
                fragment.updateLikeButton(answerDetail.me.isAnswerVoted,
                        answerDetail.vote)
                return true
            }
            403036 -> {
                // 点赞次数已达上限
                fragment.showToastRes(R.string.ask_vote_limit_hint)
                return true
            }
        }
        return false
    }
}
