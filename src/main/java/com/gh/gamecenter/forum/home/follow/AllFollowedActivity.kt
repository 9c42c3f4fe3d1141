/*
 * Shows AllFollowedFragment after switching the status bar to dark mode and making it transparent,
 * forwarding the launch intent's extras as the fragment's arguments; newIntent is the way in.
 */
package com.gh.gamecenter.forum.home.follow

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import follow.AllFollowedFragment
import app.util2.ScreenUtil

class AllFollowedActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_all_followed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setStatusBarDarkMode(this, true)
        setStatusBarColor(Color.TRANSPARENT)

        val fragment = supportFragmentManager.findFragmentByTag(AllFollowedFragment::class.java.name)
            ?: AllFollowedFragment().withArguments(intent.extras)
        // commitAllowingStateLoss lets the add proceed even after state is saved, though such a
        // transaction can then be lost when the activity is restored.
        if (!fragment.isAdded) supportFragmentManager.beginTransaction()
            .add(R.id.layout_activity_content, fragment, AllFollowedFragment::class.java.name)
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * Puts no extras, so intent.extras stays null unless the caller adds some.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, AllFollowedActivity::class.java)
        }
    }
}
