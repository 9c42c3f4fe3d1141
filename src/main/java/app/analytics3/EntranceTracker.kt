/*
 * Reports campaign entrance and reading progress for pages whose URL contains commonUrl. The
 * campaign id comes from the URL's "id" query parameter. Nothing is reported when that parameter
 * is missing.
 */
package app.analytics3

import android.net.Uri
import app.analytics.DebugTools

object EntranceTracker {

    /**
     * Progress values that trigger a report are these steps, plus every multiple of
     * reportInterval.
     */
    private var reportSteps = arrayOf(5, 10, 20, 40, 80, 160)
    private const val reportInterval = 320
    private val commonUrl by lazy { if (DebugTools.isDevEnv()) "https://dev-and-static.app.example/web/app_activity/common.html" else "https://and-static.app.example/web/app_activity/common.html" }

    @JvmStatic
    fun reportEntranceFromUrl(url: String?, entrance: String) {
        // The first matching entry label in normalizeEntrance wins, so order matters when a label
        // contains several markers.
        if (url != null && url.contains(commonUrl)) {
            Uri.parse(url).getQueryParameter("id")?.let { campaignId ->
                AnalyticsEvents.trackActivityEvent(
                        normalizeEntrance(entrance), campaignId)
            }
        }
    }

    fun reportProgress(url: String, progress: Int) {
        if (url.contains(commonUrl)) {
            Uri.parse(url).getQueryParameter("id")?.let { campaignId ->
                if (progress % reportInterval == 0) {
                    AnalyticsEvents.trackEntranceProgress(reportInterval, campaignId)
                } else if (reportSteps.contains(progress)) {
                    AnalyticsEvents.trackEntranceProgress(progress, campaignId)
                }
            }
        }
    }

    private fun normalizeEntrance(originalEntrance: String): String {
        return if (originalEntrance.contains("(启动广告)")) {
            "开屏页"
        } else if (originalEntrance.contains("(启动弹窗)")) {
            "首页弹窗"
        } else if (originalEntrance.contains("首页tab")) {
            "首页二级导航"
        } else if (originalEntrance.contains("论坛-活动")) {
            "活动tab"
        } else if (originalEntrance.contains("新首页-轮播图")) {
            "首页banner"
        } else if (originalEntrance.contains("资讯")) {
            "资讯广场"
        } else {
            originalEntrance
        }
    }
}
