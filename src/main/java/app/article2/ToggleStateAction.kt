/*
 * Sends the entity given at construction, not the view model's current detail, to
 * updateSolveStatus.
 */
package app.article2

import com.gh.gamecenter.qa.entity.QuestionsDetailEntity

class ToggleStateAction(
    private val owner: QuestionDetailFragment,
    private val questionEntity: QuestionsDetailEntity,
) : () -> Unit {
    override fun invoke() {
        owner.viewModel.updateSolveStatus(questionEntity)
    }
}
