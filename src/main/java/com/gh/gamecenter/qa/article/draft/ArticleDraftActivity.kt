/*
 * Hosts ArticleDraftFragment in a toolbar activity with night mode enabled. It applies the surface
 * color to the status bar on creation and again after each night-mode refresh. createIntent packs
 * an optional article id and a draft-only flag into the bundle that getTargetIntent passes on.
 */
package com.gh.gamecenter.qa.article.draft

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import ui.ArticleDraftFragment

class ArticleDraftActivity : ToolBarActivity() {

    override fun refreshNightMode() {
        super.refreshNightMode()
        // The status bar is styled again here because the base refresh runs after onCreate has
        // already styled it once.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        /**
         * Both parameters have defaults, so createIntent(context) stores a null article id and
         * onlyCreateDraft = false.
         */
        fun createIntent(context: Context, articleId: String? = null, onlyCreateDraft: Boolean = false): Intent {
            val bundle = Bundle().apply {
                putString("communityArticleId", articleId)
                putBoolean("onlyCreateDraft", onlyCreateDraft)
            }
            return getTargetIntent(context, ArticleDraftActivity::class.java, ArticleDraftFragment::class.java, bundle)
        }
    }
}
