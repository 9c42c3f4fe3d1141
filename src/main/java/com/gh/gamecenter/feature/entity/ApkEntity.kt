/*
 * Models one downloadable APK variant of a game: Gson fills it from JSON through the serialized
 * names, and Android passes it between components as a Parcelable. The platform, platform name and
 * platform icon fields are private and can only be changed through setters. Computed getters read
 * them and fall back to a fixed label or to PlatformManager lookups. The Parcel constructor reads
 * values purely by position, so it must match the exact order that writeToParcel writes them.
 * Nullable nested objects and the nullable time are each preceded by an int flag.
 */
package com.gh.gamecenter.feature.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.platform.PlatformManager
import app.config.AppHolder
import com.google.gson.annotations.SerializedName
import app.parcel.KeepClass

@KeepClass
data class ApkEntity(
    @SerializedName("package")
    var packageName: String = "",
    @SerializedName("_id")
    var id: String = "",
    var size: String? = null,
    var url: String? = null,
    private var platform: String? = null,
    var version: String? = null,
    @SerializedName("gh_version")
    var ghVersion: String? = null,
    var etag: String? = null,
    var apkCollection: GameCollectionEntity? = null,
    var order: Int = 0,
    @SerializedName("active")
    var isActive: Boolean = true,
    var force: Boolean = false,
    var apkLink: ApkLink? = null,
    var plugin: String? = "",
    var time: Long? = null,
    var md5: String? = null,
    @SerializedName("platform_name")
    private var platformName: String = "",
    val remark: String = "",
    @SerializedName("platform_icon")
    private var platformIcon: String = "",
    @SerializedName("download_instruction")
    val downloadInstruction: String = "",
    var recommend: Recommend? = null,
    // 签名
    @SerializedName("sign")
    var signature: String? = "",
    // 版本号
    @SerializedName("version_code")
    var versionCode: Int = 0,
    // 版本更新时间
    @SerializedName("update_time")
    var updateTime: Long = 0,
    // 版本更新描述
    @SerializedName("update_des")
    var updateDesc: String = "",
    // 下载状态
    @SerializedName("download_status")
    var downloadStatus: String = "",
    // 格式
    var format: String = "",
    // 位数
    val bit: String = ""
) : Parcelable {

    /**
     * An empty or null platform yields the fixed default label, so callers never get null from
     * this getter even though its type allows it.
     */
    val platformOrDefault: String?
        get() {
            return if (TextUtils.isEmpty(platform)) {
                "官方版"
            } else platform
        }

    fun setPlatform(platform: String) {
        this.platform = platform
    }

    fun setPlatformIcon(platformIcon: String) {
        this.platformIcon = platformIcon
    }

    fun setPlatformName(platformName: String) {
        this.platformName = platformName
    }

    /**
     * The force_close and force_open locations ignore the plugin field entirely. Otherwise the
     * plugin is enabled when plugin is null or empty, equals "open", or equals the location's enum
     * name. For example, with plugin = "" every location except force_close returns true.
     */
    fun isPluginEnabled(location: PluginLocation): Boolean {
        if (location == PluginLocation.force_close) return false
        if (location == PluginLocation.force_open) return true
        return this.plugin.isNullOrEmpty() || "open" == this.plugin || this.plugin == location.name
    }

    val platformIconResolved: String
        get() {
            // A non-empty platformIcon from the server wins. Otherwise the alias for platform is
            // looked up, and a null lookup result becomes "".
            return platformIcon.ifEmpty { PlatformManager.getInstance(AppHolder.getApp()).getPlatformAlias(platform) } ?: ""
        }

    val platformNameResolved: String
        get() {
            // This follows the same fallback as platformIconResolved, but uses PlatformManager's
            // display name for platform instead of its alias.
            return platformName.ifEmpty { PlatformManager.getInstance(AppHolder.getApp()).getPlatformName(platform) } ?: ""
        }

    /**
     * Each argument consumes the next value written by writeToParcel, so adding, removing or
     * moving a field requires the same change on both sides. The !! reads are only for values that
     * writeToParcel takes from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) GameCollectionEntity.CREATOR.createFromParcel(parcel) else null,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) ApkLink.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) Recommend.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Returning 0 reports no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(id)
        parcel.writeString(size)
        parcel.writeString(url)
        parcel.writeString(platform)
        parcel.writeString(version)
        parcel.writeString(ghVersion)
        parcel.writeString(etag)
        // A flag of 1 is followed by the nested object's own fields written inline. The
        // constructor checks this flag before calling GameCollectionEntity.CREATOR.
        apkCollection.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(order)
        // Booleans travel as 1 or 0 and are decoded with != 0.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (force) 1 else 0)

        apkLink.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(plugin)

        // The presence flag lets a null time survive the round trip separately from an actual 0L.
        time.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(time!!)
            }
        }

        parcel.writeString(md5)
        parcel.writeString(platformName)
        parcel.writeString(remark)
        parcel.writeString(platformIcon)
        parcel.writeString(downloadInstruction)

        recommend.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The trailing fields are written as plain values with no flags and must stay last to
        // match the constructor's final reads.
        parcel.writeString(signature)
        parcel.writeInt(versionCode)
        parcel.writeLong(updateTime)
        parcel.writeString(updateDesc)
        parcel.writeString(downloadStatus)
        parcel.writeString(format)
        parcel.writeString(bit)
    }

    /**
     * Android looks up the static field named CREATOR to rebuild instances. newArray returns an
     * array of the requested size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ApkEntity> {
        override fun createFromParcel(parcel: Parcel): ApkEntity {
            return ApkEntity(parcel)
        }

        override fun newArray(size: Int): Array<ApkEntity?> {
            return arrayOfNulls(size)
        }
    }
}
