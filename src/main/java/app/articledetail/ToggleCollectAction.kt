/*
 * Requests collect(true) only when the favourite flag is explicitly false, and collect(false)
 * otherwise, including when no detail is loaded; ApplyCollectStateAction applies the result.
 */
package app.articledetail

internal class ToggleCollectAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val articleDetail = viewModel.articleDetail
        viewModel.collect(articleDetail?.me?.isFavorite == false, ApplyCollectStateAction(fragment))
    }
}
