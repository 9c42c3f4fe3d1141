/*
 * Holds one ad slot's settings as parsed by Gson, with nested classes for display rules and
 * third-party ad codes. The raw type string is matched against the companion constants to give a
 * display name. The rule object carries timeout and interval values with their defaults.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * Only id and the three ad entries have defaults; name, location, type, position and displayRule
 * must be supplied. hotStartThirdPartyAd reads "third_party_ads_1".
 */
class AdConfig(@SerializedName("_id") val id: String = "",
               val name: String,
               val location: String,
               val type: String,
               val position: Int,
               @SerializedName("display_rules")
               val displayRule: AdConfig.DisplayRule,
               @SerializedName("third_party_ads")
               val thirdPartyAd: AdConfig.ThirdPartyAd? = null,
               @SerializedName("third_party_ads_1")
               val hotStartThirdPartyAd: AdConfig.ThirdPartyAd? = null,
               @SerializedName("owner_ads")
               val ownerAd: OwnerAdEntity? = null) {

    /**
     * "banner" maps to itself, and any type outside the four constants, such as "video", yields an
     * empty string.
     */
    val typeName: String
        get() = when (type) {
            TYPE_BANNER -> "banner"
            TYPE_NATIVE -> "信息流"
            TYPE_INTERSTITIAL -> "插屏"
            TYPE_LAUNCH -> "开屏"
            else -> ""
        }

    /**
     * Timeout defaults to 3.5 and both duration fields default to 0; the hot-start splash settings
     * are null when absent.
     */
    class DisplayRule(@SerializedName("ad_source")
                      var adSource: String,
                      @SerializedName("on_failed")
                      var onFailedAction: String,
                      var timeout: Float = 3.5f,
                      @SerializedName("ad_free_duration")
                      var adFreeDuration: Int = 0,
                      @SerializedName("ad_display_interval")
                      var adDisplayInterval: Int = 0,
                      @SerializedName("hot_start_splash_ad")
                      var hotStartSplashAd: HotStartSplashAd? = null) {

        /**
         * Optional splash settings with their own type and a timeout that also defaults to 3.5.
         */
        class HotStartSplashAd(var type: String = "",
                               var timeout: Float = 3.5f)
    }

    /**
     * Describes one third-party ad code: its source, size, and the code's name and id, all read
     * from snake_case JSON keys.
     */
    class ThirdPartyAd(@SerializedName("source_name")
                       val sourceName: String,
                       @SerializedName("ad_size")
                       val displaySize: String,
                       @SerializedName("code_name")
                       val slotName: String,
                       @SerializedName("code_id")
                       val slotId: String)

    companion object {
        const val TYPE_BANNER = "banner"
        const val TYPE_NATIVE = "native"
        const val TYPE_LAUNCH = "launch"
        const val TYPE_INTERSTITIAL = "interstitial"
    }
}
