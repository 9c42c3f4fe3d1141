/*
 * Describes one block of a game detail page as parsed from JSON by Gson, with `type` naming the
 * block. A single class carries the fields of every kind of block: notices, gallery, videos,
 * comments, update history, servers, related games, articles, privacy and publisher details, and
 * column games. Fields that a payload omits keep their null, empty or default values. The nested
 * DetailSection enum lists the string values of the block kinds, and many of those strings equal
 * serialized field keys in this class.
 */
package com.gh.gamecenter.gamedetail.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.GameDetailRecommendGameEntity
import com.gh.gamecenter.entity.GameDetailRelatedGame
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameDetailServer
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameInfo
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.NewsEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity

@Keep
class DetailEntity(
        var type: String = "",
        /**
         * 游戏公告
         */
        @SerializedName("new_notice")
        var noticeList: ArrayList<LinkEntity>? = null,

        /**
         * 游戏简介
         */
        var des: String? = null,

        /**
         * 游戏截图
         */
        var gallery: ArrayList<String>? = null,

        /**
         * 视频总数
         */
        @SerializedName("count")
        var videoCount: Int = 0,

        /**
         * 游戏攻略视频
         */
        var video: ArrayList<Video>? = null,

        /**
         * 评论内容
         */
        var comment: ArrayList<RatingComment>? = null,

        /**
         * 游戏基础信息
         */
        var info: GameInfo? = null,

        /**
         * 版本更新历史
         */
        var update: UpdateContent? = null,

        /**
         * 游戏礼包信息
         */
        var dorsania: ArrayList<DorsaniaEntity>? = null,

        /**
         * 相关版本
         */
        @SerializedName("related_version")
        var relatedVersion: ArrayList<RelatedVersion>? = null,

        /**
         * 游戏最新开服
         */
        var server: GameDetailServer? = null,

        /**
         * 轮播图
         */
        @SerializedName("image_recommend")
        var imageRecommend: LinkEntity? = null,

        /**
         * 合集信息
         */
        @SerializedName("custom_column")
        var customColumn: CustomColumn? = null,

        /**
         * 关联游戏
         */
        @SerializedName("related_game")
        var relatedGames: ArrayList<GameDetailRelatedGame>? = null,

        /**
         * 用户下载了该游戏
         */
        @SerializedName("download_game")
        var downloadGames: ArrayList<String>? = null,

        /**
         * 用户安装了该游戏
         */
        @SerializedName("install_game")
        var installGames: ArrayList<String>? = null,

        /**
         * 推荐游戏
         */
        var recommendedGames: SubjectEntity? = null,

        /**
         * 资讯内容
         */
        var article: ArrayList<NewsEntity>? = null,

        /**
         * 置顶资讯
         */
        @SerializedName("article_top")
        var articleTop: ArrayList<NewsEntity>? = null,

        /**
         * 同类型游戏推荐
         */
        @SerializedName("recommend_game_list")
        var recommendGameList: ArrayList<GameDetailRecommendGameEntity>? = null,

        /**
         * 专题编号
         */
        @SerializedName("column_id")
        var columnId: String = "",

        /**
         * 专题标题
         */
        @SerializedName("title")
        var columnTitle: String = "",

        /**
         * 是否显示在首页
         */
        @SerializedName("display.home")
        var displayHome: String = "",

        /**
         * 游戏数量
         */
        @SerializedName("size.index")
        var gameCount: Int = 0,

        /**
         * 专题链接
         */
        @SerializedName("display.more_link")
        var moreLink: LinkEntity? = null,

        /**
         * 专题下的游戏列表
         */
        @SerializedName("column_game")
        var columnGames: ArrayList<GameEntity>? = null,

        @SerializedName("new_tag_style")
        var tagStyle: ArrayList<TagStyleEntity> = arrayListOf(),

        var apk: ArrayList<ApkEntity>? = arrayListOf(),

        @SerializedName("custom_columns")
        var customColumnList: ArrayList<CustomColumn>? = null,

        /** 隐私摘要 */

        /**
         * 隐私-资质校验
         */
        var manufacturer: String? = null,

        /**
         * 隐私-隐私政策 url
         */
        @SerializedName("privacy_policy_url")
        var privacyPolicyUrl: String? = null,

        /**
         * 隐私-个体户或公司
         */
        @SerializedName("manufacturer_type")
        var manufacturerType: String = "",

        /**
         * 隐私-出版者
         */
        var publisher: String = "",

        /**
         * 隐私-开发者
         */
        var developer: String = "",

        /**
         * 隐私-供应商
         */
        var supplier: String = "",

        /**
         * 隐私-统一社会信息代码
         */
        @SerializedName("credit_code")
        var creditCode: String = "",

        /**
         * 更新内容
         */
        @SerializedName("update_des")
        var updateDes: String = "",

        /**
         * 游戏更新/同步时间
         */
        @SerializedName("update_time")
        var updateTime: Long = 0,

        @SerializedName("content_card_status")
        var contentCardStatus: String = "off", // on, off

        @SerializedName("detail_dialogs")
        var detailDialogs: ArrayList<GameEntity.Dialog> = arrayListOf(),

        var shouldBoundWithPreviousItem: Boolean = false,
        var shouldBoundWithNextItem: Boolean = false,

        /** 增加间距，与布尔值搭配使用 */
        var paddingTop: Int = 0,
        var paddingBottom: Int = 0
) {
        // Each constant's value is the string the section is matched by, and several equal a
        // field's serialized name here (gallery, video, comment, info, update, server,
        // related_version, image_recommend, dorsania, article, related_game, custom_column, des,
        // recommend_game_list). Changing a value breaks that match silently, since nothing here
        // ties the two together at compile time.
        enum class DetailSection(val value: String) {
                IMAGE_GALLERY("gallery"),
                /**
                 * The value "video" matches the video list. The total count is read from the
                 * separate key "count" into videoCount, not from this key.
                 */
                VIDEOS("video"),
                COMMENTS("comment"),
                GAME_INFO("info"),
                UPDATE_CONTENT("update"),
                LATEST_SERVER("server"),
                RELATED_VERSION("related_version"),
                /**
                 * The value "image_recommend" matches imageRecommend, which is a single LinkEntity
                 * rather than a list.
                 */
                IMAGE("image_recommend"),
                DORSANIA("dorsania"),
                /**
                 * The value "article" matches the article list only. articleTop is read from
                 * "article_top", and no constant here uses that key.
                 */
                INFO_GUIDE("article"),
                /**
                 * The value "related_game" matches relatedGames. Under Gson's default naming,
                 * recommendedGames has no SerializedName and is read from the key
                 * "recommendedGames".
                 */
                RECOMMENDED_GAMES("related_game"),
                /**
                 * The value "custom_column" matches the single customColumn. The list
                 * customColumnList uses "custom_columns", which no constant here names.
                 */
                CUSTOM_COLUMN("custom_column"),
                DES("des"),
                /**
                 * The value "notice" differs from "new_notice", the key of noticeList, so no field
                 * in this class shares this value.
                 */
                NOTICE("notice"),
                RECOMMEND_GAME_LIST("recommend_game_list"),
                /**
                 * The value "column_recommend" equals no serialized name here. The column fields
                 * use the keys column_id, title and column_game instead.
                 */
                COLUMN_RECOMMEND("column_recommend")
        }
}
