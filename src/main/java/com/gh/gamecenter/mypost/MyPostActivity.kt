/*
 * Opens the posts screen by hosting MyPostsFragment inside the shared toolbar activity. The
 * caller's entrance is passed through the intent, and the status bar is kept in the surface color
 * in both day and night mode.
 */
package com.gh.gamecenter.mypost

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import personal.history.MyPostsFragment

class MyPostActivity : ToolBarActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context, entrance: String): Intent {
            // Only the entrance is carried, as a string under the "entrance" key, and
            // getTargetIntent receives it together with the fragment class.
            val bundle = Bundle().apply {
                putString("entrance", entrance)
            }
            return getTargetIntent(
                context,
                MyPostActivity::class.java,
                MyPostsFragment::class.java,
                bundle
            )
        }
    }

    /**
     * Runs after super so that this surface color is the last status bar style set when the theme
     * switches; onCreate applies the same colors for the first display.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun applyThemeToView(view: View?) {
        applyThemeToViews(
            view, listOf(
                R.id.tab_title
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

}
