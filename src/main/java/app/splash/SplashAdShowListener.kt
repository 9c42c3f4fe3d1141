package app.splash

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.util2.SettingsStore
import com.gh.gamecenter.entity.AdConfig

/**
 * The third-party splash ad is on screen: its skip button shows, and the showing counts for the
 * splash interval.
 */
class SplashAdShowListener(
    private val sdkJumpBtn: TextView,
    private val activity: Activity,
    private val thirdPartyAd: AdConfig.ThirdPartyAd,
    private val isHotStart: Boolean
) : () -> Unit {
    override fun invoke() {
        SplashAdManager.thirdPartyAdShowing = true
        sdkJumpBtn.visibility = View.VISIBLE
        SettingsStore.putLong("last_splash_ad_show_time", System.currentTimeMillis())
    }
}
