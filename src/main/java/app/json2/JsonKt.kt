/*
 * Entry points that run a JSON DSL block on a new JsonBuilder.
 */
package app.json2

import org.json.JSONObject

fun jsonObject(build: JsonBuilder.() -> Unit): JSONObject {
    return JsonBuilder().build(build)
}

fun json(build: JsonBuilder.() -> Unit): JSONObject = jsonObject(build)
