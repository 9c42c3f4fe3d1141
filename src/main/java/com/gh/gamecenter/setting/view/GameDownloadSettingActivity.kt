/*
 * Hosts the download settings fragment in a toolbar activity titled with the download string. The
 * status bar is styled in onCreate and again after every night-mode refresh, so its colors follow
 * the current theme. createIntent builds the launching Intent and packs the entrance string into a
 * bundle that is passed along with the fragment class.
 */
package com.gh.gamecenter.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import about.DownloadSettingFragment
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.R

class GameDownloadSettingActivity : ToolBarActivity() {

    /**
     * Reports night-mode support to the base class.
     */
    override fun isNightModeSupported(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.download_title)
        setStatusBarStyle(this, R.color.bar_background, R.color.bar_background)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.bar_background, R.color.bar_background)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, entrance: String): Intent {
            // The entrance is stored under the "entrance" key for the hosted fragment to read.
            val bundle = Bundle().apply {
                putString("entrance", entrance)
            }
            return getTargetIntent(
                context,
                GameDownloadSettingActivity::class.java,
                DownloadSettingFragment::class.java,
                bundle
            )
        }
    }
}
