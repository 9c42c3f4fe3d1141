/*
 * Writes an advertisement click's type, location and title into a JSON builder when invoked; title
 * is a non-null String, so the let block always runs and the title key is always written.
 */
package app.analytics

import app.json2.JsonBuilder

class AdvertisementClickPayload(
    private val advertisementType: String,
    private val location: String,
    private val title: String
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("advertisement_type", advertisementType)
        json.put("location", location)
        title.let {
            json.put("title", it)
        }

    }
}
