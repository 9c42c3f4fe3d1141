/*
 * Shows two InsertArticleFragment tabs, one for the user's own posts and one for collected posts.
 * The tabs differ only in the ArticleType stored under ARTICLE_TYPE_KEY in each fragment's
 * arguments. It uses the tab layout without a title bar, and the surface status bar colour is set
 * on creation and after each night-mode refresh.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.analytics.setStatusBarStyle
import app.askanswer.InsertArticleFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout

class InsertArticleWrapperActivity : BaseActivity_TabLayout() {

    enum class ArticleType {
        MINE_ARTICLE, COLLECTION_ARTICLE
    }

    companion object {
        const val ARTICLE_TYPE_KEY = "ArticleType"

        fun createIntent(context: Context): Intent {
            return Intent(context, InsertArticleWrapperActivity::class.java)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tablayout_no_title_viewpager
    }

    /**
     * Nothing is added when the list is null. The fragments must keep the same order as the
     * titles, so the first tab gets MINE_ARTICLE and the second COLLECTION_ARTICLE.
     */
    override fun populateFragments(list: MutableList<Fragment>?) {
        list?.add(InsertArticleFragment().withArguments(bundleOf(ARTICLE_TYPE_KEY to ArticleType.MINE_ARTICLE)))
        list?.add(InsertArticleFragment().withArguments(bundleOf(ARTICLE_TYPE_KEY to ArticleType.COLLECTION_ARTICLE)))
    }

    /**
     * Same order as the fragments: own posts, then collected posts.
     */
    override fun populateTitles(list: MutableList<String>?) {
        list?.add("我的帖子")
        list?.add("收藏帖子")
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
