/*
 * Shows a game's history APK list in a toolbar screen that hosts HistoryApkListFragment.
 * createIntent packs the caller's entrance and path, the game id and the parcelled game into a
 * bundle, then passes that bundle to getTargetIntent along with the fragment class. getExtraIntent
 * names the same activity and fragment pair but passes no bundle.
 */
package com.gh.gamecenter.gamedetail.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.lansario.HistoryApkListFragment
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * 历史版本
 */
class HistoryApkListActivity : ToolBarActivity() {

    companion object {

        fun createIntent(context: Context, gameEntity: GameEntity, entrance: String, path: String): Intent {
            val bundle = Bundle()
            bundle.apply {
                // The entrance and path are joined into a single string under the "entrance" key.
                putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                putString("gameId", gameEntity.gameId)
                // The bundle holds the id under "gameId" and the whole entity under "game".
                putParcelable("game", gameEntity)
            }
            return getTargetIntent(context, HistoryApkListActivity::class.java, HistoryApkListFragment::class.java, bundle)
        }
    }

    /**
     * No bundle is passed here, so this intent carries none of the game extras that createIntent
     * adds.
     */
    override fun getExtraIntent(): Intent {
        return getTargetIntent(this@HistoryApkListActivity, HistoryApkListActivity::class.java, HistoryApkListFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle(R.string.title_history_apk)
    }
}
