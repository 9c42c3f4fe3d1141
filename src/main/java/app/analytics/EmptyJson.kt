/*
 * A shared no-op callback for events that carry no extra JSON fields.
 */
package app.analytics

import app.json2.JsonBuilder

// Empty 空
object EmptyJson : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {}
}
