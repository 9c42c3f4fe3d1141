package app.article2

class RefreshAction(private val owner: QuestionDetailFragment) : () -> Unit {
    /**
     * Runs deleteAnswer; the list view model must be a QuestionDetailViewModel or the cast throws.
     */
    override fun invoke() {
        (owner.getListViewModel() as QuestionDetailViewModel).deleteAnswer()
    }
}
