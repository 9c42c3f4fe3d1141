/*
 * Unfollows the game by calling toggleConcern(false) on the fragment's view model.
 */
package gamedetail

/**
 * 切换关注点击
 */
class SwitchToggleAction(
    private val fragment: GameDetailFragment
) : (() -> Unit) {

    override fun invoke() {
        fragment.mViewModel.toggleConcern(false)
    }
}
