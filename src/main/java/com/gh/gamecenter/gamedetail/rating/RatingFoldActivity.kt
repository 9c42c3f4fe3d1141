/*
 * Opens a game's folded ratings as a toolbar screen that hosts RatingListFragment. createIntent
 * bundles the parcelled game, the joined entrance and path, and FOLD_RATING as the location, then
 * hands them to getTargetIntent. onCreate only sets the subtitle.
 */
package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.rating.RatingListFragment
import app.rating.RatingViewModel
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.feature.entity.GameEntity

class RatingFoldActivity : ToolBarActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, game: GameEntity, entrance: String, path: String): Intent {
            val bundle = Bundle()
            bundle.apply {
                putParcelable("GameEntity", game)
                putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                // FOLD_RATING is stored as a Serializable under "location", which marks this list
                // as the folded one.
                putSerializable("location", RatingViewModel.RatingType.FOLD_RATING)
            }

            return getTargetIntent(context, RatingFoldActivity::class.java, RatingListFragment::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle("折叠评价")
    }
}
