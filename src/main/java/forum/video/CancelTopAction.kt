/*
 * Callback that asks the detail fragment's view model to cancel the top pin.
 */
package forum.video

/**
 * 取消板块置顶
 */
internal class CancelTopAction(private val fragment: SolmeRoDetailFragment): () -> Unit {

    override fun invoke() {
        SolmeRoDetailFragment.getViewModelOf(fragment).cancelTop()
    }
}
