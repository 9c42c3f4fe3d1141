package app.analytics

import app.json2.JsonBuilder

/**
 * Writes the profile and text strings, followed by link_type, link_id and link_text, into the
 * given JsonBuilder, one key for each constructor value.
 */
private class ProfileLinkJson(
    private val profile: String,
    private val text: String,
    private val linkType: String,
    private val linkId: String,
    private val linkText: String,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("profile", profile)
        json.put("text", text)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
        json.put("link_text", linkText)
    }
}
