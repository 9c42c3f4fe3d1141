/*
 * Writes a click_game_comment_detail_game_status event; the downloadStatus argument goes under the
 * download_state key, and the shared meta and common fields are appended last.
 */
package app.analytics3

import app.json2.JsonBuilder

class ClickGameCommentStatusEvent(
    private val gameId: String,
    private val gameType: String,
    private val downloadStatus: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        json["event"] = "click_game_comment_detail_game_status"
        json["game_id"] = gameId
        json["game_type"] = gameType
        json["download_state"] = downloadStatus
        partMeta(json)
        partCommonRequiredOw(json)
    }

}
