/*
 * Shows two GameCollectionFragment tabs for the current user, one with their own game lists and
 * one with collected ones. It uses the tab layout without a title bar, and the surface status bar
 * colour is set on creation and again after each night-mode refresh.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.analytics.setStatusBarStyle
import app.collection.GameCollectionFragment
import app.user.AccountManager
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout

class InsertGameCollectionWrapperActivity : BaseActivity_TabLayout() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InsertGameCollectionWrapperActivity::class.java)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tablayout_no_title_viewpager
    }

    /**
     * The user id is read from AccountManager each time the tabs are built. Both tabs set
     * insert_game_collection to true and differ only in type: "user" for own lists, "collect" for
     * collected ones.
     */
    override fun populateFragments(list: MutableList<Fragment>?) {
        list?.add(GameCollectionFragment().withArguments(bundleOf("user_id" to AccountManager.getInstance().getUserId(), "type" to "user", "insert_game_collection" to true)))
        list?.add(GameCollectionFragment().withArguments(bundleOf("user_id" to AccountManager.getInstance().getUserId(), "type" to "collect", "insert_game_collection" to true)))
    }

    /**
     * Same order as the fragments above: own lists first, then collected lists.
     */
    override fun populateTitles(list: MutableList<String>?) {
        list?.add("我的游戏单")
        list?.add("收藏游戏单")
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
