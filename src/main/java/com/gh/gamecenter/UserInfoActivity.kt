/*
 * Hosts UserInfoFragment in a toolbar screen that supports night mode. The status bar is styled
 * with ui_surface on create and again after each night-mode refresh, so the colour is re-applied
 * whenever the theme switches.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import app.userinfo.UserInfoFragment

class UserInfoActivity : ToolBarActivity() {

    companion object {
        /**
         * Unlike the other screens' factories, this one declares a nullable Intent result.
         */
        fun newIntent(context: Context?): Intent? {
            return getTargetIntent(context, UserInfoActivity::class.java, UserInfoFragment::class.java)
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
