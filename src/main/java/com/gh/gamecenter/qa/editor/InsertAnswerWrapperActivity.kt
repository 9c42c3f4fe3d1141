/*
 * Shows two AnswerFragment tabs, one for the user's own answers and one for collected answers. The
 * tabs differ only in the AnswerType stored under ANSWER_TYPE_KEY in each fragment's arguments. It
 * uses the tab layout without a title bar, and the surface status bar colour is set again after
 * night-mode refreshes.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.analytics.setStatusBarStyle
import app.askanswer.AnswerFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity_TabLayout

class InsertAnswerWrapperActivity : BaseActivity_TabLayout() {

    enum class AnswerType {
        MINE_ANSWER, COLLECTION_ANSWER
    }

    companion object {
        const val ANSWER_TYPE_KEY = "AnswerType"

        fun createIntent(context: Context): Intent {
            return Intent(context, InsertAnswerWrapperActivity::class.java)
        }
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tablayout_no_title_viewpager
    }

    /**
     * The list is nullable, and a null list means nothing is added. The enum values must stay in
     * the same order as the titles below.
     */
    override fun populateFragments(list: MutableList<Fragment>?) {
        list?.add(AnswerFragment().withArguments(bundleOf(ANSWER_TYPE_KEY to AnswerType.MINE_ANSWER)))
        list?.add(AnswerFragment().withArguments(bundleOf(ANSWER_TYPE_KEY to AnswerType.COLLECTION_ANSWER)))
    }

    /**
     * Mine first, collected second, matching the fragment order.
     */
    override fun populateTitles(list: MutableList<String>?) {
        list?.add("我的回答")
        list?.add("收藏回答")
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
