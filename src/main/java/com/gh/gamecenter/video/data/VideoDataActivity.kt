/*
 * Hosts a single VideoDataFragment full screen under a translucent status bar, passing the
 * launching intent's extras on as its arguments.
 */
package com.gh.gamecenter.video.data

import android.os.Bundle
import app.util2.ScreenUtil
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import video.VideoDataFragment

class VideoDataActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtil.setTranslucentStatusBar(this)

        val tag = VideoDataFragment::class.java.name

        // Reuses the fragment restored under its class-name tag after recreation, so replace does
        // not stack a second copy.
        val videoFragment = supportFragmentManager.findFragmentByTag(tag)
            ?: VideoDataFragment().withArguments(intent.extras)

        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, videoFragment, tag)
            .commit()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }
}
