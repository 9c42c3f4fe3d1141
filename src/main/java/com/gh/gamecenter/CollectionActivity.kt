/*
 * Opens CollectionTabFragment with the entrance and the tab to show first, and keeps the status
 * bar and tab titles in step with the theme. newIntent stores the tab index under PAGE_INDEX and
 * defaults it to the answer tab. onCreate and refreshNightMode both apply the same surface colour
 * to the status bar.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.collection.CollectionTabFragment
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.core.R
import app.analytics.setStatusBarStyle

/**
 * 我的收藏: hosts CollectionTabFragment (answers, articles, videos, game collections, tools) in the
 * toolbar activity shell.
 */
class CollectionActivity : ToolBarActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, entrance: String, checkedIndex: Int = CollectionTabFragment.TAB_ANSWER): Intent {
            val args = Bundle()
            args.putString("entrance", entrance)
            args.putInt("PAGE_INDEX", checkedIndex)
            return ToolBarActivity.createIntentWithBundle(context, CollectionActivity::class.java, CollectionTabFragment::class.java, args)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    /**
     * Only the view with id tab_title is passed to the static BaseActivity.applyThemeToViews
     * helper, not every child of the view group.
     */
    override fun applyThemeToView(viewGroup: View?) {
        BaseActivity.applyThemeToViews(viewGroup, listOf(R.id.tab_title))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }
}
