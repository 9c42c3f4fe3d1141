/*
 * Writes a custom_column_jump event from six constructor strings plus a timestamp, then passes the
 * builder to EventTracker2.jsonBuilder rather than the meta helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class CustomColumnJumpEvent(
    private val title: String,
    private val gameId: String,
    private val gameName: String,
    private val linkType: String,
    private val linkTitle: String,
    private val entrance: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "custom_column_jump"
        json["title"] = title
        json["game_id"] = gameId
        json["game_name"] = gameName
        json["link_type"] = linkType
        json["link_title"] = linkTitle
        json["entrance"] = entrance
        json["timestamp"] = getTimestamp()
        // Runs after every field is set, so the builder it receives already holds them all.
        EventTracker2.jsonBuilder.invoke(json)
    }


}
