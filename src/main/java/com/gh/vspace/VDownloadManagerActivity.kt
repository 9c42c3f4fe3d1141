/*
 * Hosts a single download-manager fragment and passes it the launch intent's extras as its
 * arguments. There are two companion builders: the recent variant sets a tab index and a
 * home-recent flag, and the entrance variant sets an entrance string and an optional page
 * location. Later intents are forwarded to the fragment that this instance created.
 */
package com.gh.vspace

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.feature.entity.PageLocation
import app.analytics.setStatusBarStyle
import app.vspace.VDownloadManagerWrapperFragment

class VDownloadManagerActivity : ToolBarActivity() {
    private var contentFragment: VDownloadManagerWrapperFragment? = null

    companion object {

        @JvmStatic
        @JvmOverloads
        fun buildRecentIntent(
            context: Context,
            switchToDownloadingTab: Boolean = false,
            isFromHomeRecent: Boolean = false
        ): Intent {
            val intent = Intent(context, VDownloadManagerActivity::class.java)
            // Tab index 1 selects the downloading tab and 0 the default tab. The fragment reads it
            // from the extras copied into its arguments.
            intent.putExtra(
                "position",
                if (switchToDownloadingTab) 1 else 0
            )
            intent.putExtra("is_from_home_recent", isFromHomeRecent)
            return intent
        }


        @JvmStatic
        fun buildEntranceIntent(
            context: Context,
            entrance: String,
            pageLocation: PageLocation? = null
        ): Intent {
            val intent = Intent(context, VDownloadManagerActivity::class.java)
            intent.putExtra("entrance", entrance)
            intent.putExtra("custom_page_location", pageLocation)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_vdownload_manager

    override fun refreshNightMode() {
        super.refreshNightMode()
        // After a night-mode refresh the status bar is set again with the surface color so that it
        // matches the new theme.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        // On recreation the fragment manager restores the existing fragment, so a new one is built
        // only on first creation.
        if (savedInstanceState == null) {
            contentFragment = VDownloadManagerWrapperFragment()
            contentFragment?.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.placeholder, contentFragment!!
                )
                .commitAllowingStateLoss()
            setCurrentFragment(contentFragment!!)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reaches the fragment only if contentFragment was assigned in this activity
        // instance.
        contentFragment?.onNewIntent(intent)
    }
}
