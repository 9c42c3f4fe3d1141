/*
 * Leaves the JsonBuilder untouched, for places that need a parameter lambda but have no fields to
 * add.
 */
package app.analytics

import app.json2.JsonBuilder

object EmptyParamsBuilder : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) = Unit
}
