package login

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.analytics.toJsonRequestBody
import com.gh.gamecenter.login.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Login requests of the authorisation screen: a login token granted to another app for the
 * signed-in user.
 */
class LoginViewModel(application: Application) : AndroidViewModel(application) {

    /** Asks users/grant for a token covering the listed kinds; onSuccess gets the access token's value. */
    @SuppressLint("CheckResult")
    fun fetchLoginToken(body: List<String>, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        RetrofitManager.getInstance().api.grant(body.toJsonRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it.accessToken?.value ?: "") }, { onFailure() })
    }
}
