/*
 * Singleton payload for events with no properties; invoke adds no keys.
 */
package app.analytics

import app.json2.JsonBuilder

private object EmptyEventJson : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        // nothing happen
    }
}
