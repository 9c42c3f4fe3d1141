/*
 * Shows the report dialog for the loaded article's id, or for an empty id when no article is
 * loaded.
 */
package app.articledetail

import app.analytics3.ReportDialogHelper

internal class CopyArticleTextAction(private val fragment: ArticleDetailFragment) : () -> Unit {
    override fun invoke() {
        val string = fragment.viewModel.articleDetail?.id ?: ""
        ReportDialogHelper.showReportDialog(string)
    }
}
