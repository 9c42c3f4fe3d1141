package app.concern

import app.helpfeedback.HelpAndFeedbackHelper
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import splitties.init.appCtx

/**
 * Actions the community detail pages share.
 */
object ExtensionsHolder {

    /**
     * Opens the complaint form for a question, its id named in the form's hint; contentType names
     * the kind of post ("提问帖").
     */
    @JvmStatic
    fun reportAction(question: QuestionsDetailEntity?, contentType: String) {
        HelpAndFeedbackHelper.openFeedbackWithHint(
            appCtx, SuggestType.APP, "report", "${contentType}投诉（${question?.id ?: ""}）："
        )
    }
}
