/*
 * Callback calling setCommentable with the fragment's answer id and true.
 */
package answer

class SelectAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.setCommentable(fragment.mAnswerId, true)
    }
}
