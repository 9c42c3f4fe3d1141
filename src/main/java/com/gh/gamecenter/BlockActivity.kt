/*
 * Builds the intents that open GameListFragment for one block, and styles the screen's status bar.
 * getIntent packs the block, its exposure sources and the entrance into a bundle that
 * ToolBarActivity.getTargetIntent attaches; createIntent only forwards to it. The status bar gets
 * the surface colour on creation and again after each night mode refresh, so the bar follows a
 * theme switch.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import app.gamelist.GameListFragment
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectRecommendEntity

/**
 * A block (版块) of the game library on a page of its own: GameListFragment shows the block's
 * content and titles the toolbar with the block's text.
 */
class BlockActivity : DownloadToolbarActivity() {

    companion object {
        /** Keys are the ones GameListFragment reads from its arguments. */
        @JvmStatic
        fun getIntent(context: Context, block: SubjectRecommendEntity, exposureSources: ArrayList<ExposureSource>?, entrance: String?): Intent {
            val bundle = Bundle()
            bundle.putParcelable("blockData", block)
            bundle.putParcelableArrayList("exposure_source_list", exposureSources)
            bundle.putString("entrance", entrance)
            return ToolBarActivity.getTargetIntent(context, BlockActivity::class.java, GameListFragment::class.java, bundle)
        }

        @JvmStatic
        fun createIntent(context: Context, block: SubjectRecommendEntity, exposureSources: ArrayList<ExposureSource>?, entrance: String?): Intent =
            getIntent(context, block, exposureSources, entrance)
    }

    /**
     * Uses the same activity and fragment pair but no bundle, so this intent carries no block,
     * exposure sources or entrance.
     */
    override fun getExtraIntent(): Intent {
        return ToolBarActivity.getTargetIntent(this, BlockActivity::class.java, GameListFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    /**
     * Re-applies the surface colour after the theme switches, the same call onCreate makes at
     * start.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }
}
