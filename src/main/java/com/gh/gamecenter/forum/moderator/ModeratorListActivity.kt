/*
 * Toolbar activity paired with ModeratorListFragment. It shows a back button and applies
 * ui_surface status bar styling at creation and again on each night mode refresh.
 */
package com.gh.gamecenter.forum.moderator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle
import moderator.ModeratorListFragment

class ModeratorListActivity : ToolBarActivity() {

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackVisible(true)
        // Repeats the style that refreshNightMode sets, so the status bar already matches before
        // any refresh happens.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        fun newIntent(
            context: Context,
            bbsId: String,
            bbsName: String,
            bbsType: String,
            entrance: String,
            path: String
        ): Intent {
            // Keys differ from parameter names: bbsName is stored under "name" and bbsType under
            // "type", while entrance, path and bbsId keep matching keys.
            val bundle = Bundle().apply {
                putString("entrance", entrance)
                putString("path", path)
                putString("bbs_id", bbsId)
                putString("name", bbsName)
                putString("type", bbsType)
            }
            return getTargetIntent(context, ModeratorListActivity::class.java, ModeratorListFragment::class.java, bundle)
        }
    }
}
