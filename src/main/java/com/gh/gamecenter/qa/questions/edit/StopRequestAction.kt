package com.gh.gamecenter.qa.questions.edit

class StopRequestAction(private val activity: QuestionEditActivity) : Function0<Unit> {
    override fun invoke() {
        // Throws if no upload task was started; only call this while an upload runs.
        activity.viewModel.uploadTask!!.dispose()
        activity.loadingDialog?.dismiss()
        activity.postDialog?.dismiss()
    }
}
