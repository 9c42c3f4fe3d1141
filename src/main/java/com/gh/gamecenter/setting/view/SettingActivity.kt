/*
 * Hosts SettingFragment in a toolbar activity that supports night mode. The status bar gets the
 * primary theme colour on creation and again after each night-mode refresh, so it follows theme
 * switches. createIntent passes entrance and versionUpdate in a bundle; getExtraIntent opens the
 * same fragment without extras.
 */
package com.gh.gamecenter.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.analytics.setStatusBarStyle

import com.gh.gamecenter.common.base.activity.ToolBarActivity

import about.SettingFragment
import com.gh.gamecenter.R


class SettingActivity: ToolBarActivity() {
    override fun isNightModeSupported(): Boolean = true

    override fun getExtraIntent(): Intent {
        return getTargetIntent(this, SettingActivity::class.java, SettingFragment::class.java)
    }

    /**
     * Reapplied after super.refreshNightMode so the status bar picks up the colour resource as it
     * resolves under the new mode.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        val colorId = R.color.primary_theme
        setStatusBarStyle(this@SettingActivity, colorId, colorId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val colorId = R.color.primary_theme
        setStatusBarStyle(this@SettingActivity, colorId, colorId)
    }

    companion object {

        /**
         * The fragment can read isUpdate under the "versionUpdate" key and the entrance under
         * "entrance".
         */
        fun createIntent(context: Context, isUpdate: Boolean, entrance: String): Intent {
            val dataBundle = Bundle()
            dataBundle.putString("entrance", entrance)
            dataBundle.putBoolean("versionUpdate", isUpdate)
            return getTargetIntent(context, SettingActivity::class.java, SettingFragment::class.java, dataBundle)
        }
    }
}
