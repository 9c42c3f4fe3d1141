/*
 * Starts startup network requests and keeps their results: most fetch methods write a JSON string
 * or field into SettingsStore, and reportLaunch sets the mark on the HaloApp instance. Every
 * request goes through one ApiService2 client that is created on first use and shared by all
 * methods. Each call subscribes and returns at once without keeping the subscription.
 * fetchSettings writes the new settings before it calls ApiConfig.init.
 */
package com.gh.gamecenter

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import app.analytics.toJsonRequestBodyObject
import app.analytics3.FirstLaunchHelper
import app.analytics3.LoadMode
import app.analytics3.PackageUtils
import app.api.ApiService2
import app.config.ApiConfig
import app.config3.AppConstants
import app.util2.JsonUtils
import app.util2.SettingsStore
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.DeviceDialogEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class StartupViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * The client is taken from RetrofitManager the first time api is read, not at construction,
     * and that same instance is reused afterwards.
     */
    private val apiLazy: Lazy<ApiService2> = lazy { RetrofitManager.getInstance().api }

    @SuppressLint("CheckResult")
    fun fetchDeviceRemind() {
        // The request runs on the io scheduler and the callback runs on the main thread.
        api.deviceDialogs
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<DeviceDialogEntity>>() {
                    override fun onSuccess(data: List<DeviceDialogEntity>) {
                        // An empty list is not written, so any earlier device_remind value stays
                        // in place.
                        if (data.isNotEmpty()) {
                            SettingsStore.putString("device_remind", JsonUtils.toJson(data))
                        }
                    }
                })
    }

    fun fetchFilterTags() {
        api.filterDetailTags
                .subscribe(object : Response<ArrayList<String>>() {
                    override fun onResponse(response: ArrayList<String>?) {
                        super.onResponse(response)
                        // Unlike fetchSettings, a null response is not skipped here but passed to
                        // JsonUtils.toJson as is.
                        SettingsStore.putString("filter_tags", JsonUtils.toJson(response))
                    }
                })
    }

    fun fetchSettings() {
        // The search page and the other readers of ApiConfig.getSettings take what is stored here.
        api.getSettings(PackageUtils.getAppVersionName(), HaloApp.getInstance().channel)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<SettingsEntity>() {
                    override fun onResponse(response: SettingsEntity?) {
                        super.onResponse(response)
                        // A null response returns from onResponse before anything is stored, so
                        // ApiConfig.init is skipped as well.
                        SettingsStore.putString(AppConstants.NEW_SETTINGS, JsonUtils.toJson(response ?: return))
                        // init runs only after the write, so anything it reads under NEW_SETTINGS
                        // already sees the new value.
                        ApiConfig.init()
                    }
                })
    }

    /**
     * Reading this forces apiLazy, so the first fetch call is the one that creates the client.
     */
    val api: ApiService2
        get() = apiLazy.value

    @SuppressLint("CheckResult")
    fun reportLaunch(isFirstLaunch: Boolean) {
        // The check uses the application context and asks whether the named package can be
        // launched.
        val isInstalledEnotary = PackageUtils.canLaunch(HaloApp.getInstance().application, "com.enotary.cloud")

        // 安装了 com.enotary.cloud 时直接标记为 new，不上报启动
        if (isInstalledEnotary) {
            // In this branch the mark is set locally and no markRead request is made.
            HaloApp.getInstance().mark = "new"
        } else {
            // The map stays empty when this is neither a first launch nor isReady, and the empty
            // map is still sent.
            val map = HashMap<String, String>()
            if (isFirstLaunch) {
                // 无 GameID 无设备ID，则创建临时设备ID
                if (TextUtils.isEmpty(HaloApp.getInstance().gameId) && TextUtils.isEmpty(HaloApp.getInstance().deviceId)) {
                    // The random id is set on HaloApp and also saved under temporary_device_id.
                    // Having either a gameId or a deviceId skips this step.
                    val temporaryDeviceId = UUID.randomUUID().toString()
                    HaloApp.getInstance().deviceId = temporaryDeviceId
                    SettingsStore.putString("temporary_device_id", temporaryDeviceId)
                }
                // A first launch sends the name of FirstLaunchHelper's launch type. Later launches
                // send LoadMode.UPDATE, but only while isReady.
                map["launch_type"] = FirstLaunchHelper.getLaunchType().name

            } else if (HaloApp.getInstance().isReady) {
                map["launch_type"] = LoadMode.UPDATE.toString()
            }
            val requestBody = map.toJsonRequestBodyObject()
            api.markRead(requestBody)
                    .subscribe(object : BiResponse<ResponseBody>() {
                        override fun onSuccess(body: ResponseBody) {
                            try {
                                // A failure reading the body, invalid JSON or a missing mark key
                                // is swallowed, and mark keeps its previous value.
                                val jsonObject = JSONObject(body.string())
                                HaloApp.getInstance().mark = jsonObject.getString("mark")
                            } catch (ignored: Throwable) {
                            }
                        }
                    })
        }
    }

    @SuppressLint("CheckResult")
    fun fetchRegulationTestStatus() {
        api.etiquetteSwitchStatus
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        try {
                            // As in reportLaunch, a parse failure or a missing status key is
                            // swallowed and nothing is stored.
                            val json = JSONObject(data.string())
                            SettingsStore.putString("regulation_test_status", json.getString("status"))
                        } catch (ignored: Throwable) {
                        }
                    }
                })
    }
}
