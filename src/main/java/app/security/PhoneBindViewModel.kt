/*
 * Runs the two-step phone binding and phone change flows against the settings API and reports
 * outcomes through LiveData. In step 1, sendBindCode or sendRebindCode requests a verification
 * code, stores the returned service_id in serviceId and posts to verifyPassed. In step 2,
 * bindPhone or rebindPhone sends that serviceId with the entered code, so step 1 must succeed
 * first or an empty id is sent. Step 2 posts true to bindResult on success and false on error
 * 400302. A 400150 error in step 1 posts the conflicting account to conflictUser, and other error
 * codes are shown through CaptchaLoginHelper or toasts.
 */
package app.security

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.NetworkUtils3
import app.util.AppUtils
import app.util2.JsonUtils
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.setting.entity.ConflictUserEntity
import com.gh.gamecenter.setting.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import login2.CaptchaLoginHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class PhoneBindViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One API instance serves all four requests; bindPhone and reBindPhone receive the step
     * number, 1 or 2, as their first argument.
     */
    private val api = RetrofitManager.getInstance().api

    // Step 1 requests a verification code; the returned service_id is sent along in step 2
    @SuppressLint("CheckResult")
    fun sendBindCode(phoneNum: String, context: Context) {
        val jsonObject = JSONObject(hashMapOf(
                "mobile" to phoneNum
        ))
        // Every request in this class adds device info built from the application context, not the
        // passed context.
        jsonObject.put("device", NetworkUtils3.buildDeviceInfo(getApplication()))
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The request runs on the io scheduler and its callbacks on the main thread, so onFailure
        // can show toasts with context directly.
        api.bindPhone(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val jsonObject = JSONObject(data.string())
                        // Overwrites any earlier id, so asking for a fresh code replaces the id
                        // that step 2 will send.
                        serviceId = jsonObject.getString("service_id") ?: ""
                        // Only true is ever posted to verifyPassed, so failures reach the user
                        // through toasts or conflictUser instead.
                        verifyPassed.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        // After the base handler runs, only HTTP errors get handling here; other
                        // exceptions get nothing beyond the base call.
                        super.onFailure(e)
                        if (e is HttpException) {
                            // The error body is read as JSON with an integer code. If the body is
                            // missing or does not parse, the catch shows a generic network toast
                            // instead.
                            try {
                                val errorString = e.response()?.errorBody()!!.string()
                                val content = JSONObject(errorString)
                                val code = content.getInt("code")
                                when (code) {
                                    // A 400150 error carries a detail object, which is reparsed
                                    // into ConflictUserEntity and posted to conflictUser.
                                    400150 -> {
                                        val detail = content.getJSONObject("detail").toString()
                                        conflictUser.postValue(JsonUtils.fromJson(detail, ConflictUserEntity::class.java))
                                    }
                                    // 403202 hands the whole error body to the helper, while every
                                    // other code passes only the number.
                                    403202 -> CaptchaLoginHelper.showBusinessLimitError(context, content)
                                    else -> CaptchaLoginHelper.showErrorCode(context, code)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                AppUtils.showToastText(context, "无法获取验证码，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    /**
     * Starts empty and is shared by both flows: whichever step-1 call succeeded last sets it, and
     * either step-2 call reads it.
     */
    private var serviceId = ""

    var verifyPassed = MutableLiveData<Boolean>()

    @SuppressLint("CheckResult")
    fun bindPhone(phoneNum: String, code: String, inviteCode: String, context: Context) {
        // serviceId is read when the call is made, so a code request still in flight does not
        // change this body.
        val jsonObject = JSONObject(hashMapOf(
                "mobile" to phoneNum,
                "service_id" to serviceId,
                "code" to code
        ))
        // A blank invite code is left out of the body instead of being sent as an empty field.
        if (inviteCode.isNotBlank()) {
            jsonObject.put("invite_code", inviteCode)
        }
        jsonObject.put("device", NetworkUtils3.buildDeviceInfo(getApplication()))
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        api.bindPhone(2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("手机号绑定成功")
                        // This true and the false for 400302 below are the only values bindPhone
                        // posts to bindResult.
                        bindResult.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorString = e.response()?.errorBody()!!.string()
                                val content = JSONObject(errorString)
                                val code = content.getInt("code")
                                when (code) {
                                    // 400302 posts false without a toast, so any message is up to
                                    // the observer of bindResult; 403092 concerns the invite code.
                                    400302 -> bindResult.postValue(false)
                                    403092 -> ToastUtils.showToast("填写邀请码错误")
                                    403202 -> CaptchaLoginHelper.showBusinessLimitError(context, content)
                                    else -> CaptchaLoginHelper.showErrorCode(context, code)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                AppUtils.showToastText(context, "无法完成绑定，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    /**
     * Shared by bindPhone and rebindPhone, so an observer cannot tell which flow produced a value.
     */
    var bindResult = MutableLiveData<Boolean>()

    /**
     * Posted only by step-1 failures with code 400150.
     */
    var conflictUser = MutableLiveData<ConflictUserEntity>()

    @SuppressLint("CheckResult")
    fun sendRebindCode(oldPhoneNum: String, phoneNum: String, context: Context) {
        // Mirrors sendBindCode but adds old_mobile and calls reBindPhone. It writes the same
        // serviceId and verifyPassed, so if both flows run, the later reply wins.
        val jsonObject = JSONObject(hashMapOf(
                "old_mobile" to oldPhoneNum,
                "mobile" to phoneNum
        ))
        jsonObject.put("device", NetworkUtils3.buildDeviceInfo(getApplication()))
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        api.reBindPhone(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val jsonObject = JSONObject(data.string())
                        serviceId = jsonObject.getString("service_id") ?: ""
                        verifyPassed.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorString = e.response()?.errorBody()!!.string()
                                val content = JSONObject(errorString)
                                val code = content.getInt("code")
                                when (code) {
                                    400150 -> {
                                        val detail = content.getJSONObject("detail").toString()
                                        conflictUser.postValue(JsonUtils.fromJson(detail, ConflictUserEntity::class.java))
                                    }
                                    403202 -> CaptchaLoginHelper.showBusinessLimitError(context, content)
                                    else -> CaptchaLoginHelper.showErrorCode(context, code)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                AppUtils.showToastText(context, "无法获取验证码，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun rebindPhone(oldPhoneNum: String, phoneNum: String, code: String, inviteCode: String, context: Context) {
        // Step 2 of a phone change sends the old and new numbers, the serviceId from step 1 and
        // the entered code.
        val jsonObject = JSONObject(hashMapOf(
                "old_mobile" to oldPhoneNum,
                "mobile" to phoneNum,
                "service_id" to serviceId,
                "code" to code
        ))
        if (inviteCode.isNotBlank()) {
            jsonObject.put("invite_code", inviteCode)
        }
        jsonObject.put("device", NetworkUtils3.buildDeviceInfo(getApplication()))
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        api.reBindPhone(2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // Outcomes match bindPhone; only the endpoint and the success toast
                        // differ.
                        ToastUtils.showToast("手机号更换成功")
                        bindResult.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorString = e.response()?.errorBody()!!.string()
                                val content = JSONObject(errorString)
                                val code = content.getInt("code")
                                when (code) {
                                    400302 -> bindResult.postValue(false)
                                    403092 -> ToastUtils.showToast("填写邀请码错误")
                                    403202 -> CaptchaLoginHelper.showBusinessLimitError(context, content)
                                    else -> CaptchaLoginHelper.showErrorCode(context, code)
                                }
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                                AppUtils.showToastText(context, "无法完成绑定，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

}
