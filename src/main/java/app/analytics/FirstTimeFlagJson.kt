/*
 * Writes one boolean flag into a JsonBuilder; the key is escaped so its leading $ stays literal
 * instead of starting a string template.
 */
package app.analytics

import app.json2.JsonBuilder

//$is_first_time
class FirstTimeFlagJson(private val isFirstTime: Boolean) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("\$is_first_time", isFirstTime)
    }
}
