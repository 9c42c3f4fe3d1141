/*
 * Invoked as a no-argument callback, it clears the edit screen view model's loading flag.
 */
package com.gh.gamecenter.qa.questions.edit

class ResetViewModelAction(private val activity: QuestionEditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.loading = false
    }
}
