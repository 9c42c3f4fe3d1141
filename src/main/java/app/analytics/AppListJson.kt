/*
 * Writes an Int count and a set of package names into a JsonBuilder under the number and app_list
 * keys.
 */
package app.analytics

import app.json2.JsonBuilder

private class AppListJson(
    private val number: Int,
    private val packageSet: Set<String>,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("number", number)
        json.put("app_list", packageSet)
    }
}
