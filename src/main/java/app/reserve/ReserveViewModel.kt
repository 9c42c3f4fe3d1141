package app.reserve

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.singleIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.lifecycle.event.Event
import app.util2.ToastUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ReserveModifyEntity
import com.gh.gamecenter.entity.ReserveReminderEntity
import com.gh.gamecenter.entity.ValidateCodeResponse
import com.gh.gamecenter.feature.entity.GameEntity
import okhttp3.ResponseBody

/**
 * State of the reminder dialog shown after a reservation: the reminder it shows, and the requests
 * its rows start (WiFi auto download, sending a verification code, switching SMS reminders off).
 */
class ReserveViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = WechatRepository.getInstance()

    private val _reserveReminderLiveData = MutableLiveData<ReserveReminderEntity>()
    val reserveReminderLiveData: LiveData<ReserveReminderEntity> = _reserveReminderLiveData

    /** The service id of a verification code just sent, for the code dialog. */
    private val _verifyCodeEvent = MutableLiveData<Event<String>>()
    val verifyCodeEvent: LiveData<Event<String>> = _verifyCodeEvent

    /** The server has switched the SMS reminder of this reservation off. */
    private val _smsDisabledEvent = MutableLiveData<Event<Boolean>>()
    val smsDisabledEvent: LiveData<Event<Boolean>> = _smsDisabledEvent

    fun updateReserveReminder(reminder: ReserveReminderEntity) {
        _reserveReminderLiveData.value = reminder
    }

    /** Turns WiFi auto download of the reserved game on or off; without a game nothing is sent. */
    @SuppressLint("CheckResult")
    fun setEnabled(game: GameEntity?, enabled: Boolean) {
        if (game == null) return
        val params = mapOf(
            "games" to listOf(mapOf("_id" to game.gameId)),
            "wifi_auto_download" to enabled
        )
        repository.setWifiAutoDownload(params.toJsonRequestBodyObject())
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {}
            })
    }

    @SuppressLint("CheckResult")
    fun verifyPhone(phone: String) {
        repository.sendVerifyCode(phone)
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ValidateCodeResponse>() {
                override fun onSuccess(data: ValidateCodeResponse) {
                    _verifyCodeEvent.value = Event(data.serviceId)
                }

                override fun onFailure(exception: Exception) {
                    ToastUtils.showToast("验证码发送失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun closeSmsReminder(gameId: String) {
        val params = mapOf("sms_config" to mapOf("enabled" to false))
        repository.updateSmsReminder(gameId, params.toJsonRequestBodyObject())
            .compose(singleIoToMainTransformer())
            .subscribe(object : BiResponse<ReserveModifyEntity>() {
                override fun onSuccess(data: ReserveModifyEntity) {
                    _smsDisabledEvent.value = Event(true)
                }
            })
    }
}
