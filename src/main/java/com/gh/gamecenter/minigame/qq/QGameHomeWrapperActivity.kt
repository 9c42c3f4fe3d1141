/*
 * Shows MiniGameHomeFragment in the toolbar activity shell, with the status bar kept on the
 * ui_surface color. createIntent opens the activity, and getExtraIntent names the fragment it
 * hosts.
 */
package com.gh.gamecenter.minigame.qq

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.subject2.MiniGameHomeFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity

class QGameHomeWrapperActivity : ToolBarActivity() {
    companion object {
        /**
         * No extras are added, because the hosted fragment takes no arguments here.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, QGameHomeWrapperActivity::class.java)
        }
    }

    public override fun getExtraIntent(): Intent {
        return ToolBarActivity.createIntent(this, QGameHomeWrapperActivity::class.java,
                MiniGameHomeFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // The status bar is reapplied after each night-mode refresh, as well as in onCreate.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
