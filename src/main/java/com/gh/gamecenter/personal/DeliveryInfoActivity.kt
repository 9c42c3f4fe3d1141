/*
 * Opens the delivery info screen by hosting DeliveryInfoFragment in the toolbar activity with no
 * extras. On creation it sets the title and gives the status bar the surface color.
 */
package com.gh.gamecenter.personal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.addon.DeliveryInfoFragment
import app.analytics.setStatusBarStyle

class DeliveryInfoActivity : ToolBarActivity() {
    companion object {
        fun createIntent(context: Context?): Intent? {
            return getTargetIntent(
                context, DeliveryInfoActivity::class.java, DeliveryInfoFragment::class.java
            )
        }
    }

    /**
     * Sets the status bar again after super so that a theme switch ends with the same surface
     * colors onCreate applied.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setNavigationTitle(R.string.delivery_info)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
