/*
 * Toggles the answer's favorite status, collecting it if not yet a favorite and otherwise
 * cancelling the collection.
 */
package answer

class ToggleLikeAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        val entity = fragment.mViewModel.answerDetail
        // Does nothing while answerDetail is null.
        entity?.apply {
            if (!me.isAnswerFavorite) {
                fragment.mViewModel.collectAnswer(fragment.mAnswerId)
            } else {
                fragment.mViewModel.cancelCollection(fragment.mAnswerId)
            }
        }
    }
}
