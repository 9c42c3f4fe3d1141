package pridera

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.singleIoToMainTransformer
import app.analytics.toJsonRequestBody
import app.util2.PairJoiner
import app.util2.SettingsStore
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.PrideRaEntity
import com.gh.gamecenter.feature.entity.PrideRaNotifySetting
import com.gh.gamecenter.feature.entity.WXSubscribeMsgConfig
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody

/**
 * The reminder of one server entry of a game's server calendar: when it comes (the server time and
 * a lead), by which channels (the app, WeChat), and the requests that save or cancel it. The
 * WeChat channel first takes a one-time subscribe template from the server and sends the player's
 * confirmation back before the setting is saved.
 */
class CalendarSubscribeViewModel(private val serverCalendarId: String) : ViewModel() {

    private val api = RetrofitManager.getInstance().api

    /** The server entry the reminder is for, as the calendar picks it. */
    val serverEntityLiveData = MediatorLiveData<PrideRaEntity?>()

    /** The WeChat subscribe template to ask the player about. */
    val wxConfigLiveData = MutableLiveData<WXSubscribeMsgConfig>()

    /** Posted when a request fails. */
    val errorEvent = MutableLiveData<Unit>()

    /** The entry id with the setting just saved, or with null once it is cancelled. */
    val settingLiveData = MutableLiveData<Pair<String, PrideRaNotifySetting?>>()

    private var notifyTimeMillis = 0L

    private var notifyType = ReminderOption.ON_TIME

    /** The channels start as the player last chose them. */
    var isRemindByApp = SettingsStore.getBoolean("servers_calendar_by_app", true)

    var isRemindByWechat = SettingsStore.getBoolean("servers_calendar_by_wechat", false)

    fun bindCalendarSource(source: LiveData<PrideRaEntity?>) {
        serverEntityLiveData.addSource(source) { serverEntityLiveData.value = it }
    }

    /**
     * Takes the entry's saved reminder when it has one; otherwise the reminder starts at the
     * server's own time (seconds in the entry) with the lead and channels as they are.
     */
    fun applySetting(entity: PrideRaEntity) {
        val setting = entity.notifySetting
        if (setting != null) {
            notifyTimeMillis = setting.notifyTime * 1000
            notifyType = ReminderOption.ofSeconds(setting.secondsAdvance)
            isRemindByApp = setting.byApp
            isRemindByWechat = setting.byWechat
        } else {
            notifyTimeMillis = entity.time * 1000
        }
    }

    fun getNotifyTimeMillis(): Long = notifyTimeMillis

    fun setNotifyTimeMillis(millis: Long) {
        notifyTimeMillis = millis
    }

    fun getNotifyTimeSeconds(): Int = (notifyTimeMillis / 1000).toInt()

    fun getNotifyType(): ReminderOption = notifyType

    fun setNotifyType(type: ReminderOption) {
        notifyType = type
    }

    /** The entry's id, or for an entry without one its time (seconds), as the request paths take it. */
    private fun itemIdOrTime(): String =
        serverCalendarId.ifEmpty { (serverEntityLiveData.value?.time ?: 0L).toString() }

    /** Saves the reminder as it stands now. */
    @SuppressLint("CheckResult")
    fun uploadNotifySetting(gameId: String?) {
        val setting = PrideRaNotifySetting(getNotifyTimeSeconds().toLong(), notifyType.getValue(), isRemindByApp, isRemindByWechat)
        val id = itemIdOrTime()
        api.setPrideRaNotify(gameId, id, setting.toJsonRequestBody())
            .compose(singleIoToMainTransformer<ResponseBody>())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    settingLiveData.value = id to setting
                }

                override fun onFailure(exception: Exception) {
                    errorEvent.value = Unit
                }
            })
    }

    /** Cancels the entry's saved reminder. */
    @SuppressLint("CheckResult")
    fun recordSubscription(gameId: String?) {
        val id = itemIdOrTime()
        api.deletePrideRaNotifySetting(gameId, id)
            .compose(singleIoToMainTransformer<ResponseBody>())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    settingLiveData.value = id to null
                }

                override fun onFailure(exception: Exception) {
                    errorEvent.value = Unit
                }
            })
    }

    /** Asks the server for the WeChat one-time subscribe template (its default one). */
    @SuppressLint("CheckResult")
    fun fetchWxSubscribeConfig() {
        api.getWechatSubscribeConfig(null)
            .compose(singleIoToMainTransformer<WXSubscribeMsgConfig>())
            .subscribe(object : BiResponse<WXSubscribeMsgConfig>() {
                override fun onSuccess(data: WXSubscribeMsgConfig) {
                    wxConfigLiveData.value = data
                }

                override fun onFailure(exception: Exception) {
                    errorEvent.value = Unit
                }
            })
    }

    /**
     * Sends the player's confirmation from the WeChat subscribe page to the server, then saves the
     * reminder.
     */
    @SuppressLint("CheckResult")
    fun subscribeWxTemplate(gameId: String?, openId: String?, templateId: String?, action: String?, userId: String?, scene: Int) {
        val body = mapOf(
            "open_id" to openId,
            "template_id" to templateId,
            "action" to action,
            "user_id" to userId,
            "scene" to scene,
            "game_id" to gameId
        )
        api.postWechatOneTimeCallback(PairJoiner.joinPairs("template_id", templateId ?: ""), body.toJsonRequestBody())
            .compose(singleIoToMainTransformer<ResponseBody>())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    uploadNotifySetting(gameId)
                }

                override fun onFailure(exception: Exception) {
                    errorEvent.value = Unit
                }
            })
    }

    class RemindViewModelFactory(private val serverCalendarId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CalendarSubscribeViewModel(serverCalendarId) as T
    }
}
