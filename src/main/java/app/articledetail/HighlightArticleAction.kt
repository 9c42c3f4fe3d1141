/*
 * Chooses one of two view-model requests for the current article id, using the flag fixed at
 * construction.
 */
package app.articledetail

internal class HighlightArticleAction(private val isHighlight: Boolean, private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val id = viewModel.articleId
        if (isHighlight) {
            viewModel.likeArticle(id)
        } else {
            viewModel.subscribeArticle(id)
        }
    }
}
