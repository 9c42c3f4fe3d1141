/*
 * Sends a one-time app activation request and remembers success in SettingsStore. The flag is
 * loaded once when the object initialises, and calls made while it is true return without any
 * network request.
 */
package app.analytics3

import app.util2.SettingsStore
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody
import io.reactivex.schedulers.Schedulers

object ActivationReporter {

    private const val hasSentActivatedInfoKey = "has_sent_activated_info"
    var hasSentActivatedInfo = SettingsStore.getBoolean(hasSentActivatedInfoKey, false)

    @JvmStatic
    fun sendActivatedInfo() {
        if (hasSentActivatedInfo) {
            return
        }
        RetrofitManager.getInstance().api.activateApp()
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        // Both the in-memory flag and the stored flag are set only inside
                        // onResponse, so a failed request leaves them false and the next call
                        // tries again.
                        hasSentActivatedInfo = true
                        SettingsStore.putBoolean(hasSentActivatedInfoKey, true)
                    }
                })
    }
}
