/*
 * Opens RegionFragment. newIntent builds the intent through getTargetIntent with no arguments, and
 * the toolbar shell creates the fragment from it; night mode is enabled for this screen.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import app.userinfo.RegionFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 选择地区: hosts RegionFragment (province, then city) in the toolbar activity shell.
 */
class UserRegionActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return getTargetIntent(context, UserRegionActivity::class.java, RegionFragment::class.java)
        }
    }
}
