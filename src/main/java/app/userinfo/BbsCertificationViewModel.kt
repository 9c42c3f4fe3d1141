/*
 * Gives the certification screen the current account's mobile auth data and certification type,
 * read fresh from the account manager on each call, and performs the unbind request. unbind runs
 * the API call on the IO scheduler and delivers on the main thread. It reports the result through
 * unbindResult, which the fragment observes.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.user.AccountManager
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.MobileAuthEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BbsCertificationViewModel(application: Application) :
    AndroidViewModel(application) {

    private val api = RetrofitManager.getInstance().getApi()

    var unbindResult = MutableLiveData<Boolean>()

    /**
     * Checks run in order, so a real-name certification wins over a bound phone. BBS_CERT is also
     * the fallback when no user info is loaded, since both checks then return false.
     */
    fun getCertType(): String {
        return when {
            isRealNameCert() -> REAL_NAME_CERT
            isBindPhone() -> BIND_PHONE
            else -> BBS_CERT
        }
    }

    init {
        getMobileAuthEntity()
    }

    fun getMobileAuthEntity(): MobileAuthEntity? {
        return AccountManager.getInstance().userInfo?.mobileAuth
    }

    fun isBindPhone(): Boolean {
        // A null user info and a blank login mobile both count as not bound.
        return !AccountManager.getInstance().userInfo?.loginMobile.isNullOrBlank()
    }

    fun isRealNameCert(): Boolean {
        return AccountManager.getInstance().userInfo?.idCard != null
    }

    @SuppressLint("CheckResult")
    fun unbind() {
        api.unbindMobileAuth(AccountManager.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                // unbindResult is set only from this success callback, so a failed request leaves
                // the screen open with no result posted.
                override fun onSuccess(data: ResponseBody) {
                    unbindResult.postValue(true)
                }
            })
    }

    companion object {
        const val REAL_NAME_CERT = "real_name_cert"
        const val BIND_PHONE = "bind_phone"
        const val BBS_CERT = "bbs_cert"
    }

}
