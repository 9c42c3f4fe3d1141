/*
 * Hosts VideoSettingFragment in a toolbar activity that supports night mode. It sets the title
 * from video_setting_title and colours the status bar with the primary theme on creation and after
 * each night-mode refresh.
 */
package com.gh.gamecenter.setting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.analytics.setStatusBarStyle

import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity

import about.VideoSettingFragment
import com.gh.gamecenter.R


class VideoSettingActivity : ToolBarActivity() {

    override fun isNightModeSupported(): Boolean = true

    override fun refreshNightMode() {
        super.refreshNightMode()
        val colorId = R.color.primary_theme
        setStatusBarStyle(this@VideoSettingActivity, colorId, colorId)
    }

    /**
     * Limits theme reapplication to the view with id videoSettingItems instead of the whole view
     * tree.
     */
    override fun applyThemeToView(view: View?) {
        BaseActivity.applyThemeToViews(view, listOf(R.id.videoSettingItems))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.video_setting_title)
        val colorId = R.color.primary_theme
        setStatusBarStyle(this@VideoSettingActivity, colorId, colorId)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, entrance: String): Intent {
            val dataBundle = Bundle()
            dataBundle.putString("entrance", entrance)
            return getTargetIntent(context, VideoSettingActivity::class.java, VideoSettingFragment::class.java, dataBundle)
        }
    }
}
