/*
 * Two screens reuse the toolbar activity base to host a column collection detail fragment with the
 * status bar themed to the surface colour. The base class consumes the intent built by
 * getExtraIntent, and getBusinessIds reports the collection id that the fragment was given.
 */
package com.gh.gamecenter.game.columncollection.detail

import android.content.Intent
import android.os.Bundle
import app.columncollection.ColumnCollectionDetailFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import app.analytics.setStatusBarStyle

class ColumnCollectionDetailActivity : ToolBarActivity() {
    override fun getExtraIntent(): Intent {
        // putExtra changes this activity's own intent, so the location key is added to whatever
        // extras were already present before they are passed on.
        return getTargetIntent(
            this,
            ColumnCollectionDetailActivity::class.java,
            ColumnCollectionDetailFragment::class.java,
            intent.putExtra("location", "合集详情").extras
        )
    }

    override fun getBusinessIds(): Pair<String, String> {
        // This yields (collectionId, "") only when the current fragment is a
        // ColumnCollectionDetailFragment that has arguments; otherwise it falls back to the base
        // class pair.
        return when (val fragment = currentFragment) {
            is ColumnCollectionDetailFragment -> if (fragment.arguments != null) {
                val requireArguments = fragment.requireArguments()
                Pair(requireArguments.getString("collectionId") ?: "", "")
            } else {
                super.getBusinessIds()
            }

            else -> super.getBusinessIds()
        }
    }

    override fun refreshNightMode() {
        // The status bar colours are applied again after the base class refresh so that the new
        // mode's surface colour is used.
        super.refreshNightMode()
        setStatusBarStyle(
            this,
            R.color.ui_surface,
            R.color.ui_surface
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }
}
