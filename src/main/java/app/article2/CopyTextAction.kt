/*
 * Shows the report dialog for the loaded question id, or an empty id when no detail is loaded.
 */
package app.article2

import app.analytics3.ReportDialogHelper

class CopyTextAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        val questionId = owner.viewModel.questionDetail?.id.orEmpty()
        ReportDialogHelper.showReportDialog(questionId)
    }
}
