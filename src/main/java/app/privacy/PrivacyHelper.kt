package app.privacy

import androidx.fragment.app.FragmentActivity
import app.analytics3.DialogHelper
import app.config.AppExecutors
import app.config3.AppConstants
import app.util2.Md5Util
import app.util2.SettingsStore
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.common.R
import reserve.PrivacyProtocolDialog

/**
 * Whether the privacy policy changed since the player accepted it: the MD5 of the policy text this
 * version carries is compared with the one stored at the last acceptance. A changed policy is shown
 * again at startup (PrivacyDialogTask) and asks for consent once more.
 */
object PrivacyHelper {

    /**
     * Works out the MD5 of the current policy off the main thread and stores it; [callback] runs on
     * the main thread afterwards. [fromSettings] is true when the settings page asks.
     */
    fun checkStatus(fromSettings: Boolean, callback: () -> Unit) {
        AppExecutors.ioExecutor.execute {
            val text = HaloApp.getInstance().getString(R.string.privacy_policy_content)
            SettingsStore.putString(AppConstants.SP_PRIVACY_CURRENT_MD5, Md5Util.stringMd5(text))
            AppExecutors.uiExecutor.execute { callback() }
        }
    }

    /**
     * True when the current policy differs from the accepted one. At startup ([fromSettings] false)
     * a player with no acceptance stored yet took the policy at the splash screen: that one is
     * stored as accepted and nothing is shown.
     */
    fun shouldShowDialog(fromSettings: Boolean): Boolean {
        val current = SettingsStore.getString(AppConstants.SP_PRIVACY_CURRENT_MD5)
        if (current.isEmpty()) return false
        val accepted = SettingsStore.getString(AppConstants.SP_PRIVACY_MINE_MD5)
        if (accepted.isEmpty() && !fromSettings) {
            SettingsStore.putString(AppConstants.SP_PRIVACY_MINE_MD5, current)
            return false
        }
        return accepted != current
    }

    /**
     * Shows the policy for consent. Accepting stores it as accepted and runs [callback]; refusing
     * shows the refusal notice, whose "view" shows the policy again (its other button leaves the app).
     */
    fun showDialog(activity: FragmentActivity, callback: () -> Unit) {
        PrivacyProtocolDialog.show(activity, null) { accepted ->
            if (accepted) {
                SettingsStore.putString(
                    AppConstants.SP_PRIVACY_MINE_MD5,
                    SettingsStore.getString(AppConstants.SP_PRIVACY_CURRENT_MD5)
                )
                callback()
            } else {
                DialogHelper.showPrivacyRejectDialog(activity) { showDialog(activity, callback) }
            }
        }
    }
}
