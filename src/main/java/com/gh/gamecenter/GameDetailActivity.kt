/*
 * Hosts GameDetailFragment in a toolbar activity with a download menu, and provides static
 * launchers that build the fragment's argument Bundle and start this activity. openWithEntity
 * forwards to openWithTab, and openByIdFromEntrance forwards to openById, which forwards to
 * openByIdWithPlatforms. When an ExposureEvent is passed, a launcher tracks a CLICK trace and
 * stores it under "trace_event", and it may rewrite the caller's event payload in place.
 * getBusinessIds reads the "gameId" argument back from the fragment, and onDestroy clears the
 * "game_detail_come_in" extra held by HaloApp.
 */
package com.gh.gamecenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.toArrayList
import app.download.exposure.EventTraceSplitter
import app.download.exposure.ExposureManager
import app.ui2.PageTracker
import app.util2.ScreenUtil
import com.gh.base.DownloadToolbarActivity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.entity.GamePlatform
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.fenrovio.assistant.HaloApp
import event.EventType
import gamedetail.GameDetailFragment

class GameDetailActivity : DownloadToolbarActivity() {
    override fun getPageName(): String {
        return "游戏详情"
    }
    /**
     * Builds an intent for the same activity and fragment pair, but without the argument Bundle
     * that the static launchers attach.
     */
    override fun getExtraIntent(): Intent {
        return createIntent(this, GameDetailActivity::class.java, GameDetailFragment::class.java)
    }

    /**
     * Audio service lookups made through this activity's context go to the application context,
     * because of ServiceContextWrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ServiceContextWrapper(newBase))
    }

    /**
     * The first id is the fragment's "gameId" argument, or "" if that key is absent; for example,
     * openById with gameId "abc" yields Pair("abc", ""). The super result is used when the current
     * fragment is not a GameDetailFragment or has no arguments.
     */
    override fun getBusinessIds(): Pair<String, String> {
        val fragment = currentFragment as? GameDetailFragment
        return when {
            fragment?.arguments != null -> Pair(fragment.requireArguments().getString("gameId") ?: "", "")
            else -> super.getBusinessIds()
        }
    }

