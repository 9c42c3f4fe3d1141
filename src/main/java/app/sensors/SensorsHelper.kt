/*
 * A thin static wrapper over the Sensors Data analytics SDK. initSensors starts the SDK with
 * logging and encryption options. It then registers fixed super properties for channel, device and
 * launch id, plus a dynamic property that adds the current session id. The other methods reach the
 * started SDK through sharedInstance() to bind identities, set or append profile values, and send
 * events. Events come from a JSONObject or from alternating key and value strings.
 */
package app.sensors

import android.content.Context
import android.text.TextUtils
import app.analytics.DebugTools
import app.device.DeviceInfo
import app.json2.json
import app.tracking.DefaultAppTracker
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object SensorsHelper{

  const val TAG= "SensorsHelper"
  const val LOGIN_ID_KEY= "identity_mongold_id"
  const val OAID_KEY = "identity_oaid"

  @JvmStatic
  fun getPresetProperty(key: String): Any? {
    // If the preset lookup throws, the stack trace is printed and null is returned.
    return try {
      SensorsDataAPI.sharedInstance().presetProperties.get(key)
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  @JvmStatic
  fun initSensors(context:Context,channel:String) {
    // 两种环境上报到同一个项目
    val sa = "https://analytics.example/sa?project=" + if (DebugTools.isDevEnv()) "produciton_2" else "produciton_2"
    val options =SAConfigOptions(sa)

    // Logging is enabled only in the dev environment.
    options.enableLog(DebugTools.isDevEnv())
    options.enableEncrypt(true)
    options.enableTransportEncrypt()
    SensorsDataAPI.startWithConfigOptions (context, options)

    // This runs after startWithConfigOptions, so sharedInstance returns the started SDK. A failure
    // while building the fixed properties is printed and ignored.
    try {
      val sensors = SensorsDataAPI.sharedInstance ()

      val superProperties= JSONObject()
      superProperties .put("channel",channel)
      superProperties .put("dia",DeviceInfo.getDeviceMeta().dia)
      superProperties .put("launch_id", DefaultAppTracker.launchId)
      sensors.registerSuperProperties (superProperties)
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // The block runs for each event, so every event carries the session id that is current when it
    // is tracked.
    SensorsDataAPI.sharedInstance().registerDynamicSuperProperties {
      buildSessionProperties()
    }

  }

  /**
   * Returns null if putting the session id throws.
   */
  fun buildSessionProperties():JSONObject? {
    try {
      val ret = JSONObject()
      ret.put("session_id", DefaultAppTracker.sessionId)
      return ret
    } catch (e: Exception) {
      e.printStackTrace()
      return null
    }
  }


  @JvmStatic
  fun bindLoginId(loginId: String) {
    // This pairs loginId with LOGIN_ID_KEY, and unbindLoginId removes the same pairing.
    SensorsDataAPI.sharedInstance().bind(LOGIN_ID_KEY, loginId)
  }

  @JvmStatic
  fun unbindLoginId(loginId: String) {
    SensorsDataAPI.sharedInstance().unbind(LOGIN_ID_KEY, loginId)
  }

  /**
   * 为用户新增一个Profile Key，如果已存在值后面会append新值，而不是覆盖
   * key 为 Profile Key
   * value 为 Profile Value
   */
  @JvmStatic
  fun appendProfile(key: String, value: String) {
    SensorsDataAPI.sharedInstance().profileAppend(key, value)
  }

  /**
   * 直接设置用户画像属性
   * key 为 Profile Key
   * value 为 Profile Value
   */
  @JvmStatic
  fun setProfile(key: String, value: String) {
    SensorsDataAPI.sharedInstance().profileSet(key, value)
  }

  @JvmStatic
  fun bindOaid(oaid: String) {
    // The dollar sign is escaped, so Kotlin passes it literally instead of reading a string
    // template.
    SensorsDataAPI.sharedInstance().bind("\$identity_oaid", oaid)
  }

  @JvmStatic
  fun track(eventName: String, jsonObject: JSONObject) {
    try {
      // Only JSONException is caught here, and any other exception propagates to the caller.
      SensorsDataAPI.sharedInstance().track(eventName, jsonObject)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  @JvmStatic
  fun trackWithKeyValues(eventName: String, vararg kv: String?) {
    // With no arguments, the event is sent with an empty JSON object.
    if (kv.size == 0) {
      track(eventName, json{})
      return
    }

    val jsonObject: JSONObject = json {}
    // 每两个为一组，基数位置为key，偶数位置为value
    for (i in kv.indices) {
      if (i % 2 == 0) {
        continue
      }

      val key = kv[i - 1]
      val value = kv[i]
      // A pair whose key or value is null or empty is skipped.
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
        jsonObject.put(key, value)
      }
    }

    track(eventName, jsonObject)
  }

}
