/*
 * Opens the toolbox screen by handing ToolBoxFragment and an entrance bundle to getTargetIntent.
 * It keeps the status bar in the ui_surface colours on creation and after night mode changes.
 */
package com.gh.gamecenter.toolbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import toolbox.ToolBoxFragment

class ToolBoxActivity : ToolBarActivity() {
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, entrance: String?): Intent {
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            return getTargetIntent(context, ToolBoxActivity::class.java, ToolBoxFragment::class.java, bundle)
        }
    }
}
