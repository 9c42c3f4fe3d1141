/*
 * Builds a two-tab picker for inserting a video, each tab a VideoHistoryFragment with
 * insert_bbs_video set to true: the first uses the MINE video style, the second COLLECT. The tab
 * titles are added in the same order as the fragments, so the first title goes with MINE and the
 * second with COLLECT. The status bar is styled with the surface colour both at creation and after
 * a night-mode refresh.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.setStatusBarStyle
import app.collection.VideoHistoryFragment
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout

class InsertVideoWrapperActivity : BaseActivity_TabLayout() {

    companion object {
        /**
         * The intent carries no extras, because the tabs get all their arguments from
         * populateFragments.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, InsertVideoWrapperActivity::class.java)
        }
    }

    /**
     * If the list is null, the safe calls add nothing and no tabs are built.
     */
    override fun populateFragments(fragments: MutableList<Fragment>?) {
        fragments?.add(
            VideoHistoryFragment().withArguments(
                bundleOf(
                    "videoStyle" to VideoHistoryFragment.VideoStyle.MINE.value,
                    "insert_bbs_video" to true
                )
            )
        )
        fragments?.add(
            VideoHistoryFragment().withArguments(
                bundleOf(
                    "videoStyle" to VideoHistoryFragment.VideoStyle.COLLECT.value,
                    "insert_bbs_video" to true
                )
            )
        )
    }

    /**
     * Titles must keep the fragment order; swapping one list without the other mislabels the tabs.
     */
    override fun populateTitles(titles: MutableList<String>?) {
        titles?.add("我的视频贴")
        titles?.add("收藏视频帖")
    }

    override fun isNightModeSupported() = true

    override fun getLayoutId() = R.layout.activity_tablayout_no_title_viewpager

    /**
     * The style is applied after the base refresh, so the surface colour is what remains after a
     * theme switch.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }
}
