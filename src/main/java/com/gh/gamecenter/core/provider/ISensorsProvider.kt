/*
 * An ARouter service contract for analytics. It is initialised with an Application and a token. It
 * tracks named events with String varargs or a JSONObject, sets profile and user properties, and
 * links later events to an id on login.
 */
package com.gh.gamecenter.core.provider

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider
import org.json.JSONObject

interface ISensorsProvider : IProvider {
    fun initSensors(context: Application, token: String)
    /**
     * kv defaults to an empty array, so an event can be tracked by name alone.
     */
    fun trackEvent(eventName: String, vararg kv: String = arrayOf())
    fun trackEventWithJson(eventName: String, properties: JSONObject)
    /**
     * Unlinks later events from id.
     */
    fun logout(id: String)
    fun profileAppend(key: String, value: String)
    fun profileSet(key: String)
    fun setUserProperty(key: String, value: String)
    fun login(id: String)
}
