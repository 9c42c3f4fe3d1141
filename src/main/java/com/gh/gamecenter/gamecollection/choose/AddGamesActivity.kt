/*
 * Opens the add-games screen: buildIntent and getExtraIntent both hand createIntent this activity
 * class together with AddGamesTabsFragment, and the activity itself only sets the status bar
 * colours.
 */
package com.gh.gamecenter.gamecollection.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.addgame.AddGamesTabsFragment
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity

class AddGamesActivity : ToolBarActivity() {

    override fun getExtraIntent() = createIntent(this, AddGamesActivity::class.java, AddGamesTabsFragment::class.java)

    /**
     * The surface colour is set after super.refreshNightMode so it is the last status bar style
     * applied when the theme switches.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        fun buildIntent(context: Context): Intent {
            return createIntent(context, AddGamesActivity::class.java, AddGamesTabsFragment::class.java)
        }
    }
}
