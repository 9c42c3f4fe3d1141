/*
 * Callback passing the fragment's answer id to the view model's thankAnswer.
 */
package answer

class RemoveAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.thankAnswer(fragment.mAnswerId)
    }
}
