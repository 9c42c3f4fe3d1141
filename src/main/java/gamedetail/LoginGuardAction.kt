/*
 * Follows the game directly, or, when me reports it is already followed, shows the cancel-follow
 * dialog with a SwitchToggleAction. Null detail data counts as not followed.
 */
package gamedetail

import app.analytics.CommonDialogs

/**
 * 关注状态切换
 */
class LoginGuardAction(
    private val fragment: GameDetailFragment
) : (() -> Unit) {

    override fun invoke() {
        val me = fragment.mGameDetailEntity?.me
        if (me?.isGameConcerned == true) {
            CommonDialogs.showFollowCancelDialog(fragment.requireContext(), SwitchToggleAction(fragment))
        } else {
            fragment.mViewModel.toggleConcern(true)
        }
    }
}
