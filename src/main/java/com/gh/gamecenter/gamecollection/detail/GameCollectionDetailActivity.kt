/*
 * Hosts a game collection detail page built from GameCollectionDetailFragment, with companion
 * builders that pack the collection id, a comment target and two flags into the fragment bundle.
 * getBusinessIds reads the collection id back out of the current fragment's arguments, so the key
 * written in buildIntent and the key read there must stay the same. onCreate makes the status bar
 * transparent, night mode is declared supported, and two bottom icons are passed for theming.
 */
package com.gh.gamecenter.gamecollection.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.gamecollection.detail.GameCollectionDetailFragment
import app.util2.ScreenUtil
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import kotlin.jvm.JvmStatic

class GameCollectionDetailActivity : ToolBarActivity() {

    override fun getExtraIntent() = createIntent(this, GameCollectionDetailActivity::class.java, GameCollectionDetailFragment::class.java)

    /**
     * Returns the collection id paired with an empty string; if the current fragment is of another
     * type or has no arguments, the safe cast or null check fails and the parent result is used
     * instead. A bundle that lacks the key yields ("", "").
     */
    override fun getBusinessIds(): Pair<String, String> {
        val currentFragment = getCurrentFragment() as? GameCollectionDetailFragment
        return if (currentFragment?.arguments != null) {
            val collectionId = currentFragment.requireArguments().getString("game_collection_id")
            Pair(collectionId ?: "", "")
        } else {
            super.getBusinessIds()
        }
    }

    override fun applyThemeToView(rootView: View?) {
        applyThemeToViews(rootView,
            listOf(R.id.bottomStarIv, R.id.bottomLikeIv))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTransparentStatusBar(this)
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, false)
    }

    override fun isNightModeSupported(): Boolean {
        return true
    }

    companion object {
        /**
         * @param gameCollectionId 游戏单合集 ID
         * @param topCommentId 指定评论 ID
         * @param exposureSourceList 曝光日志
         */
        @JvmStatic
        fun buildIntent(context: Context,
                        gameCollectionId: String,
                        topCommentId: String = "",
                        isFromSquare: Boolean = false,
                        isScrollToCommentArea: Boolean = false,
                        exposureSourceList: ArrayList<ExposureSource>? = null): Intent {
            return createIntentWithBundle(context, GameCollectionDetailActivity::class.java, GameCollectionDetailFragment::class.java, Bundle().apply {
                putString("game_collection_id", gameCollectionId)
                putString("top_comment_id", topCommentId)
                putBoolean("is_from_square", isFromSquare)
                putBoolean("scroll_to_comment_area", isScrollToCommentArea)
                // The exposure list is stored only when one is given, so a caller passing null
                // leaves the key absent rather than holding an empty list.
                exposureSourceList?.let { putParcelableArrayList("exposure_source_list", it) }
            })
        }

        @JvmStatic
        fun buildSquareIntent(context: Context, gameCollectionId: String, isFromSquare: Boolean = false): Intent {
            return buildIntent(context, gameCollectionId, "", isFromSquare, false)
        }

        @JvmStatic
        fun buildCommentIntent(context: Context, gameCollectionId: String, topCommentId: String): Intent {
            // Comment entry point: passes isFromSquare false and isScrollToCommentArea true
            // alongside the given top comment id, with no exposure list.
            return buildIntent(context, gameCollectionId, topCommentId, false, true)
        }
    }
}
