/*
 * Hosts VSpaceLoadingFragment in a shell layout with a translucent status bar and dark status-bar
 * mode, passing the activity's intent extras on as the fragment's arguments. createIntent stores
 * the game under "data" and the install flag under INSTALLATION_ARG. showLoadingFragment replaces
 * whatever sits in the placeholder, so at most one loading fragment is attached at a time.
 */
package com.gh.vspace

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.feature.entity.GameEntity
import app.vspace.VSpaceLoadingFragment
import app.util2.ScreenUtil

class VSpaceLoadingActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_shell

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
        ScreenUtil.setStatusBarDarkMode(this, true)
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // is skipped.
        if (savedInstanceState == null) {
            showLoadingFragment()
        }
    }

    /**
     * A new launch while this activity is still running replaces the current loading fragment with
     * a fresh one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showLoadingFragment()
    }

    private fun showLoadingFragment() {
        val loadingFragment = VSpaceLoadingFragment()
        loadingFragment.arguments = intent?.extras
        supportFragmentManager.beginTransaction().replace(
            R.id.placeholder,
            loadingFragment, VSpaceLoadingFragment::class.java.name
        ).commit()
    }

    companion object {
        const val INSTALLATION_ARG = "is_installation"

        @JvmStatic
        fun createIntent(context: Context, game: GameEntity, isInstall: Boolean): Intent {
            val intent = Intent(context, VSpaceLoadingActivity::class.java)
            intent.putExtra("data", game)
            intent.putExtra(INSTALLATION_ARG, isInstall)
            return intent
        }
    }
}
