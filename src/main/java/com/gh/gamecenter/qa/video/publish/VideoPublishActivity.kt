/*
 * Hosts the video publishing screen; the activity only sets the status bar colors, theming and a
 * custom back button. Its companion builders pack the input into a Bundle and pass it to
 * getTargetIntent together with VideoPublishFragment. Each builder fills a different set of keys:
 * one for a saved draft, one for starting from a community, game or activity label, and one for an
 * existing video entity. Each also stores the entrance joined with the path, plus the raw path.
 * Parcelables are keyed by their class simple names, so the receiving side must read the same
 * keys.
 */
package com.gh.gamecenter.qa.video.publish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.bbs.BbsType
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.PrivoRioEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.analytics.setStatusBarStyle
import kotlin.jvm.JvmStatic
import app.video.publish.VideoPublishFragment

class VideoPublishActivity : ToolBarActivity() {

    override fun applyThemeToView(v: View?) {
        applyThemeToViews(v, listOf(R.id.forum_container, R.id.activityTv, R.id.sectionContainer))
    }

    override fun refreshNightMode() {
        super.refreshNightMode()
        // The style is applied again after super, so the status bar keeps the ui_surface colors
        // once the night mode refresh has run.
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
        // The toolbar's own back control is hidden and backBtn routes to onBackPressed, so only
        // one back control shows.
        setBackVisible(false)
        findViewById<View>(R.id.backBtn).setOnClickListener {
            onBackPressed()
        }
    }

    override fun isNightModeSupported(): Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_video_publish

    companion object {

        /**
         * JvmStatic exposes this as a static method to Java callers; the same holds for the other
         * builders.
         */
        @JvmStatic
        fun createDraftIntent(context: Context, draftEntity: PrivoRioEntity, entrance: String, path: String): Intent {
            val bundle = Bundle()
            bundle.putParcelable(PrivoRioEntity::class.java.simpleName, draftEntity)
            bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            bundle.putString("path", path)
            return getTargetIntent(context, VideoPublishActivity::class.java, VideoPublishFragment::class.java, bundle)
        }

        @JvmStatic
        fun createCommunityIntent(
            context: Context,
            communityEntity: CommunityEntity? = null,
            gameEntity: GameEntity? = null,
            activityLabel: ActivityLabelEntity? = null,
            type: String,
            disableForumSelection: Boolean = false,
            entrance: String,
            path: String
        ): Intent {
            // Delegates with isFromCommunityActivity fixed to false and passes every other
            // argument through unchanged.
            return createFullCommunityIntent(
                context,
                communityEntity,
                gameEntity,
                activityLabel,
                type,
                disableForumSelection,
                false,
                entrance,
                path
            )
        }

        @JvmStatic
        fun createFullCommunityIntent(
            context: Context,
            communityEntity: CommunityEntity? = null,
            gameEntity: GameEntity? = null,
            activityLabel: ActivityLabelEntity? = null,
            type: String,
            disableForumSelection: Boolean = false,
            isFromCommunityActivity: Boolean = false,
            entrance: String,
            path: String
        ): Intent {
            val bundle = Bundle()
            // Null entities are still put, so these keys exist with null values when no community,
            // game or label is given.
            bundle.putParcelable(CommunityEntity::class.java.simpleName, communityEntity)
            bundle.putParcelable(ActivityLabelEntity::class.java.simpleName, activityLabel)
            bundle.putParcelable(GameEntity::class.java.simpleName, gameEntity)
            // The type string is stored under BbsType's simple name rather than a literal key.
            bundle.putString(BbsType::class.java.simpleName, type)
            bundle.putBoolean("is_forum_selection_disable", disableForumSelection)
            bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            bundle.putString("path", path)
            // The key is spelled is_form_community_activity and must match that spelling exactly
            // on the reading side.
            bundle.putBoolean("is_form_community_activity", isFromCommunityActivity)
            return getTargetIntent(context, VideoPublishActivity::class.java, VideoPublishFragment::class.java, bundle)
        }

        @JvmStatic
        fun createSolmeRoIntent(context: Context, videoEntity: SolmeRoEntity, entrance: String, path: String): Intent {
            val bundle = Bundle()
            // Only the video entity, entrance and path are passed here; no community, label, game
            // or type keys are set.
            bundle.putParcelable(SolmeRoEntity::class.java.simpleName, videoEntity)
            bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            bundle.putString("path", path)
            return getTargetIntent(context, VideoPublishActivity::class.java, VideoPublishFragment::class.java, bundle)
        }
    }
}
