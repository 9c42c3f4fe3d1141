/*
 * Fetches the certification-display switch from the server and caches it as a boolean in
 * SettingsStore under "certification_switch", so later reads need no network call.
 */
package app.analytics3

import android.annotation.SuppressLint
import app.analytics.singleIoToMainTransformer
import app.util2.SettingsStore
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject

/**
 * 认证信息工具类
 */
object CertificationHelper {
    /**
     * 获取是否展示认证类型开关，结果保存到本地
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun syncCertificationSwitch() {
        RetrofitManager.getInstance().api.getCertificationSwitch()
                .compose(singleIoToMainTransformer())
                .subscribe(object : BiResponse<JsonObject>() {
                    override fun onSuccess(data: JsonObject) {
                        // Stores true only when the response field reads exactly "on"; any other
                        // string stores false.
                        SettingsStore.putBoolean("certification_switch", data.get("authentication_display_switch").asString == "on")
                    }
                })
    }
}
