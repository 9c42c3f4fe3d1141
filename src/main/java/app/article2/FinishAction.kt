/*
 * Finishes the owner fragment's activity; requireActivity throws if the fragment is detached.
 */
package app.article2

class FinishAction(private val owner: QuestionDetailFragment) : () -> Unit {
    override fun invoke() {
        owner.requireActivity().finish()
    }
}
