/*
 * Toggles following the answer's author by reading the follow button's current label.
 */
package answer

class FollowAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.mBinding.followTv.text == "关注") {
            // Throws if answerDetail or its user id is null.
            fragment.mViewModel.followUser(fragment.mViewModel.answerDetail!!.user.id!!)
        } else {
            fragment.mViewModel.unfollowUser(fragment.mViewModel.answerDetail!!.user.id!!)
        }
    }
}
