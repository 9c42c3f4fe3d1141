package app.analytics

import app.json2.JsonBuilder

/**
 * Reminder event; SMS and auto-download flags are nullable while the WeChat flag is not.
 */
class GameRemindEvent constructor(
        // 游戏ID
        val gameId: String,
        // 游戏名称
        val gameName: String,
        // 游戏类型
        val gameType: String,
        // 是否微信提醒
        val wechatRemind: Boolean,
        // 是否短信提醒
        val messageRemind: Boolean?,
        // 是否自动下载
        val automaticDownload: Boolean?
) : Function1<JsonBuilder, Unit> {
    /**
     * Null flags are passed straight to put, so how a null is stored depends on JsonBuilder.
     */
    override fun invoke(json: JsonBuilder) {
        // 游戏ID
        json.put("game_id", gameId)
        // 游戏名称
        json.put("game_name", gameName)
        // 游戏类型
        json.put("game_type", gameType)
        // 是否微信提醒
        json.put("wechat_remind", wechatRemind)
        // 是否短信提醒
        json.put("message_remind", messageRemind)
        // 是否自动下载
        json.put("automatic_download", automaticDownload)
    }
}
