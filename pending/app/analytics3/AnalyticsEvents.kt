package app.analytics3

import app.json2.JsonBuilder

/**
 * Each event is a (JsonBuilder) -> Unit that writes its own "event" name and fields into the given
 * builder and then calls commonParams on that same builder. Events with no fields are objects,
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
         * The "event" value is whatever the caller passes, so this one class can stand for any
         * event name that has only a game id and name.
         */
        override fun invoke(json: JsonBuilder) {
            // with(json) makes the builder the receiver, so the `"key" eq value` lines go through
            // JsonBuilder's infix eq.
            with(json) {
                "event" eq event
                "game_id" eq gameId
                "game_name" eq gameName
            }
            // commonParams runs after the event's own keys, so if it writes a key that is already
            // present, the result depends on how JsonBuilder handles a repeated key.
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_recommended_interest_card_click"
                "sequence" eq sequence
                "link_text" eq linkText
                "link_type" eq linkType
                "link_id" eq linkId
                "entrance" eq entrance
                // Empty blockName means the event carries no "block_name" key at all, rather than
                // an empty value, so receivers must treat the key as optional.
                if (blockName.isNotEmpty()) {
                    "block_name" eq blockName
                }
            }
            commonParams(json)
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
            commonParams(json)
        }
    }

    /**
     * 玩过时长统计按钮点击事件
     */
    object SelfPlayedTimeStatsClick : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_self_played_time_statistics_button_click"
            }
            commonParams(json)
        }
    }

    /**
     * 模拟器卸载弹窗展示事件
     */
    class SimulatorUninstallPopShow(
        val simulatorType: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "simulator_uninstall_pop_show"
                "simulator_name" eq simulatorType
            }
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_game_list_create_success_v2"
                "entrance" eq entrance
                // Empty gameId leaves "game_id" out of the payload entirely, so an empty string is
                // never sent for it; a non-empty value is always sent.
                if (gameId.isNotEmpty()) {
                    "game_id" eq gameId
                }
                // gameName is checked on its own, so "game_id" and "game_name" can each appear
                // without the other when only one of them is empty.
                if (gameName.isNotEmpty()) {
                    "game_name" eq gameName
                }
                "game_collect_id" eq gameCollectId
                "game_collect_title" eq gameCollectTitle
                "activity_id" eq activityId
                "activity_name" eq activityName
            }
            commonParams(json)
        }
    }

    /**
     * 云存档游戏下载弹窗点击事件
     */
    class CloudSaveDownloadDialogClick(
        val buttonType: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_game_download_dialog_click"
                "button_type" eq buttonType
            }
            commonParams(json)
        }
    }

    /**
     * 发现页顶部进入可视范围事件
     */
    class DiscoverPageTopVisible(
        val countNum: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_top_visible"
                "count_num" eq countNum
            }
            commonParams(json)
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
         * This class writes the same keys as GameCommentTabGameCommentClick and differs only in
         * the "event" name.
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
            commonParams(json)
        }
    }

    /**
     * 活动页进入埋点
     */
    class ActivityPageEnter(
        val entrance: String,
        val activityId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_page_enter"
                "entrance" eq entrance
                "activity_id" eq activityId
            }
            commonParams(json)
        }
    }

    /**
     * 云存档游戏下载弹窗展示事件
     */
    object CloudSaveDownloadDialogShow : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_game_download_dialog_show"
            }
            commonParams(json)
        }
    }

    /**
     * 发现页进入可视范围事件
     */
    object DiscoverPageVisible : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "discover_page_visible"
            }
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_detail_view"
                "interval" eq interval
                "game_name" eq gameName
                "game_id" eq gameId
                "comment_id" eq commentId
            }
            commonParams(json)
        }
    }

    /**
     * 发布手机号验证弹框点击事件
     */
    class PublishPhoneVerifyDialogClick(
        val entrance: String,
        val text: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_click"
                "entrance" eq entrance
                "text" eq text
            }
            commonParams(json)
        }
    }

    /**
     * 模拟器更新弹窗展示事件
     */
    object SimulatorUpdatePopShow : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "simulator_update_pop_show"
            }
            commonParams(json)
        }
    }

    /**
     * 活动页PV事件
     */
    class ActivityPageView(
        val interval: Int,
        val activityId: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "activity_page_view"
                "interval" eq interval
                "activity_id" eq activityId
            }
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_manage_page_show"
                "game_id" eq gameId
                "game_name" eq gameName
                "entrance" eq entrance
            }
            commonParams(json)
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
            commonParams(json)
        }
    }

    /**
     * 首页下拉刷新行为事件
     */
    class HomePagePullRefresh(
        val countNum: Int,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "home_page_pull_refresh"
                "count_num" eq countNum
            }
            commonParams(json)
        }
    }

    /**
     * 发布手机号验证弹框展示事件
     */
    class PublishPhoneVerifyDialogShow(
        val entrance: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_show"
                "entrance" eq entrance
            }
            commonParams(json)
        }
    }

    /**
     * 滑动模块事件
     */
    object SlideSectionEvent : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "slide_section"
            }
            commonParams(json)
        }
    }

    /**
     * 推荐墙游戏评论发表事件
     */
    class RecommendWallCommentPublish(
        val entrance: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "recommend_wall_game_comment_publish"
                "entrance" eq entrance
            }
            commonParams(json)
        }
    }

    /**
     * 云存档推荐游戏页面点击下载按钮事件
     */
    class CloudSaveRecommendPageDownload(
        val gameId: String,
        val gameName: String,
    ) : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_recommend_game_page_download"
                "game_id" eq gameId
                "game_name" eq gameName
            }
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "game_detail_comment_tab_view"
                "interval" eq interval
                "game_name" eq gameName
                "game_id" eq gameId
            }
            commonParams(json)
        }
    }

    /**
     * 发布手机号验证弹框验证成功事件
     */
    object PublishPhoneVerifySuccess : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "publish_phone_number_verify_dialog_success"
            }
            commonParams(json)
        }
    }

    /**
     * 推荐墙点击粘贴事件
     */
    object RecommendWallPasteClick : (JsonBuilder) -> Unit {
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "recommend_wall_paste_click"
            }
            commonParams(json)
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
        override fun invoke(json: JsonBuilder) {
            with(json) {
                "event" eq "cloud_save_search_key_upload"
                "game_id" eq gameId
                "game_name" eq gameName
                "key" eq key
            }
            commonParams(json)
        }
    }
}
