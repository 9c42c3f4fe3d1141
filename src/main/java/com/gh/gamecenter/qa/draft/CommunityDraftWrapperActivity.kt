/*
 * Shows three draft lists as tabs of one screen, with the subtitle set after super.onCreate. The
 * fragments and titles are added in the same order, so the second and third titles (question and
 * video drafts) line up with CalbeTorFragment and PrivoRioFragment. The status bar colour is set
 * on creation and set again after every night-mode refresh.
 */
package com.gh.gamecenter.qa.draft

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.analytics.setStatusBarStyle
import ui.ArticleDraftFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout
import calbetor.CalbeTorFragment
import privorio.PrivoRioFragment

class CommunityDraftWrapperActivity : BaseActivity_TabLayout() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CommunityDraftWrapperActivity::class.java)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    /**
     * Keep this order in step with populateTitles: moving or adding a fragment without moving its
     * title pairs tabs with the wrong names.
     */
    override fun populateFragments(fragments: MutableList<Fragment>) {
        fragments.add(ArticleDraftFragment())
        fragments.add(CalbeTorFragment())
        fragments.add(PrivoRioFragment())
    }

    override fun populateTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("帖子草稿")
        tabTitleList.add("问题草稿")
        tabTitleList.add("视频草稿")
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Runs after the base refresh so the surface colour is applied to the status bar again.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("我的草稿")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
}
