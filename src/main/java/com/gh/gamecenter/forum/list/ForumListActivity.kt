/*
 * Toolbar activity for a forum list. Its type, one of the three TYPE_ constants, goes into a
 * bundle under "type" and is passed with ForumFragment to getTargetIntent. The ui_surface status
 * bar style is applied in onCreate and again on each refreshNightMode, so it follows night mode
 * changes.
 */
package com.gh.gamecenter.forum.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import forum.ForumFragment
import app.analytics.setStatusBarStyle

class ForumListActivity : ToolBarActivity() {
    companion object {
        const val TYPE_FOLLOW = "follow"
        const val TYPE_OFFICIAL = "official"
        const val TYPE_HOT = "hot"

        fun newIntent(context: Context, type: String): Intent {
            val bundle = Bundle().apply { putString("type", type) }
            return getTargetIntent(context, ForumListActivity::class.java, ForumFragment::class.java, bundle)
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun applyThemeToView(rootView: View?) {
        // Only followTv is listed for theming.
        BaseActivity.applyThemeToViews(rootView, listOf(R.id.followTv))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
