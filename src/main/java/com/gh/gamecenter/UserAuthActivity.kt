/*
 * Hosts UserAuthFragment in a toolbar screen with a fixed title. Night mode is off for this
 * screen, and the status bar is styled with ui_surface on create and on every night-mode refresh.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import userauth.UserAuthFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle

class UserAuthActivity : ToolBarActivity() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return getTargetIntent(context, UserAuthActivity::class.java, UserAuthFragment::class.java)
        }
    }

    /**
     * Re-applies the ui_surface status bar after the base refresh, which could otherwise change
     * its style.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("已获得认证")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
