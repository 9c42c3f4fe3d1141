package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The reminders a game reservation answers with: SMS, WeChat, the app's own push and the system
 * subscription. A push or subscribe config the server did not send reads as absent
 * ([hasPushConfig], [hasSubscribeConfig]), not as switched off.
 */
@Keep
@Parcelize
data class ReserveReminderEntity(
    @SerializedName("sms_enabled")
    var isSmsEnabled: Boolean = false,
    @SerializedName("sms_config")
    var smsConfig: SmsConfig = SmsConfig(),
    @SerializedName("wechat_config")
    var wechatConfig: WechatConfigEntity = WechatConfigEntity(),
    @SerializedName("push_config")
    private var _pushConfig: PushConfig? = null,
    @SerializedName("is_subscribed")
    private var _isSubscribed: Boolean? = null,
    @SerializedName("is_auto_download_shown")
    var isAutoDownloadShown: Boolean = false,
    @SerializedName("is_auto_download_checked")
    var isAutoDownloadChecked: Boolean = false
) : Parcelable {

    val pushConfig: PushConfig
        get() = _pushConfig ?: PushConfig()

    val hasPushConfig: Boolean
        get() = _pushConfig != null

    val isSubscribed: Boolean
        get() = _isSubscribed == true

    val hasSubscribeConfig: Boolean
        get() = _isSubscribed != null

    /**
     * SMS reminder: enabled is the user's choice, phone the number it goes to, and active whether
     * that number passed verification.
     */
    @Keep
    @Parcelize
    data class SmsConfig(
        var enabled: Boolean = false,
        var phone: String = "",
        var active: Boolean = false
    ) : Parcelable {
        val isEnabled: Boolean
            get() = enabled

        val isValidated: Boolean
            get() = active
    }

    @Keep
    @Parcelize
    data class PushConfig(
        @SerializedName("is_push_enabled")
        var isPushEnabled: Boolean = false
    ) : Parcelable
}
