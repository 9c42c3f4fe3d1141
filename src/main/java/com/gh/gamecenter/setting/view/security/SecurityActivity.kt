/*
 * Opens the account security screen. newIntent packs the entrance and a display type into a bundle
 * and gets an intent from ToolBarActivity.getTargetIntent that pairs this activity with
 * AccountSecurityFragment. On creation the toolbar title is set and the status bar is painted
 * ui_background, and refreshNightMode repeats that painting.
 */
package com.gh.gamecenter.setting.view.security

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.bootstrap.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.security.AccountSecurityFragment

class SecurityActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_background, R.color.ui_background)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.securityTitle)
        setStatusBarStyle(this, R.color.ui_background, R.color.ui_background)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context, entrance: String, isLogoutStyle: Boolean = false): Intent {
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            // display_type holds the enum's value string: LOGOUT when isLogoutStyle is true,
            // otherwise DEFAULT, which is also what callers get by leaving out the argument.
            if (isLogoutStyle) {
                bundle.putString("display_type", AccountSecurityFragment.DisplayType.LOGOUT.value)
            } else {
                bundle.putString("display_type", AccountSecurityFragment.DisplayType.DEFAULT.value)
            }
            val target = ToolBarActivity.getTargetIntent(context,
                SecurityActivity::class.java,
                AccountSecurityFragment::class.java,
                bundle)
            return target
        }
    }
}
