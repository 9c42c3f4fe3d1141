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
        // The common parameters are merged last, so any key they share with the fields above
        // overwrites those fields.
        val data = jsonObject {
            // The "event" key names the event type; each call sends one suspended_window_click
            // record.
            put2(eventKey, "suspended_window_click")
            put2("action", action)
            put2("suspended_window_id", windowId)
            put2("game_id", gameId)
            put2("game_name", gameName)
            put2("source", source)
            put2("link_id", linkId)
            put2("link_type", linkType)
            put2("link_text", linkText)
            EventLogger.commonParams(this)
        }
        EventLogger.sendEvent(data)
    }
}
