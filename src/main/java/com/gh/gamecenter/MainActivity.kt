package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics3.IntentRouter
import app.deeplink.DeepLinkRouter
import app.home.tab.MainWrapperFragment
import app.splash.SplashAdManager
import app.util2.ActivityLoader
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.vspace.VHelper
import com.fenrovio.assistant.HaloApp

/**
 * The main screen: holds the bottom tabs (MainWrapperFragment). Shows the splash ad when the splash
 * screen asks for it, opens the screen a redirect ("to") names once the app has started, and hands
 * an incoming ghzhushou:// link to DeepLinkRouter.
 */
class MainActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !isFinishing) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_activity_content, MainWrapperFragment().apply { arguments = intent.extras })
                .commitNow()
            if (intent.getBooleanExtra("show_ad", false) && SplashAdManager.canShowStartupAd(false)) {
                startActivity(SplashAdActivity.createIntent(this))
            }
        }
    }

    /** Called by the base class on first creation and with each new intent. */
    override fun handleIntent(opened: Intent) {
        // Before consent (a link on a fresh install) the splash screen asks it and starts the
        // services, then opens this screen again carrying the intent it was opened with.
        if (!HaloApp.isFirstLaunch(this)) {
            startActivity(SplashScreenActivity.createIntent(this, Bundle().apply { putParcelable(Intent.EXTRA_INTENT, opened) }))
            finish()
            return
        }
        val intent = opened.getParcelableExtra(Intent.EXTRA_INTENT) ?: opened
        val uri = intent.data
        if (Intent.ACTION_VIEW == intent.action && uri != null && "ghzhushou" == uri.scheme) {
            DeepLinkRouter.handleUrl(this, uri.toString(), entrance = "外部链接")
            return
        }
        val extras = intent.extras ?: return
        // ActivitySkipReceiver's bundle comes through the splash screen with "to" and without
        // require_redirect.
        if (!extras.getBoolean("require_redirect") && !extras.containsKey("to")) return
        val to = extras.getString("to")
        // Handled once: a recreated or re-delivered intent does not open the target again.
        intent.removeExtra("require_redirect")
        intent.removeExtra("to")
        if (to == "launch_vm_game") {
            VHelper.launchGameByPackage(extras.getString("game_pkg"))
        } else if (ActivityLoader.loadActivityClass(to) != null) {
            IntentRouter.launchWithRedirect(this, extras, extras.getBundle("next_to"), null)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MainActivity::class.java)
    }
}
