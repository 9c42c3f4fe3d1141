package app.reserve

import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Reservation settings requests: both the WiFi auto-download switch and batch cancelling are posted
 * to the appointment settings of the signed-in user.
 */
class WechatRepository private constructor() {

    private val api = RetrofitManager.getInstance().newApi

    fun setWifiAutoDownload(body: RequestBody): Single<ResponseBody> = api.postAppointmentSettings(body)

    fun cancelReservations(body: RequestBody): Single<ResponseBody> = api.postAppointmentSettings(body)

    companion object {
        @Volatile
        private var instance: WechatRepository? = null

        @JvmStatic
        fun getInstance(): WechatRepository =
            instance ?: synchronized(this) { instance ?: WechatRepository().also { instance = it } }
    }
}
