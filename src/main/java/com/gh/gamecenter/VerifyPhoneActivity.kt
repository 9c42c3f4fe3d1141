/*
 * Hosts VerifyPhoneFragment in a toolbar screen that supports night mode. The status bar is styled
 * with ui_surface only in onCreate, since no night-mode refresh override exists here.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import app.userinfo.VerifyPhoneFragment

class VerifyPhoneActivity : ToolBarActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return getTargetIntent(context, VerifyPhoneActivity::class.java, VerifyPhoneFragment::class.java)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

}
