/*
 * Hosts AnswerDetailFragment2 in a toolbar activity with night mode enabled and a ui_surface
 * status bar. createIntent puts the answer id, the joined entrance and the raw path into a bundle
 * and hands it to getTargetIntent. getExtraIntent names the same activity and fragment pair but
 * passes no bundle. The status bar style is set in onCreate and again in refreshNightMode, so it
 * is reapplied after a theme switch.
 */
package com.gh.gamecenter.qa.answer.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import answer.AnswerDetailFragment2
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle

class SimpleAnswerDetailActivity : ToolBarActivity() {

    override fun getExtraIntent(): Intent? {
        return getTargetIntent(this, SimpleAnswerDetailActivity::class.java, AnswerDetailFragment2::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // Applied again here so the status bar takes the ui_surface color of the newly applied
        // theme.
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

        @JvmStatic
        fun createIntent(context: Context, answerId: String, entrance: String, path: String): Intent {
            val bundle = Bundle().apply {
                putString("answerId", answerId)
                // The entrance is stored already joined with the path, while "path" also keeps the
                // raw path on its own.
                putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putString("path", path)
            }
            return getTargetIntent(
                context,
                SimpleAnswerDetailActivity::class.java,
                AnswerDetailFragment2::class.java,
                bundle
            )
        }
    }
}
