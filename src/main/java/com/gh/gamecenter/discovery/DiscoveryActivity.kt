/*
 * A toolbar screen that hosts DiscoveryFragment. Callers get its launch intent from createIntent,
 * which puts the entrance and any exposure sources in a bundle. That bundle goes to
 * getTargetIntent along with both the activity and fragment classes. The status bar is set to the
 * surface colour when the screen is created and again after each night-mode refresh.
 */
package com.gh.gamecenter.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.core.R
import com.gh.gamecenter.feature.exposure.ExposureEvent
import discovery.DiscoveryFragment
import app.analytics.setStatusBarStyle

class DiscoveryActivity : ToolBarActivity() {

    /**
     * Reapplies the surface-coloured status bar after the parent refresh, so it follows the
     * colours of the new mode.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    /**
     * Opts this screen into night mode, which goes with the refreshNightMode override above.
     */
    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        fun createIntent(context: Context, entrance: String, exposureEvent: ExposureEvent? = null): Intent {
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            // Sources are added only when an event is given; the list is copied into an ArrayList
            // for the bundle call.
            exposureEvent?.let {
                bundle.putParcelableArrayList("exposure_source_list", ArrayList(it.source))
            }
            return getTargetIntent(context, DiscoveryActivity::class.java, DiscoveryFragment::class.java, bundle)
        }
    }

}
