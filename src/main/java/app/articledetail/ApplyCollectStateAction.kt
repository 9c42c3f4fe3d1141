/*
 * Writes the received favourite flag onto the loaded article, then has the fragment redraw its
 * collect state.
 */
package app.articledetail

internal class ApplyCollectStateAction(private val fragment: ArticleDetailFragment) : (Boolean) -> Unit {
    override fun invoke(isCollect: Boolean) {
        fragment.viewModel.articleDetail?.me?.isFavorite = isCollect
        fragment.updateCollectState(isCollect)
    }
}
