/*
 * Web page activity that keeps a single instance. When a new intent brings a different URL, it
 * writes that URL into the current WebFragment's argument bundle and reloads the fragment instead
 * of opening another page.
 */
package com.gh.gamecenter

import android.content.Intent
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import gamecenter.install.WebFragment

/**
 * 单例web页面, 收到新的Intent时在当前实例中更新Fragment加载的URL.
 */
class SingletonWebActivity : WebActivity() {
    /**
     * Builds the target intent for this activity class hosting WebFragment.
     */
    override fun getExtraIntent(): Intent =
        ToolBarActivity.getTargetIntent(this, SingletonWebActivity::class.java, WebFragment::class.java)

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 读取intent中的URL，并更新Fragment
        val url = intent?.extras?.getString("url")
        val f = currentFragment
        // Nothing is reloaded when the URL matches the fragment's current argument, or when the
        // current fragment is not a WebFragment.
        if(url != f?.arguments?.getString("url") && f is WebFragment) {
            val arg = f.arguments
            // The argument bundle is changed in place so loadOriginalUrl reads the new url.
            arg?.putString("url", intent?.extras?.getString("url"))
            f.loadOriginalUrl()
        }
    }
}
