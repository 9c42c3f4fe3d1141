package app.reserve

import com.gh.gamecenter.entity.ReserveModifyEntity
import com.gh.gamecenter.entity.ValidateCodeRequest
import com.gh.gamecenter.entity.ValidateCodeResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Reservation settings requests: both the WiFi auto-download switch and batch cancelling are posted
 * to the appointment settings of the signed-in user; the SMS reminder of one reservation is changed
 * on that game's appointment, and its phone is verified by a code sent to it.
 */
class WechatRepository private constructor() {

    private val api = RetrofitManager.getInstance().newApi

    fun setWifiAutoDownload(body: RequestBody): Single<ResponseBody> = api.postAppointmentSettings(body)

    fun cancelReservations(body: RequestBody): Single<ResponseBody> = api.postAppointmentSettings(body)

    fun updateSmsReminder(gameId: String, body: RequestBody): Single<ReserveModifyEntity> =
        api.updateGameAppointment(gameId, body)

    /** Sends a verification code to the phone; the answer's service id goes with the code to [validateCode]. */
    fun sendVerifyCode(phone: String): Single<ValidateCodeResponse> =
        api.verifyValidateCode(hashMapOf("mobile" to phone))

    fun validateCode(phone: String, serviceId: String, code: String): Single<ResponseBody> =
        api.validateMobileCode(ValidateCodeRequest(phone, serviceId, code))

    companion object {
        @Volatile
        private var instance: WechatRepository? = null

        @JvmStatic
        fun getInstance(): WechatRepository =
            instance ?: synchronized(this) { instance ?: WechatRepository().also { instance = it } }
    }
}
