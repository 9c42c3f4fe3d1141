/*
 * Shows the simulator management screen: newIntent pairs this activity with
 * SimulatorManagementFragment via ToolBarActivity.getTargetIntent without a bundle, and onCreate
 * sets a fixed subtitle and a ui_surface status bar.
 */
package com.gh.gamecenter.simulatorgame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.simulator.SimulatorManagementFragment

/**
 * 模拟器管理
 */
class SimulatorManagementActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Uses the same colors as onCreate and reapplies them on each night-mode refresh, so the
        // status bar follows the current theme.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("模拟器管理")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return ToolBarActivity.getTargetIntent(context,
                SimulatorManagementActivity::class.java,
                SimulatorManagementFragment::class.java)
        }
    }
}
