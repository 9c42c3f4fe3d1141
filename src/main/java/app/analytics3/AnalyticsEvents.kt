/*
 * Builds analytics events as JSON objects and hands each one to LoghubLogger for queuing. Every
 * event type is a function over a JsonBuilder: it writes an "event" name and its own fields, then
 * applies commonFields, which is an empty lambda and adds no keys. Each track and log method does
 * one of two things. It either builds such an event and passes it to jsonObject, or it writes the
 * same kind of keys inline in a jsonObject block that ends with emptyJsonBuilder(). In both cases
 * the resulting JSONObject goes to sendJsonObject, the only place that calls
 * LoghubLogger.enqueueJsonObject. No order of calls is required: apart from RegionFilter.ipInfo,
 * read at call time by trackGameDetailEnter, the methods read no mutable state.
 */
package app.analytics3

import app.json2.JsonBuilder
import app.json2.jsonObject
import app.loghub.LoghubLogger
import app.region.RegionFilter
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.IpInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each event is a (JsonBuilder) -> Unit that writes its own "event" name and fields into the given
 * builder and then calls commonFields on that same builder. Events with no fields are objects,
 * since one instance can be shared.
 */
object AnalyticsEvents {

    /**
     * 通用的游戏事件
     */
    class GenericGameEvent(
        val event: String,
        val gameId: String,
        val gameName: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * The event name comes from the caller rather than from a literal, so one class serves any
         * game-scoped event name; trackGameEvent is its sender here. Nothing checks the string, so
         * an empty event name is written as it is.
         */
        override fun invoke(json: JsonBuilder) {
            // Inside with, the bare string keys use the eq infix resolved in the JsonBuilder
            // receiver's scope, and the pairs are applied in source order.
            with(json) {
                "event" eq event
                "game_id" eq gameId
                "game_name" eq gameName
            }
            // commonFields runs after the event's own keys, so if it writes a key that is already
            // present, the result depends on how JsonBuilder handles a repeated key.
            commonFields(json)
        }

    }

