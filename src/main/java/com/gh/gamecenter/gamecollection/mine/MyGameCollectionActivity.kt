package com.gh.gamecenter.gamecollection.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.gamecollection.mine.MyGameCollectionListFragment
import app.analytics.setStatusBarStyle

/**
 * Hosts MyGameCollectionListFragment under the shared toolbar; the status bar is styled to the surface
 * colour on create and again on each night-mode refresh.
 */
class MyGameCollectionActivity : ToolBarActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return getTargetIntent(context, MyGameCollectionActivity::class.java, MyGameCollectionListFragment::class.java)
        }
    }

    /**
     * Must name the same activity and fragment pair as newIntent so a rebuilt intent opens the
     * same screen.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, MyGameCollectionActivity::class.java, MyGameCollectionListFragment::class.java)
    }

    /**
     * Reapplied after the super call so the status bar picks up the surface colour for the new
     * mode.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
