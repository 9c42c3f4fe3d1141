/*
 * Toolbar activity paired with ApplyModeratorFragment. newIntent packs the forum id under "bbs_id"
 * and an ApplyModeratorStatusEntity under "status". onCreate shows the back button and sets a
 * light status bar with a full-screen layout. A later refreshNightMode switches to
 * setStatusBarStyle with ui_surface colours.
 */
package com.gh.gamecenter.forum.moderator

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import app.analytics.setStatusBarStyle
import moderator.ApplyModeratorFragment
import app.util2.ScreenUtil

class ApplyModeratorActivity : ToolBarActivity() {
    fun setLightStatusBar() {
        ScreenUtil.setTranslucentStatusBar(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The assignment replaces all existing system UI flags with just these two, giving
            // dark status bar icons and content laid out under the status bar; below API 23 only
            // the translucent call applies.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_moderator
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackVisible(true)
        setLightStatusBar()
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        fun newIntent(
            context: Context,
            bbsId: String,
            status: ApplyModeratorStatusEntity,
        ): Intent {
            val bundle = Bundle()
            bundle.putString("bbs_id", bbsId)
            bundle.putParcelable("status", status)
            return getTargetIntent(context, ApplyModeratorActivity::class.java, ApplyModeratorFragment::class.java, bundle)
        }
    }
}
