/*
 * Shows HistoryTabFragment inside the toolbar activity shell, with night mode enabled and the
 * status bar drawn in the surface colour. newIntent puts the entrance string into a Bundle and
 * passes it, together with the activity and fragment classes, to createIntentWithBundle. The
 * status bar style is set at creation and again on each night-mode refresh.
 */
package com.gh.gamecenter.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import game.history.option.HistoryTabFragment

class HistoryActivity : ToolBarActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, entrance: String): Intent {
            val args = Bundle()
            args.putString("entrance", entrance)
            return ToolBarActivity.createIntentWithBundle(context, HistoryActivity::class.java, HistoryTabFragment::class.java, args)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // This runs after the parent refresh so that the status bar picks up the surface colour of
        // the theme now in effect.
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun applyThemeToView(viewGroup: View?) {
        BaseActivity.applyThemeToViews(viewGroup, listOf(R.id.tab_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

}
