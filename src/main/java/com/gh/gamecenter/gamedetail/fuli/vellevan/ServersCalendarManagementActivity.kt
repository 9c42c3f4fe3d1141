package com.gh.gamecenter.gamedetail.fuli.vellevan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import pridera.PrideRaFragment
import pridera.PrideRaListFragment

class ServersCalendarManagementActivity : BaseActivity_TabLayout() {
    companion object {
        fun createIntent(context: Context): Intent {
            // Plain intent with no extras; both tabs are built without arguments.
            return Intent(context, ServersCalendarManagementActivity::class.java)
        }
    }

    /**
     * Fragments are added in the same order as the titles in populateTitles, so tab index 0 pairs
     * the list tab with PrideRaListFragment. Reordering one list without the other
     * mislabels the tabs. A null list adds nothing.
     */
    override fun populateFragments(fragments: MutableList<Fragment>?) {
        fragments?.add(PrideRaListFragment())
        fragments?.add(PrideRaFragment())
    }

    override fun populateTitles(titles: MutableList<String>?) {
        titles?.add(getString(R.string.servers_calendar_list_tab))
        titles?.add(getString(R.string.servers_calendar_remind_list_tab))
    }

    /**
     * Re-applied after a night-mode switch so the status bar follows the new surface colour, not
     * the one set in onCreate.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.servers_calendar_subscription_title)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
