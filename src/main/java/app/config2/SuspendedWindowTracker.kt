/*
 * Sends one suspended-window click event. trackClick puts the action, window, game, source and
 * link fields under fixed keys in a JSON object. It then adds the shared parameters from
 * EventLogger.commonParams and hands the object to EventLogger.sendEvent.
 */
package app.config2

import app.analytics.EventLogger
import app.json2.jsonObject

object SuspendedWindowTracker {

    const val eventKey = "event"

    @JvmStatic
    fun trackClick(
        action: String,
        windowId: String,
        source: String,
        gameId: String,
        gameName: String,
        linkId: String,
        linkType: String,
        linkText: String
    ) {
        val data = jsonObject {
            put(eventKey, "suspended_window_click")
            put("action", action)
            put("suspended_window_id", windowId)
            put("game_id", gameId)
            put("game_name", gameName)
            put("source", source)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_text", linkText)
            EventLogger.commonParams(this)
        }
        EventLogger.sendEvent(data)
    }
}
