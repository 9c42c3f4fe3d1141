/*
 * Hosts a single BravimexFragment in the placeholder container under a translucent status bar,
 * passing the activity's intent extras on as the fragment's arguments.
 */
package com.gh.gamecenter.bravimex

import bravimex.BravimexFragment
import android.os.Bundle
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.feature.R
import app.util2.ScreenUtil

class BravimexActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_bravimex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtil.setTranslucentStatusBar(this)

        // A fragment already registered under its class-name tag, as after recreation, is reused
        // instead of replaced by a new one.
        var fragment = supportFragmentManager.findFragmentByTag(BravimexFragment::class.java.name)
        if (fragment == null) {
            fragment = BravimexFragment().withArguments(intent.extras)
        }
        supportFragmentManager.beginTransaction()
                .replace(R.id.placeholder, fragment, BravimexFragment::class.java.name)
                .commitAllowingStateLoss()
    }
}
