/*
 * Hosts CollectionDetailFragment2 through the toolbar activity base, with the collection layout
 * chosen by the caller. The companion launcher packs the collection id, the layout int, the
 * entrance and the exposure sources into the fragment bundle. getBusinessIds reads the ids back
 * from the fragment's arguments to report them. The status bar is set to the surface colour both
 * on creation and on each night mode refresh.
 */
package com.gh.gamecenter.game.commoncollection.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import collection.CollectionDetailFragment2
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import app.analytics.setStatusBarStyle

class CustomCommonCollectionDetailActivity : ToolBarActivity() {

    /**
     * The location extra is added to the current intent's extras, and the result is forwarded to
     * the same fragment class.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(
            this,
            CustomCommonCollectionDetailActivity::class.java,
            CollectionDetailFragment2::class.java,
            intent.putExtra("location", "合集详情").extras
        )
    }

    companion object CustomCollectionLauncher {
        /**
         * The layout argument is stored as an int under its own key; no default value is written
         * for it, so every caller must supply one.
         */
        fun createIntent(
            context: Context,
            collectionId: String,
            layout: Int,
            entrance: String = "",
            exposureSourceList: ArrayList<ExposureSource>? = null
        ): Intent {
            // No "block_id" is written here, so getBusinessIds returns an empty block id for
            // intents built by this launcher.
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            bundle.putString("collectionId", collectionId)
            bundle.putString("location", "合集详情")
            bundle.putInt("key_common_content_collection_layout", layout)
            bundle.putParcelableArrayList("exposure_source_list", exposureSourceList)
            return getTargetIntent(
                context,
                CustomCommonCollectionDetailActivity::class.java,
                CollectionDetailFragment2::class.java,
                bundle
            )
        }
    }

    override fun getBusinessIds(): Pair<String, String> {
        // This only reads ids when CollectionDetailFragment2 is current and has arguments, so a
        // fragment that has not been attached yet or a different fragment type falls through to
        // the base class pair.
        return when (val fragment = currentFragment) {
            is CollectionDetailFragment2 -> if (fragment.arguments != null) {
                val collectionId = fragment.requireArguments().getString("collectionId") ?: ""
                val blockId = fragment.requireArguments().getString("block_id") ?: ""
                Pair(collectionId, blockId)
            } else {
                super.getBusinessIds()
            }

            else -> super.getBusinessIds()
        }
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(
            this,
            R.color.ui_surface,
            R.color.ui_surface
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same colours are applied here as in refreshNightMode, so the initial and refreshed
        // states match.
        super.onCreate(savedInstanceState)
        setStatusBarStyle(
            this,
            R.color.ui_surface,
            R.color.ui_surface
        )
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }
}
