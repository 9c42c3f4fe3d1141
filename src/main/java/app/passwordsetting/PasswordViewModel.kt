/*
 * Sends four teen-mode password requests, each with a JSON body built from a map that includes
 * HaloApp's gameId under "android_id". Every method runs its call on the IO scheduler and delivers
 * the result on the Android main thread. A small BiResponse subclass then passes success to the
 * caller's lambda, and for three of the four requests it passes failure too. No state is kept
 * between calls.
 */
package app.passwordsetting

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.analytics.toJsonRequestBody
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PasswordViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Overrides only onSuccess, so a failed set request is left to BiResponse's own onFailure and
     * the caller gets no callback.
     */
    class SetPasswordCallback(private val successCb: () -> Unit) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            successCb()
        }
    }

    /**
     * Calls super.onFailure first so BiResponse's own failure handling still runs, then calls
     * failureCb.
     */
    class VerifyPasswordCallback(private val successCb: () -> Unit, private val failureCb: () -> Unit) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            successCb()
        }

        override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            failureCb()
        }
    }

    class ConfirmPasswordCallback(private val successCb: () -> Unit, private val failureCb: () -> Unit) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            successCb()
        }

        override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            failureCb.invoke()
        }
    }

    class ChangePasswordCallback(private val successCb: () -> Unit, private val failureCb: () -> Unit) : BiResponse<ResponseBody>() {
        override fun onSuccess(data: ResponseBody) {
            successCb()
        }

        override fun onFailure(exception: Exception) {
            super.onFailure(exception)
            failureCb.invoke()
        }
    }

    /**
     * The lint suppression covers the result of subscribe, which is not stored.
     */
    @SuppressLint("CheckResult")
    fun setPassword(pwd: String, successCb: () -> Unit) {
        // Both password fields carry the same pwd value.
        val body = mapOf(
            "android_id" to HaloApp.getInstance().gameId,
            "password" to pwd,
            "password_again" to pwd
        ).toJsonRequestBody()
        // Because of observeOn, successCb runs on the main thread and may update views directly.
        RetrofitManager.getInstance().api.lockTeenMode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SetPasswordCallback(successCb))
    }


    @SuppressLint("CheckResult")
    fun verifyPassword(pwd: String, successCb: () -> Unit, failureCb: () -> Unit) {
        // Unlike setPassword, the body has no repeat field, and the request goes to
        // logoutTeenMode.
        val body = mapOf(
            "android_id" to HaloApp.getInstance().gameId,
            "password" to pwd
        ).toJsonRequestBody()
        RetrofitManager.getInstance().api.logoutTeenMode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(VerifyPasswordCallback(successCb, failureCb))
    }

    @SuppressLint("CheckResult")
    fun confirmPassword(pwd: String, successCb: () -> Unit, failureCb: () -> Unit) {
        val body = mapOf(
            "android_id" to HaloApp.getInstance().gameId,
            "password" to pwd
        ).toJsonRequestBody()
        // Uses the same body as verifyPassword but goes to unlockTeenMode, with
        // ConfirmPasswordCallback handling the result.
        RetrofitManager.getInstance().api.unlockTeenMode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfirmPasswordCallback(successCb, failureCb))
    }

    @SuppressLint("CheckResult")
    fun changePassword(pwd: String, newPwd: String, successCb: () -> Unit, failureCb: () -> Unit) {
        // last_password carries the current pwd, while password and password_again both carry
        // newPwd.
        val body = mapOf(
            "last_password" to pwd,
            "android_id" to HaloApp.getInstance().gameId,
            "password" to newPwd,
            "password_again" to newPwd
        ).toJsonRequestBody()
        RetrofitManager.getInstance().api.updateTeenModePassword(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ChangePasswordCallback(successCb, failureCb))
    }
}