    /**
     * 推荐兴趣卡片点击事件
     */
    class DiscoverRecommendedCardClick(
        val sequence: Int,
        val linkText: String,
        val linkType: String,
        val linkId: String,
        val entrance: String,
        val blockName: String, // 为空时不上报
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackLinkEvent, whose blockName defaults to "". A caller that omits it therefore
         * produces an event with no block_name key.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_recommended_interest_card_click"
                "sequence" eq sequence
                "link_text" eq linkText
                "link_type" eq linkType
                "link_id" eq linkId
                "entrance" eq entrance
                // The test is isNotEmpty, not isNotBlank. A blockName of "" leaves block_name out,
                // but " " is still written as "block_name": " ".
                // DiscoverPreferenceSettingsClickEvent and DiscoverDetailEnterEvent test with
                // isBlank, so they drop whitespace-only names as well.
                if (blockName.isNotEmpty()) {
                    "block_name" eq blockName
                }
            }
            // commonFields is the empty lambda declared further down, so this call writes nothing
            // now. A body added there would also reach this event, after block_name.
            commonFields(json)
        }

    }

    /**
     * 游戏详情页专栏推荐右上角按钮点击事件
     */
    class GameDetailColumnRecommendClick(
        val gameName: String,
        val gameId: String,
        val buttonType: String,
        val columnName: String,
        val columnId: String,
        val linkText: String,
        val linkType: String,
        val linkId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * All eight constructor values are written unconditionally, so empty strings appear as
         * empty fields. trackGameDetailColumnRecommend passes its arguments in exactly this
         * constructor order.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_column_recommend_upper_right_click"
                "game_name" eq gameName
                "game_id" eq gameId
                "button_type" eq buttonType
                "column_name" eq columnName
                "column_id" eq columnId
                "link_text" eq linkText
                "link_type" eq linkType
                "link_id" eq linkId
            }
            commonFields(json)
        }
    }

    /**
     * 玩过时长统计按钮点击事件
     */
    object SelfPlayedTimeStatsClick : (JsonBuilder) -> Unit {
        /**
         * Writes only the event name. trackSimulatorLaunchStub sends this object, so that method
         * reports game_self_played_time_statistics_button_click.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_self_played_time_statistics_button_click"
            }
            commonFields(json)
        }
    }

    /**
     * 模拟器卸载弹窗展示事件
     */
    class SimulatorUninstallPopShow(
        val simulatorType: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * The simulatorType property goes out under the key simulator_name, the same key
         * SimulatorListClickEvent uses for its simulatorType. trackSimulatorUninstallPopShow is
         * the sender.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "simulator_uninstall_pop_show"
                "simulator_name" eq simulatorType
            }
            commonFields(json)
        }
    }

    /**
     * 活动游戏单创建成功事件
     */
    class ActivityGameListCreateSuccess(
        val entrance: String,
        val gameId: String,
        val gameName: String,
        val gameCollectId: String,
        val gameCollectTitle: String,
        val activityId: String,
        val activityName: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * entrance and the collection and activity fields are always written. Only game_id and
         * game_name can be left out.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_game_list_create_success_v2"
                "entrance" eq entrance
                // Each game key is checked on its own, so an event can carry game_name without
                // game_id. For example, gameId "" and gameName "X" write only game_name.
                if (gameId.isNotEmpty()) {
                    "game_id" eq gameId
                }
                if (gameName.isNotEmpty()) {
                    "game_name" eq gameName
                }
                "game_collect_id" eq gameCollectId
                "game_collect_title" eq gameCollectTitle
                "activity_id" eq activityId
                "activity_name" eq activityName
            }
            commonFields(json)
        }
    }

    /**
     * 云存档游戏下载弹窗点击事件
     */
    class CloudSaveDownloadDialogClick(
        val buttonType: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * trackButtonEvent is the sender. buttonType is written even when it is empty.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_game_download_dialog_click"
                "button_type" eq buttonType
            }
            commonFields(json)
        }
    }

    /**
     * 发现页顶部进入可视范围事件
     */
    class DiscoverPageTopVisible(
        val countNum: Int,
    ) : (JsonBuilder) -> Unit {
        /**
         * countNum is written as an Int. trackIntCountEvent passes its parameter, named entrance,
         * into it.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_top_visible"
                "count_num" eq countNum
            }
            commonFields(json)
        }
    }

    /**
     * 游戏详情页评论Tab评论详情点击事件
     */
    class GameCommentTabDetailClick(
        val location: String,
        val tag: String,
        val filter: String,
        val button: String,
        val gameName: String,
        val gameId: String,
        val commentId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * The filter property is written under filter_tag_name, not under filter; the other keys
         * follow the property names in snake case. GameCommentTabGameCommentClick writes the same
         * key set and differs only in its event name.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_game_comment_detail_click"
                "location" eq location
                "tag" eq tag
                "filter_tag_name" eq filter
                "button" eq button
                "game_name" eq gameName
                "game_id" eq gameId
                "comment_id" eq commentId
            }
            commonFields(json)
        }
    }

    /**
     * 活动页进入埋点
     */
    class ActivityPageEnter(
        val entrance: String,
        val activityId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackActivityEvent. ActivityPageView carries the same activity_id plus an
         * interval.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_page_enter"
                "entrance" eq entrance
                "activity_id" eq activityId
            }
            commonFields(json)
        }
    }

    /**
     * 云存档游戏下载弹窗展示事件
     */
    object CloudSaveDownloadDialogShow : (JsonBuilder) -> Unit {
        /**
         * Sent by trackSimpleEvent. It holds no fields, so the single object instance serves every
         * call.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_game_download_dialog_show"
            }
            commonFields(json)
        }
    }

    /**
     * 发现页进入可视范围事件
     */
    object DiscoverPageVisible : (JsonBuilder) -> Unit {
        /**
         * Sent by trackNullBroadcast. DiscoverPageTopVisible is the variant that also carries
         * count_num.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_visible"
            }
            commonFields(json)
        }
    }

    /**
     * 游戏详情页评论Tab评论详情浏览事件
     */
    class GameCommentTabDetailView(
        val interval: Long,
        val gameName: String,
        val gameId: String,
        val commentId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * interval is a Long here, while ActivityPageView holds an Int. The builder receives
         * whichever numeric type the constructor stores. Sent by trackGameCommentTabDetailView
         * with the same argument order.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_detail_view"
                "interval" eq interval
                "game_name" eq gameName
                "game_id" eq gameId
                "comment_id" eq commentId
            }
            commonFields(json)
        }
    }

    /**
     * 发布手机号验证弹框点击事件
     */
    class PublishPhoneVerifyDialogClick(
        val entrance: String,
        val text: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackEntranceTextEvent. The show and success events of the same dialog are
         * PublishPhoneVerifyDialogShow and PublishPhoneVerifySuccess.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_click"
                "entrance" eq entrance
                "text" eq text
            }
            commonFields(json)
        }
    }

    /**
     * 模拟器更新弹窗展示事件
     */
    object SimulatorUpdatePopShow : (JsonBuilder) -> Unit {
        /**
         * Sent by trackSimulatorUpdatePopShow. The matching click is written inline by
         * trackSimulatorUpdatePopClick rather than through an event class.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "simulator_update_pop_show"
            }
            commonFields(json)
        }
    }

    /**
     * 活动页PV事件
     */
    class ActivityPageView(
        val interval: Int,
        val activityId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * trackActivityIntEvent fills interval from its parameter named socialStr.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_page_view"
                "interval" eq interval
                "activity_id" eq activityId
            }
            commonFields(json)
        }
    }

    /**
     * 进入云存档管理页事件
     */
    class CloudSaveManagePageShow(
        val gameId: String,
        val gameName: String,
        val entrance: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * The constructor order is gameId, gameName, entrance, and trackGameEntranceEvent follows
         * it.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_manage_page_show"
                "game_id" eq gameId
                "game_name" eq gameName
                "entrance" eq entrance
            }
            commonFields(json)
        }
    }

    /**
     * 游戏详情页评论Tab评论点击事件
     */
    class GameCommentTabGameCommentClick(
        val location: String,
        val tag: String,
        val filter: String,
        val button: String,
        val gameName: String,
        val gameId: String,
        val commentId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Key for key the same as GameCommentTabDetailClick, including filter written as
         * filter_tag_name. A key renamed in one class is not renamed in the other.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_game_comment_click"
                "location" eq location
                "tag" eq tag
                "filter_tag_name" eq filter
                "button" eq button
                "game_name" eq gameName
                "game_id" eq gameId
                "comment_id" eq commentId
            }
            commonFields(json)
        }
    }

    /**
     * 首页下拉刷新行为事件
     */
    class HomePagePullRefresh(
        val countNum: Int,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackPushCountEvent, which passes its countNum straight into count_num.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "home_page_pull_refresh"
                "count_num" eq countNum
            }
            commonFields(json)
        }
    }

    /**
     * 发布手机号验证弹框展示事件
     */
    class PublishPhoneVerifyDialogShow(
        val entrance: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackEntranceOnlyEvent. It is the only one of the three phone-verify dialog
         * events that carries just entrance.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_show"
                "entrance" eq entrance
            }
            commonFields(json)
        }
    }

    /**
     * 滑动模块事件
     */
    object SlideSectionEvent : (JsonBuilder) -> Unit {
        /**
         * Sent by trackSimpleBroadcast. It carries no fields beyond the name.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "slide_section"
            }
            commonFields(json)
        }
    }

    /**
     * 推荐墙游戏评论发表事件
     */
    class RecommendWallCommentPublish(
        val entrance: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackEntranceEvent. entrance is written even when it is empty.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "recommend_wall_game_comment_publish"
                "entrance" eq entrance
            }
            commonFields(json)
        }
    }

    /**
     * 云存档推荐游戏页面点击下载按钮事件
     */
    class CloudSaveRecommendPageDownload(
        val gameId: String,
        val gameName: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackGameInfoEvent, which keeps the gameId, gameName order.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_recommend_game_page_download"
                "game_id" eq gameId
                "game_name" eq gameName
            }
            commonFields(json)
        }
    }

    /**
     * 游戏详情页评论Tab浏览事件
     */
    class GameCommentTabView(
        val interval: Long,
        val gameName: String,
        val gameId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackGameCommentTabView with the same argument order. It holds no comment_id,
         * unlike the detail-view event.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_view"
                "interval" eq interval
                "game_name" eq gameName
                "game_id" eq gameId
            }
            commonFields(json)
        }
    }

    /**
     * 发布手机号验证弹框验证成功事件
     */
    object PublishPhoneVerifySuccess : (JsonBuilder) -> Unit {
        /**
         * Sent by trackEmptyBroadcast.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_success"
            }
            commonFields(json)
        }
    }

    /**
     * 推荐墙点击粘贴事件
     */
    object RecommendWallPasteClick : (JsonBuilder) -> Unit {
        /**
         * Sent by trackRecommendWallPaste.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "recommend_wall_paste_click"
            }
            commonFields(json)
        }
    }

    /**
     * 云存档搜索词上报事件
     */
    class CloudSaveSearchKeyUpload(
        val gameId: String,
        val gameName: String,
        val key: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * The search term goes out under the plain key "key", as in the inline search events
         * further down. Sent by trackGameKeyEvent.
         */
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_search_key_upload"
                "game_id" eq gameId
                "game_name" eq gameName
                "key" eq key
            }
            commonFields(json)
        }
    }

    /**
     * Every event class and object in AnalyticsEvents ends by invoking this on the builder it was
     * given, and the lambda has an empty body, so it contributes no keys. The inline jsonObject
     * blocks in the track methods end with emptyJsonBuilder() instead of this, so a body added
     * here would reach only the event classes and objects.
     */
    private val commonFields: (JsonBuilder) -> Unit = { }

    /**
     * Uses the chained putKey style: the chain starts from the builder passed to invoke, and each
     * putKey is called on the previous call's result. trackGameCountBroadcast is the sender and
     * passes its viewHistoryCount argument as interval.
     */
    class GoogleServicesInstallSuccessEvent(
        private val gameId: String,
        private val gameName: String,
        private val interval: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_success")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("interval", interval)
            commonFields(builder)
        }
    }

    /**
     * Same keys as GoogleServicesInstallSuccessEvent; only the event name differs.
     * trackGameLevelBroadcast passes its gameLevel argument as interval, so interval holds
     * whatever that caller calls a level.
     */
    class GoogleServicesInstallFailEvent(
        private val gameId: String,
        private val gameName: String,
        private val interval: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_fail")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("interval", interval)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameTabEvent. tabName is written under tab_name.
     */
    class CloudSaveTabPageShowEvent(
        private val gameId: String,
        private val gameName: String,
        private val tabName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_tab_page_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("tab_name", tabName)
            commonFields(builder)
        }
    }

    /**
     * isSuccess is written as a Boolean under is_success. trackCloudSaveDialogEvent passes its
     * enabled flag into it.
     */
    class CloudSaveUploadDialogClickEvent(
        private val gameId: String,
        private val gameName: String,
        private val cloudSaveId: String,
        private val cloudSaveName: String,
        private val isSuccess: Boolean,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_upload_dialog_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("cloud_save_name", cloudSaveName)
                .putKey("is_success", isSuccess)
            commonFields(builder)
        }
    }

    /**
     * The constructor order is cloudSaveId, cloudSaveName, content, buttonType, gameId, gameName.
     * trackCloudSaveEvent takes buttonType, gameId, gameName, cloudSaveId, cloudSaveName, content
     * and reorders them by position, so a field added here must be threaded through both in step.
     */
    class CloudSaveShareClickEvent(
        private val cloudSaveId: String,
        private val cloudSaveName: String,
        private val content: String,
        private val buttonType: String,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_share_dialog_click")
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("cloud_save_name", cloudSaveName)
                .putKey("content", content)
                .putKey("button_type", buttonType)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackShareResultEvent. shareResult is written as the raw string under share_result.
     */
    class CloudSaveShareResultEvent(
        private val shareResult: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_share_dialog_result")
                .putKey("share_result", shareResult)
            commonFields(builder)
        }
    }

    class CloudSaveShareShowEvent(
        private val cloudSaveId: String,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            // cloud_save_id is put before event here, unlike every other event class in
            // AnalyticsEvents. If JsonBuilder keeps insertion order, the key order of this event
            // differs from the rest.
            builder
                .putKey("cloud_save_id", cloudSaveId)
                .putKey("event", "cloud_save_share_dialog_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameNameBroadcast.
     */
    class GoogleServicesHintShowEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_hint_pop_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Both trackGameButtonBroadcast and trackGameDialogButtonEvent send this class with identical
     * arguments, so the two methods produce the same event.
     */
    class GoogleServicesHintClickEvent(
        private val gameId: String,
        private val gameName: String,
        private val buttonType: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_hint_pop_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("button_type", buttonType)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameNameCountEvent.
     */
    class GoogleServicesInstallGameLaunchEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "google_services_install_game_launch")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Both trackButtonOnlyEvent and trackButtonClickEvent send this class, so each produces
     * profile_picture_change_dialog_click with the given button.
     */
    class ProfilePictureChangeClickEvent(
        private val button: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "profile_picture_change_dialog_click")
                .putKey("button", button)
            commonFields(builder)
        }
    }

    class RightSideCardClickEvent(
        private val homeSubSlide: HomeSubSlide,
        private val countNum: Int,
        private val location: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Seven of the ten keys are read from homeSubSlide when invoke runs, not when the event is
         * constructed. cardType goes under type, cardText under text, cardId under card_id, and
         * the three link values under link_type, link_id and link_text. countNum and location come
         * from the constructor. trackHomeSubSlideEvent passes its Int named dateString as
         * countNum.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "right_side_card_click")
                .putKey("title", homeSubSlide.title)
                .putKey("card_id", homeSubSlide.cardId)
                .putKey("type", homeSubSlide.cardType)
                .putKey("text", homeSubSlide.cardText)
                .putKey("count_num", countNum)
                .putKey("location", location)
                .putKey("link_type", homeSubSlide.linkType)
                .putKey("link_id", homeSubSlide.linkId)
                .putKey("link_text", homeSubSlide.linkText)
            commonFields(builder)
        }
    }

    /**
     * typeTags is handed to putKey as the JSONArray the caller supplied. The also block then
     * applies commonFields to the original builder, which has the same effect as a separate call
     * after the chain. trackTypeTagsPreferEvent and trackTypeTagsTendencyEvent both send this
     * class with the same arguments.
     */
    class DiscoverPreferenceGamePageEnterEvent(
        private val frequency: String,
        private val prefer: String,
        private val tendency: String,
        private val typeTags: JSONArray,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_game_page_enter")
                .putKey("frequency", frequency)
                .putKey("prefer", prefer)
                .putKey("tendency", tendency)
                .putKey("type_tags", typeTags)
                .also { commonFields(builder) }
        }
    }

    /**
     * Same keys as the page-enter event plus interval as a Long. trackTypeTagsEvent passes its
     * number argument as interval.
     */
    class DiscoverPreferenceGameViewEvent(
        private val frequency: String,
        private val prefer: String,
        private val tendency: String,
        private val typeTags: JSONArray,
        private val interval: Long,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_game_view")
                .putKey("frequency", frequency)
                .putKey("prefer", prefer)
                .putKey("tendency", tendency)
                .putKey("type_tags", typeTags)
                .putKey("interval", interval)
                .also { commonFields(builder) }
        }

    }

    class DiscoverPreferenceSettingsClickEvent(
        private val entrance: String,
        private val blockName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_settings_click")
                .putKey("entrance", entrance)
                .also {
                    // !isBlank drops empty and whitespace-only names: "" and "  " both leave
                    // block_name out, while " a" is written. trackEntranceBlockEvent defaults
                    // blockName to "", so omitting that argument gives an event without the key.
                    if (!blockName.isBlank()) {
                        builder.putKey("block_name", blockName)
                    }
                }
            commonFields(builder)
        }

    }

    /**
     * trackGameDetailEnter fills ipInfo from RegionFilter.ipInfo at the moment of that call and
     * passes its enabled flag as isMirrorData, written as is_mirror_data.
     */
    class GameDetailEnterEvent(
        private val gameName: String,
        private val gameId: String,
        private val isMirrorData: Boolean,
        private val ipInfo: IpInfo?,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_enter")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
                .putKey("is_mirror_data", isMirrorData)
                .also {
                    // When ipInfo is null, the apply block is skipped and the event has no
                    // country, province or city. Otherwise all three are written from the IpInfo,
                    // whatever values they hold.
                    ipInfo?.apply {
                        builder.putKey("country", country)
                        builder.putKey("province", province)
                        builder.putKey("city", city)
                    }
                }
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameListRecommendSquareJump. Its parameters are gameName then gameId, matching
     * this constructor.
     */
    class GameListRecommendSquareJumpEvent(
        private val gameName: String,
        private val gameId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_game_list_recommend_square_jump")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
            commonFields(builder)
        }
    }

    /**
     * Pairs by name with GameDetailEnterEvent but carries no is_mirror_data or location keys. Sent
     * by trackGameDetailExit.
     */
    class GameDetailExitEvent(
        private val gameName: String,
        private val gameId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_detail_exit")
                .putKey("game_name", gameName)
                .putKey("game_id", gameId)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameIdEvent.
     */
    class XapkInstallPermissionShowEvent(
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_install_permission_dialog_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Writes the same four keys as XapkDecompressionFailedClickEvent; only the event name differs.
     * trackGameDialogEvent passes its enabled flag as isOn.
     */
    class XapkInstallPermissionClickEvent(
        private val button: String,
        private val isOn: Boolean,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_install_permission_dialog_click")
                .putKey("button", button)
                .putKey("is_on", isOn)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackGameTriggerEvent, which passes enabled as isOn.
     */
    class XapkDecompressionFailedClickEvent(
        private val button: String,
        private val isOn: Boolean,
        private val gameId: String,
        private val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "xapk_decompression_failed_dialog_click")
                .putKey("button", button)
                .putKey("is_on", isOn)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * trackBypassEvent maps its interval, count and desc parameters onto inProcessTime,
     * bypassVisitTime and bypassStatus, written as inprocess_time, bypass_visit_time and
     * bypass_status. The event name is mixed case, unlike most names here, and is written with
     * exactly that case.
     */
    class BypassBrowsingEvent(
        private val source: String,
        private val bypassName: String,
        private val bypassId: String,
        private val branchId: String,
        private val branchName: String,
        private val inProcessTime: Int,
        private val bypassVisitTime: Int,
        private val linkType: String,
        private val linkId: String,
        private val linkText: String,
        private val bypassStatus: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "BypassBrowsing")
                .putKey("source", source)
                .putKey("bypass_name", bypassName)
                .putKey("bypass_id", bypassId)
                .putKey("branch_id", branchId)
                .putKey("branch_name", branchName)
                .putKey("inprocess_time", inProcessTime)
                .putKey("bypass_visit_time", bypassVisitTime)
                .putKey("link_type", linkType)
                .putKey("link_id", linkId)
                .putKey("link_text", linkText)
                .putKey("bypass_status", bypassStatus)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackButtonTypeOnly; the method's name does not reflect this event. defeatedReason
     * becomes defeated_reason.
     */
    class BypassFailedEvent(
        private val source: String,
        private val bypassName: String,
        private val bypassId: String,
        private val defeatedReason: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "FailBypass")
                .putKey("source", source)
                .putKey("bypass_name", bypassName)
                .putKey("bypass_id", bypassId)
                .putKey("defeated_reason", defeatedReason)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackBbsDetailGameDetailClick. It holds no fields, so the one instance serves every
     * call.
     */
    object BbsDetailGameDetailClickEvent : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "click_bbs_detail_game_detail")
            commonFields(builder)
        }
    }

    /**
     * Centralized event tracking object.
     * Each event fills the given JSON builder with its event name and fields,
     * then appends the common parameters.
     */

	/* ---------------------- Discover Page ---------------------- */

	object DiscoverPageEnterEvent : (JsonBuilder) -> Unit {
		/**
		 * The expression body returns whatever with returns, which is the Unit from commonFields,
		 * so the Unit override holds. Sent by trackEmptyEvent.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_enter")
			// commonFields is applied to this same builder, so the
			// common fields are added after the event fields; every event here follows this order,
			// keeping "event" first in the output.
			commonFields(this)
		}
	}

	/**
	 * trackIntSimpleEvent passes its Int argument in as sequence.
	 */
	class DiscoverPageInvisibleEvent(private val sequence: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_invisible")
			put("sequence", sequence)
			commonFields(this)
		}
	}

	/**
	 * trackIntEvent passes its parameter, named entrance, as countNum, which is written under
	 * count_num.
	 */
	class DiscoverPageBottomStayEvent(private val countNum: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_bottom_stay")
			put("count_num", countNum)
			commonFields(this)
		}
	}

	/**
	 * refreshCount is written under count_num, not refresh_count. Sent by trackIntBroadcast.
	 */
	class DiscoverPageRefreshEvent(private val refreshCount: Int) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_drop_down_refresh")
			put("count_num", refreshCount)
			commonFields(this)
		}
	}

	/**
	 * Sent by trackBareEvent.
	 */
	object DiscoverPageJumpGamesLibrariesEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_page_jump_games_libraries")
			commonFields(this)
		}
	}


	/**
	 * As in GenericGameEvent, the event name is supplied by the caller. trackEventButtonEvent
	 * defaults buttonType to "". For example, ("x_click", "") writes only event, while ("x_click",
	 * "ok") also writes button_type.
	 */
	class ButtonClickEvent(private val event: String, private val buttonType: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", event)
			// isBlank also treats whitespace-only values as absent, so a buttonType of "  " leaves
			// button_type out.
			if (!buttonType.isBlank()) put("button_type", buttonType)
			commonFields(this)
		}
	}


	/* ---------------------- Comment / Publish ---------------------- */

	class GameCommentPublishSuccessEvent(private val entrance: String, private val commentId: String, private val type: String) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackCommentEvent. All three fields are written unconditionally.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_comment_publish_success")
			put("entrance", entrance)
			put("comment_id", commentId)
			put("type", type)
			commonFields(this)
		}
	}

	/* ---------------------- Section ---------------------- */

	class SectionClickEvent(private val sectionId: String, private val bbsId: String, private val sequence: Int) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackSectionBbsEvent. sequence is written as the Int given, with no range check.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "click_section")
			put("section_id", sectionId)
			put("bbs_id", bbsId)
			put("sequence", sequence)
			commonFields(this)
		}
	}

	/* ---------------------- Discover Detail ---------------------- */
	class DiscoverDetailEnterEvent(private val entrance: String, private val blockName: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "discover_detail_page_enter")
			put("entrance", entrance)
			// Uses the same blank rule as DiscoverPreferenceSettingsClickEvent.
			// trackEntranceBlockNameEvent defaults blockName to "", so callers that omit it send
			// no block_name.
			if (!blockName.isBlank()) put("block_name", blockName)
			commonFields(this)
		}
	}


	/* ---------------------- Self ---------------------- */

	class SelfPublishClickEvent(private val contentType: String, private val contentId: String, private val refUserId: String, private val tabName: String) :
		(JsonBuilder) -> Unit {
		/**
		 * Sent by trackContentUserTabEvent, whose argument order matches this constructor.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "click_self_publish")
			put("content_type", contentType)
			put("content_id", contentId)
			put("ref_user_id", refUserId)
			put("tab_name", tabName)
			commonFields(this)
		}
	}

	class GameSelfFollowCardClickEvent(private val content: String, private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_self_follow_game_card_click")
			// content is written under text, the same convention as the inline game_self_* methods
			// further down.
			put("text", content)
			put("game_id", gameId)
			put("game_name", gameName)
			commonFields(this)
		}
	}

	/* ---------------------- Game Test Home ---------------------- */

	class GameTestHomeViewEvent(
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val interval: Long,
		private val type: String,
		private val startTime: Long,
		private val sequence: Int,
	) : (JsonBuilder) -> Unit {
		/**
		 * trackBlockPositionEvent passes its time, duration and socialStr arguments by position
		 * into interval, startTime and sequence. startTime is written as game_test_start. Every
		 * key is written even when that method's defaults of "" and 0 are used.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_view")
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			put("interval", interval)
			put("type", type)
			put("game_test_start", startTime)
			put("sequence", sequence)
			commonFields(this)
		}
	}

	class GameTestHomeRecommendTagClickEvent(
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val tagId: String,
		private val text: String,
		private val sequence: Int,
		private val linkType: String,
		private val linkId: String,
		private val linkText: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * trackGameLevelEvent passes its integer argument as sequence and defaults every argument
		 * except location. The defaults are still written, as "" or 0.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_recommend_tag_click")
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			put("tag_id", tagId)
			put("text", text)
			put("sequence", sequence)
			put("link_type", linkType)
			put("link_id", linkId)
			put("link_text", linkText)
			commonFields(this)
		}
	}

	class GameTestHomeMoreClickEvent(
		private val text: String,
		private val location: String,
		private val blockId: String,
		private val blockName: String,
		private val linkType: String,
		private val linkId: String,
		private val linkText: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackGameTypeEvent, which defaults every argument except text and location to
		 * "". Those empty strings are still written.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_home_more_click")
			put("text", text)
			put("location", location)
			put("block_id", blockId)
			put("block_name", blockName)
			put("link_type", linkType)
			put("link_id", linkId)
			put("link_text", linkText)
			commonFields(this)
		}
	}

	/* ---------------------- Game Test Detail ---------------------- */

	class GameTestDetailViewEvent(
		private val tabName: String,
		private val interval: Long,
		private val gameTestStart: Long,
		private val gameTestStartType: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * trackTabGameTestTimeEvent passes time as interval and duration as gameTestStart, so
		 * game_test_start carries the argument that method calls duration.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_view")
			put("tab_name", tabName)
			put("interval", interval)
			put("game_test_start", gameTestStart)
			put("game_test_start_type", gameTestStartType)
			commonFields(this)
		}
	}

	class GameTestTabClickEvent(private val tabName: String) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackTabNameEvent.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_tab_click")
			put("tab_name", tabName)
			commonFields(this)
		}
	}

	class GameCategoryClickEvent(
		private val tabName: String,
		private val gameCategory: String,
		private val gameTestStartType: String,
		private val isOn: Boolean,
	) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackTabGameTestEvent, whose enabled flag becomes is_on.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_game_category_click")
			put("tab_name", tabName)
			put("game_category", gameCategory)
			put("game_test_start_type", gameTestStartType)
			put("is_on", isOn)
			commonFields(this)
		}
	}

	class GameTestTimelineClickEvent(
		private val tabName: String,
		private val action: String,
		private val gameTestStartType: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * This is the detail-page timeline click. GameTestTimelineClickEvent2 writes a different
		 * event name and different keys. Sent by trackNullEvent.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_test_detail_timeline_click")
			put("tab_name", tabName)
			put("action", action)
			put("game_test_start_type", gameTestStartType)
			commonFields(this)
		}
	}

	/* ---------------------- Cloud Save ---------------------- */

	object CloudSaveDeleteDialogShowEvent : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackSelfClick, so that method reports cloud_save_delete_dialog_show.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "cloud_save_delete_dialog_show")
			commonFields(this)
		}
	}

	class CloudSaveDeleteDialogClickEvent(private val buttonType: String) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackSearchClickButton, so that method reports cloud_save_delete_dialog_click
		 * with the given button_type.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "cloud_save_delete_dialog_click")
			put("button_type", buttonType)
			commonFields(this)
		}
	}

	/* ---------------------- Halo ---------------------- */

	object HaloSelfLoginTriggerEvent : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackHaloSelfLoginTrigger.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "halo_self_login_trigger")
			commonFields(this)
		}
	}



	/* ---------------------- Game Detail ---------------------- */

	class GameDetailCancelCyraNoEvent(
		private val gameName: String,
		private val gameId: String,
		private val button: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * Differs from GameDetailCyraNoEvent only in its event name. trackGameButtonEvent sends
		 * this one, and trackGameButtonNameEvent sends the other.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_detail_cancel_for_version_vote")
			put("game_name", gameName)
			put("game_id", gameId)
			put("button", button)
			commonFields(this)
		}
	}

	class GameDetailAccelerateClickEvent(
		private val gameName: String,
		private val gameId: String,
	) : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackGameNameEvent, which swaps its (gameId, gameName) arguments into this
		 * constructor's order.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "game_detail_click_for_accelerate")
			put("game_name", gameName)
			put("game_id", gameId)
			commonFields(this)
		}
	}

	/* ---------------------- Simulator ---------------------- */

	object SimulatorGamePageShowEvent : (JsonBuilder) -> Unit {
		/**
		 * Sent by trackSimulatorGamePageShow.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_game_page_show")
			commonFields(this)
		}
	}

	class SimulatorListClickEvent(private val buttonText: String, private val simulatorType: String) : (JsonBuilder) -> Unit {
		/**
		 * buttonText goes under button_type and simulatorType under simulator_name. Sent by
		 * trackSimulatorListClick.
		 */
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_list_click")
			put("button_type", buttonText)
			put("simulator_name", simulatorType)
			commonFields(this)
		}
	}

	/**
	 * Sent by trackSimulatorCollectionClick.
	 */
	object SimulatorCollectionClickEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_game_collection_click")
			commonFields(this)
		}
	}

	/**
	 * Sent by trackSimulatorDeleteGamePopShow. The click counterpart is built inline in
	 * trackSimulatorDeleteGamePopClick.
	 */
	object SimulatorDeleteGamePopShowEvent : (JsonBuilder) -> Unit {
		override fun invoke(json: JsonBuilder) = with(json) {
			put("event", "simulator_delete_game_pop_show")
			commonFields(this)
		}
	}



    class GameDetailCyraNoEvent(
        val gameName: String,
        val gameId: String,
        val button: String,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * Writes through json.put directly, without with or chaining. The keys match
         * GameDetailCancelCyraNoEvent.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "game_detail_click_for_version_vote")
            json.put("game_name", gameName)
            json.put("game_id", gameId)
            json.put("button", button)
            commonFields(json)
        }
    }

    object SimulatorManagerPageShowEvent : ((JsonBuilder) -> Unit) {

        /**
         * Sent by trackSimulatorManagerPageShow. It holds no fields.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "simulator_manger_page_show")
            commonFields(json)
        }
    }

    class GameTestTimelineClickEvent2(
        val action: String,
        val type: String,
        val time: Long,
        val sequence: Int,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * time is written as game_test_start. trackGameCountEvent passes its Long named sequence
         * as time and its Int named socialStr as sequence.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "game_test_home_timeline_click")
            json.put("action", action)
            json.put("type", type)
            json.put("game_test_start", time)
            json.put("sequence", sequence)
            commonFields(json)
        }
    }

    class SimulatorUninstallPopClickEvent(
        val buttonText: String,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * Sent by trackSimulatorUninstallPopClick. buttonText goes under button_type.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "simulator_uninstall_pop_click")
            json.put("button_type", buttonText)
            commonFields(json)
        }
    }

    class CloudSaveDownloadEvent(
        val archiveName: String,
        val cloudSaveId: String,
        val isDownload: Boolean,
        val entrance: String,
        val gameId: String,
        val gameName: String,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * archiveName is written as cloud_save_name. trackArchiveEvent passes its exceed flag as
         * isDownload, so is_download carries the value that method calls exceed.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "cloud_save_download")
            json.put("cloud_save_name", archiveName)
            json.put("cloud_save_id", cloudSaveId)
            json.put("is_download", isDownload)
            json.put("entrance", entrance)
            json.put("game_id", gameId)
            json.put("game_name", gameName)
            commonFields(json)
        }
    }

    class DiscoverPageQuitEvent(
        val sequence: Int,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * Sent by trackIntCodeEvent, whose Int becomes sequence.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "discover_page_quit")
            json.put("sequence", sequence)
            commonFields(json)
        }
    }

    class DiscoverPageNotInterestEvent(
        val gameId: String,
        val gameName: String,
    ) : ((JsonBuilder) -> Unit) {

        /**
         * Sent by trackGameNamePairEvent.
         */
        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "discover_page_not_interest")
            json.put("game_id", gameId)
            json.put("game_name", gameName)
            commonFields(json)
        }
    }

    // ==================== 基础常量 ====================
    val emptyJsonBuilder: JsonBuilder.() -> Unit get() = {}

    /**
     * Also serves as sendJsonObject's default jsonObjectTag, so every event is enqueued under the
     * tag "event" unless a caller passes another tag.
     */
    const val keyEvent = "event"
    const val keyEntrance = "entrance"
    const val keyGameId = "game_id"
    const val keyGameName = "game_name"
    const val keyText = "text"
    const val keyButtonType = "button_type"
    const val keyBbsId = "bbs_id"
    const val keyGameCategory = "game_category"
    const val keyDownloadState = "download_state"
    const val keyLocation = "location"
    const val eventFunLoginShow = "halo_fun_login_from_ghzs_show"
    const val eventFunLoginClick = "halo_fun_login_from_ghzs_click"

    const val eventInstalledLaunchDialogShow = "halo_fun_installed_launch_dialog_show"
    const val eventFunLoginClick2 = "halo_fun_installed_launch_dialog_click"

    // ==================== Java兼容方法 ====================

    @JvmStatic
    fun trackGameHotRankTabView(
        interval: Int,
        tabName: String,
        collectionId: String,
        collectionName: String
    ) {
        // Built inline rather than through an event class. The closing emptyJsonBuilder() reads a
        // getter that returns a new empty lambda each time and runs it on the block's JsonBuilder
        // receiver, so it adds no keys. The object therefore holds only the keys put above.
        sendJsonObject(jsonObject {
            put("event", "game_hot_rank_tab_view")
            put("interval", interval)
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            emptyJsonBuilder()
        })
    }

    /**
     * gamesArray is handed to put as the JSONArray the caller supplied, next to button_type.
     */
    @JvmStatic
    fun trackManageGameDeleteDialogClick(buttonType: String, gamesArray: JSONArray) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_game_delete_dialog_click")
            put("button_type", buttonType)
            put("games_array", gamesArray)
            emptyJsonBuilder()
        })
    }

    /**
     * searchKey goes under the key "key", not search_key. The stay and return search events below
     * use search_key, so the two key names are not interchangeable.
     */
    @JvmStatic
    fun trackSearchContentExposure(
        location: String,
        bbsId: String,
        searchType: String,
        searchKey: String,
        contentId: String,
        type: String,
        title: String,
        sequence: Int
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_content_exposure")
            put("location", location)
            put("bbs_id", bbsId)
            put("search_type", searchType)
            put("key", searchKey)
            put("content_id", contentId)
            put("type", type)
            put("title", title)
            put("sequence", sequence)
            emptyJsonBuilder()
        })
    }

    /**
     * countNum is written under count_num, the same key the discover and push events use.
     */
    @JvmStatic
    fun trackGameListSquareFlush(action: String, countNum: Int) {
        sendJsonObject(jsonObject {
            put("event", "game_list_square_flush")
            put("action", action)
            put("count_num", countNum)
            emptyJsonBuilder()
        })
    }

    /**
     * isOn is written as a Boolean under is_on.
     */
    @JvmStatic
    fun trackRecentGameSwitch(isOn: Boolean) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_recent_game_switch")
            put("is_on", isOn)
            emptyJsonBuilder()
        })
    }

    /**
     * The three link values are written even when empty.
     */
    @JvmStatic
    fun trackSearchClickHotTag(tag: String, linkType: String, linkId: String, linkText: String) {
        sendJsonObject(jsonObject {
            put("event", "search_click_hot_tag")
            put("tag", tag)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * Only entrance accompanies the event name.
     */
    @JvmStatic
    fun trackManageShow(entrance: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_manage_show")
            put("entrance", entrance)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes the same search_type, key and location trio as trackSearchBbsClick; only the event
     * name differs.
     */
    @JvmStatic
    fun trackSearchUser(
        searchType: String,
        searchKey: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_user")
            put("search_type", searchType)
            put("key", searchKey)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    /**
     * Click counterpart of trackShutcupIconDialogShow, adding button_type.
     */
    @JvmStatic
    fun trackShutcupIconDialogClick(
        gameId: String,
        gameName: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shutcup_icon_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    /**
     * sequence is written as the Int the caller passes, with no range check.
     */
    @JvmStatic
    fun trackSearchUserClick(
        searchType: String,
        searchKey: String,
        userId: String,
        name: String,
        sequence: Int,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_user_click")
            put("search_type", searchType)
            put("key", searchKey)
            put("user_id", userId)
            put("name", name)
            put("sequence", sequence)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    /**
     * Show counterpart of trackShutcupIconDialogClick, without button_type.
     */
    @JvmStatic
    fun trackShutcupIconDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shutcup_icon_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * The argument here is already named key and goes under key.
     */
    @JvmStatic
    fun trackSearchingContent(
        location: String,
        bbsId: String,
        searchType: String,
        key: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "searching_content")
            put("location", location)
            put("bbs_id", bbsId)
            put("search_type", searchType)
            put("key", key)
            emptyJsonBuilder()
        })
    }

    /**
     * The show counterpart, trackUpdateDialogShow, writes game_architecture where this method
     * writes architecture, and adds game_id and game_name.
     */
    @JvmStatic
    fun trackUpdateDialogClick(
        dialogType: String,
        buttonType: String,
        architecture: String,
        targetVaVersion: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_update_dialog_click")
            put("dialog_type", dialogType)
            put("button_type", buttonType)
            put("architecture", architecture)
            put("target_va_version", targetVaVersion)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes no fields besides event. It uses an inline block, while most other field-less events
     * here are sent as objects.
     */
    @JvmStatic
    fun trackSimulatorGameManagementClick() {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_management_click")
            emptyJsonBuilder()
        })
    }

    /**
     * Writes only the event name, simulator_game_ad_click.
     */
    @JvmStatic
    fun logSimulatorAdClick() {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_ad_click")
            emptyJsonBuilder()
        })
    }

    /**
     * The click counterpart is ButtonTypeEvent, sent through trackButtonTypeEvent.
     */
    @JvmStatic
    fun trackVSpaceDialogShow() {
        sendJsonObject(jsonObject {
            put("event", "cloud_save_vspace_dialog_show")
            emptyJsonBuilder()
        })
    }

    /**
     * Writes only the event name, recommend_wall_search_click.
     */
    @JvmStatic
    fun trackBravimexSearchClick() {
        sendJsonObject(jsonObject {
            put("event", "recommend_wall_search_click")
            emptyJsonBuilder()
        })
    }

    /** Sent when the game detail page is opened or reloaded. */
    @JvmStatic
    fun trackGameEntry(gameName: String, gameId: String) {
        // The event name written is game_detail_refresh; game_detail_enter comes from
        // trackGameDetailEnter.
        sendJsonObject(jsonObject {
            put("event", "game_detail_refresh")
            put("game_name", gameName)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /** progress is the percentage of the campaign page loaded when it was reported. */
    @JvmStatic
    fun trackEntranceProgress(progress: Int, campaignId: String) {
        // progress goes out as the Int given; nothing clamps it to a range.
        sendJsonObject(jsonObject {
            put("event", "campaign_page_load_progress")
            put("progress", progress)
            put("campaign_id", campaignId)
            emptyJsonBuilder()
        })
    }

    /**
     * buttonText is written under button_type.
     */
    @JvmStatic
    fun trackSimulatorGameCardClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_card_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes title first, then game_name and game_id.
     */
    @JvmStatic
    fun trackGameDetailColumnOrderingView(
        title: String,
        gameName: String,
        gameId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_column_ordering_view")
            put("title", title)
            put("game_name", gameName)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes game_architecture, whereas trackUpdateDialogClick writes architecture.
     */
    @JvmStatic
    fun trackUpdateDialogShow(
        gameId: String,
        gameName: String,
        gameArchitecture: String,
        targetVaVersion: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_update_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            put("game_architecture", gameArchitecture)
            put("target_va_version", targetVaVersion)
            emptyJsonBuilder()
        })
    }

    /**
     * Hands the shared SimulatorCollectionClickEvent object to jsonObject instead of an inline
     * block, so the keys come from that object's invoke.
     */
    @JvmStatic
    fun trackSimulatorCollectionClick() {
        sendJsonObject(jsonObject(SimulatorCollectionClickEvent))
    }

    @JvmStatic
    fun trackSelfActivityBannerClick(
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_activity_banner_click")
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    /**
     * buttonText is written under button_type.
     */
    @JvmStatic
    fun trackSimulatorDeleteGamePopClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_delete_game_pop_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends the shared SimulatorDeleteGamePopShowEvent object.
     */
    @JvmStatic
    fun trackSimulatorDeleteGamePopShow() {
        sendJsonObject(jsonObject(SimulatorDeleteGamePopShowEvent))
    }

    /**
     * profile and text are written as given.
     */
    @JvmStatic
    fun trackSelfClickV2(profile: String, text: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_click_v2")
            put("profile", profile)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends the shared SimulatorGamePageShowEvent object.
     */
    @JvmStatic
    fun trackSimulatorGamePageShow() {
        sendJsonObject(jsonObject(SimulatorGamePageShowEvent))
    }

    /**
     * Sends the shared HaloSelfLoginTriggerEvent object.
     */
    @JvmStatic
    fun trackHaloSelfLoginTrigger() {
        sendJsonObject(jsonObject(HaloSelfLoginTriggerEvent))
    }

    /**
     * tabName is written under tab_name.
     */
    @JvmStatic
    fun trackSimulatorGameTagShow(tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_game_tag_show")
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    /**
     * type is written under button_type.
     */
    @JvmStatic
    fun trackSelfNightModeClick(type: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_night_mode_click")
            put("button_type", type)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes button_text, not the button_type that most click events here use.
     */
    @JvmStatic
    fun trackSelfNightModeOsDialog(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_night_mode_os_dialog")
            put("button_text", buttonText)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends the shared SimulatorManagerPageShowEvent object.
     */
    @JvmStatic
    fun trackSimulatorManagerPageShow() {
        sendJsonObject(jsonObject(SimulatorManagerPageShowEvent))
    }

    /**
     * tabName and location are written unconditionally.
     */
    @JvmStatic
    fun trackSelfPublishContent(
        tabName: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_publish_content")
            put("tab_name", tabName)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    /**
     * The six values are written even when empty.
     */
    @JvmStatic
    fun trackGameContentCardClick(
        title: String,
        gameName: String,
        gameId: String,
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_game_content_card_click")
            put("title", title)
            put("game_name", gameName)
            put("game_id", gameId)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * tabName is written under tab_name.
     */
    @JvmStatic
    fun trackSelfPublishTab(tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_self_publish_tab")
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes only the three link keys besides event.
     */
    @JvmStatic
    fun trackHomeGameContentCardClick(
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "home_game_content_card_click")
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * buttonText is written under button_type.
     */
    @JvmStatic
    fun trackSimulatorUpdatePopClick(buttonText: String) {
        sendJsonObject(jsonObject {
            put("event", "simulator_update_pop_click")
            put("button_type", buttonText)
            emptyJsonBuilder()
        })
    }

    /**
     * The link parameters default to "", but the game ones do not. From Java all five must still
     * be passed, because no overloads are generated.
     */
    @JvmStatic
    fun trackMajorEventDetailClick(
        gameId: String,
        gameName: String,
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_major_event_detail_click")
            put("game_name", gameName)
            put("game_id", gameId)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends the shared SimulatorUpdatePopShow object.
     */
    @JvmStatic
    fun trackSimulatorUpdatePopShow() {
        sendJsonObject(jsonObject(SimulatorUpdatePopShow))
    }

    /**
     * Builds into a local value and then sends it, which gives the same result as passing the
     * block straight to sendJsonObject as the neighbouring methods do. count is written under
     * count_num.
     */
    @JvmStatic
    fun trackHomePushClose(
        pushId: String,
        action: String,
        count: Int,
        gameId: String,
        gameName: String,
        interval: Int
    ) {
        val jsonObject = jsonObject {
            put("event", "home_push_close")
            put("home_push_id", pushId)
            put("action", action)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            put("interval", interval)
            emptyJsonBuilder()
        }
        sendJsonObject(jsonObject)
    }

    /**
     * One of two methods here that override the tag: this object is enqueued under "bbs_community"
     * instead of "event". The bbs flag keeps its default false.
     */
    @JvmStatic
    fun trackClickSearchRankDetail(
        rankName: String,
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_search_rank_detail")
            put("rank_name", rankName)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        }, "bbs_community")
    }

    /**
     * The link values are written even when empty.
     */
    @JvmStatic
    fun trackGameNoticeClick(
        gameId: String,
        gameName: String,
        linkId: String,
        linkType: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_detail_notice_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes the same push keys as trackHomePushClose but without interval.
     */
    @JvmStatic
    fun trackHomePushShow(
        pushId: String,
        action: String,
        count: Int,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "home_push_show")
            put("home_push_id", pushId)
            put("action", action)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * Enqueued under the tag "video_streaming" instead of "event". The link fields default to "".
     */
    @JvmStatic
    fun trackVideoAdsClick(
        linkId: String = "",
        linkType: String = "",
        linkTitle: String = ""
    ) {
        sendJsonObject(jsonObject {
            put("event", "video_ads_click")
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        }, "video_streaming")
    }

    /**
     * Unlike the show and close push events, it writes no action key.
     */
    @JvmStatic
    fun trackHomePushTrigger(
        pushId: String,
        count: Int,
        gameId: String,
        gameName: String
    ) {
        val jsonObject = jsonObject {
            put("event", "home_push_trigger")
            put("home_push_id", pushId)
            put("count_num", count)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        }
        sendJsonObject(jsonObject)
    }

    /**
     * Writes game_id and button_type only.
     */
    @JvmStatic
    fun trackShotcutIconDialogBClick(
        gameId: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shotcup_icon_dialog_b_click")
            put("game_id", gameId)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    /**
     * stayTime is a Long written under stay_time. searchKey goes under search_key here rather than
     * under key.
     */
    @JvmStatic
    fun trackViewBbsSearchList(
        stayTime: Long,
        searchKey: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "view_bbs_search_list")
            put("stay_time", stayTime)
            put("search_key", searchKey)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes only game_id besides event.
     */
    @JvmStatic
    fun trackShotcutIconDialogBShow(gameId: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_shotcup_icon_dialog_b_show")
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /**
     * Same keys as trackViewBbsSearchList without bbs_id.
     */
    @JvmStatic
    fun trackViewSearchList(
        stayTime: Long,
        searchKey: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "view_search_list")
            put("stay_time", stayTime)
            put("search_key", searchKey)
            emptyJsonBuilder()
        })
    }

    /**
     * The link parameters are nullable and go to put as given, so a null reaches the builder, and
     * JsonBuilder's put decides what to do with it. GameSearchBannerEvent, by contrast, sends
     * game_search_first_game_card_click and includes a title key.
     */
    @JvmStatic
    fun trackFirstGameBannerClick(
        gameId: String,
        gameName: String,
        sequence: Int,
        linkType: String?,
        linkId: String?,
        linkText: String?
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_search_first_game_banner_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("sequence", sequence)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * location and bbs_id are written unconditionally.
     */
    @JvmStatic
    fun trackAccessToBbsSearch(
        location: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "access_to_bbs_search")
            put("location", location)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    /**
     * The parameters come in as gameId, gameName, but game_name is put first.
     */
    @JvmStatic
    fun trackPluginVersionClick(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "message_inform_click_plugin_version")
            put("game_name", gameName)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackFollowCancelDialogClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_follow_cancel_dialog_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackAppointmentCancelDialogClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_appointment_cancel_dialog_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackFollowHotRecommendClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_follow_hot_recommend_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * Same link keys as trackHomeGameContentCardClick, plus block_id and block_name.
     */
    @JvmStatic
    fun trackBlockGameContentCardClick(
        blockId: String,
        blockName: String,
        linkType: String,
        linkId: String,
        linkText: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "block_game_content_card_click")
            put("block_id", blockId)
            put("block_name", blockName)
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes game_id and game_name only.
     */
    @JvmStatic
    fun trackPlayedHistoryClearClick(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_history_clear_click")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * button is written under button, not button_type.
     */
    @JvmStatic
    fun trackMobileDataDialogClick(
        gameId: String,
        gameName: String,
        button: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "download_mobile_data_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button", button)
            emptyJsonBuilder()
        })
    }

    /**
     * text is written under text.
     */
    @JvmStatic
    fun trackPlayedHistoryClearDialogClick(
        text: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_history_clear_dialog_click")
            put("text", text)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * Show counterpart of trackMobileDataDialogClick.
     */
    @JvmStatic
    fun trackMobileDataDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "download_mobile_data_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackPlayedTimeStatisticsDialogClick(content: String) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_time_statistics_dialog_click")
            put("text", content)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackPlayedGameCardClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_played_game_card_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * userId is written under link_user_id.
     */
    @JvmStatic
    fun trackClickAuthenticationText(
        linkType: String,
        linkId: String,
        linkText: String,
        userId: String,
        text: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_authentication_text")
            put("link_type", linkType)
            put("link_id", linkId)
            put("link_text", linkText)
            put("link_user_id", userId)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    /**
     * Nothing here compares the two values, so equal ids still produce an event.
     */
    @JvmStatic
    fun trackGidChanged(
        oldGid: String,
        newGid: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "gid_changed")
            put("old_gid", oldGid)
            put("new_gid", newGid)
            emptyJsonBuilder()
        })
    }

    /**
     * content is written under text.
     */
    @JvmStatic
    fun trackAppointmentGameCardClick(
        content: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_self_appointment_game_card_click")
            put("text", content)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * Takes its event name from the caller and writes the same keys as GenericGameEvent, but
     * builds them inline rather than through that class.
     */
    @JvmStatic
    fun trackGenericEventClick(
        event: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * tab is written under tab_name.
     */
    @JvmStatic
    fun trackSelfTabClick(tab: String) {
        sendJsonObject(jsonObject {
            put("event", "game_self_tab_click")
            put("tab_name", tab)
            emptyJsonBuilder()
        })
    }

    /**
     * Click counterpart of trackClearDataDialogShow.
     */
    @JvmStatic
    fun trackClearDataDialogClick(
        gameId: String,
        gameName: String,
        buttonType: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_func_clean_data_dialog_click")
            put("game_id", gameId)
            put("game_name", gameName)
            put("button_type", buttonType)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends SelfPlayedTimeStatsClick, so the event written is
     * game_self_played_time_statistics_button_click with no other fields.
     */
    @JvmStatic
    fun trackSimulatorLaunchStub() {
        sendJsonObject(jsonObject(SelfPlayedTimeStatsClick))
    }

    /**
     * searchKey goes under search_key.
     */
    @JvmStatic
    fun trackBbsSearchReturnClick(
        searchKey: String,
        bbsId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_bbs_search_return")
            put("search_key", searchKey)
            put("bbs_id", bbsId)
            emptyJsonBuilder()
        })
    }

    /**
     * Show counterpart of trackClearDataDialogClick.
     */
    @JvmStatic
    fun trackClearDataDialogShow(
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_func_clean_data_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * adId goes under ad_id alongside the three link keys.
     */
    @JvmStatic
    fun trackOpenScreenAdSkip(
        adId: String,
        linkText: String,
        linkType: String,
        linkId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "open_screen_ad_skip")
            put("ad_id", adId)
            put("link_text", linkText)
            put("link_type", linkType)
            put("link_id", linkId)
            emptyJsonBuilder()
        })
    }

    /**
     * buttonType and gameId are written unconditionally.
     */
    @JvmStatic
    fun trackDownloadCompleteTipClick(
        buttonType: String,
        gameId: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_complete_tip_click")
            put("button_type", buttonType)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /**
     * Carries the same ad keys as trackGameAdClose, plus game_id and game_name.
     */
    @JvmStatic
    fun trackGameAdClick(
        adSpaceId: String,
        name: String,
        position: String,
        type: String,
        gameAdSourceId: String,
        gameAdSourceName: String,
        gameId: String,
        gameName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "click_game_ad")
            put("ad_space_id", adSpaceId)
            put("name", name)
            put("position", position)
            put("type", type)
            put("game_ad_source_id", gameAdSourceId)
            put("game_ad_source_name", gameAdSourceName)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * architecture is written under architecture.
     */
    @JvmStatic
    fun trackDownloadDialogDownloadClick(architecture: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_dialog_download_click")
            put("architecture", architecture)
            emptyJsonBuilder()
        })
    }

    /**
     * Only gameName may be null. As with the nullable link fields of trackFirstGameBannerClick, it
     * goes to put as given.
     */
    @JvmStatic
    fun trackGenericEventWithName(
        event: String,
        gameId: String,
        gameName: String?
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * gameArchitecture is written under game_architecture.
     */
    @JvmStatic
    fun trackDownloadDialogShow(
        gameId: String,
        gameName: String,
        gameArchitecture: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_download_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            put("game_architecture", gameArchitecture)
            emptyJsonBuilder()
        })
    }

    /**
     * The smallest payload here: only the caller's event name. An empty string is sent as it is.
     */
    @JvmStatic
    fun trackGenericEvent(event: String) {
        sendJsonObject(jsonObject {
            put("event", event)
            emptyJsonBuilder()
        })
    }

    /**
     * playProcess is a Float and playTime an Int, and both go to put with those types. The event
     * name comes from the caller.
     */
    @JvmStatic
    fun trackVideoPlayEvent(
        event: String,
        contentId: String,
        contentTitle: String,
        type: String,
        sequence: Int,
        videoId: String,
        playAction: String,
        playProcess: Float,
        playTime: Int
    ) {
        sendJsonObject(jsonObject {
            put("event", event)
            put("content_id", contentId)
            put("content_title", contentTitle)
            put("type", type)
            put("sequence", sequence)
            put("video_id", videoId)
            put("play_action", playAction)
            put("play_process", playProcess)
            put("play_time", playTime)
            emptyJsonBuilder()
        })
    }

    /**
     * searchKey goes under search_key.
     */
    @JvmStatic
    fun trackSearchReturnClick(searchKey: String) {
        sendJsonObject(jsonObject {
            put("event", "click_search_return")
            put("search_key", searchKey)
            emptyJsonBuilder()
        })
    }

    /**
     * downloadStatus goes under download_state, while DownloadStatusEvent and logVGameLaunchEntry
     * write download_status.
     */
    @JvmStatic
    fun trackGameDetailJumpClick(downloadStatus: String, gameId: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_game_detail_jump_click")
            put("download_state", downloadStatus)
            put("game_id", gameId)
            emptyJsonBuilder()
        })
    }

    /**
     * tab goes under tab_type.
     */
    @JvmStatic
    fun trackSearchTabClick(searchKey: String, tab: String) {
        sendJsonObject(jsonObject {
            put("event", "click_search_tab")
            put("search_key", searchKey)
            put("tab_type", tab)
            emptyJsonBuilder()
        })
    }

    /**
     * typeTags is handed to put as the JSONArray the caller supplied.
     */
    @JvmStatic
    fun trackGameExitDialogSubmitClick(
        gameId: String,
        detail: String,
        typeTags: JSONArray
    ) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_game_exit_dialog_submit_click")
            put("game_id", gameId)
            put("detail", detail)
            put("type_tags", typeTags)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes the same trio of keys as trackSearchUser under the event search_bbs.
     */
    @JvmStatic
    fun trackSearchBbsClick(searchType: String, searchKey: String, location: String) {
        sendJsonObject(jsonObject {
            put("event", "search_bbs")
            put("search_type", searchType)
            put("key", searchKey)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    /**
     * collectionId and collectionName go under the game_list_collection_* keys.
     */
    @JvmStatic
    fun trackGameListHotRankClick(
        tabName: String,
        collectionId: String,
        collectionName: String,
        text: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_click")
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            put("text", text)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes game_id and game_name only.
     */
    @JvmStatic
    fun trackMoreDialogShow(gameId: String, gameName: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_more_dialog_show")
            put("game_id", gameId)
            put("game_name", gameName)
            emptyJsonBuilder()
        })
    }

    /**
     * searchKey goes under key, and button under button.
     */
    @JvmStatic
    fun trackSearchBbsClickDetail(
        searchType: String,
        searchKey: String,
        bbsId: String,
        sequence: Int,
        name: String,
        button: String,
        location: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_bbs_click")
            put("search_type", searchType)
            put("key", searchKey)
            put("bbs_id", bbsId)
            put("sequence", sequence)
            put("name", name)
            put("button", button)
            put("location", location)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes only entrance besides event.
     */
    @JvmStatic
    fun trackGameListHotRankEnter(entrance: String) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_enter")
            put("entrance", entrance)
            emptyJsonBuilder()
        })
    }

    /**
     * architecture is written under architecture.
     */
    @JvmStatic
    fun trackInstallTipDialogShow(architecture: String) {
        sendJsonObject(jsonObject {
            put("event", "halo_fun_install_tip_dialog_show")
            put("architecture", architecture)
            emptyJsonBuilder()
        })
    }

    /**
     * rankSequence is a String here, not an Int as the other sequence fields are.
     */
    @JvmStatic
    fun trackSearchClickRank(rankName: String, rankSequence: String) {
        sendJsonObject(jsonObject {
            put("event", "search_click_rank")
            put("rank_name", rankName)
            put("rank_sequence", rankSequence)
            emptyJsonBuilder()
        })
    }

    /**
     * Same ad keys as trackGameAdClick, without game_id or game_name.
     */
    @JvmStatic
    fun trackGameAdClose(
        adSpaceId: String,
        name: String,
        position: String,
        type: String,
        gameAdSourceId: String,
        gameAdSourceName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "close_game_ad")
            put("ad_space_id", adSpaceId)
            put("name", name)
            put("position", position)
            put("type", type)
            put("game_ad_source_id", gameAdSourceId)
            put("game_ad_source_name", gameAdSourceName)
            emptyJsonBuilder()
        })
    }

    /**
     * interval is a Long written beside tab_name.
     */
    @JvmStatic
    fun trackGameListHotRankExit(interval: Long, tabName: String) {
        sendJsonObject(jsonObject {
            put("event", "game_list_hot_rank_exit")
            put("interval", interval)
            put("tab_name", tabName)
            emptyJsonBuilder()
        })
    }

    /**
     * Writes the same event name as trackClickSearchRankDetail, with more keys and the default tag
     * "event", so the two are enqueued under different tags.
     */
    @JvmStatic
    fun trackSearchClickRankDetailKey(
        key: String,
        rankType: String,
        rankName: String,
        rankSequence: String,
        linkId: String,
        linkType: String,
        linkTitle: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "search_click_rank_detail")
            put("key", key)
            put("rank_type", rankType)
            put("rank_name", rankName)
            put("rank_sequence", rankSequence)
            put("link_id", linkId)
            put("link_type", linkType)
            put("link_title", linkTitle)
            emptyJsonBuilder()
        })
    }

    /**
     * Same collection keys as trackGameHotRankTabView, without interval.
     */
    @JvmStatic
    fun trackGameHotRankTabClick(
        tabName: String,
        collectionId: String,
        collectionName: String
    ) {
        sendJsonObject(jsonObject {
            put("event", "game_hot_rank_tab_click")
            put("tab_name", tabName)
            put("game_list_collection_id", collectionId)
            put("game_list_collection_name", collectionName)
            emptyJsonBuilder()
        })
    }

    /**
     * Same keys as trackSearchContentExposure plus button.
     */
    @JvmStatic
    fun trackSearchContentClick(
        location: String,
        bbsId: String,
        searchType: String,
        key: String,
        contentId: String,
        type: String,
        title: String,
        sequence: Int,
        button: String
    ) {
        sendJsonObject(
            jsonObject {
                put("event", "search_content_click")
                put("location", location)
                put("bbs_id", bbsId)
                put("search_type", searchType)
                put("key", key)
                put("content_id", contentId)
                put("type", type)
                put("title", title)
                put("sequence", sequence)
                put("button", button)
                emptyJsonBuilder()
            }
        )
    }

    // ==================== 核心事件发送方法 ====================

    private fun sendJsonObject(json: JSONObject, jsonObjectTag: String = keyEvent, bbs: Boolean = false) {
        // json is handed on together with the tag, the bbs flag and a constant true whose meaning
        // belongs to LoghubLogger. Nothing here checks json or catches errors, so any exception
        // thrown by enqueueJsonObject propagates to the track method's caller.
        LoghubLogger.enqueueJsonObject(json, jsonObjectTag, bbs, true)
    }

    // ==================== 事件追踪方法 ====================

    fun trackSearchClickButton(buttonType: String) {
        // Sends CloudSaveDeleteDialogClickEvent, so the event written is
        // cloud_save_delete_dialog_click.
        sendJsonObject(jsonObject(CloudSaveDeleteDialogClickEvent(buttonType)))
    }

    /**
     * Sends CloudSaveDeleteDialogShowEvent, so the event written is cloud_save_delete_dialog_show.
     */
    fun trackSelfClick() {
        sendJsonObject(jsonObject(CloudSaveDeleteDialogShowEvent))
    }

    /**
     * Sends game_comment_publish_success with the three arguments in order.
     */
    fun trackCommentEvent(entrance: String, commentId: String, type: String) {
        sendJsonObject(jsonObject(GameCommentPublishSuccessEvent(entrance, commentId, type)))
    }

    /**
     * The argument order differs from CloudSaveDownloadEvent's constructor: cloudSaveId moves
     * ahead of exceed, and exceed fills isDownload, which is written as is_download.
     */
    fun trackArchiveEvent(archiveName: String, entrance: String, gameId: String, gameName: String, cloudSaveId: String, exceed: Boolean) {
        sendJsonObject(jsonObject(CloudSaveDownloadEvent(archiveName, cloudSaveId, exceed, entrance, gameId, gameName)))
    }

    /**
     * gameName and gameId are swapped into the constructor's order. The event written is
     * game_detail_cancel_for_version_vote.
     */
    fun trackGameButtonEvent(gameId: String, gameName: String, button: String) {
        sendJsonObject(jsonObject(GameDetailCancelCyraNoEvent(gameName, gameId, button)))
    }

    /**
     * The caller's event name becomes "event"; see GenericGameEvent.
     */
    fun trackGameEvent(event: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GenericGameEvent(event, gameId, gameName)))
    }

    /**
     * Sends game_detail_click_for_accelerate, with the arguments swapped into the constructor's
     * order.
     */
    fun trackGameNameEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameDetailAccelerateClickEvent(gameName, gameId)))
    }

    /**
     * Sends cloud_save_game_download_dialog_click.
     */
    fun trackButtonEvent(buttonType: String) {
        sendJsonObject(jsonObject(CloudSaveDownloadDialogClick(buttonType)))
    }

    /**
     * Sends game_detail_click_for_version_vote, with the arguments swapped into the constructor's
     * order.
     */
    fun trackGameButtonNameEvent(gameId: String, gameName: String, button: String) {
        sendJsonObject(jsonObject(GameDetailCyraNoEvent(gameName, gameId, button)))
    }

    /**
     * Sends cloud_save_game_download_dialog_show.
     */
    fun trackSimpleEvent() {
        sendJsonObject(jsonObject(CloudSaveDownloadDialogShow))
    }

    /**
     * Sends cloud_save_manage_page_show.
     */
    fun trackGameEntranceEvent(gameId: String, gameName: String, entrance: String) {
        sendJsonObject(jsonObject(CloudSaveManagePageShow(gameId, gameName, entrance)))
    }

    /**
     * The arguments pass through in the same order to GameDetailColumnRecommendClick.
     */
    fun trackGameDetailColumnRecommend(gameName: String, gameId: String, buttonType: String, columnName: String, columnId: String, linkText: String, linkType: String, linkId: String) {
        sendJsonObject(jsonObject(GameDetailColumnRecommendClick(gameName, gameId, buttonType, columnName, columnId, linkText, linkType, linkId)))
    }

    /**
     * Sends cloud_save_recommend_game_page_download.
     */
    fun trackGameInfoEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(CloudSaveRecommendPageDownload(gameId, gameName)))
    }

    /**
     * Sends game_detail_comment_tab_game_comment_detail_click; filter becomes filter_tag_name.
     */
    fun trackGameCommentTabDetailClick(location: String, tag: String, filter: String, button: String, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabDetailClick(location, tag, filter, button, gameName, gameId, commentId)))
    }

    /**
     * Sends cloud_save_search_key_upload, with key under key.
     */
    fun trackGameKeyEvent(gameId: String, gameName: String, key: String) {
        sendJsonObject(jsonObject(CloudSaveSearchKeyUpload(gameId, gameName, key)))
    }

    /**
     * Sends game_detail_comment_tab_detail_view.
     */
    fun trackGameCommentTabDetailView(interval: Long, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabDetailView(interval, gameName, gameId, commentId)))
    }

    /**
     * Reorders its arguments into CloudSaveShareClickEvent's constructor order; see that class.
     */
    fun trackCloudSaveEvent(buttonType: String, gameId: String, gameName: String, cloudSaveId: String, cloudSaveName: String, content: String) {
        sendJsonObject(jsonObject(CloudSaveShareClickEvent(cloudSaveId, cloudSaveName, content, buttonType, gameId, gameName)))
    }

    /**
     * Sends game_detail_comment_tab_game_comment_click.
     */
    fun trackGameCommentTabGameCommentClick(location: String, tag: String, filter: String, button: String, gameName: String, gameId: String, commentId: String) {
        sendJsonObject(jsonObject(GameCommentTabGameCommentClick(location, tag, filter, button, gameName, gameId, commentId)))
    }

    /**
     * Sends cloud_save_share_dialog_result.
     */
    fun trackShareResultEvent(shareResult: String) {
        sendJsonObject(jsonObject(CloudSaveShareResultEvent(shareResult)))
    }

    /**
     * Sends game_detail_comment_tab_view.
     */
    fun trackGameCommentTabView(interval: Long, gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameCommentTabView(interval, gameName, gameId)))
    }

    /**
     * Sends simulator_list_click.
     */
    fun trackSimulatorListClick(buttonText: String, simulatorType: String) {
        sendJsonObject(jsonObject(SimulatorListClickEvent(buttonText, simulatorType)))
    }

    /**
     * cloudSaveId moves to the front to match CloudSaveShareShowEvent. The event is
     * cloud_save_share_dialog_show.
     */
    fun trackGameCloudSaveEvent(gameId: String, gameName: String, cloudSaveId: String) {
        sendJsonObject(jsonObject(CloudSaveShareShowEvent(cloudSaveId, gameId, gameName)))
    }

    fun trackGameDetailEnter(gameName: String, gameId: String, enabled: Boolean) {
        // Read once per call, so the location keys reflect whatever RegionFilter holds at that
        // moment. A null value leaves them out.
        val ipInfo = RegionFilter.ipInfo
        sendJsonObject(jsonObject(GameDetailEnterEvent(gameName, gameId, enabled, ipInfo)))
    }

    /**
     * Sends cloud_save_tab_page_show.
     */
    fun trackGameTabEvent(gameId: String, gameName: String, tabName: String) {
        sendJsonObject(jsonObject(CloudSaveTabPageShowEvent(gameId, gameName, tabName)))
    }

    /**
     * Sends game_detail_exit.
     */
    fun trackGameDetailExit(gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameDetailExitEvent(gameName, gameId)))
    }

    /**
     * Sends simulator_uninstall_pop_click.
     */
    fun trackSimulatorUninstallPopClick(buttonText: String) {
        sendJsonObject(jsonObject(SimulatorUninstallPopClickEvent(buttonText)))
    }

    /**
     * enabled becomes is_success in cloud_save_upload_dialog_click.
     */
    fun trackCloudSaveDialogEvent(gameId: String, gameName: String, cloudSaveId: String, cloudSaveName: String, enabled: Boolean) {
        sendJsonObject(jsonObject(CloudSaveUploadDialogClickEvent(gameId, gameName, cloudSaveId, cloudSaveName, enabled)))
    }

    /**
     * Sends simulator_uninstall_pop_show, with simulatorType under simulator_name.
     */
    fun trackSimulatorUninstallPopShow(simulatorType: String) {
        sendJsonObject(jsonObject(SimulatorUninstallPopShow(simulatorType)))
    }

    /**
     * Sends GameCardEvent, whose event name is cloud_save_upload_click.
     */
    fun trackGameSimpleEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameCardEvent(gameId, gameName)))
    }

    /**
     * Sends game_detail_game_list_recommend_square_jump.
     */
    fun trackGameListRecommendSquareJump(gameName: String, gameId: String) {
        sendJsonObject(jsonObject(GameListRecommendSquareJumpEvent(gameName, gameId)))
    }

    /**
     * Sends ButtonTypeEvent, whose event name is cloud_save_vspace_dialog_click.
     */
    fun trackButtonTypeEvent(buttonType: String) {
        sendJsonObject(jsonObject(ButtonTypeEvent(buttonType)))
    }

    /**
     * Sends home_page_pull_refresh, with countNum under count_num.
     */
    fun trackPushCountEvent(countNum: Int) {
        sendJsonObject(jsonObject(HomePagePullRefresh(countNum)))
    }

    /**
     * Sends slide_section.
     */
    fun trackSimpleBroadcast() {
        sendJsonObject(jsonObject(SlideSectionEvent))
    }

    /**
     * Sends DownloadStatusEvent, whose event name is open_game.
     */
    fun trackDownloadStatusEvent(gameId: String, gameName: String, gameCategory: String, downloadStatus: String) {
        sendJsonObject(jsonObject(DownloadStatusEvent(gameId, gameName, gameCategory, downloadStatus)))
    }

    /** A game started in the virtual space, with where it was started from. */
    fun logVGameLaunchEntry(gameId: String, gameName: String, location: String, gameCategory: String, downloadStatus: String) {
        // Writes the game_category and download_status keys of DownloadStatusEvent plus location,
        // but under the event vgame_launch_entry and built inline.
        sendJsonObject(jsonObject {
            put("event", "vgame_launch_entry")
            put("game_id", gameId)
            put("game_name", gameName)
            put("location", location)
            put("game_category", gameCategory)
            put("download_status", downloadStatus)
            emptyJsonBuilder()
        })
    }

    /**
     * Sends discover_preference_settings_click; the default blockName of "" omits block_name.
     */
    fun trackEntranceBlockEvent(entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverPreferenceSettingsClickEvent(entrance, blockName)))
    }

    /**
     * Sends download_button_click, with the five arguments in constructor order.
     */
    fun trackLocationDownloadEvent(gameId: String, gameName: String, downloadType: String, gameType: String, downloadStatus: String) {
        sendJsonObject(jsonObject(LocationDownloadEvent(gameId, gameName, downloadType, gameType, downloadStatus)))
    }

    /**
     * Sends profile_picture_change_dialog_click; trackButtonClickEvent does the same.
     */
    fun trackButtonOnlyEvent(button: String) {
        sendJsonObject(jsonObject(ProfilePictureChangeClickEvent(button)))
    }

    /**
     * This method takes collectionName before collectionId, but the constructor takes collectionId
     * first; the call swaps them so each lands under its own key. With the default linkType of "",
     * no link keys are written, even if linkId or linkText are given.
     */
    fun trackBlockCollectionEvent(source: String, blockName: String, blockId: String, collectionName: String, collectionId: String, text: String, linkType: String = "", linkId: String = "", linkText: String = "") {
        sendJsonObject(jsonObject(BlockCollectionEvent(source, blockName, blockId, collectionId, collectionName, text, linkType, linkId, linkText)))
    }

    /**
     * number becomes interval in discover_preference_game_view.
     */
    fun trackTypeTagsEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray, number: Long) {
        sendJsonObject(jsonObject(DiscoverPreferenceGameViewEvent(frequency, prefer, tendency, typeTags, number)))
    }

    /**
     * enabled becomes is_on in xapk_install_permission_dialog_click.
     */
    fun trackGameDialogEvent(button: String, enabled: Boolean, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkInstallPermissionClickEvent(button, enabled, gameId, gameName)))
    }

    /**
     * Sends discover_detail_page_enter; blockName follows the blank rule of
     * DiscoverDetailEnterEvent.
     */
    fun trackEntranceBlockNameEvent(entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverDetailEnterEvent(entrance, blockName)))
    }

    /**
     * Sends discover_preference_game_page_enter, exactly as trackTypeTagsTendencyEvent does.
     */
    fun trackTypeTagsPreferEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray) {
        sendJsonObject(jsonObject(DiscoverPreferenceGamePageEnterEvent(frequency, prefer, tendency, typeTags)))
    }

    /**
     * Sends xapk_install_permission_dialog_show.
     */
    fun trackGameIdEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkInstallPermissionShowEvent(gameId, gameName)))
    }

    /**
     * Identical in effect to trackTypeTagsPreferEvent: same class, same argument order.
     */
    fun trackTypeTagsTendencyEvent(frequency: String, prefer: String, tendency: String, typeTags: JSONArray) {
        sendJsonObject(jsonObject(DiscoverPreferenceGamePageEnterEvent(frequency, prefer, tendency, typeTags)))
    }

    /**
     * enabled becomes is_on in xapk_decompression_failed_dialog_click.
     */
    fun trackGameTriggerEvent(button: String, enabled: Boolean, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(XapkDecompressionFailedClickEvent(button, enabled, gameId, gameName)))
    }

    /**
     * entrance becomes count_num in discover_page_bottom_stay.
     */
    fun trackIntEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageBottomStayEvent(entrance)))
    }

    /**
     * Sends game_search_first_game_card_click, including title; trackFirstGameBannerClick sends
     * the banner variant.
     */
    fun trackGameSearchBannerClick(gameId: String, gameName: String, title: String, sequence: Int, linkType: String?, linkId: String?, linkText: String?) {
        sendJsonObject(jsonObject(GameSearchBannerEvent(gameId, gameName, title, sequence, linkType, linkId, linkText)))
    }

    /**
     * Sends discover_preference_tag_page_stay, with number under stay_time.
     */
    fun trackTypeTagsTimeEvent(typeTags: JSONArray, number: Long) {
        sendJsonObject(jsonObject(TypeTagsTimeEvent(typeTags, number)))
    }

    /**
     * Sends unzip_trigger.
     */
    fun trackTriggerEvent(trigger: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(TriggerEvent(trigger, gameId, gameName)))
    }

    /**
     * entrance becomes count_num in discover_page_drop_down_refresh.
     */
    fun trackIntBroadcast(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageRefreshEvent(entrance)))
    }

    /**
     * Sends game_test_detail_game_category_click, with enabled as is_on.
     */
    fun trackTabGameTestEvent(tabName: String, gameCategory: String, gameTestStartType: String, enabled: Boolean) {
        sendJsonObject(jsonObject(GameCategoryClickEvent(tabName, gameCategory, gameTestStartType, enabled)))
    }

    /**
     * Sends discover_preference_tag_submit.
     */
    fun trackTypeTagsOnlyEvent(typeTags: JSONArray) {
        sendJsonObject(jsonObject(TypeTagsOnlyEvent(typeTags)))
    }

    /**
     * Sends discover_page_enter.
     */
    fun trackEmptyEvent() {
        sendJsonObject(jsonObject(DiscoverPageEnterEvent))
    }

    /**
     * Sends game_test_detail_tab_click.
     */
    fun trackTabNameEvent(tabName: String) {
        sendJsonObject(jsonObject(GameTestTabClickEvent(tabName)))
    }

    /**
     * Sends discover_preference_tag_page_enter.
     */
    fun trackTypeTagsSimpleEvent(typeTags: JSONArray) {
        sendJsonObject(jsonObject(TypeTagsSimpleEvent(typeTags)))
    }

    /**
     * entrance becomes sequence in discover_page_invisible.
     */
    fun trackIntSimpleEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageInvisibleEvent(entrance)))
    }

    /**
     * Sends game_test_detail_timeline_click.
     */
    fun trackNullEvent(tabName: String, action: String, gameTestStartType: String) {
        sendJsonObject(jsonObject(GameTestTimelineClickEvent(tabName, action, gameTestStartType)))
    }

    /**
     * Sends game_authorization_page_click.
     */
    fun trackGameActionEvent(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GameActionEvent(gameId, gameName, buttonType)))
    }

    /**
     * Sends discover_page_jump_games_libraries.
     */
    fun trackBareEvent() {
        sendJsonObject(jsonObject(DiscoverPageJumpGamesLibrariesEvent))
    }

    /**
     * time becomes interval and duration becomes game_test_start in game_test_detail_view.
     */
    fun trackTabGameTestTimeEvent(tabName: String, time: Long, duration: Long, gameTestStartType: String) {
        sendJsonObject(jsonObject(GameTestDetailViewEvent(tabName, time, duration, gameTestStartType)))
    }

    /**
     * Sends game_authorization_page_show.
     */
    fun trackGameCommentEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameCommentEvent(gameId, gameName)))
    }

    /**
     * Sends activity_game_list_create_success_v2; an empty gameId or gameName is left out.
     */
    fun trackGameCollectEvent(entrance: String, gameId: String, gameName: String, gameCollectId: String, gameCollectTitle: String, activityId: String, activityName: String) {
        sendJsonObject(jsonObject(ActivityGameListCreateSuccess(entrance, gameId, gameName, gameCollectId, gameCollectTitle, activityId, activityName)))
    }

    /**
     * Sends discover_page_not_interest.
     */
    fun trackGameNamePairEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(DiscoverPageNotInterestEvent(gameId, gameName)))
    }

    /**
     * Maps its arguments by position onto GameTestHomeViewEvent. For example, time 5, duration 9
     * and socialStr 2 give interval 5, game_test_start 9 and sequence 2.
     */
    fun trackBlockPositionEvent(location: String, blockId: String = "", blockName: String = "", time: Long = 0L, type: String = "", duration: Long = 0L, socialStr: Int = 0) {
        sendJsonObject(jsonObject(GameTestHomeViewEvent(location, blockId, blockName, time, type, duration, socialStr)))
    }

    /**
     * Sends activity_page_enter.
     */
    fun trackActivityEvent(entrance: String, activityId: String) {
        sendJsonObject(jsonObject(ActivityPageEnter(entrance, activityId)))
    }

    /**
     * entrance becomes sequence in discover_page_quit.
     */
    fun trackIntCodeEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageQuitEvent(entrance)))
    }

    /**
     * socialStr becomes interval in activity_page_view.
     */
    fun trackActivityIntEvent(socialStr: Int, activityId: String) {
        sendJsonObject(jsonObject(ActivityPageView(socialStr, activityId)))
    }

    /**
     * Sends discover_page_recommended_interest_card_click; the default blockName of "" omits
     * block_name.
     */
    fun trackLinkEvent(sequence: Int, linkText: String, linkType: String, linkId: String, entrance: String, blockName: String = "") {
        sendJsonObject(jsonObject(DiscoverRecommendedCardClick(sequence, linkText, linkType, linkId, entrance, blockName)))
    }

    /**
     * Sends game_test_home_more_click, and the defaulted empty strings are still written.
     */
    fun trackGameTypeEvent(text: String, location: String, blockId: String = "", blockName: String = "", linkType: String = "", linkId: String = "", linkText: String = "") {
        sendJsonObject(jsonObject(GameTestHomeMoreClickEvent(text, location, blockId, blockName, linkType, linkId, linkText)))
    }

    /**
     * Sends recommend_wall_game_comment_publish.
     */
    fun trackEntranceEvent(entrance: String) {
        sendJsonObject(jsonObject(RecommendWallCommentPublish(entrance)))
    }

    /**
     * Sends game_self_follow_game_card_click, with content under text.
     */
    fun trackContentGameEvent(content: String, gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GameSelfFollowCardClickEvent(content, gameId, gameName)))
    }

    /**
     * Sends recommend_wall_paste_click.
     */
    fun trackRecommendWallPaste() {
        sendJsonObject(jsonObject(RecommendWallPasteClick))
    }

    /**
     * entrance becomes count_num in discover_page_top_visible.
     */
    fun trackIntCountEvent(entrance: Int) {
        sendJsonObject(jsonObject(DiscoverPageTopVisible(entrance)))
    }

    /**
     * integer becomes sequence in game_test_home_recommend_tag_click.
     */
    fun trackGameLevelEvent(location: String, blockId: String = "", blockName: String = "", tagId: String = "", text: String = "", integer: Int = 0, linkType: String = "", linkId: String = "", linkText: String = "") {
        sendJsonObject(jsonObject(GameTestHomeRecommendTagClickEvent(location, blockId, blockName, tagId, text, integer, linkType, linkId, linkText)))
    }

    /**
     * Sends discover_page_visible.
     */
    fun trackNullBroadcast() {
        sendJsonObject(jsonObject(DiscoverPageVisible))
    }

    /**
     * interval, count and desc become inprocess_time, bypass_visit_time and bypass_status in
     * BypassBrowsing.
     */
    fun trackBypassEvent(source: String, bypassName: String, bypassId: String, branchId: String, branchName: String, interval: Int, count: Int, linkType: String, linkId: String, linkText: String, desc: Int) {
        sendJsonObject(jsonObject(BypassBrowsingEvent(source, bypassName, bypassId, branchId, branchName, interval, count, linkType, linkId, linkText, desc)))
    }

    /**
     * sequence, a Long, becomes game_test_start, and socialStr becomes sequence, in
     * game_test_home_timeline_click.
     */
    fun trackGameCountEvent(action: String, type: String, sequence: Long, socialStr: Int) {
        sendJsonObject(jsonObject(GameTestTimelineClickEvent2(action, type, sequence, socialStr)))
    }

    /**
     * Same event as trackButtonOnlyEvent: profile_picture_change_dialog_click.
     */
    fun trackButtonClickEvent(button: String) {
        sendJsonObject(jsonObject(ProfilePictureChangeClickEvent(button)))
    }

    /**
     * Sends FailBypass.
     */
    fun trackButtonTypeOnly(source: String, bypassName: String, bypassId: String, defeatedReason: String) {
        sendJsonObject(jsonObject(BypassFailedEvent(source, bypassName, bypassId, defeatedReason)))
    }

    /**
     * Sends click_bbs_detail_game_detail.
     */
    fun trackBbsDetailGameDetailClick() {
        sendJsonObject(jsonObject(BbsDetailGameDetailClickEvent))
    }

    /**
     * Sends google_services_hint_pop_click; trackGameDialogButtonEvent does the same.
     */
    fun trackGameButtonBroadcast(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GoogleServicesHintClickEvent(gameId, gameName, buttonType)))
    }

    /**
     * Sends google_services_hint_pop_show.
     */
    fun trackGameNameBroadcast(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GoogleServicesHintShowEvent(gameId, gameName)))
    }

    /**
     * gameLevel becomes interval in google_services_install_fail.
     */
    fun trackGameLevelBroadcast(gameId: String, gameName: String, gameLevel: Int) {
        sendJsonObject(jsonObject(GoogleServicesInstallFailEvent(gameId, gameName, gameLevel)))
    }

    /**
     * Sends click_forum_top_content.
     */
    fun trackContentBroadcast(contentType: String, contentId: String, sequence: Int, bbsId: String) {
        sendJsonObject(jsonObject(ContentEventWithSequence(contentType, contentId, sequence, bbsId)))
    }

    /**
     * viewHistoryCount becomes interval in google_services_install_success.
     */
    fun trackGameCountBroadcast(gameId: String, gameName: String, viewHistoryCount: Int) {
        sendJsonObject(jsonObject(GoogleServicesInstallSuccessEvent(gameId, gameName, viewHistoryCount)))
    }

    /**
     * Sends publish_phone_number_verify_dialog_click.
     */
    fun trackEntranceTextEvent(entrance: String, text: String) {
        sendJsonObject(jsonObject(PublishPhoneVerifyDialogClick(entrance, text)))
    }

    /**
     * Sends google_services_install_game_launch.
     */
    fun trackGameNameCountEvent(gameId: String, gameName: String) {
        sendJsonObject(jsonObject(GoogleServicesInstallGameLaunchEvent(gameId, gameName)))
    }

    /**
     * Sends publish_phone_number_verify_dialog_show.
     */
    fun trackEntranceOnlyEvent(entrance: String) {
        sendJsonObject(jsonObject(PublishPhoneVerifyDialogShow(entrance)))
    }

    /**
     * Sends publish_phone_number_verify_dialog_success.
     */
    fun trackEmptyBroadcast() {
        sendJsonObject(jsonObject(PublishPhoneVerifySuccess))
    }

    /**
     * Sends cloud_save_game_topic_tab_selected.
     */
    fun trackTabOnlyEvent(tabName: String) {
        sendJsonObject(jsonObject(TabNameEvent(tabName)))
    }

    /**
     * sequence becomes stay_time in game_list_square_stay.
     */
    fun trackIntTimeEvent(sequence: Long, source: String) {
        sendJsonObject(jsonObject(TimeSourceEvent(sequence, source)))
    }

    /**
     * dateString, an Int, becomes count_num in right_side_card_click.
     */
    fun trackHomeSubSlideEvent(homeSubSlide: HomeSubSlide, dateString: Int, location: String) {
        sendJsonObject(jsonObject(RightSideCardClickEvent(homeSubSlide, dateString, location)))
    }

    /**
     * sequence becomes stay_time in game_list_detail_stay, with id under game_list_id.
     */
    fun trackIdTitleEvent(sequence: Long, id: String, title: String) {
        sendJsonObject(jsonObject(IdTitleEvent(sequence, id, title)))
    }

    /**
     * Sends click_section.
     */
    fun trackSectionBbsEvent(sectionId: String, bbsId: String, sequence: Int) {
        sendJsonObject(jsonObject(SectionClickEvent(sectionId, bbsId, sequence)))
    }

    /**
     * Sends click_self_publish.
     */
    fun trackContentUserTabEvent(contentType: String, contentId: String, refUserId: String, tabName: String) {
        sendJsonObject(jsonObject(SelfPublishClickEvent(contentType, contentId, refUserId, tabName)))
    }

    /**
     * Same event as trackGameButtonBroadcast: google_services_hint_pop_click.
     */
    fun trackGameDialogButtonEvent(gameId: String, gameName: String, buttonType: String) {
        sendJsonObject(jsonObject(GoogleServicesHintClickEvent(gameId, gameName, buttonType)))
    }

    /**
     * The caller's event name is sent; buttonType defaults to "", which leaves button_type out.
     */
    fun trackEventButtonEvent(event: String, buttonType: String = "") {
        sendJsonObject(jsonObject(ButtonClickEvent(event, buttonType)))
    }

    /**
     * Sends NightModeBroadcastEvent, whose event name is vgame_installed_launch_dialog_show.
     */
    fun trackNightModeBroadcast() {
        sendJsonObject(jsonObject(NightModeBroadcastEvent))
    }

    /**
     * Sent by trackGameSimpleEvent. The event name is cloud_save_upload_click.
     */
    class GameCardEvent(private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_upload_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackButtonTypeEvent. It is the click counterpart of trackVSpaceDialogShow's
     * cloud_save_vspace_dialog_show.
     */
    class ButtonTypeEvent(private val buttonType: String) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_vspace_dialog_click")
                .putKey("button_type", buttonType)
            commonFields(builder)
        }
    }

    /** The player opens an installed game; downloadStatus tells a trial from a full download. */
    class DownloadStatusEvent(
        private val gameId: String,
        private val gameName: String,
        private val gameCategory: String,
        private val downloadStatus: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackDownloadStatusEvent. downloadStatus is written under download_status, and
         * gameCategory under game_category.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "open_game")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("game_category", gameCategory)
                .putKey("download_status", downloadStatus)
            commonFields(builder)
        }
    }

    class LocationDownloadEvent(
        private val gameId: String,
        private val gameName: String,
        private val downloadType: String,
        private val gameType: String,
        private val downloadStatus: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackLocationDownloadEvent. All five values are written unconditionally.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "download_button_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("download_type", downloadType)
                .putKey("game_type", gameType)
                .putKey("download_status", downloadStatus)
            commonFields(builder)
        }
    }

    /** A click in a game list collection block; the link fields are sent only when a link was clicked. */
    class BlockCollectionEvent(
        private val source: String,
        private val blockName: String,
        private val blockId: String,
        private val collectionId: String,
        private val collectionName: String,
        private val text: String,
        private val linkType: String,
        private val linkId: String,
        private val linkText: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_list_collection_click")
                .putKey("source", source)
                .putKey("block_name", blockName)
                .putKey("block_id", blockId)
                .putKey("game_list_collection_id", collectionId)
                .putKey("game_list_collection_name", collectionName)
                .putKey("text", text)
            // Only linkType is tested, and the three link keys are written or skipped together. A
            // non-empty linkType with an empty linkId still writes link_id as "". An empty
            // linkType leaves all three out, whatever linkId and linkText hold.
            if (linkType.isNotEmpty()) {
                builder
                    .putKey("link_type", linkType)
                    .putKey("link_id", linkId)
                    .putKey("link_text", linkText)
            }
            commonFields(builder)
        }
    }

    class GameSearchBannerEvent(
        private val gameId: String,
        private val gameName: String,
        private val title: String,
        private val sequence: Int,
        private val linkType: String?,
        private val linkId: String?,
        private val linkText: String?,
    ) : (JsonBuilder) -> Unit {
        /**
         * The three nullable link values go to putKey as given, so nulls reach the builder. Sent
         * by trackGameSearchBannerClick.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_search_first_game_card_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("title", title)
                .putKey("sequence", sequence)
                .putKey("link_type", linkType)
                .putKey("link_id", linkId)
                .putKey("link_text", linkText)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackTypeTagsSimpleEvent. It is the page-enter step of the tag page, followed by the
     * submit and stay events below.
     */
    class TypeTagsSimpleEvent(private val typeTags: JSONArray) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_tag_page_enter")
                .putKey("type_tags", typeTags)
            commonFields(builder)
        }
    }

    /**
     * Sent by trackTypeTagsOnlyEvent.
     */
    class TypeTagsOnlyEvent(private val typeTags: JSONArray) : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_tag_submit")
                .putKey("type_tags", typeTags)
            commonFields(builder)
        }
    }

    /** number is how many seconds the tag picker stayed open. */
    class TypeTagsTimeEvent(private val typeTags: JSONArray, private val number: Long) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackTypeTagsTimeEvent. number is written under stay_time.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "discover_preference_tag_page_stay")
                .putKey("type_tags", typeTags)
                .putKey("stay_time", number)
            commonFields(builder)
        }
    }

    class TriggerEvent(private val trigger: String, private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackTriggerEvent. trigger is written as given.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "unzip_trigger")
                .putKey("trigger", trigger)
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class GameCommentEvent(private val gameId: String, private val gameName: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackGameCommentEvent. Its event name is game_authorization_page_show.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_authorization_page_show")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
            commonFields(builder)
        }
    }

    class GameActionEvent(private val gameId: String, private val gameName: String, private val buttonType: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackGameActionEvent. It is the click counterpart of GameCommentEvent.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_authorization_page_click")
                .putKey("game_id", gameId)
                .putKey("game_name", gameName)
                .putKey("button_type", buttonType)
            commonFields(builder)
        }
    }

    class ContentEventWithSequence(
        private val contentType: String,
        private val contentId: String,
        private val sequence: Int,
        private val bbsId: String,
    ) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackContentBroadcast. sequence is written as the Int given.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "click_forum_top_content")
                .putKey("content_type", contentType)
                .putKey("content_id", contentId)
                .putKey("sequence", sequence)
                .putKey("bbs_id", bbsId)
            commonFields(builder)
        }
    }

    class TabNameEvent(private val tabName: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackTabOnlyEvent.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "cloud_save_game_topic_tab_selected")
                .putKey("tab_name", tabName)
            commonFields(builder)
        }
    }

    /** sequence is the stay in seconds. */
    class TimeSourceEvent(private val sequence: Long, private val source: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackIntTimeEvent. The Long named sequence goes under stay_time, not under
         * sequence.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_list_square_stay")
                .putKey("stay_time", sequence)
                .putKey("source", source)
            commonFields(builder)
        }
    }

    /** sequence is the stay in seconds. */
    class IdTitleEvent(private val sequence: Long, private val id: String, private val title: String) : (JsonBuilder) -> Unit {
        /**
         * Sent by trackIdTitleEvent. id and title go under game_list_id and game_list_title.
         */
        override fun invoke(builder: JsonBuilder) {
            builder
                .putKey("event", "game_list_detail_stay")
                .putKey("stay_time", sequence)
                .putKey("game_list_id", id)
                .putKey("game_list_title", title)
            commonFields(builder)
        }
    }

    object NightModeBroadcastEvent : (JsonBuilder) -> Unit {
        /**
         * Sent by trackNightModeBroadcast. It writes only the event name
         * vgame_installed_launch_dialog_show.
         */
        override fun invoke(builder: JsonBuilder) {
            builder.putKey("event", "vgame_installed_launch_dialog_show")
            commonFields(builder)
        }
    }
}
