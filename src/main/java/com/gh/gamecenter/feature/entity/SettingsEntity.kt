/*
 * Maps the app's remote settings JSON onto Kotlin classes through Gson, with @SerializedName tying
 * snake_case or hyphenated keys to field names. The top-level entity gathers nested sections for
 * search, feedback suggestions, image upload, support contacts, ads, video ads and
 * permission-popup versions, plus flat lists such as the comment and download blacklists.
 * Constructor defaults give empty lists, blank strings, null sections and "off" for gameSmooth
 * when these objects are built in Kotlin. Several nested classes convert themselves into
 * LinkEntity, RankContent or GameEntity so their data can reuse code built for those types.
 */
package com.gh.gamecenter.feature.entity

import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.SettingsEntity.Search.RankList.RankContent
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.google.gson.annotations.SerializedName

/**
 * 软件配置信息
 */
class SettingsEntity(
        var suggestion: Suggestion? = null,
        var search: Search? = null,
        var community: CommunityEntity? = null,
        var image: Image? = null,
        var support: Support? = null,
        @SerializedName("game_comment_blacklist")
        var gameCommentBlackList: List<String>? = emptyList(),
        @SerializedName("game_download_blacklist")
        var gameDownloadBlackList: List<String> = emptyList(),
        @SerializedName("game_package_match")
        var gamePackageMatch: List<GameWithPackages>? = emptyList(),
        @SerializedName("ad")
        var adList: List<AD>? = emptyList(),

        @SerializedName("article_entrance")
        private var articleEntrance: String = "",

        @SerializedName("video_advertisement")
        var videoAdvertisement: VideoAds? = null,

        @SerializedName("permission_popup_applied_versions")
        var permissionPopupAppliedVersions: PermissionPopupAppliedVersions = PermissionPopupAppliedVersions(),

        @SerializedName("game_smooth")
        var gameSmooth: String = "off",
        @SerializedName("webview_download_url")
        var webviewDownloadUrl: String = "",
        /** Packages whose games the followed-games recommendations leave out. */
        @SerializedName("package_names")
        var packageNames: List<String> = emptyList()

) {

    /**
     * Support contact fields; the hyphenated keys "qq-group" and "qq-group-key" fill qQun and
     * qQunKey, and each field defaults to a blank string.
     */
    class Support(
            var qq: String? = "",
            @SerializedName("qq-group")
            var qQun: String? = "",
            @SerializedName("qq-group-key")
            var qQunKey: String? = ""
    )

    /**
     * Image-processing strings; snapshot, crop, info and resize have no defaults, so Kotlin code
     * creating an Oss must pass all four.
     */
    class Oss(
            var jpeg: String? = "",
            var gif: String? = "",
            var webp: String? = "",
            @SerializedName("gif_thumb")
            var gitThumb: String? = "",
            @SerializedName("gif_watermark")
            var gifWaterMark: String? = "",
            var snapshot: String,
            var crop: String,
            var info: String,
            var resize: String,
            var process: String? = ""
    )

    /**
     * Upload limits for images; uploadLimitSize is a Long while size, quality and ratio are Ints,
     * and each defaults to 0 when built in Kotlin.
     */
    class Image(
            @SerializedName("upload_limit_size")
            var uploadLimitSize: Long = 0,
            var size: Int = 0,
            var quality: Int = 0,
            var ratio: Int = 0,
            var oss: Oss? = null
    )

    /**
     * Search-page configuration; the "remen", "tag" and "hot_list" keys map to hotSearch, hotTag
     * and rankList, and both rankList and wechatGameSearchList hold RankList items.
     */
    class Search(
            @SerializedName("default")
            var defaultData: List<String>? = emptyList(),
            @SerializedName("remen")
            var hotSearch: List<HotSearch>? = emptyList(),
            @SerializedName("tag")
            var hotTag: List<HotTagEntity>? = emptyList(),
            @SerializedName("hot_list")
            var rankList: List<RankList>? = emptyList(),
            @SerializedName("wechat_game_search_list")
            var wechatGameSearchList: List<RankList>? = emptyList(),
            @SerializedName("navigations")
            private val _navigations: List<Navigation>? = null
    ) {
        // Reads the private nullable backing field and returns an empty list when the key was
        // absent or null, so callers can iterate without a null check.
        val navigations: List<Navigation>
            get() = _navigations ?: emptyList()

        // A titled group of ranked entries; content is a mutable ArrayList, so its items can be
        // added or removed after parsing.
        class RankList(
                var title: String = "",
                var content: ArrayList<RankContent> = ArrayList(),
                var isShowIcon: Boolean = false
        ) {

            // One ranked entry; id comes from the "_id" key, and link defaults to an empty
            // LinkEntity rather than null.
            class RankContent(
                    @SerializedName("_id")
                    var id: String = "",
                    var name: String = "",
                    var icon: String = "",
                    var title: String = "",
                    var order: Int = 0,
                    @SerializedName("recommend_type")
                    var recommendType: String = "",
                    var link: LinkEntity = LinkEntity(),
                    @SerializedName("link_game")
                    var linkGame: SimpleGame? = null,
                    var brief: String? = "",
                    var appid: String? = "",
                    var type: String? = "",
                    var usage: Int? = 0
            ) {
                /**
                 * Declared in the body instead of the constructor, so no constructor call sets it;
                 * it stays null until assigned.
                 */
                var exposureEvent: ExposureEvent? = null
            }
        }

        // Being a data class, two Navigation values are equal when both the raw type and title
        // match, null included.
        data class Navigation(
                @SerializedName(value = "type")
                private val _type: String? = null,

                @SerializedName(value = "title")
                private val _title: String? = null
        ) {

            /**
             * Gives the title with null turned into a blank string.
             */
            val titleOrEmpty: String
                get() {
                    return _title ?: ""
                }

            val typeOrEmpty: String
                get() {
                    return _type ?: ""
                }

        }
    }

    /**
     * Lists of strings per suggestion category; the "gjlocal_game" and "gjonline_game" keys fill
     * internationalLocalGame and internationalOnlineGame.
     */
    class Suggestion(
            var plugin: List<String>? = emptyList(),
            var game: List<String>? = emptyList(),
            var dorsania: List<String>? = emptyList(),
            var service: List<String>? = emptyList(),
            var report: List<String>? = emptyList(),
            @SerializedName("online_game")
            var onlineGame: List<String>? = emptyList(),
            @SerializedName("local_game")
            var localGame: List<String>? = emptyList(),
            @SerializedName("welfare_game")
            var welfareGame: List<String>? = emptyList(),
            @SerializedName("gjlocal_game")
            var internationalLocalGame: List<String>? = emptyList(),
            @SerializedName("gjonline_game")
            var internationalOnlineGame: List<String>? = emptyList(),
            var video: List<String>? = emptyList()
    )

    /**
     * Download settings with an optional time window whose start and end are Longs that default to
     * 0.
     */
    class Download(
            var game: String? = "",
            var policy: String? = "",
            var pluginfy: Boolean = false,
            var time: TimeEntity? = null
    ) {
        class TimeEntity {
            var end: Long = 0
            var start: Long = 0
        }
    }

    /**
     * Ad entry; community is read from "link_community" or from the alternate key "community".
     */
    class AD(
            var location: String? = "",
            var image: String? = "",
            var title: String? = "",
            var type: String? = "",
            var text: String? = "",
            var link: String? = "",
            @SerializedName(value = "link_community", alternate = ["community"])
            var community: CommunityEntity? = CommunityEntity()
    ) {
        /**
         * Copies every field except location into a new LinkEntity, so the ad can go wherever a
         * LinkEntity is expected.
         */
        fun toLinkEntity(): LinkEntity {
            return LinkEntity(
                    title = title,
                    image = image,
                    link = link,
                    type = type,
                    text = text,
                    community = community
            )
        }
    }

    /**
     * Pairs a game id with its package names; both fields are nullable despite their defaults.
     */
    class GameWithPackages(
            @SerializedName("game_id")
            var gameId: String? = "",
            var packages: List<String>? = emptyList()
    )


    /**
     * A hot-search item whose id, name and icon have no defaults and must be given in Kotlin.
     */
    class HotSearch(
            @SerializedName("_id")
            var id: String,
            var name: String,
            val icon: String,
            @SerializedName("ori_icon")
            var rawIcon: String? = null,
            @SerializedName("icon_subscript")
            var iconSubscript: String? = null,
            @SerializedName("recommend_type")
            var recommendType: String? = "none",
            var type: String? = ""
    ) {
        var exposureEvent: ExposureEvent? = null
        /**
         * Passes only id and name; icon, type and recommendType are not carried into the
         * GameEntity.
         */
        fun toGameEntity(): GameEntity {
            return GameEntity(id, name)
        }

        /**
         * The value of type becomes the community type, not RankContent.usage, and icon is not
         * copied; for example id "a1", name "X", type null and recommendType null give a
         * RankContent with id "a1", name and title "X", recommendType "", and a link of type
         * "bbs_detail" pointing to "a1" with a community of id "a1" and type "".
         */
        fun toRankContent(): RankContent {
            val gameId = this.id
            val gameName = this.name
            val recommendType = this.recommendType ?: ""
            val usage = this.type ?: ""
            val community = CommunityEntity(id = this.id, type = usage)
            val link = LinkEntity(link = gameId, type = "bbs_detail", community = community)
            return RankContent(id = gameId, name = gameName, title = gameName, recommendType = recommendType, link = link)
        }
    }

    /**
     * Holds two dialog configurations under the "with_mobile" and "without_mobile" keys, each
     * defaulting to an empty DialogConfig.
     */
    class Appointment(
            @SerializedName("with_mobile")
            var withMobile: DialogConfig = DialogConfig(),
            @SerializedName("without_mobile")
            var withoutMobile: DialogConfig = DialogConfig()
    ) {

        class DialogConfig {
            @SerializedName("html_content")
            var htmlContent: String = ""

            var text: String = ""

            var type: String = ""

            var link: String = ""

            /**
             * Only link and type are carried over; title, image and text are blank, and
             * htmlContent and the text field are dropped.
             */
            fun toLinkEntity(): LinkEntity {
                return LinkEntity(
                        title = "",
                        image = "",
                        link = link,
                        type = type,
                        text = ""
                )
            }
        }
    }

    /**
     * Ad lists for the center, left and right positions, each null when its key is missing.
     */
    class VideoAds(
            var center: ArrayList<Advertisement>? = null,
            var left: ArrayList<Advertisement>? = null,
            var right: ArrayList<Advertisement>? = null
    )

    /**
     * Video advertisement; duration and frequency default to -1 when built in Kotlin, and
     * "link_text" fills text.
     */
    class Advertisement(
            var duration: Int = -1,
            var frequency: Int = -1,
            var image: String = "",
            var link: String = "",
            @SerializedName("link_community")
            var linkCommunity: CommunityEntity? = null,
            @SerializedName("link_type")
            var linkType: String = "",
            var title: String = "",
            var type: String = "",
            @SerializedName("link_text")
            var text: String = "",
            var display: Display? = Display()
    ) {
        /**
         * Returns the marquee label 走马灯 for "revolving" and the picture label 图片 for any other
         * value, blank included.
         */
        val typeLabel: String
            get() = if (type == "revolving") "走马灯" else "图片"
    }

    /**
     * Version lists for the install and XAPK-unzip permission popups; both default to empty
     * mutable lists.
     */
    class PermissionPopupAppliedVersions(
            val install: ArrayList<String> = arrayListOf(),
            @SerializedName("xapk_unzip")
            val xapkUnzip: ArrayList<String> = arrayListOf()
    )
}
