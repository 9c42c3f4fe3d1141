/*
 * Opens a toolbar screen that hosts GameUploadFragment. getExtraIntent and createIntent both build
 * their intent through getTargetIntent with that fragment class. createIntent also puts an
 * "entrance" string joined from the caller's entrance and path. Night mode is reported as
 * supported, and the status bar gets the surface color in onCreate and again after each night-mode
 * refresh.
 */
package com.gh.gamecenter.game.upload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity

@Route(path = "/app/gameSubmissionActivity")
class GameSubmissionActivity : ToolBarActivity() {
    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, GameSubmissionActivity::class.java, GameUploadFragment::class.java)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, entrance: String, path: String): Intent {
            val bundle = Bundle()
            bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            return getTargetIntent(context, GameSubmissionActivity::class.java, GameUploadFragment::class.java, bundle)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Reapplied after the superclass refresh so the status bar takes the current theme's
        // surface color.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
