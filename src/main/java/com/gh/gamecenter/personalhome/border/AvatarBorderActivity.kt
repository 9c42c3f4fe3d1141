/*
 * Hosts the avatar-border screen in a full-screen activity with a translucent status bar. On
 * creation it reuses a fragment already registered under the fragment's class name, or builds a
 * new one from the intent extras, and puts it into the placeholder container. newIntent supplies
 * the optional category_id extra, which reaches the fragment through those extras.
 */
package com.gh.gamecenter.personalhome.border

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util2.ScreenUtil
import avatar.AvatarBorderFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity

/**
 * 头像框入口
 */
class AvatarBorderActivity : BaseActivity() {


    override fun refreshNightMode() {
        super.refreshNightMode()

        // A dark status-bar mode is requested only while night mode is off.
        ScreenUtil.setStatusBarDarkMode(this, !nightMode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        /* 沉界面 */
        val fragment = supportFragmentManager.findFragmentByTag(AvatarBorderFragment::class.java.name)
            ?: AvatarBorderFragment().withArguments(intent.extras)
        // Because the lookup by tag comes first, a fragment restored after the activity is
        // recreated is reused rather than a second copy being added. The replace call swaps out
        // whatever is already in the placeholder.
        supportFragmentManager.beginTransaction()
            .replace(R.id.placeholder, fragment, AvatarBorderFragment::class.java.name)
            .commit()
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        /**
         * A null categoryId leaves the extra absent instead of storing a null value.
         */
        fun newIntent(context: Context,categoryId: String? = null): Intent = Intent(context, AvatarBorderActivity::class.java).apply {
            categoryId?.let {
                putExtra("category_id", it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

}
