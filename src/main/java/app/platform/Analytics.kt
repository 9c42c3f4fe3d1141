package app.platform

import app.analytics.ShareTracker
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * 分析事件上报服务。
 *
 * 发送自定义事件到 loghub，并附加公共参数。
 */
object Analytics {
    private const val EVENT_KEY = "event"
    private const val GAME_ID_KEY = "game_id"
    private const val GAME_NAME_KEY = "game_name"
    private const val TEXT_KEY = "text"

    /**
     * 上报热门推荐游戏点击事件。
     *
     * event: game_self_follow_hot_recommend_click
     * 字段：text、game_id、game_name
     *
     * @param content 文本
     * @param gameId 游戏 ID
     * @param gameName 游戏名称
     */
    @JvmStatic
    fun trackHotRecommendClick(content: String, gameId: String, gameName: String) {
        val metaData = jsonObject {
            put(EVENT_KEY, "game_self_follow_hot_recommend_click")
            put(TEXT_KEY, content)
            put(GAME_ID_KEY, gameId)
            put(GAME_NAME_KEY, gameName)
            // Common device parameters are added after the event's own fields and are rebuilt for
            // every event.
            getCommonParamsBlock().invoke(this)
        }
        sendEvent(metaData)
    }

    /**
     * 上报 QQ 游戏点击事件。
     *
     * event: qq_game_click
     * 字段：qq_game_id、qq_game_name
     *
     * @param qqGameId QQ 游戏 ID
     * @param qqGameName QQ 游戏名称
     */
    @JvmStatic
    fun trackQqGameClick(qqGameId: String, qqGameName: String?) {
        val metaData = jsonObject {
            put(EVENT_KEY, "qq_game_click")
            put("qq_game_id", qqGameId)
            // A null name is sent as an empty string, so the key is always present.
            put("qq_game_name", qqGameName ?: "")
            getCommonParamsBlock().invoke(this)
        }
        sendEvent(metaData)
    }

    /**
     * 分发事件到 loghub。
     *
     * @param jsonObject 事件 JSON 对象
     * @param key 事件关键字
     * @param rightNow 是否立即上报
     */
    fun sendEvent(jsonObject: JSONObject, key: String = EVENT_KEY, rightNow: Boolean = false) {
        // The fourth argument is always true for every event sent here.
        LoghubLogger.enqueueJsonObject(jsonObject, key, rightNow, true)
    }

    /**
     * 返回一个 JsonBuilder 代码块，将 ShareTracker 获取的公共参数逐项附加到 JSON。
     */
    private fun getCommonParamsBlock(): JsonBuilder.() -> Unit = {
        val deviceMetaData = ShareTracker.buildDeviceMetaWithOaid()
        for (key in deviceMetaData.keys()) {
            // keys() yields untyped values, so each is converted to a String before the lookup.
            val keyString = key.toString()
            put(keyString, deviceMetaData.getString(keyString))
        }
    }
}
