/*
 * Opens CleanApkFragment in a toolbar activity whose title is set in onCreate. createIntent passes
 * an empty bundle, so the fragment gets neither a choose mode nor an id. createIntentWithRequest
 * puts both under the fragment's own key constants. The class can also be reached by its router
 * path.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.article.CleanApkFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.ToolBarActivity

/**
 * 安装包清理: hosts CleanApkFragment; in choose mode it picks one APK and returns its path.
 */
@Route(path = "/app/cleanApkActivity")
class CleanApkActivity : ToolBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("安装包清理")
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            ToolBarActivity.createIntentWithBundle(context, CleanApkActivity::class.java, CleanApkFragment::class.java, Bundle())

        @JvmStatic
        fun createIntentWithRequest(context: Context, chooseMode: Boolean, id: String): Intent {
            val args = Bundle()
            args.putBoolean(CleanApkFragment.KEY_CHOOSE_MODE, chooseMode)
            args.putString(CleanApkFragment.KEY_ID, id)
            return ToolBarActivity.createIntentWithBundle(context, CleanApkActivity::class.java, CleanApkFragment::class.java, args)
        }
    }
}
