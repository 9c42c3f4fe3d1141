/*
 * Adapts the ISensorsProvider interface to SensorsHelper, so code that finds this class through
 * the router path below can report analytics events, user properties and login bindings. Each
 * method passes its arguments on unchanged.
 */
package com.gh.gamecenter.sensorsdata.provider

import android.app.Application
import android.content.Context
import app.sensors.SensorsHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ISensorsProvider
import org.json.JSONObject

@Route(name = "SensorsHelper暴露服务", path = "/sensors/sensors")
class SensorsProviderImpl : ISensorsProvider {
    override fun profileSet(oaid: String) {
        SensorsHelper.bindOaid(oaid)
    }

    /**
     * Left empty. Setup with the application and channel happens only in initSensors.
     */
    override fun init(context: Context?) {
    }

    override fun initSensors(application: Application, channel: String) {
        SensorsHelper.initSensors(application, channel)
    }

    override fun trackEvent(eventName: String, vararg kv: String) {
        // The spread operator passes the key/value strings on as separate varargs rather than as
        // one array.
        SensorsHelper.trackWithKeyValues(eventName, *kv)
    }

    override fun setUserProperty(key: String, value: String) {
        SensorsHelper.setProfile(key, value)
    }

    override fun trackEventWithJson(eventName: String, jsonObject: JSONObject) {
        SensorsHelper.track(eventName, jsonObject)
    }

    override fun logout(loginId: String) {
        SensorsHelper.unbindLoginId(loginId)
    }

    override fun login(loginId: String) {
        SensorsHelper.bindLoginId(loginId)
    }

    override fun profileAppend(key: String, value: String) {
        SensorsHelper.appendProfile(key, value)
    }
}
