package answer

class FollowAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        // The badge text decides direction: "关注" means not yet following. Both branches require a
        // loaded detail with a user id.
        if (fragment.binding.badgeIcon.text == "关注") {
            fragment.viewModel.followUser(fragment.viewModel.answerDetail!!.user.id!!)
        } else {
            fragment.viewModel.unfollowUser(fragment.viewModel.answerDetail!!.user.id!!)
        }
    }
}
