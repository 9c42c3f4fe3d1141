/*
 * Asks the view model to cancel the article's community top placement.
 */
package app.articledetail

internal class ReloadArticleAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.cancelCommunityTop()
    }
}
