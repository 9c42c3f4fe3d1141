/*
 * Opens a toolbar screen that hosts CategoryFragment, built through
 * ToolBarActivity.getTargetIntent. The catalog id, title and entrance are packed into a Bundle
 * under string keys. Callers use createIntent; getExtraIntent builds the same target without
 * arguments. The status bar gets the surface colour on creation and again on every night-mode
 * refresh.
 */
package com.gh.gamecenter.category2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.category.CategoryFragment
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle

class CategoryV2Activity : DownloadToolbarActivity() {

    companion object {

        /**
         * Keys must match what CategoryFragment reads from its arguments; a null or empty id is
         * stored as given.
         */
        fun createIntent(context: Context, catalogId: String, catalogTitle: String, entrance: String): Intent {
            val bundle = Bundle()
            bundle.putString("category_id", catalogId)
            bundle.putString("category_title", catalogTitle)
            bundle.putString("entrance", entrance)
            return ToolBarActivity.getTargetIntent(context, CategoryV2Activity::class.java, CategoryFragment::class.java, bundle)
        }
    }

    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this, CategoryV2Activity::class.java, CategoryFragment::class.java)
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // This runs after super, so this status bar style is the last one applied during the
        // refresh.
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
        // The !! throws a NullPointerException if the search menu item is absent when night mode
        // is refreshed.
        getMenuItem(R.id.menu_search)!!.setIcon(R.drawable.ic_column_search)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }
}
