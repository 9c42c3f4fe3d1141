/*
 * Writes a caller-named event at the multimedia-page location, setting the publish content and
 * media types between the meta and common helpers.
 */
package app.analytics3

import app.json2.JsonBuilder

class MultiMediaPageEvent(
    private val event: String,
    private val publishContentType: String,
    private val publishMediaType: String
) : (JsonBuilder) -> Unit {

    override fun invoke(json: JsonBuilder) {
        partLocation(json, event, "多媒体页")
        partMeta(json)
        json["publish_content_type"] = publishContentType
        json["publish_media_type"] = publishMediaType
        partCommonRequiredOw(json)
    }

}
