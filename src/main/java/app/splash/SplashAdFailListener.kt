package app.splash

import com.gh.gamecenter.entity.AdConfig

/**
 * The third-party splash ad failed: the splash is told to hide (false).
 */
class SplashAdFailListener(
    private val callback: (Boolean) -> Unit,
    private val thirdPartyAd: AdConfig.ThirdPartyAd,
    private val isHotStart: Boolean
) : () -> Unit {
    override fun invoke() {
        SplashAdManager.thirdPartyAdShowing = false
        callback(false)
    }
}
