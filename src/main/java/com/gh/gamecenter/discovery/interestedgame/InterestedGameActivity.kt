/*
 * A toolbar screen that hosts InterestedGameFragment, launched through createIntent. createIntent
 * puts the entrance string in a bundle and passes it to getTargetIntent with the activity and
 * fragment classes. The screen sets a surface-coloured status bar when created and after each
 * night-mode refresh, and sets a fixed subtitle when created.
 */
package com.gh.gamecenter.discovery.interestedgame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.core.R
import interest.tag.InterestedGameFragment
import app.analytics.setStatusBarStyle

class InterestedGameActivity : ToolBarActivity() {

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        setSubtitle("游戏偏好")
    }

    companion object {
        /**
         * No exposure sources are taken here, so the bundle carries only the entrance.
         */
        fun createIntent(context: Context, entrance: String): Intent {
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            return getTargetIntent(context, InterestedGameActivity::class.java, InterestedGameFragment::class.java, bundle)
        }
    }
}
