/*
 * Shows the simulator game screen: newIntent pairs this activity with SimulatorGameFragment
 * through ToolBarActivity.getTargetIntent with no argument bundle, and onCreate sets a fixed
 * subtitle and paints the status bar ui_surface.
 */
package com.gh.gamecenter.simulatorgame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.simulator.SimulatorGameFragment

/**
 * 模拟器游戏
 */
class SimulatorGameActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Reapplies the ui_surface status bar colors after a night-mode refresh, since onCreate
        // sets them only once.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("模拟器游戏")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return ToolBarActivity.getTargetIntent(context,
                SimulatorGameActivity::class.java, SimulatorGameFragment::class.java)
        }
    }
}
