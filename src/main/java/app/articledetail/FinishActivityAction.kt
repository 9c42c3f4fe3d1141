/*
 * Closes the hosting activity; requireActivity throws if the fragment is detached.
 */
package app.articledetail

internal class FinishActivityAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
