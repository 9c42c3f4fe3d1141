/*
 * Shows the game-save page as two tabs. The installed-games fragment and the game-list fragment
 * are added in the same order as the titles "在玩" and "推荐游戏". Selecting a tab sends that tab's name
 * to two analytics trackers. The surface-colored status bar style is applied on create and again
 * after each night-mode refresh.
 */
package com.gh.gamecenter.savegame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.Analytics
import app.analytics.setStatusBarStyle
import app.analytics3.AnalyticsEvents
import app.lorravex.GameListFragment
import app.lorravex.InstalledFenriRexFragment
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout

class GameArchiveListActivity : BaseActivity_TabLayout() {

    override fun populateFragments(fragmentList: MutableList<Fragment>?) {
        fragmentList?.add(InstalledFenriRexFragment())
        fragmentList?.add(GameListFragment())
    }

    override fun populateTitles(titleList: MutableList<String>?) {
        titleList?.add("在玩")
        titleList?.add("推荐游戏")
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Runs after the base refresh, so this status bar style is the last one applied when the
        // mode changes.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onTabSelected(position: Int) {
        super.onTabSelected(position)

        // Position 0 is tracked as "已安装游戏", not its visible title "在玩". Any other position, which
        // is 1 here, is tracked as "推荐游戏".
        val tabName = if (position == 0) "已安装游戏" else "推荐游戏"
        AnalyticsEvents.trackTabOnlyEvent(tabName)
        Analytics.trackEvent("CloudSaveGameTopicTabSelected", "tab_name", tabName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("游戏存档")

        findViewById<View>(R.id.divider_line)?.visibility = View.VISIBLE
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {

        /**
         * Marked static so Java callers can call GameArchiveListActivity.createIntent(context)
         * without going through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, GameArchiveListActivity::class.java)
        }
    }

}
