/*
 * An ARouter service that implements the help-and-feedback provider interface by forwarding each
 * call to SuggestionActivity's intent and launch helpers, to a new HelpAndFeedbackFragment, to the
 * help search fragment's class name, or to QaFeedbackDialog. It keeps no state of its own, and
 * init does nothing, so its methods can be called in any order.
 */
package com.gh.gamecenter.feedback.provider

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.provider.IHelpAndFeedbackProvider
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity
import app.ui3.BaseSyncFragment
import app.feedback2.HelpSearchFragment2
import app.feedback2.QaFeedbackDialog
import app.feedback.HelpAndFeedbackFragment

/**
 * Other modules reach this implementation through this ARouter path instead of referencing the
 * class directly.
 */
@Route(path = "/help/helpAndFeedback", name = "HelpAndFeedbackActivity暴露服务")
class HelpAndFeedbackProviderImpl : IHelpAndFeedbackProvider {
    override fun init(context: Context?) {
    }

    /**
     * All twelve arguments go through by position, so a change to createSuggestIntent's parameter
     * order could silently swap the same-typed String? values.
     */
    override fun getHelpAndFeedbackIntent(context: Context?, suggestType: SuggestType?, hiddenHint: String?, suggestHintType: String?, content: String?, game: SimpleGameEntity?, isQaFeedback: Boolean, qaContentId: String?, fromRatingKey: Boolean, diagnosis: String, forceLogin: Boolean, isSmoothGame: Boolean): Intent? {
        return SuggestionActivity.createSuggestIntent(context, suggestType, hiddenHint, suggestHintType, content, game, isQaFeedback, qaContentId, fromRatingKey, diagnosis, forceLogin, isSmoothGame)
    }

    override fun getSuggestionCategoryIntent(context: Context, bundle: Bundle?): Intent {
        return SuggestionActivity.createBundleIntent(context, bundle)
    }

    /**
     * Named arguments are used here, so every parameter not passed keeps SuggestionActivity's own
     * default.
     */
    override fun openSuggestion(context: Context?, type: SuggestType?, suggestHintType: String?, content: String?) {
        SuggestionActivity.startSuggestion(context, type, suggestHintType = suggestHintType, content = content)
    }

    override fun openSuggestionForGame(context: Context?, type: SuggestType?, suggestHintType: String?, content: String?, game: SimpleGameEntity?) {
        SuggestionActivity.startSuggestion(context, type, suggestHintType = suggestHintType, content = content, entity = game)
    }

    /**
     * A new fragment is built on every call, so each caller owns its own instance.
     */
    override fun getFeedbackResultFlow(): BaseSyncFragment<Any> {
        return HelpAndFeedbackFragment()
    }

    override fun openSuggestionWithType(context: Context?, type: SuggestType?, hiddenHint: String?) {
        SuggestionActivity.startSuggestion(context, type, hiddenHint = hiddenHint)
    }

    /**
     * True only for SuggestionActivity or a subclass of it.
     */
    override fun canShowFeedback(activity: Activity): Boolean {
        return activity is SuggestionActivity
    }

    /**
     * Returns the class name of the help list fragment (it reads the "qaId" and "navigationTitle"
     * arguments a QA link carries), not diagnostic text, so callers can use it as a fragment class.
     */
    override fun getDeviceDiagnosis(): String {
        return HelpSearchFragment2::class.java.name
    }

    override fun showFeedbackDialog(activity: AppCompatActivity, contentId: String) {
        QaFeedbackDialog.show(activity, contentId)
    }
}
