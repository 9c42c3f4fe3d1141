package app.splash

import android.content.Context

/**
 * On a dark-mode change the ad SDK is set up again so that its pages follow the new mode.
 */
class SplashDarkModeListener(private val context: Context) : () -> Unit {
    override fun invoke() {
        SplashAdManager.prefetchCsjAd(context)
    }
}
