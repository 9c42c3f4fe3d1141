/*
 * Shows the consent dialog for terms and privacy on the login path and records which button is
 * tapped through LoginTracker. The confirm button logs the choice and then runs the caller's
 * callback, while the decline button only logs.
 */
package login2

import android.content.Context
import android.text.Html
import app.analytics.CommonDialogs
import app.analytics.getColor
import app.analytics.getDrawable
import app.util2.VoidCallback
import com.gh.gamecenter.R

object PrivacyDialogHelper {

    /**
     * oauthContext hosts the dialog, while context is used for every string, drawable and color
     * lookup, so the two may be different contexts.
     */
    @JvmStatic
    fun showPrivacyDialog(
        oauthContext: Context, context: Context,
        isFromQuickLogin: Boolean,
        privacyText: CharSequence, confirmClickCallback: VoidCallback
    ) {

        // Quick login formats privacyText into the placeholder of its string resource, while other
        // callers get a fixed resource text; Html.fromHtml then renders any markup in the result.
        val contentStr = if (isFromQuickLogin) {
            context.getString(R.string.quick_login_privacy_content, privacyText)
        } else {
            context.getString(R.string.privacy_policy_content)
        }
        CommonDialogs.buildAlertDialog(
            oauthContext, "服务协议和隐私政策等指引", Html.fromHtml(contentStr),
            "同意并继续", "不同意", {
                LoginTracker.trackButtonClick("同意并继续")
                confirmClickCallback.onComplete()
            }, NotAgreeAction, null, null, builder = {
                it.root.background = getDrawable(R.drawable.bg_dialog, context)
                it.titleTv.setTextColor(getColor(R.color.text_primary, context))
                it.contentTv.setTextColor(getColor(R.color.text_secondary, context))

                it.cancelTv.setTextColor(getColor(R.color.text_primary, context))
                it.cancelTv.background = getDrawable(R.drawable.bg_dialog_cancel, context)

                it.confirmTv.setTextColor(getColor(R.color.text_confirm, context))
                it.confirmTv.background = getDrawable(R.drawable.bg_dialog_confirm, context)
            })
    }

    /**
     * Passed as the decline action; it only tracks the tap and runs no caller code.
     */
    private object NotAgreeAction : Function0<Unit> {
        override fun invoke() {
            LoginTracker.trackButtonClick("不同意")
        }
    }
}
