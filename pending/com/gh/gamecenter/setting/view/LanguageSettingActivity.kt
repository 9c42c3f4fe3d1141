package com.gh.gamecenter.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.bootstrap.R2
import app.resource.AppResources
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import about.LanguageSettingFragment

/**
 * Unlike the download screen this does not override isNightModeSupported, so it keeps the base
 * class default.
 */
class LanguageSettingActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(R2.string.language_setting_title)
        setStatusBarStyle(this, AppResources.color.bar_background, AppResources.color.bar_background)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, AppResources.color.bar_background, AppResources.color.bar_background)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return getTargetIntent(
                context,
                LanguageSettingActivity::class.java,
                LanguageSettingFragment::class.java,
            )
        }
    }
}
