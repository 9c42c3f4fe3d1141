/*
 * Hosts PrivoRioFragment in a toolbar activity titled as the video drafts screen, with night mode
 * supported and the status bar tinted to the surface colour.
 */
package com.gh.gamecenter.video.videomanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import privorio.PrivoRioFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.feature.R
import app.analytics.setStatusBarStyle

class PrivoRioActivity : ToolBarActivity() {

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Reapplies the status bar colours after a theme change, since onCreate sets them only
        // once.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("视频草稿")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        /**
         * Opens PrivoRioFragment inside this toolbar activity.
         */
        fun createIntent(context: Context): Intent {
            return getTargetIntent(context, PrivoRioActivity::class.java, PrivoRioFragment::class.java)
        }
    }
}
