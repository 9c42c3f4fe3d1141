/*
 * Sends a follow request with true for the current article id.
 */
package app.articledetail

internal class RefreshArticleHighlightAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.requestFollow(true, fragment.viewModel.articleId)
    }
}
