/*
 * Asks the view model to vote on the current article.
 */
package app.articledetail

internal class RefreshArticleAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.voteArticle()
    }
}