    override fun applyThemeToView(view: View?) {
        BaseActivity.applyThemeToViews(
            view, listOf(
                R.id.menu_download_iv,
                R.id.gameBigEvent, R.id.cardContainer, R.id.iv_reserve, R.id.iv_concern,
                R.id.tab_title
            )
        )
    }
    override fun isNightModeSupported(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtil.setTranslucentStatusBar(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        HaloApp.removeExtra("game_detail_come_in")
    }

    override fun shouldShowDownload(): Boolean {
        return true
    }

    override fun isTitleCentered(): Boolean {
        return true
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_game_detail
    }
    companion object {
        @JvmStatic
        fun openWithEntity(context: Context, entity: GameEntity?, entrance: String, event: ExposureEvent?) {
            // Only the event is forwarded, so the tab stays empty and every flag stays false.
            openWithTab(context, entity, entrance, event = event)
        }

        @JvmStatic
        fun openWithTab(
            context: Context, entity: GameEntity?, entrance: String, defaultTab: String = "",
            openComment: Boolean = false, showToDorsaNia: Boolean = false, scrollToServer: Boolean = false,
            event: ExposureEvent? = null
        ) {
            val bundle = Bundle()
            if (event != null) {
                // The CLICK trace copies the caller's source and split trace, is tracked at once,
                // and then travels to the fragment in the Bundle.
                val trace = ExposureEvent.create(entity, event.source, EventTraceSplitter.splitTrace(event), EventType.CLICK)
                ExposureManager.trackEvent(trace)
                bundle.putParcelable("trace_event", trace)
            }
            // 游戏 ID 与曝光事件不一致时，按当前游戏重建 payload
            if (entity != null && event != null && entity.gameId != event.payload.gameId) {
                val exposureEvent = ExposureEvent.create(entity, event.source, EventTraceSplitter.splitTrace(event), EventType.EXPOSURE)
                event.payload = exposureEvent.payload
            }
            // Later branches overwrite "target". For example, defaultTab "评论" with showToDorsaNia
            // set leaves "target" as "详情".
            if (defaultTab.isNotEmpty()) {
                bundle.putString("target", defaultTab)
            }
            if (openComment) {
                bundle.putBoolean("skipGameComment", true)
            }
            if (showToDorsaNia) {
                bundle.putString("target", "详情")
                bundle.putBoolean("dorsania", true)
            }
            if (scrollToServer) {
                bundle.putString("target", "详情")
                bundle.putBoolean("scroll_to_server", true)
            }
            // If entity is null, this stores a null gameId, which makes getBusinessIds fall back
            // to "".
            bundle.putString("gameId", entity?.gameId)
            bundle.putString("entrance", entrance)
            bundle.putParcelable("GameEntity", entity)
            context.startActivity(ToolBarActivity.createIntentWithBundle(context, GameDetailActivity::class.java, GameDetailFragment::class.java, bundle))
        }

        @JvmStatic
        fun openById(
            context: Context, gameId: String, entrance: String?,
            target: Int = -1, openComment: Boolean = false, showToDorsaNia: Boolean = false, openVideoStreaming: Boolean = false,
            openPlatformWindow: Boolean = false, event: ExposureEvent? = null
        ) {
            // All arguments are passed through, and the platform fields keep their null defaults.
            openByIdWithPlatforms(context, gameId, entrance, target, openComment, showToDorsaNia, openVideoStreaming, openPlatformWindow, event = event)
        }

        @JvmStatic
        fun openByIdWithPlatforms(
            context: Context, gameId: String, entrance: String?,
            target: Int = -1, openComment: Boolean = false, showToDorsaNia: Boolean = false, openVideoStreaming: Boolean = false,
            openPlatformWindow: Boolean = false, platformName: String? = null, platformPackageName: String? = null,
            platformList: MutableList<GamePlatform>? = null, event: ExposureEvent? = null, albeDorData: CustomAlbeDorData? = null
        ) {
            val bundle = Bundle()
            if (event != null) {
                // The trace entity combines the requested gameId with the game name from the
                // event's existing payload.
                val trace = ExposureEvent.create(
                    GameEntity(gameId, event.payload.gameName),
                    event.source, EventTraceSplitter.splitTrace(event), EventType.CLICK
                )
                ExposureManager.trackEvent(trace)
                bundle.putParcelable("trace_event", trace)
            }
            // 游戏 ID 与曝光事件不一致时，按当前游戏重建 payload
            if (event != null && gameId != event.payload.gameId) {
                val exposureEvent = ExposureEvent.create(
                    GameEntity(gameId), event.source, EventTraceSplitter.splitTrace(event), EventType.EXPOSURE
                )
                event.payload = exposureEvent.payload
            }
            // "target" is stored as an Int here, but openVideoStreaming and showToDorsaNia later
            // put the String "详情" under the same key, which replaces it. For example, target=2
            // with openVideoStreaming leaves the String.
            if (target != -1) {
                bundle.putInt("target", target)
            }
            if (openComment) {
                bundle.putBoolean("skipGameComment", true)
            }
            if (openVideoStreaming) {
                bundle.putBoolean("openVideoStreaming", true)
                bundle.putString("target", "详情")
            }
            if (openPlatformWindow) {
                bundle.putBoolean("openPlatformWindow", true)
                // A non-empty platformList takes precedence. Otherwise, a single GamePlatform is
                // built if either the name or the package is non-empty. Otherwise, the flag is set
                // with no "platforms" entry.
                if (platformList != null && platformList.isNotEmpty()) {
                    bundle.putParcelableArrayList("platforms", platformList.toArrayList())
                } else if (!platformName.isNullOrEmpty() || !platformPackageName.isNullOrEmpty()) {
                    bundle.putParcelableArrayList("platforms", arrayListOf(GamePlatform(platformName, platformPackageName)))
                }
            }
            if (showToDorsaNia) {
                bundle.putString("target", "详情")
                bundle.putBoolean("dorsania", true)
            }
            bundle.putString("gameId", gameId)
            bundle.putString("entrance", entrance)
            bundle.putParcelable("custom_page_track_data", albeDorData)
            // Records the id, name and business id of the page that PageTracker reports as
            // previous, so the detail page can refer to its origin.
            bundle.putString("last_page_id", PageTracker.getPreviousPage().pageId)
            bundle.putString("last_page_name", PageTracker.getPreviousPage().pageName)
            bundle.putString("last_page_business_id", PageTracker.getPreviousPage().pageBusinessId)
            context.startActivity(ToolBarActivity.createIntentWithBundle(context, GameDetailActivity::class.java, GameDetailFragment::class.java, bundle))
        }

        @JvmStatic
        fun openByIdFromEntrance(context: Context, gameId: String, entrance: String?, event: ExposureEvent?) {
            // Uses openById's defaults: no target, and all flags false.
            openById(context, gameId, entrance, event = event)
        }
    }
}
