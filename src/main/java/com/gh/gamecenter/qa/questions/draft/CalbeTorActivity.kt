/*
 * Shows CalbeTorFragment in a toolbar activity that supports night mode. The status bar is set to
 * the surface colour both on creation and whenever night mode is refreshed.
 */
package com.gh.gamecenter.qa.questions.draft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import calbetor.CalbeTorFragment

class CalbeTorActivity : ToolBarActivity() {

    companion object {
        /**
         * Opens CalbeTorFragment inside this activity with an empty argument bundle.
         */
        fun createIntent(context: Context): Intent = getTargetIntent(context, CalbeTorActivity::class.java, CalbeTorFragment::class.java, Bundle())
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Applied again after the refresh so the status bar follows the mode now in effect, not
        // just the one present at creation.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported() = true
}
