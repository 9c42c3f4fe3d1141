/*
 * Opens the game-picking screen by pairing this activity with ChooseGamesFragment in createIntent,
 * from both buildIntent and getExtraIntent; onCreate also sets a fixed navigation title and
 * surface status bar colours.
 */
package com.gh.gamecenter.gamecollection.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.addgame.ChooseGamesFragment
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity

// 选择游戏
class ChooseGamesActivity : ToolBarActivity() {

    override fun getExtraIntent() = createIntent(this, ChooseGamesActivity::class.java, ChooseGamesFragment::class.java)

    /**
     * Reapplies the surface status bar colours after the parent night-mode refresh, matching what
     * onCreate sets at startup.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("选择游戏")
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        fun buildIntent(context: Context): Intent {
            return createIntent(context, ChooseGamesActivity::class.java, ChooseGamesFragment::class.java)
        }
    }
}
