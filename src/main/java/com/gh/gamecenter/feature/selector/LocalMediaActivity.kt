/*
 * Hosts a LocalMediaFragment for choosing local media and hands it the launch intent's extras as
 * its arguments.
 */
package com.gh.gamecenter.feature.selector

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.localmedia.LocalMediaFragment
import app.localmedia.MediaType
import app.util2.ScreenUtil
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.R

class LocalMediaActivity : BaseActivity() {

    companion object {

        /**
         * The extras put here reach LocalMediaFragment as its arguments. quick_choose is true only
         * when maxChooseCount is 1: the default of 1 gives true, and 9 gives false.
         */
        fun createIntent(
                context: Context,
                chooseType: MediaType,
                maxChooseCount: Int = 1,
                entrance: String
        ): Intent {
            return Intent(context, LocalMediaActivity::class.java).apply {
                putExtra("type", chooseType.value)
                putExtra("choose_max_count", maxChooseCount)
                putExtra("quick_choose", maxChooseCount == 1)
                putExtra("entrance", entrance)
            }
        }
    }

    override fun isNightModeSupported() = false

    override fun getLayoutId() = R.layout.activity_local_media

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarStyle(R.color.statusBarColor, R.color.statusBarColor)

        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and replacing it again would discard the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, LocalMediaFragment().apply { arguments = intent.extras }, LocalMediaFragment::class.java.name)
                    .commit()
        }

        // Called after setStatusBarStyle, so the transparent status bar is applied last.
        ScreenUtil.setTransparentStatusBar(this)
    }
}
