/*
 * Interface for reporting events, optionally with JSON parameters, and for setting or clearing
 * keyed string values.
 */
package app.bbs.publish

import com.google.gson.JsonObject

interface StatisticsSink {
    fun reportEvent(eventId: String, eventKey: String)
    fun reportEventWithParams(eventId: String, eventKey: String, params: JsonObject)
    fun setValue(key: String, value: String)
    fun setValueFor(key: String, value: String)
    fun clearValue(key: String)
}
