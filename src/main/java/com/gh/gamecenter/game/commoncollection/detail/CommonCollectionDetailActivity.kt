/*
 * Hosts CollectionDetailFragment inside the toolbar activity base. Callers build the launch intent
 * through the companion launcher, which writes the collection, block and exposure arguments into
 * the fragment bundle. getBusinessIds later reads the collection and block ids back from that
 * fragment's arguments to report them. onCreate and refreshNightMode both paint the status bar
 * with the surface colour, so it stays consistent across night mode switches.
 */
package com.gh.gamecenter.game.commoncollection.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import collection.CollectionDetailFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import app.analytics.setStatusBarStyle

class CommonCollectionDetailActivity : ToolBarActivity() {

    /**
     * This rebuilds the target intent from this activity's own extras, with the location key added
     * to them.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(
            this,
            CommonCollectionDetailActivity::class.java,
            CollectionDetailFragment::class.java,
            intent.putExtra("location", "合集详情").extras
        )
    }

    override fun getBusinessIds(): Pair<String, String> {
        // The pair is (collectionId, block_id), and either part becomes "" when its key is
        // missing; for example, an intent built with only a collection id gives ("id", ""). A
        // different fragment type, or null arguments, defers to the base class.
        return when (val fragment = currentFragment) {
            is CollectionDetailFragment -> if (fragment.arguments != null) {
                val collectionId = fragment.requireArguments().getString("collectionId") ?: ""
                val blockId = fragment.requireArguments().getString("block_id") ?: ""
                Pair(collectionId, blockId)
            } else {
                super.getBusinessIds()
            }

            else -> super.getBusinessIds()
        }
    }

    companion object CommonCollectionLauncher {
        /**
         * blockId, blockName and entrance default to "", so those keys are always written and are
         * empty rather than absent when the caller does not pass them.
         */
        fun createIntent(
            context: Context,
            collectionId: String,
            blockId: String = "",
            blockName: String = "",
            entrance: String = "",
            exposureSourceList: ArrayList<ExposureSource>? = null
        ): Intent {
            // Keys here must match what getBusinessIds and the fragment read: "collectionId" and
            // "block_id" in particular.
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            bundle.putString("block_id", blockId)
            bundle.putString("block_name", blockName)
            bundle.putString("collectionId", collectionId)
            bundle.putString("location", "合集详情")
            bundle.putParcelableArrayList(
                "exposure_source_list",
                exposureSourceList
            )
            // The bundle is handed to getTargetIntent, which pairs this activity with the fragment
            // class it will host.
            return getTargetIntent(
                context,
                CommonCollectionDetailActivity::class.java,
                CollectionDetailFragment::class.java,
                bundle
            )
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
        // This repeats the colour setup from refreshNightMode so that the first frame is already
        // styled before any mode change happens.
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this,R.color.ui_surface,R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }
}
