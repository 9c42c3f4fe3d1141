/*
 * Holds the app settings that Gson reads from the API response, with nested classes mirroring the
 * nested JSON objects such as night mode, install guides and package-observe actions. Fields map
 * by name or by their @SerializedName key, and most optional sections are nullable so an absent
 * key can leave them null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.gh.gamecenter.feature.entity.SimulatorEntity

/**
 * The jiguang_switch value is kept nullable in a private field and exposed through jiguangSwitch,
 * which turns a missing or null value into false.
 */
class NewApiSettingsEntity(
        @SerializedName("night_mode") var nightMode: NightMode? = null,
        var simulator: SimulatorEntity? = null,
        var startup: StartupAdEntity? = null,

        /** 是否开启个性化游戏功能 */
        @SerializedName("user_interested_game")
        var userInterestedGame: Boolean = false,

        /** 安装后合规提示开关 **/
        @SerializedName("installed_compliance_switch")
        var installedComplianceSwitch: Boolean? = false,

        /** 监听应用市场下载安装卸载开关 **/
        @SerializedName("listen_switch")
        var isPackageObserveEnable: Boolean = false,

        /** 监听应用市场下载安装卸载的动作 **/
        @SerializedName("listen_str")
        var packageObserveActions: PackageObserveActions? = null,

        var install: Install,

        /** 游戏屏蔽内容列表 */
        @SerializedName("game_shield_contents")
        var gameShieldContents: List<String>? = emptyList(),

        /** 搜索相关设置 */
        var search: SettingsEntity.Search? = null,

        @SerializedName("jiguang_switch") private val _jiguangSwitch: Boolean? = null
) {

    /** 极光推送开关 */
    val jiguangSwitch: Boolean
        get() = _jiguangSwitch ?: false

    class NightMode(
            val icon: Boolean,
            val setting: Boolean,
            val install: Boolean
    )

    /**
     * Install-related settings: a list of guides and an optional question tip link, each null when
     * its key is absent.
     */
    class Install(@SerializedName("guides") val guides: List<Guide>? = null,
                  @SerializedName("question_tip") var questionTip: QuestionTip? = null)

    /**
     * One install guide; its text fields default to empty strings, and dialogFrequency keeps the
     * raw dialog_frequency string as sent.
     */
    class Guide(val type: String,
                val link: LinkEntity,
                val title: String = "",
                val content: String = "",
                @SerializedName("link_text_prefix")
                val linkTextPrefix: String= "",
                @SerializedName("link_text")
                val linkText: String = "",
                @SerializedName("button_text_close")
                val buttonTextClose: String= "",
                @SerializedName("button_text_setting_jump")
                val buttonTextSettingJump: String= "",
                @SerializedName("dialog_frequency")
                val dialogFrequency: String= ""
            )

    class QuestionTip(@SerializedName("link") val linkEntity: LinkEntity? = null)

    /**
     * Maps the upper-case ADD, REM and REP keys of listen_str to add, rem and rep.
     */
    class PackageObserveActions(
        @SerializedName("ADD")
        val add: String, @SerializedName("REM")
        val rem: String, @SerializedName("REP")
        val rep: String
    )

}
