/*
 * Writes the banner name under banner_name into a JSON builder when invoked.
 */
package app.analytics

import app.json2.JsonBuilder

class BannerClickPayload(private val bannerName: String) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("banner_name", bannerName)
    }
}
