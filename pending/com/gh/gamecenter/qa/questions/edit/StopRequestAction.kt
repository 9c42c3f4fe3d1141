package com.gh.gamecenter.qa.questions.edit

class StopRequestAction(private val activity: QuestionEditActivity) : Function0<Unit> {
    override fun invoke() {
        // Throws if the view model's disposable is null; only call this while a request exists.
        activity.getViewModel().disposable!!.dispose()
        activity.loadingDialog?.dismiss()
        activity.postDialog?.dismissDialog()
    }
}
