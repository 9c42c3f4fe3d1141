/*
 * Records a click on a bypass branch, with its source, bypass and branch identity, link target and
 * status. It copies those fields into a JsonBuilder each time it is invoked as a (JsonBuilder) ->
 * Unit.
 */
package app.analytics

import app.json2.JsonBuilder

class BypassClickJson(
    private val source: String,
    private val bypassName: String,
    private val bypassId: String,
    private val branchId: String,
    private val branchName: String,
    private val inProcessTime: Int,
    private val bypassVisitTime: Int,
    private val linkType: String,
    private val linkId: String,
    private val linkText: String,
    private val bypassStatus: Int,
) : (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.put("source", source)
        json.put("bypass_name", bypassName)
        json.put("bypass_id", bypassId)
        json.put("branch_id", branchId)
        json.put("branch_name", branchName)
        // The two time values and bypass_status are Int values; every other field here is a
        // String.
        json.put("inprocess_time", inProcessTime)
        json.put("bypass_visit_time", bypassVisitTime)
        json.put("link_type", linkType)
        json.put("link_id", linkId)
        json.put("link_text", linkText)
        json.put("bypass_status", bypassStatus)
    }
}
