/*
 * Models one card: each subclass supplies an itemType layout id, and the base class derives from
 * it whether the card's games are shown, how two cards compare and, through link.type, its title.
 * isFixedLayout tests itemType against SINGLE_ROW_LAYOUT_IDS and SCROLLABLE_LAYOUT_IDS, and
 * displayGames passes gameList through only when that test holds. isSameItem and isSameContent
 * first require equal itemType, then defer to overridable hooks. The companion object holds string
 * keys, kind numbers and layout ids, plus maps that turn keys and kinds into layout ids and
 * display titles.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * 卡片， 一种类型对应多种样式
 */
abstract class CardItem(
        val link: LinkEntity,
        var position: Int,
        val componentPosition: Int,
) {

    /**
     * Both exposure fields are public mutable state set by callers; the list starts empty, and
     * each instance gets its own list.
     */
    var exposureEvent: ExposureEvent? = null
    var exposureEvents: ArrayList<ExposureEvent> = ArrayList()

    /**
     * Layout id read by isFixedLayout and used as the first gate of isSameItem and isSameContent,
     * so cards whose ids differ are never equal by either test.
     */
    abstract val itemType: Int

    /**
     * 是否展示游戏列表
     */
    val isFixedLayout get() = itemType in SINGLE_ROW_LAYOUT_IDS || itemType in SCROLLABLE_LAYOUT_IDS && isExpandable

    /**
     * Only matters for ids in SCROLLABLE_LAYOUT_IDS but not in SINGLE_ROW_LAYOUT_IDS, because
     * isFixedLayout parses as inSingleRow || (inScrollable && isExpandable). Example: itemType 5
     * is true only if a subclass overrides this to true; itemType 2 is in both lists and is true
     * either way; itemType 1 is in neither and is always false.
     */
    open val isExpandable get() = false

    /**
     * 标题
     */
    val title: String get() = COLUMN_TYPE_TITLES[link.type] ?: ""

    /**
     * (可选)副标题
     */
    open val subtitle: String get() = ""

    /**
     * 游戏列表
     */
    open val gameList: List<GameEntity> get() = emptyList()

    /**
     * 显示的游戏列表
     */
    val displayGames: List<GameEntity> get() = if (isFixedLayout) gameList else emptyList()

    /**
     * 是否是同一个Item， 显示内容可能不同
     */
    fun isSameItem(other: CardItem): Boolean {
        // Equal itemType is checked before the hook runs, so an override of checkSameItem can
        // assume other has the same layout id, though not that it is the same subclass.
        if (itemType == other.itemType) return checkSameItem(other)
        return false
    }

    /**
     * 是否显示相同的内容
     */
    fun isSameContent(other: CardItem): Boolean {
        // Same itemType gate as isSameItem; with the default checkSameContent, any two cards of
        // equal itemType count as having the same content.
        if (itemType == other.itemType) return checkSameContent(other)
        return false
    }

    /**
     * Uses equals, which for a class that does not override it compares identity, so two distinct
     * instances differ unless equals or this hook is overridden.
     */
    open fun checkSameItem(other: CardItem): Boolean {
        return this == other
    }

    /**
     * Reports no change by default; a subclass whose shown data can change needs to override this
     * for isSameContent to report that change.
     */
    open fun checkSameContent(other: CardItem): Boolean {
        return true
    }

    /**
     * The lazy maps are built once on first access; the other maps and lists are built when the
     * companion object is initialised.
     */
    companion object {
        /**
         * These maps refer to constants declared further down. That works because const vals are
         * inlined at compile time, not read in declaration order. The maps are shared mutable
         * instances, so a change made by any caller is seen by all callers. GAME_EXPAND has a
         * title in cardStyleTitles but no layout here, so looking it up returns null.
         */
        public val cardTypeByKey: HashMap<String, Int> = hashMapOf(
                GAME_DOUBLE_CARD to LAYOUT_STYLE_1,
                GAME_VIDEO_HORIZONTAL_SLIDE to LAYOUT_STYLE_2,
                GAME_VERTICAL to LAYOUT_STYLE_4,
                GAME_VERTICAL_SLIDE to LAYOUT_STYLE_3,
                GAME_HORIZONTAL to LAYOUT_STYLE_5,
                GAME_HORIZONTAL_SLIDE to LAYOUT_STYLE_7,
                GAME_TIMELINE_HORIZONTAL_SLIDE to LAYOUT_STYLE_6,
                GALLERY to LAYOUT_STYLE_8,
                GALLERY_SLIDE to LAYOUT_STYLE_9,
                GAME_FOLD_SLIDE to LAYOUT_STYLE_10,
                GAME to LAYOUT_STYLE_11,
                GAME_SINGLE_CARD to LAYOUT_STYLE_36,
                GAME_DOUBLE_WELFARE_CARD to LAYOUT_STYLE_37
        )

        /**
         * GAME and GAME_EXPAND map to the same title text.
         */
        public val cardStyleTitles: HashMap<String, String> by lazy {
            hashMapOf(
                    GAME_DOUBLE_CARD to "双列卡片",
                    GAME_VIDEO_HORIZONTAL_SLIDE to "视频横屏滑动",
                    GAME_VERTICAL to "长列表式",
                    GAME_VERTICAL_SLIDE to "滑动列表",
                    GAME_HORIZONTAL to "图标矩阵",
                    GAME_HORIZONTAL_SLIDE to "图标泳道",
                    GAME_TIMELINE_HORIZONTAL_SLIDE to "横向时间轴",
                    GALLERY to "静态图集",
                    GALLERY_SLIDE to "横向滚动图集",
                    GAME_FOLD_SLIDE to "折叠滑动大图",
                    GAME to "展开大图",
                    GAME_EXPAND to "展开大图",
                    GAME_SINGLE_CARD to "单游戏卡片",
                    GAME_DOUBLE_WELFARE_CARD to "双列福利卡片"
            )
        }

        /**
         * Two pairs of keys share layouts: REFRESH_SLIDE_ICON and REFRESH_X both give 29, and
         * REFRESH_SLIDE_LIST and REFRESH_Y both give 30. These keys use hyphens where
         * cardTypeByKey uses underscores, and lookups match exactly. Results 12, 13, 28, 29 and 30
         * are only in SCROLLABLE_LAYOUT_IDS, so those cards show games only when expandable; 14
         * and 15 are in neither list.
         */
        public val refreshTypeToLayout: HashMap<String, Int> = hashMapOf(
                RANKING_LIST to LAYOUT_STYLE_12,
                X_SLIDE_CARD to LAYOUT_STYLE_13,
                X_SLIDE_CARD_SMALL to LAYOUT_STYLE_14,
                REFRESH_SLIDE_LIST to LAYOUT_STYLE_30,
                REFRESH_SLIDE_ICON to LAYOUT_STYLE_29,
                REFRESH_ICONS_4X2 to LAYOUT_STYLE_28,
                REFRESH_X to LAYOUT_STYLE_29,
                REFRESH_Y to LAYOUT_STYLE_30,
                CAROUSEL to LAYOUT_STYLE_15
        )

        /**
         * The "top" key has a title but no entry in refreshTypeToLayout, so it has no layout.
         */
        public val refreshTypeTitles: HashMap<String, String> by lazy {
            // REFRESH_X gets the same title as REFRESH_SLIDE_ICON, and REFRESH_Y the same as
            // REFRESH_SLIDE_LIST, matching their shared layouts.
            hashMapOf(
                    RANKING_LIST to "排行榜",
                    "top" to "排行榜",
                    X_SLIDE_CARD to "横排滑动大卡片",
                    X_SLIDE_CARD_SMALL to "横排滑动小卡片",
                    REFRESH_SLIDE_LIST to "轮换刷新-滑动列表",
                    REFRESH_SLIDE_ICON to "轮换刷新-图标泳道",
                    REFRESH_ICONS_4X2 to "轮换刷新-图标矩阵",
                    REFRESH_X to "轮换刷新-图标泳道",
                    REFRESH_Y to "轮换刷新-滑动列表",
                    CAROUSEL to "轮播图"
            )
        }

        /**
         * Gives each of the four content keys its own title, whereas COLUMN_TYPE_TITLES, which
         * title reads, maps all four to one shared title.
         */
        public val contentTypeTitles: HashMap<String, String> by lazy {
            hashMapOf(
                    ARTICLE to "文章",
                    COMMUNITY_ARTICLE to "帖子",
                    VIDEO to "视频贴",
                    QUESTION to "提问"
            )
        }

        /**
         * Several kinds share a layout: 3, 5 and 8 give LAYOUT_STYLE_26, and 4, 6 and 7 give
         * LAYOUT_STYLE_27. ITEM_KIND_0 has a title in itemKindTitles but no entry here, so its
         * lookup returns null.
         */
        public val itemKindToLayout: HashMap<Int, Int> = hashMapOf(
                ITEM_KIND_1 to LAYOUT_STYLE_24,
                ITEM_KIND_2 to LAYOUT_STYLE_25,
                ITEM_KIND_3 to LAYOUT_STYLE_26,
                ITEM_KIND_4 to LAYOUT_STYLE_27,
                ITEM_KIND_5 to LAYOUT_STYLE_26,
                ITEM_KIND_6 to LAYOUT_STYLE_27,
                ITEM_KIND_7 to LAYOUT_STYLE_27,
                ITEM_KIND_8 to LAYOUT_STYLE_26,
                ITEM_KIND_9 to LAYOUT_STYLE_31,
                ITEM_KIND_10 to LAYOUT_STYLE_32,
                ITEM_KIND_11 to LAYOUT_STYLE_33,
                ITEM_KIND_12 to LAYOUT_STYLE_34
        )

        /**
         * Holds one title per kind from 0 to 12 even where kinds share a layout, so kinds 3, 5 and
         * 8 keep distinct titles although all give LAYOUT_STYLE_26.
         */
        public val itemKindTitles: HashMap<Int, String> by lazy {
            hashMapOf(
                    ITEM_KIND_0 to "轮播banner",
                    ITEM_KIND_1 to "导航栏",
                    ITEM_KIND_2 to "金刚区",
                    ITEM_KIND_3 to "横向滑动banner",
                    ITEM_KIND_4 to "双列banner",
                    ITEM_KIND_5 to "横排竖式卡片",
                    ITEM_KIND_6 to "双列竖式卡片",
                    ITEM_KIND_7 to "竖式图文列表",
                    ITEM_KIND_8 to "横排图文列表",
                    ITEM_KIND_9 to "内容标签泳道",
                    ITEM_KIND_10 to "通知栏目",
                    ITEM_KIND_11 to "公告横幅",
                    ITEM_KIND_12 to "推荐卡片"
            )
        }

        /**
         * title looks up link.type here, so only these keys give a non-empty title. Literal keys
         * such as "game" and "article" equal the GAME and ARTICLE constants and are the same keys.
         * COLUMN and "game" share one title, as do the four content keys and the three
         * recently-played keys.
         */
        public val COLUMN_TYPE_TITLES: HashMap<String, String> by lazy {
            hashMapOf(
                    COLUMN to "游戏专题",
                    "game" to "游戏专题",
                    "article" to "内容卡片",
                    "community_article" to "内容卡片",
                    "video" to "内容卡片",
                    "question" to "内容卡片",
                    PLUGIN_AREA to "插件化区域",
                    CWZS_RECENTLY_PLAYED to "最近在玩",
                    QQ_GAME_RECENTLY_PLAYED to "最近在玩",
                    WECHAT_GAME_RECENTLY_PLAYED to "最近在玩",
                    QQ_MINI_GAME_COLUMN_DETAIL to "QQ小游戏专题",
                    WECHAT_GAME_COLUMN_DETAIL to "微信小游戏专题",
                    WECHAT_GAME_CPM_COLUMN_DETAIL to "微信小游戏专题",
                    HALO_RECOMMEND to "光环推荐",
                    COLUMN_COLLECTION to "专题合集",
                    GAME_LIST_COLLECTION to "游戏单合集",
                    COLUMN_TEST_V2 to "新游开测",
                    COMMON_COLLECTION to "通用内容合集",
                    TOP_GAME_COMMENT to "安利墙"
            )
        }

        /**
         * 可展开时展示游戏列表的样式
         */
        public val SCROLLABLE_LAYOUT_IDS: List<Int> = listOf(
                LAYOUT_STYLE_2,
                LAYOUT_STYLE_3,
                LAYOUT_STYLE_5,
                LAYOUT_STYLE_6,
                LAYOUT_STYLE_7,
                LAYOUT_STYLE_11,
                LAYOUT_STYLE_12,
                LAYOUT_STYLE_13,
                LAYOUT_STYLE_17,
                LAYOUT_STYLE_18,
                LAYOUT_STYLE_19,
                LAYOUT_STYLE_20,
                LAYOUT_STYLE_28,
                LAYOUT_STYLE_29,
                LAYOUT_STYLE_30,
                LAYOUT_STYLE_10
        )

        /**
         * 始终展示游戏列表的样式
         */
        public val SINGLE_ROW_LAYOUT_IDS: List<Int> = listOf(
                LAYOUT_STYLE_2,
                LAYOUT_STYLE_4,
                LAYOUT_STYLE_3,
                LAYOUT_STYLE_17,
                LAYOUT_STYLE_16,
                LAYOUT_STYLE_36
        )

        public const val GAME_VIDEO_HORIZONTAL_SLIDE = "game_video_horizontal_slide"

        /**
         * LAYOUT_STYLE_16 to 20 appear in SINGLE_ROW_LAYOUT_IDS or SCROLLABLE_LAYOUT_IDS, but no
         * map in this object yields them.
         */
        public const val LAYOUT_STYLE_16 = 16

        public const val GAME_VERTICAL = "game_vertical"

        public const val LAYOUT_STYLE_17 = 17

        public const val GAME_VERTICAL_SLIDE = "game_vertical_slide"

        public const val LAYOUT_STYLE_18 = 18

        public const val GAME_HORIZONTAL = "game_horizontal"

        public const val LAYOUT_STYLE_19 = 19

        public const val GAME_HORIZONTAL_SLIDE = "game_horizontal_slide"

        public const val LAYOUT_STYLE_20 = 20

        public const val GAME_TIMELINE_HORIZONTAL_SLIDE = "game_timeline_horizontal_slide"

        public const val LAYOUT_STYLE_21 = 21

        public const val GALLERY = "gallery"

        public const val LAYOUT_STYLE_22 = 22

        public const val GALLERY_SLIDE = "gallery_slide"

        public const val LAYOUT_STYLE_23 = 23

        public const val GAME_FOLD_SLIDE = "game_fold_slide"

        public const val LAYOUT_STYLE_24 = 24

        /**
         * Same value as GAME_TYPE_NAME and the literal "game" key in COLUMN_TYPE_TITLES, so
         * lookups with any of them hit the same map entries.
         */
        public const val GAME = "game"

        public const val LAYOUT_STYLE_25 = 25

        public const val GAME_EXPAND = "game_expand"

        public const val LAYOUT_STYLE_26 = 26

        public const val GAME_SINGLE_CARD = "game_single_card"

        public const val LAYOUT_STYLE_27 = 27

        public const val GAME_DOUBLE_WELFARE_CARD = "game_double_welfare_card"

        public const val LAYOUT_STYLE_28 = 28

        public const val RANKING_LIST = "ranking-list"

        public const val LAYOUT_STYLE_29 = 29

        public const val X_SLIDE_CARD = "x-slide-card"

        public const val LAYOUT_STYLE_30 = 30

        public const val X_SLIDE_CARD_SMALL = "x-slide-card-small"

        public const val LAYOUT_STYLE_31 = 31

        public const val REFRESH_SLIDE_LIST = "refresh-slide-list"

        public const val LAYOUT_STYLE_32 = 32

        public const val REFRESH_SLIDE_ICON = "refresh-slide-icon"

        public const val LAYOUT_STYLE_33 = 33

        public const val REFRESH_ICONS_4X2 = "refresh-icons-4x2"

        public const val LAYOUT_STYLE_34 = 34

        public const val REFRESH_X = "refresh-x"

        public const val LAYOUT_STYLE_35 = 35

        public const val REFRESH_Y = "refresh-y"

        /**
         * Reached from GAME_SINGLE_CARD and listed in SINGLE_ROW_LAYOUT_IDS, so a card with this
         * itemType always exposes its gameList through displayGames.
         */
        public const val LAYOUT_STYLE_36 = 36

        public const val CAROUSEL = "carousel"

        /**
         * Reached from GAME_DOUBLE_WELFARE_CARD but in neither layout list, so a card with this
         * itemType always has isFixedLayout false and empty displayGames.
         */
        public const val LAYOUT_STYLE_37 = 37

        public const val ITEM_KIND_0 = 0

        public const val ITEM_KIND_1 = 1

        public const val ITEM_KIND_2 = 2

        public const val ITEM_KIND_3 = 3

        public const val ITEM_KIND_4 = 4

        public const val ITEM_KIND_5 = 5

        public const val ITEM_KIND_6 = 6

        public const val ITEM_KIND_7 = 7

        public const val ITEM_KIND_8 = 8

        public const val ITEM_KIND_9 = 9

        public const val ITEM_KIND_10 = 10

        public const val ITEM_KIND_11 = 11

        public const val ITEM_KIND_12 = 12

        public const val GAME_TYPE_NAME: String = "game"

        public const val COLUMN: String = "column"

        public const val ARTICLE: String = "article"

        public const val COMMUNITY_ARTICLE: String = "community_article"

        public const val VIDEO: String = "video"

        public const val QUESTION: String = "question"

        public const val PLUGIN_AREA: String = "plugin_area"

        public const val CWZS_RECENTLY_PLAYED: String = "cwzs_recently_played"

        public const val QQ_GAME_RECENTLY_PLAYED: String = "qq_game_recently_played"

        public const val WECHAT_GAME_RECENTLY_PLAYED: String = "wechat_game_recently_played"

        public const val QQ_MINI_GAME_COLUMN_DETAIL: String = "qq_mini_game_column_detail"

        public const val WECHAT_GAME_COLUMN_DETAIL: String = "wechat_game_column_detail"

        public const val WECHAT_GAME_CPM_COLUMN_DETAIL: String = "wechat_game_cpm_column_detail"

        public const val HALO_RECOMMEND: String = "halo_recommend"

        public const val COLUMN_COLLECTION: String = "column_collection"

        public const val GAME_LIST_COLLECTION: String = "game_list_collection"

        public const val COLUMN_TEST_V2: String = "column_test_v2"

        public const val COMMON_COLLECTION: String = "common_collection"

        public const val TOP_GAME_COMMENT: String = "top_game_comment"

        public const val GAME_DOUBLE_CARD: String = "game_double_card"

        /**
         * Neither negative kind is a key in itemKindToLayout or itemKindTitles, so both lookups
         * return null for them.
         */
        public const val ITEM_KIND_MINUS_TWO: Int = -2

        public const val ITEM_KIND_MINUS_ONE: Int = -1

        /**
         * Reached only from GAME_DOUBLE_CARD in cardTypeByKey and in neither layout list, so a
         * card with itemType 1 always has empty displayGames.
         */
        public const val LAYOUT_STYLE_1: Int = 1

        public const val LAYOUT_STYLE_2: Int = 2

        public const val LAYOUT_STYLE_3: Int = 3

        public const val LAYOUT_STYLE_4: Int = 4

        public const val LAYOUT_STYLE_5: Int = 5

        public const val LAYOUT_STYLE_6: Int = 6

        public const val LAYOUT_STYLE_7: Int = 7

        public const val LAYOUT_STYLE_8: Int = 8

        public const val LAYOUT_STYLE_9: Int = 9

        public const val LAYOUT_STYLE_10: Int = 10

        public const val LAYOUT_STYLE_11: Int = 11

        public const val LAYOUT_STYLE_12: Int = 12

        public const val LAYOUT_STYLE_13: Int = 13

        public const val LAYOUT_STYLE_14: Int = 14

        public const val LAYOUT_STYLE_15: Int = 15
    }

}
