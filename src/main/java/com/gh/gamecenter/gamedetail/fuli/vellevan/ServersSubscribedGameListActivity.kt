/*
 * Hosts SubscribedGamesFragment in a toolbar screen. createIntent returns a bare intent to this
 * activity, and getExtraIntent builds one through getTargetIntent that names both the activity and
 * that fragment class. The status bar is set to the surface color on creation and again on every
 * night-mode refresh.
 */
package com.gh.gamecenter.gamedetail.fuli.vellevan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import pridera.SubscribedGamesFragment

class ServersSubscribedGameListActivity : ToolBarActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ServersSubscribedGameListActivity::class.java)
        }
    }

    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, ServersSubscribedGameListActivity::class.java, SubscribedGamesFragment::class.java)
    }

    /**
     * Runs after super.refreshNightMode, so the surface colors are applied last.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
