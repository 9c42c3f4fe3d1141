/*
 * Opens a poster page for a game collection: buildIntent stores the GamesCollectionDetailEntity
 * parcelable under the "data" key for PosterFragment, and onCreate makes the status bar
 * transparent.
 */
package com.gh.gamecenter.gamecollection.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.gamecollection.detail.PosterFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.GamesCollectionDetailEntity
import kotlin.jvm.JvmStatic

class GameCollectionPosterActivity : ToolBarActivity() {

    companion object {
        @JvmStatic
        fun buildIntent(context: Context, entity: GamesCollectionDetailEntity): Intent {
            return createIntentWithBundle(context, GameCollectionPosterActivity::class.java, PosterFragment::class.java, Bundle().apply {
                putParcelable("data", entity)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTransparentStatusBar(this)
        // The colour is transparent and the mode flag false, the same status bar setup the detail
        // activity uses.
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, false)
    }
}
