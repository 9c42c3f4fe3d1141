/*
 * Shows a game collection list detail page through GameCollectionHotRankFragment; buildIntent
 * packs the list entity, the entrance and a fixed path label into the fragment bundle, and the
 * activity only sets surface status bar colours.
 */
package com.gh.gamecenter.gamecollection.hotlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.setStatusBarStyle
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.res.R
import com.gh.gamecenter.entity.GameCollectionListEntity
import gamecollection.GameCollectionHotRankFragment

// 合集页面
class GameCollectionListDetailActivity : ToolBarActivity() {

    /**
     * The surface status bar style is reapplied after night mode changes so it follows the new
     * theme.
     */
    override fun refreshNightMode() {
        super.refreshNightMode()
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same surface colours as refreshNightMode, so the first display and later theme
        // switches match.
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    companion object {
        fun buildIntent(context: Context, entity: GameCollectionListEntity, entrance: String): Intent {
            return createIntentWithBundle(context, GameCollectionListDetailActivity::class.java, GameCollectionHotRankFragment::class.java, Bundle().apply {
                // The entity is keyed by its class's simple name, so whatever reads it must look
                // it up with GameCollectionListEntity's simpleName too.
                putParcelable(GameCollectionListEntity::class.java.simpleName, entity)
                putString("entrance", entrance)// 入口
                putString("path", "游戏单合集详情")
            })
        }
    }
}
