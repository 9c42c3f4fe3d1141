/*
 * Opens a toolbar screen hosting SearchGameFragment. createIntent passes the given title, either
 * of the two constants or any other string, as navigationTitle in the bundle, and getExtraIntent
 * points at the same activity and fragment pair. The surface status bar colour is set on creation
 * and after each night-mode refresh.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import app.analytics.setStatusBarStyle
import app.askanswer.SearchGameFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity

class GameActivity : ToolBarActivity() {

    companion object {
        const val SELECT_GAME_TITLE = "选择游戏"
        const val INSERT_GAME_TITLE = "插入游戏"

        fun createIntent(context: Context, title : String): Intent {
            return createIntentWithBundle(context, GameActivity::class.java, SearchGameFragment::class.java, bundleOf("navigationTitle" to title))
        }
    }

    /**
     * Uses the same activity and fragment pair as createIntent, but without the title bundle.
     */
    override fun getExtraIntent() = getTargetIntent(this, GameActivity::class.java, SearchGameFragment::class.java)

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
