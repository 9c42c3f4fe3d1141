/*
 * Invoked as a callback, it closes the edit screen and hands RESULT_CANCELED back to its caller.
 */
package com.gh.gamecenter.qa.questions.edit

import android.app.Activity

class CancelEditAction(private val activity: QuestionEditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
