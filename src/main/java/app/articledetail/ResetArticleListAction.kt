/*
 * Delegates to the fragment to open the comment page.
 */
package app.articledetail

internal class ResetArticleListAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.openCommentPage()
    }
}
