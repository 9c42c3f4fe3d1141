/*
 * Callback calling setCommentable with the fragment's answer id and false.
 */
package answer

class UnselectAction(private val fragment: AnswerDetailFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.mViewModel.setCommentable(fragment.mAnswerId, false)
    }
}
