/*
 * Hosts TeenagerModeFragment in the placeholder view of its layout and passes the launch intent's
 * extras as the fragment's arguments. It keeps a single fragment instance across recreation.
 */
package com.gh.gamecenter.teenagermode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.analytics.setStatusBarStyle
import app.passwordsetting.TeenagerModeFragment
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity

class TeenagerModeActivity : BaseActivity() {

    private var contentFragment: Fragment? = null

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        // Looks up the fragment by its class-name tag first, so a fragment restored by the
        // fragment manager after recreation is reused instead of a second copy being created.
        contentFragment = supportFragmentManager.findFragmentByTag(TeenagerModeFragment::class.java.name)
            ?: TeenagerModeFragment().withArguments(intent.extras)
        // Replaces only when the fragment is not yet added. commitAllowingStateLoss lets the
        // transaction go through even if the state was already saved.
        if (contentFragment != null && contentFragment?.isAdded == false) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.placeholder, contentFragment!!, TeenagerModeFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }

    override fun shouldSaveFragmentState(): Boolean {
        return true
    }

    companion object {
        const val TYPE_KEY = "type"
        const val ENABLE_VALUE = "enable"
        const val DISABLE_VALUE = "disable"
        const val CHANGE_PWD_VALUE = "change_pwd"

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, TeenagerModeActivity::class.java)
        }
    }
}
