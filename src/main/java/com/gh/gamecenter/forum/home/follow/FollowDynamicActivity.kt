/*
 * Portrait host for FollowDynamicFragment, started through start with a followed-user list and a
 * selected position that reach the fragment as arguments through the intent extras. A
 * FollowListViewModel scoped to this activity is tied to the back key: each back press emits an
 * operation-success event on it. refreshNightMode updates the view with id 998, reapplies the
 * theme when night mode is supported and sets the navigation bar colour.
 */
package com.gh.gamecenter.forum.home.follow

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.attention.FollowListViewModel
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.entity.FollowUserEntity
import follow.FollowDynamicFragment
import app.analytics.DarkModeManager
import app.analytics.toArrayList
import app.util2.ScreenUtil

class FollowDynamicActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Portrait is locked on every API level except 26 (O), where the requested orientation is
        // left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        ScreenUtil.setTransparentStatusBar(this)
        ScreenUtil.setStatusBarDarkMode(this, true)

        val fragment =
            supportFragmentManager.findFragmentByTag(FollowDynamicFragment::class.java.name)
                ?: FollowDynamicFragment().withArguments(intent.extras)
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.placeholder, fragment, FollowDynamicFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes.
     */
    val viewModel: FollowListViewModel by viewModels()

    override fun handleBackPress(): Boolean {
        viewModel.emitOperationSuccess()
        return true
    }

    override fun refreshNightMode() {
        // Does nothing when no view has id 998; otherwise system dark mode gives alpha 0.8 and
        // light mode gives 0.15.
        findViewById<TextView>(998)?.apply {
            text = if (DarkModeManager.isSystemDarkMode(this@FollowDynamicActivity)) "深色模式" else "浅色模式"
            alpha = if (DarkModeManager.isSystemDarkMode(this@FollowDynamicActivity)) 0.8f else 0.15f
        }
        if (isNightModeSupported()) {
            applyThemeToView(window.decorView)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ContextCompat.getColor(this, R.color.ui_surface)
        }

    }

    companion object {
        const val KEY_SELECTED_POSITION = "key_selected_position"
        const val KEY_USERS = "key_users"
        fun start(
            context: Context,
            position: Int,
            followedList: List<FollowUserEntity>
        ) {
            context.startActivity(Intent(context, FollowDynamicActivity::class.java).apply {
                // Both extras end up in intent.extras, which onCreate forwards as the fragment's
                // arguments.
                putParcelableArrayListExtra(KEY_USERS, followedList.toArrayList())
                putExtra(KEY_SELECTED_POSITION, position)
            })
        }
    }
}
