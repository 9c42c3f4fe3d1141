/*
 * Opens the BbsCertificationFragment screen. createIntent builds the intent through the base
 * getTargetIntent with no arguments, and the toolbar activity shell creates the fragment from it;
 * night mode is enabled.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import app.userinfo.BbsCertificationFragment
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 社区交流身份认证: hosts BbsCertificationFragment in the toolbar activity shell.
 */
class BbsCertificationActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return getTargetIntent(context, BbsCertificationActivity::class.java, BbsCertificationFragment::class.java)
        }
    }
}
