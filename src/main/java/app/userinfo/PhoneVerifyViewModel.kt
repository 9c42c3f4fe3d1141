/*
 * Runs a two-step phone verification against one endpoint. sendCode posts the phone number and
 * device info with step 1 and keeps the returned service_id. verifyCode then posts the number,
 * that service_id and the user's code with step 2. Both calls run on the io scheduler and deliver
 * results on the main thread, and success is reported through the two LiveData fields. serviceId
 * is the state the steps share, so verifyCode only carries a real service_id after sendCode has
 * succeeded.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.analytics.NetworkUtils3
import app.analytics3.AnalyticsEvents
import app.api.ApiService2
import app.user.UserRepository
import app.util.AppUtils
import app.util2.JsonUtils
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.MobileAuthEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login2.CaptchaLoginHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import retrofit2.HttpException

class PhoneVerifyViewModel(application: Application) : AndroidViewModel(application) {

    var sendCodeSuccess = MutableLiveData<Boolean>()
    var verifySuccess = MutableLiveData<Boolean>()

    private val api: ApiService2 = RetrofitManager.getInstance().api

    /**
     * Written by sendCode's success handler and read by verifyCode; it starts empty, so a
     * verifyCode call before any sent code sends "" as service_id.
     */
    private var serviceId = ""


    @SuppressLint("CheckResult")
    fun sendCode(phoneNum: String, context: Context) {
        // The request body is JSON of the form {"mobile": phoneNum, "device": deviceInfo}.
        val deviceInfo = NetworkUtils3.buildDeviceInfo(getApplication<Application>())
        val outerStub= JSONObject(mapOf("mobile" to phoneNum))
        outerStub.put("device", deviceInfo)
        val mobileAuthBody = outerStub.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // The first argument 1 selects the send-code step on the same endpoint that verifyCode
        // calls with 2.
        api.bindMobileAuth(1, mobileAuthBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                @Throws(IOException::class, JSONException::class)
                override fun onSuccess(response: ResponseBody) {
                    val json = JSONObject(response.string())
                    // getString throws JSONException when service_id is absent, so sendCodeSuccess
                    // is not posted in that case.
                    serviceId = json.getString("service_id") ?: ""
                    sendCodeSuccess.postValue(true)
                }

                @Throws(IOException::class)
                override fun onFailure(throwable: Exception) {
                    super.onFailure(throwable)
                    // Only HTTP errors get a message here; other failure types are left to the
                    // base onFailure.
                    if (throwable is HttpException) {
                        try {
                            // The error body is read as JSON with an integer "code". For 403202
                            // the whole JSON goes to showBusinessLimitError, and any other code
                            // goes to showErrorCode. A missing body or unparsable JSON lands in
                            // the catch, which shows a network toast instead.
                            val json = JSONObject(throwable.response()?.errorBody()!!.string())
                            val code = json.getInt("code")
                            if (code == 403202) {
                                CaptchaLoginHelper.showBusinessLimitError(context, json)
                            } else  CaptchaLoginHelper.showErrorCode(context, code)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppUtils.showToastText(context, "无法获取验证码，请检查你的网络状态")
                        }
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun verifyCode(phoneNum: String, code: String, context: Context) {
        val deviceInfo = NetworkUtils3.buildDeviceInfo(getApplication<Application>())
        // service_id comes from the earlier sendCode response and ties this code to that request.
        val outerStub= JSONObject(hashMapOf("mobile" to phoneNum, "service_id" to serviceId, "code" to code))
        outerStub.put("device", deviceInfo)
        val mobileAuthBody = outerStub.toString().toRequestBody("application/json".toMediaTypeOrNull())

        api.bindMobileAuth(2, mobileAuthBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                @Throws(IOException::class, JSONException::class)
                override fun onSuccess(response: ResponseBody) {
                    // The cached user is only updated when user info is loaded, but verifySuccess
                    // and the analytics below run either way.
                    val userInfo = UserRepository.getInstance().userInfo
                    if (userInfo != null) {
                        val mobileAuthJson = JSONObject(response.string()).getString("mobile_auth")
                        // A parse failure or a null result falls back to an empty
                        // MobileAuthEntity, so a loaded user's mobileAuth is always replaced.
                        val entity = try {
                            JsonUtils.getGson().fromJson<MobileAuthEntity>(
                                mobileAuthJson,
                                object : TypeToken<MobileAuthEntity>() {}.type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        } ?: let {
                            MobileAuthEntity()
                        }

                        // The previous link, or a new LinkEntity when none existed, is carried
                        // over onto the new entity, so the response never changes it.
                        val oldEntity= userInfo.mobileAuth
                        val oldLink= oldEntity?.link ?: LinkEntity()
                        entity.link = oldLink
                        userInfo.mobileAuth = entity
                        UserRepository.getInstance().applyUserInfo(userInfo, true)
                    }
                    verifySuccess.postValue(true)
                    Analytics.logPhoneVerifyResult("验证成功")
                    AnalyticsEvents.trackEmptyBroadcast()
                }

                @Throws(IOException::class)
                override fun onFailure(throwable: Exception) {
                    super.onFailure(throwable)
                    // This is logged before the error type is checked, so every failure records an
                    // error result, non-HTTP ones included.
                    Analytics.logPhoneVerifyResult("验证错误")
                    if (throwable is HttpException) {
                        try {
                            val json = JSONObject(throwable.response()?.errorBody()!!.string())
                            val code = json.getInt("code")
                            if (code == 403202) {
                                CaptchaLoginHelper.showBusinessLimitError(context, json)
                            } else CaptchaLoginHelper.showErrorCode(context, code)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            AppUtils.showToastText(context, "无法完成验证，请检查你的网络状态")
                        }
                    }
                }
            })
    }
}
