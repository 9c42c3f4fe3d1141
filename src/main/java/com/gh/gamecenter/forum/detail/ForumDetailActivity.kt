/*
 * Hosts a ForumDetailFragment for the forum named by the bbs_id extra. Intents built by Launcher
 * carry bbs_id and entrance, and optionally trends. onCreate hands all intent extras to the
 * fragment as its arguments, and back presses go to that fragment first.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.resources.R
import app.analytics.setStatusBarStyle
import forum2.ForumDetailFragment

class ForumDetailActivity : BaseActivity() {

    private var contentFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun getBusinessIds(): Pair<String, String> {
        // A missing bbs_id becomes an empty string; the second element is always empty.
        return Pair(intent.getStringExtra("bbs_id").orEmpty(), "")
    }

    override fun applyThemeToView(view: View?) {
        applyThemeToViews(view, listOf(R.id.toolbar, R.id.tab_title))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)

        // After recreation the fragment manager already holds the fragment under this tag, so it
        // is reused, and a fresh copy does not replace it and lose its state.
        val existing = supportFragmentManager.findFragmentByTag(ForumDetailFragment::class.java.name)
        contentFragment = existing ?: ForumDetailFragment().withArguments(intent.extras)

        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, contentFragment!!, ForumDetailFragment::class.java.name)
            .commit()
    }

    override fun handleBackPress(): Boolean {
        // If the fragment is a ForumDetailFragment, its answer is returned as is, even when it is
        // false; super is used only when it is not.
        return (contentFragment as? ForumDetailFragment)?.shouldInterceptBack() ?: super.handleBackPress()
    }

    override fun shouldSaveFragmentState(): Boolean = true

    override fun isNightModeSupported(): Boolean = true

    companion object Launcher {
        @JvmStatic
        fun buildIntent(context: Context, bbsId: String, entrance: String): Intent {
            return Intent(context, ForumDetailActivity::class.java).apply {
                putExtra("bbs_id", bbsId)
                putExtra("entrance", entrance)
            }
        }

        /**
         * Same as buildIntent, but it also sets trends to true, which reaches the fragment through
         * its arguments.
         */
        @JvmStatic
        fun buildTrendsIntent(context: Context, bbsId: String, entrance: String): Intent {
            return Intent(context, ForumDetailActivity::class.java).apply {
                putExtra("bbs_id", bbsId)
                putExtra("trends", true)
                putExtra("entrance", entrance)
            }
        }
    }
}
