/*
 * Looks up a help-and-feedback provider through ARouter at one fixed path and forwards each call
 * to it unchanged. All five methods are @JvmStatic so Java code can call them on the object
 * directly. If the path yields nothing, or something that is not an IHelpAndFeedbackProvider, the
 * provider is null. In that case the create methods return null and the open methods do nothing.
 */
package app.helpfeedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.common.provider.IHelpAndFeedbackProvider
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

object HelpAndFeedbackHelper {
    /**
     * The lookup runs only on first use and its result is cached, even when it is null. The safe
     * cast `as?` turns a missing or mismatched route result into null instead of throwing.
     */
    private val provider: IHelpAndFeedbackProvider? by lazy { (ARouter.getInstance().build("/help/helpAndFeedback").navigation() as? IHelpAndFeedbackProvider) }

    @JvmStatic
    fun createFeedbackIntent(
        context: Context?,
        suggestType: SuggestType?,
        hiddenHint: String?,
        suggestHintType: String?,
        content: String?,
        game: SimpleGameEntity?,
        isQaFeedback: Boolean,
        qaContentId: String?,
        fromRatingKey: Boolean,
        diagnosis: String,
        forceLogin: Boolean,
        isSmoothGame: Boolean
    ): Intent? {
        // All twelve arguments go through in the same order. Callers must handle a null Intent
        // when the provider is absent.
        return provider?.getHelpAndFeedbackIntent(context, suggestType, hiddenHint, suggestHintType, content, game, isQaFeedback, qaContentId, fromRatingKey, diagnosis, forceLogin, isSmoothGame)
    }

    @JvmStatic
    fun createHelpIntent(context: Context, bundle: Bundle? = null) = provider?.getSuggestionCategoryIntent(context, bundle)

    @JvmStatic
    fun openFeedback(context: Context?, suggestType: SuggestType?, categoryId: String?) {
        provider?.openSuggestionWithType(context, suggestType, categoryId)
    }

    @JvmStatic
    fun openFeedbackWithHint(context: Context?, suggestType: SuggestType?, categoryId: String?, hint: String?) {
        provider?.openSuggestion(context, suggestType, categoryId, hint)
    }

    @JvmStatic
    fun openFeedbackForGame(context: Context?, suggestType: SuggestType?, categoryId: String?, hint: String?, game: SimpleGameEntity?) {
        provider?.openSuggestionForGame(context, suggestType, categoryId, hint, game)
    }
}
