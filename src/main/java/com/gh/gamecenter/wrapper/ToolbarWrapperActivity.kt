/*
 * Hosts one ToolbarWrapperFragment in the placeholder container and passes back presses on to it.
 * onCreate copies the launching intent's extras into the fragment's arguments. When a multi-tab
 * nav id or custom page id extra is non-empty, it also names the inner fragment class under
 * WrapperFragmentName. The companion factories build intents that set exactly those extras. The
 * fragment is looked up by its class-name tag before a new one is made, and it is kept in
 * currentFragment for the back-press check.
 */
package com.gh.gamecenter.wrapper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import backpress.BackPressHandler
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.resources.R
import app.exposure.CustomPageFragment
import app.home.tab.TabWrapperFragment
import app.home.tab.ToolbarWrapperFragment

class ToolbarWrapperActivity : BaseActivity() {

    private var currentFragment: Fragment? = null

    override fun applyThemeToView(root: View?) {
        BaseActivity.applyThemeToViews(root, listOf(R.id.tabLayout))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = Bundle()
        arguments.putAll(intent.extras)
        // The multi-tab nav id is checked first, so it wins when both ids are present. With
        // neither id, no WrapperFragmentName is set and the fragment gets only the copied extras.
        if (!intent?.getStringExtra("multi_tab_nav_id").isNullOrEmpty()) {
            arguments.putString("WrapperFragmentName", TabWrapperFragment::class.java.name)
        } else if (!intent?.getStringExtra("custom_page_id").isNullOrEmpty()) {
            arguments.putString("WrapperFragmentName", CustomPageFragment::class.java.name)
        }
        // Because this is set after the extras are copied, it overrides any show_download_menu
        // extra the caller passed.
        arguments.putBoolean("show_download_menu", true)

        val fragment = supportFragmentManager.findFragmentByTag(ToolbarWrapperFragment::class.java.name)
            ?: ToolbarWrapperFragment().withArguments(arguments)
        currentFragment = fragment
        // The add runs only for a new fragment; a restored instance is already attached under the
        // same tag.
        if (!fragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .add(R.id.placeholder, fragment, ToolbarWrapperFragment::class.java.name)
                .commit()
        }
    }

    companion object {
        /**
         * 创建自定义页面 Intent
         */
        fun createCustomPageIntent(context: Context, pageId: String, pageName: String): Intent {
            val intent = Intent(context, ToolbarWrapperActivity::class.java)
            intent.putExtra("custom_page_id", pageId)
            intent.putExtra("custom_page_name", pageName)
            intent.putExtra("navigationTitle", pageName)
            intent.putExtra("entrance", "自定义页面")
            return intent
        }

        /**
         * 创建多 Tab 导航页面 Intent
         */
        fun createMultiTabNavIntent(context: Context, multiTabNavId: String, multiTabNavName: String): Intent {
            val intent = Intent(context, ToolbarWrapperActivity::class.java)
            intent.putExtra("multi_tab_nav_id", multiTabNavId)
            intent.putExtra("multi_tab_nav_name", multiTabNavName)
            intent.putExtra("navigationTitle", multiTabNavName)
            intent.putExtra("entrance", "多tab导航页")
            return intent
        }
    }

    override fun handleBackPress(): Boolean {
        // Only a fragment implementing BackPressHandler can consume back; otherwise false lets the
        // activity handle it.
        return (currentFragment as? BackPressHandler)?.handleBackPressed() ?: false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bravimex
    }
}
