/*
 * Holds one gift package record that Gson fills from JSON, where alternate keys map "_id" or
 * "dorsania_id" and "type" or "status" to the same fields, and that is passed between Android
 * components as a Parcelable. Most fields are mutable so an existing object can be updated in
 * place. copyFrom overwrites a core subset of fields from a newer record, and fromConcern builds a
 * record from a concern item plus a separate status record. The computed getters turn nullable
 * backing fields into non-null values for display.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DorsaniaEntity(
    @SerializedName(value = "_id", alternate = ["dorsania_id"])
    var id: String? = null,
    var content: String? = null,
    var game: SimpleGame? = null,
    private var icon: String? = null,
    var name: String? = null,
    var des: String? = null,
    var platform: String? = null,
    @SerializedName(value = "type", alternate = ["status"])
    var status: String? = null,     // 领礼包，已领取，抢完
    var beforeStatus: String? = null,     // 领礼包，已领取，抢完
    var code: String? = null,
    var available: Int = 0,
    var total: Int = 0,
    @SerializedName(value = "package")
    var packageName: String? = null,
    @SerializedName(value = "active")
    var isActive: Boolean = false,
    var time: Long = 0,
    var repeat: Int = 0,
    @SerializedName(value = "me")
    var me: MeEntity? = null,
    var universal: Boolean = false, // 礼包通用
    var expires: Int = 0, // 有效期
    @SerializedName("dorsania_active")
    var dorsaniaActive: Boolean = false, // 礼包领取方式是否需要申请或者等待分配
    @SerializedName("receive_limit")
    var receiveLimit: String = "", // 提示文本
    @SerializedName("activity_link")
    var activityLink: ActivityLink = ActivityLink(),
    @SerializedName("app_and_plugin_hide")   // 是否隐藏获取方式
    var appAndPluginHide: Boolean = false,
    @SerializedName("receive_method")
    var receiveMethod: String = "",  // 获取方式
    var toast: String = "",
    @SerializedName("is_exchange")
    private val _isExchange: Boolean? = null, // 是否可转赠
    @SerializedName("new_des")
    private val _newDes: String? = null,
    var clickReceiveBtnIn: Boolean = false
) : Parcelable {

    // 有游戏时取游戏图标，否则取礼包自身图标
    val iconUrl: String
        get() = game?.getRawIconOrIcon() ?: icon ?: ""

    // Returns false when the "is_exchange" value is null, so callers always get a plain boolean.
    val isExchangeVlue: Boolean
        get() = _isExchange ?: false

    val newDesOrEmpty: String
        get() = _newDes ?: ""

    // Null when there is no game; otherwise the game's iconSubscript.
    val gameKey: String?
        get() = game?.iconSubscript


    // Only the fields assigned below change. icon, universal, expires, the receive fields,
    // activityLink, toast and the exchange and description fields keep this object's own values.
    // The same game and me objects are assigned here, so both entities then refer to them.
    fun copyFrom(entity: DorsaniaEntity) {
        this.id = entity.id
        this.content = entity.content
        this.game = entity.game
        this.name = entity.name
        this.des = entity.des
        this.platform = entity.platform
        this.status = entity.status
        // This takes the source's status, not its beforeStatus, so after the call status and
        // beforeStatus both hold the incoming status.
        this.beforeStatus = entity.status
        this.code = entity.code
        this.available = entity.available
        this.total = entity.total
        this.packageName = entity.packageName
        this.isActive = entity.isActive
        this.time = entity.time
        this.repeat = entity.repeat
        this.me = entity.me
    }

    // Each field defaults to an empty string when the object is constructed in code.
    @Parcelize
    class ActivityLink(var link: String = "",
                       var text: String = "",
                       var url: String = ""): Parcelable

    companion object {
        const val TAG: String = "DorsaniaEntity"

        /**
         * Identity, game, icon and me come from the concern entity, while status, code, available,
         * total and beforeStatus come from the status entity. Every other field keeps its
         * constructor default. The icon set here is only used by iconUrl when game is null.
         */
        fun fromConcern(concernEntity: ConcernEntity, dorsaniaStatusEntity: DorsaniaStatusEntity): DorsaniaEntity {
            val dorsaniaEntity = DorsaniaEntity()
            dorsaniaEntity.id = concernEntity.id
            dorsaniaEntity.content = concernEntity.content
            dorsaniaEntity.game = concernEntity.game
            dorsaniaEntity.icon = concernEntity.gameIcon
            dorsaniaEntity.name = concernEntity.name
            dorsaniaEntity.platform = concernEntity.platform
            dorsaniaEntity.status = dorsaniaStatusEntity.status
            dorsaniaEntity.code = dorsaniaStatusEntity.code
            dorsaniaEntity.available = dorsaniaStatusEntity.available
            dorsaniaEntity.total = dorsaniaStatusEntity.total
            dorsaniaEntity.me = concernEntity.me
            dorsaniaEntity.beforeStatus = dorsaniaStatusEntity.beforeStatus
            return dorsaniaEntity
        }
    }

}
