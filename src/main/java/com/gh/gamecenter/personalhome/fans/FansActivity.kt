/*
 * Shows a user's fan list by hosting FollowersFansFragment inside the toolbar activity. newIntent
 * packs the user id, the joined entrance and path, and this class's name into a bundle, and
 * createIntentWithBundle attaches that bundle along with the fragment class. The status bar is set
 * to the surface colour on creation and again on every night-mode refresh.
 */
package com.gh.gamecenter.personalhome.fans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.fans.FollowersFansFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 粉丝列表
 */
class FansActivity : ToolBarActivity() {

    override fun refreshNightMode() {
        super.refreshNightMode()

        // This repeats the onCreate styling so the colours are applied again after night mode
        // changes.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {

        fun newIntent(context: Context, userId: String, entrance: String, path: String): Intent {
            val bundle = Bundle().apply {
                putString("user_id", userId)
                putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                // PAGE_SOURCE is the only value that makes this bundle differ from the one
                // FollowersActivity builds for the same fragment.
                putString("PAGE_SOURCE", FansActivity::class.java.name)
            }

            return createIntentWithBundle(context, FansActivity::class.java, FollowersFansFragment::class.java, bundle)
        }
    }
}
