/*
 * Opens the personality background screen by hosting PersonalityBackgroundFragment in the toolbar
 * activity, with night mode enabled and the status bar kept in the surface color.
 */
package com.gh.gamecenter.personalhome.background

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.background.PersonalityBackgroundFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle

class PersonalityBackgroundActivity : ToolBarActivity() {
    override fun isNightModeSupported() = true

    /**
     * Repeats the style set in onCreate so that a theme switch ends with the surface-colored
     * status bar.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSubtitle("个性背景")
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        fun createIntent(context: Context) : Intent{
            return getTargetIntent(
                context, PersonalityBackgroundActivity::class.java, PersonalityBackgroundFragment::class.java
            )
        }
    }
}
