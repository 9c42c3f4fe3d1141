/*
 * Hosts HelpAndFeedbackFragment in this activity's container and passes it the launching intent's
 * extras.
 */
package com.gh.gamecenter.feedback.view.help

import android.os.Bundle
import androidx.fragment.app.Fragment
import appbase.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.BaseActivity
import app.feedback.HelpAndFeedbackFragment

@Route(path = "/help/HelpAndFeedbackActivity")
class HelpAndFeedbackActivity : BaseActivity() {

    private var helpFragment: Fragment? = null

    override fun getLayoutId(): Int = R.layout.activity_help_and_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment found by tag is reused, so its restored state is kept;
        // only when none exists is a new one built with the intent extras.
        helpFragment = supportFragmentManager.findFragmentByTag(HelpAndFeedbackFragment::class.java.name) ?: HelpAndFeedbackFragment().withArguments(this@HelpAndFeedbackActivity.intent.extras)
        // Replacing with the same tag keeps the lookup above working next time;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, helpFragment!!, HelpAndFeedbackFragment::class.java.name)
                .commitAllowingStateLoss()
    }
}
