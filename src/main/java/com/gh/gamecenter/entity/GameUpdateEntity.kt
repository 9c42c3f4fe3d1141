/*
 * Holds one game's update record, with Gson's SerializedName mapping the JSON keys onto fields. It
 * turns coded category and download-status values into Chinese display labels and answers flag
 * checks on tags, plugin location and the landing-page dialog. It also converts the record into a
 * GameEntity that carries a single ApkEntity. That conversion needs platform to be non-null before
 * it is called.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.IconFloat
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import java.util.Locale

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * for this class.
 */
data class GameUpdateEntity(
        @SerializedName("game_id")
        var id: String = "",
        var name: String? = null,
        var icon: String? = null,
        @SerializedName("ori_icon")
        var rawIcon: String? = null,
        @SerializedName("icon_subscript")
        var iconSubscript: String? = "",
        @SerializedName("icon_float")
        var iconFloat: IconFloat? = null,
        @SerializedName("package")
        var packageName: String = "",
        var size: String? = null,
        var version: String? = null,
        var currentVersion: String? = null,
        @SerializedName("gh_version")
        var ghVersion: String? = null,
        var url: String? = null,
        var platform: String? = null,
        var readablePlatform: String? = "",
        var isPluggable: Boolean = false,
        var isPluggableDownloaded: Boolean = false,
        var etag: String? = null,
        var brief: String? = null,
        var tag: ArrayList<String>? = null,
        var tagStyle: ArrayList<TagStyleEntity> = ArrayList(),
        @SerializedName("server_label")
        var serverLabel: TagStyleEntity? = null,
        var plugin: String? = "",
        @SerializedName("index_plugin")
        var indexPlugin: String = "open",
        var exposureEvent: ExposureEvent? = null,
        var download: Int = 0,
        @SerializedName("p_button_add_word")
        var pluginDesc: String = "",
        var pluggableCollection: GameCollectionEntity? = null,
        var format: String = "",
        var signature: String? = "",
        var category: String? = "",
        var md5: String? = "",
        var downloadStatus: String? = "",
        var landPageAddressDialog: GameEntity.AddressDialog? = null,
        var isVGameUpdate: Boolean = false
) {

    // Unknown categories pass through unchanged and null yields an empty string, so "online" gives
    // "网络" while "vr" stays "vr".
    fun getCategoryLabel(): String {
        return when (category) {
            "simulator" -> "模拟器"
            "online" -> "网络"
            "local" -> "单机"
            "welfare" -> "福利"
            else -> category ?: ""
        }
    }

    // "smooth" and "smooth_32" share one label, and any other value, including null, yields an
    // empty string.
    fun getDownloadStatusLabel(): String {
        return when (downloadStatus) {
            "smooth", "smooth_32" -> "畅玩"
            "appointment" -> "预约"
            "demo" -> "试玩"
            "on" -> "开启"
            else -> ""
        }
    }

    // Lowercases each tag name with the default locale, so "MOD" and "Mod" both match. It stops at
    // the first match and returns false for an empty tagStyle.
    fun getHasModTag(): Boolean {
        val locale = Locale.getDefault()
        for (tag in tagStyle) {
            val tagName = tag.name.lowercase(locale)
            if (tagName == "mod") {
                return true
            }
        }
        return false
    }

    // True when plugin is null, empty or "open", or when it equals the enum constant's name
    // exactly, so a constant named X matches only plugin "X".
    fun isPluginAvailableAt(location: PluginLocation): Boolean {
        return plugin.isNullOrEmpty() || "open" == plugin || plugin == location.name
    }

    // A missing dialog gives false, since its null status never equals "on".
    fun isLandPageAddressOn(): Boolean {
        return landPageAddressDialog?.status == "on"
    }

    // Only an explicit true counts, so a null dialog or a null showOnly both give false.
    fun isLandPageAddressEnabled(): Boolean {
        return landPageAddressDialog?.showOnly == true
    }

    // Copies the display fields onto a new GameEntity and marks it pluggable whatever isPluggable
    // holds. The download-related fields go to a separate ApkEntity.
    fun toGameEntity(): GameEntity {
        val gameEntity = GameEntity()
        gameEntity.id = id
        gameEntity.name = name
        gameEntity.icon = icon
        gameEntity.rawIcon = rawIcon
        gameEntity.iconSubscript = iconSubscript
        gameEntity.iconFloat = iconFloat
        gameEntity.tagStyle = tagStyle
        gameEntity.brief = brief
        gameEntity.download = download
        gameEntity.pluggable = true
        gameEntity.indexPlugin = indexPlugin
        gameEntity.pluginDesc = pluginDesc
        gameEntity.pluggableCollection = pluggableCollection
        gameEntity.category = category
        gameEntity.landPageAddressDialog = landPageAddressDialog
        val apkEntity = ApkEntity()
        apkEntity.url = url
        apkEntity.packageName = packageName
        apkEntity.size = size
        apkEntity.version = version
        apkEntity.ghVersion = ghVersion
        // The non-null assertion throws NullPointerException when platform is null, so a platform
        // must be set before conversion.
        apkEntity.setPlatform(platform!!)
        apkEntity.etag = etag
        apkEntity.plugin = plugin
        apkEntity.format = format
        apkEntity.signature = signature
        val apkList = ArrayList<ApkEntity>()
        apkList.add(apkEntity)
        // The game receives a one-element list that holds only this APK.
        gameEntity.setApk(apkList)
        return gameEntity
    }
}
