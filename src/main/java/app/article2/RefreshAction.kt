/*
 * Forwards to the view model's deleteQuestion on the owner fragment.
 */
package app.article2

class RefreshAction(private val owner: QuestionDetailFragment) : () -> Unit {
    /**
     * Deletes the question.
     */
    override fun invoke() {
        owner.viewModel.deleteQuestion()
    }
}
