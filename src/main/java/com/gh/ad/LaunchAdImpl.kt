/*
 * Supplies the launch-screen ad view through a routed ILaunchAd provider. createLaunchAdView asks
 * SplashAdManager whether a helper launch ad may show, and proceeds only when the configured ad's
 * source is "third_party_ads" and it has a third-party entry. It then builds analytics show and
 * click callbacks, starts a banner or interstitial load, and inflates and returns one of the two
 * view stubs. Every other case returns the bottom stub. Both ad paths store the current time under
 * the same SettingsStore key once the ad appears.
 */
package com.gh.ad

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.analytics.setGone
import app.splash.SplashAdManager
import app.util2.ScreenUtil
import app.util2.SettingsStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.provider.ILaunchAd
import com.gh.gamecenter.entity.AdConfig

@Route(path = "/vaAd/vaAd", name = "畅玩启动页广告")
class LaunchAdImpl : ILaunchAd {

    override fun init(context: Context?) {

    }

    /**
     * Each path calls inflate on a stub, and ViewStub.inflate throws once a stub has already been
     * inflated, so each stub can serve only one call.
     */
    override fun createLaunchAdView(fragment: Fragment, container: ViewGroup, maskView: View, topViewStub: ViewStub, bottomViewStub: ViewStub, adClickAction: () -> Unit): View {
        val splashAdManager = SplashAdManager
        val isShow = splashAdManager.canShowHelperLaunchAd()
        if (isShow) {
            val launchAd = splashAdManager.helperLaunchAdConfig
            // A null config or a missing display rule makes this false, which falls through to the
            // bottom stub.
            val isThirdPartyAd = launchAd?.displayRule?.adSource == "third_party_ads"
            val thirdPartyAd = launchAd?.thirdPartyAd
            // These null checks let the lambdas below read launchAd and thirdPartyAd without safe
            // calls.
            if (isThirdPartyAd && thirdPartyAd != null && launchAd != null) {
                val onShow: () -> Unit = {
                    Analytics.onEvent("ThirdPartyAdShow", "ad_source", thirdPartyAd.sourceName, "ad_id", thirdPartyAd.slotId, "ad_format", launchAd.typeName, "ad_placement", launchPlacement, "ad_space_id", launchAd.id, "ad_space_name", launchAd.name)
                }
                // The click event is logged before the caller's adClickAction runs.
                val onClick: () -> Unit = {
                    Analytics.onEvent("ThirdPartyAdClick", "ad_source", thirdPartyAd.sourceName, "ad_id", thirdPartyAd.slotId, "ad_format", launchAd.typeName, "ad_placement", launchPlacement, "ad_space_id", launchAd.id, "ad_space_name", launchAd.name)
                    adClickAction()
                }
                when {
                    // Only "banner" and "interstitial" start an ad; any other type skips the when
                    // and reaches the bottom stub with no ad.
                    launchAd.type == "banner" -> {
                        showBannerAd(fragment, container, maskView, thirdPartyAd, onShow, onClick)
                        return topViewStub.inflate()
                    }
                    launchAd.type == "interstitial" -> {
                        showInterstitialAd(fragment, thirdPartyAd, onShow, onClick)
                        return bottomViewStub.inflate()
                    }
                }
            }
        }
        return bottomViewStub.inflate()
    }

    private fun showBannerAd(fragment: Fragment, parentView: ViewGroup, maskView: View, thirdPartyAd: AdConfig.ThirdPartyAd, onShow: () -> Unit, onClick: () -> Unit) {
        // The ad is given the display width in dp, and the result callback toggles maskView
        // through setGone(!isShow).
        SplashAdManager.showCsjBannerAd(fragment, parentView, thirdPartyAd, ScreenUtil.getDisplayWidthDp(fragment.requireActivity()), onShow, onClick) { isShow ->
            maskView.setGone(!isShow)
            // 启动页广告出现时候记录
            if (isShow) {
                SettingsStore.putLong("last_helper_launch_ad_show_time", System.currentTimeMillis())
            }
        }
    }

    private fun showInterstitialAd(fragment: Fragment, thirdPartyAd: AdConfig.ThirdPartyAd, onShow: () -> Unit, onClick: () -> Unit) {
        SplashAdManager.showCsjAdInFragment(fragment, thirdPartyAd, onShow, onClick) { isShow ->
            if (isShow) {
                SettingsStore.putLong("last_helper_launch_ad_show_time", System.currentTimeMillis())
            }
        }
    }

    companion object {
        /**
         * Sent as ad_placement in both the show and the click events.
         */
        const val launchPlacement = "畅玩启动"

    }
}
