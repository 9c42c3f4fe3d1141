/*
 * Holds one flag for whether the authentication display is switched on, loaded from the
 * certification-switch endpoint as soon as the view model is created. The request is composed with
 * flowableIoToMainTransformer, and both callbacks write the result with setValue.
 */
package app.userinfo

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.flowableIoToMainTransformer
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import java.io.IOException

class AuthSwitchViewModel(application: Application) : AndroidViewModel(application) {
    var authSwitch: MutableLiveData<Boolean> = MutableLiveData()

    init {
        fetchAuthSwitch()
    }

    @SuppressLint("CheckResult")
    fun fetchAuthSwitch() {
        RetrofitManager.getInstance().api.certificationSwitch
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    // Only the exact string "on" gives true; any other value of the field gives
                    // false.
                    authSwitch.setValue("on" == data.get("authentication_display_switch").asString)
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // A failed request is published as switched off, so observers still receive a
                    // value.
                    authSwitch.setValue(false)
                }
            })
    }
}
