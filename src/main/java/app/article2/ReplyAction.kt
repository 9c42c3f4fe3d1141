/*
 * Cancels the question's top status only when the loaded detail has one set.
 */
package app.article2

class ReplyAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        if (owner.viewModel.questionDetail?.top != null) {
            owner.viewModel.cancelTopQuestion()
        }
    }
}
