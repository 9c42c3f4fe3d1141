/*
 * Runs two network calls for WeChat: loading the WeChat config and logging in with WeChat. The
 * login posts the info map as a JSON body, and WechatLoginCallback reports the outcome through the
 * PairCallback. After a successful login it starts a config fetch. That fetch saves the returned
 * config as JSON in SettingsStore under "wechat_config", then calls the optional callback.
 */
package app.analytics3

import android.annotation.SuppressLint
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBody
import okhttp3.ResponseBody
import app.user.AccountManager
import callback.PairCallback
import app.util2.JsonUtils
import app.util2.SettingsStore
import retrofit2.HttpException

/**
 * 微信相关数据仓库
 */
object WechatRepository {

    /**
     * 拉取微信配置信息并保存到本地
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun fetchWechatConfig(callback: ((WechatConfigEntity) -> Unit)? = null) {
        // Without an access token, the method returns before any request and the callback is never
        // called.
        if (!AccountManager.getInstance().hasAccessToken()) return
        RetrofitManager.getInstance().getNewApi()
            .getWechatConfig()
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<WechatConfigEntity>() {
                override fun onSuccess(data: WechatConfigEntity) {
                    // The value is saved before the callback runs, so code inside the callback
                    // already reads the new setting.
                    SettingsStore.putString("wechat_config", JsonUtils.toJson(data))
                    callback?.invoke(data)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loginWithWechat(wechatLoginInfoMap: Map<String, String>, callback: PairCallback<Boolean, Boolean>) {
        RetrofitManager.getInstance().getNewApi()
            .wechatLogin(wechatLoginInfoMap.toJsonRequestBody())
            .compose(flowableIoToMainTransformer())
            .subscribe(WechatLoginCallback(callback))
    }

    // 微信登录回调
    class WechatLoginCallback(private val callback: PairCallback<Boolean, Boolean>) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            // Success is reported before the config fetch starts, and the fetch's result never
            // reaches this PairCallback.
            callback.onFirst(true)

            fetchWechatConfig()

        }

        override fun onFailure(exception: Exception) {
            // Every failure reports through onSecond. Only an HttpException exception also passes its
            // response error body, which may be null, to ErrorHandler.
            callback.onSecond(true)
            if (exception is HttpException) {
                ErrorHandler.handleError(HaloApp.getInstance().getApplication(), exception.response()?.errorBody()?.string())
            }
        }
    }

}
