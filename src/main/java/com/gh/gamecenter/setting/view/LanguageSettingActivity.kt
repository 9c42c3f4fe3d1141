/*
 * Hosts the language settings fragment in a toolbar activity. The status bar colors are applied on
 * creation and applied again after each night-mode refresh.
 */
package com.gh.gamecenter.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import about.LanguageSettingFragment
import com.gh.gamecenter.R

/**
 * Does not override isNightModeSupported, so it keeps the base class default.
 */
class LanguageSettingActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.language_setting_title)
        setStatusBarStyle(this, R.color.bar_background, R.color.bar_background)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.bar_background, R.color.bar_background)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Passes no extras bundle, unlike the download settings intent.
            return getTargetIntent(
                context,
                LanguageSettingActivity::class.java,
                LanguageSettingFragment::class.java,
            )
        }
    }
}
