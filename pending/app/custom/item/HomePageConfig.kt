package app.custom.item

import com.google.gson.annotations.SerializedName
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.Display
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.entity.HomeItemTestV2Entity
import com.gh.gamecenter.entity.HomeRecommend
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.TagInfoEntity
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import app.region.RegionFilter

/**
 * Parsed page configuration. Every field is optional in the payload, and the getters supply empty
 * or default values so callers need no null checks, except for the two link objects, which stay
 * nullable.
 */
class HomePageConfig(
    @SerializedName("title")
    private val _title: String? = null,
    @SerializedName("page_switch")
    private val _pageSwitch: PageSwitch? = null,
    @SerializedName("link_suspended_window")
    private val linkSuspendedWindow: FloatingWindowEntity? = null,
    @SerializedName("link_pull_down_push")
    private val linkPullDownPush: PullDownPush? = null,
    @SerializedName("link_custom_page")
    private val _customsComponents: List<CustomsComponent>? = null
) {

    fun getTitle() = _title ?: ""
    /**
     * A missing page_switch yields a default with every switch off and empty search text.
     */
    fun getPageSwitch() = _pageSwitch ?: PageSwitch()
    /**
     * Returned as-is and may be null even when the suspended-window switch is on.
     */
    fun getLinkSuspendedWindow() = linkSuspendedWindow
    fun getLinkPullDownPush() = linkPullDownPush
    fun getLinkCustomPage() = _customsComponents ?: listOf()

    data class PageSwitch(
        @SerializedName("top_search")
        private val _topSearch: String? = null,
        @SerializedName("pull_down_push")
        private val _pullDownPush: String? = null,
        @SerializedName("suspended_window")
        private val _suspendedWindow: String? = null
    ) {
        // Only the exact string "on" enables the switch; null, "off" or any other value, including
        // different casing, reads as off.
        fun isPullDownPushOn() = _pullDownPush == "on"
        fun isSuspendedWindowOn() = _suspendedWindow == "on"
        fun getTopSearchText() = _topSearch ?: ""
    }

    /**
     * One custom-page component. Which field carries its data depends on the link type, and every
     * other field is usually null.
     */
    data class CustomsComponent(
        @SerializedName("link")
        private val _link: LinkEntity? = null,

        @SerializedName("link_column")
        private val linkColumn: SubjectEntity? = null,

        @SerializedName("link_game")
        private val game: GameEntity? = null,

        @SerializedName("link_column_collection")
        private val linkColumnCollection: LinkColumnCollection? = null,

        @SerializedName("link_game_list_collection")
        private val linkGameListCollection: LinkColumnCollection? = null,

        //内容卡片
        @SerializedName("link_content_card")
        private val contentCard: ContentCard? = null,

        @SerializedName("link_column_test_v2")
        private val homeItemTestV2: HomeItemTestV2Entity? = null,

        //置顶游戏评论
        @SerializedName("link_top_game_comment")
        private val linkTopGameComments: List<BravimexCommentEntity>? = null,

        //Qq小游戏多列专题（如果type为qq_mini_game_column_detail通过此字段获取数据）
        @SerializedName("link_qq_mini_game_column_detail")
        private val qqMiniGameColumn: SubjectEntity? = null,

        //微信小游戏多列专题（如果type为wechat_game_column_detail通过此字段获取数据）
        @SerializedName("link_wechat_game_column_detail")
        private val wechatMiniGameColumn: SubjectEntity? = null,

        //微信小游戏多列专题（如果type为wechat_game_cpm_column_detail通过此字段获取数据）
        @SerializedName("link_wechat_game_cpm_column_detail")
        private val wechatMiniGameCPMColumn: SubjectEntity? = null,

        // 通用模块
        @SerializedName("link_common_collection")
        private val linkCommonCollection: CommonContentCollection? = null,

        @SerializedName("link_qq_game_recently_played")
        private val linkQqGameRecentlyPlayed: LinkQqGameRecentlyPlayed? = null

    ) {
        fun getHomeItemTestV2() = homeItemTestV2

        fun getQqMiniGameColumn() = qqMiniGameColumn

        fun getLinkQqGameRecentlyPlayed() = linkQqGameRecentlyPlayed


        // A missing link becomes a default LinkEntity, so getResolvedColumn always has a type to
        // switch on.
        fun getLinkOrDefault(): LinkEntity = _link ?: LinkEntity()

        fun getLinkColumn(): SubjectEntity? = linkColumn

        fun getLinkColumnCollection(): LinkColumnCollection? = linkColumnCollection

        fun getLinkCommonCollection(): CommonContentCollection? = linkCommonCollection

        fun getLinkGameListCollection(): LinkColumnCollection? = linkGameListCollection

        fun getGame(): GameEntity? = game

        fun getContentCard(): ContentCard? = contentCard

        fun getWechatMiniGameColumn(): SubjectEntity? = wechatMiniGameColumn

        fun getWechatMiniGameCpmColumn(): SubjectEntity? = wechatMiniGameCPMColumn

        fun getLinkTopGameComments(): List<BravimexCommentEntity>? = linkTopGameComments


        // Picks the column source by link type: the three mini-game types read their dedicated
        // fields, and every other type, including an empty type from the default LinkEntity, falls
        // back to link_column. The result is null when the chosen field was absent in the payload.
        fun getResolvedColumn(): SubjectEntity? = when (getLinkOrDefault().type) {
            "qq_mini_game_column_detail" -> qqMiniGameColumn
            "wechat_game_column_detail" -> wechatMiniGameColumn
            "wechat_game_cpm_column_detail" -> wechatMiniGameCPMColumn
            else -> this@CustomsComponent.getLinkColumn()
        }
    }

    data class ContentCard(
        @SerializedName("img")
        private val _img: String? = null,
        @SerializedName("first_line_recommend")
        private val _firstLineRecommend: String? = null,
        @SerializedName("second_line_recommend")
        private val _secondLineRecommend: String? = null,
        @SerializedName("recommend_tag")
        private val _recommendTag: String? = null
    ) {
        fun getImgOrEmpty() = _img ?: ""
        fun getFirstLineRecommendOrEmpty() = _firstLineRecommend ?: ""
        fun getSecondLineRecommendOrEmpty() = _secondLineRecommend ?: ""
        fun getRecommendTagOrEmpty() = _recommendTag ?: ""
    }

    data class LinkColumn(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("name")
        private val _name: String? = null,
        @SerializedName("show_name")
        private val _showName: Boolean? = null,
        @SerializedName("show_star")
        private val _showStar: Boolean? = null,
        @SerializedName("show_download")
        private val _showDownload: Boolean? = null,
        @SerializedName("order")
        private val _order: Boolean? = null,
        @SerializedName("more")
        private val _more: Int? = null,
        @SerializedName("list")
        private val _list: Int? = null
    )

    /**
     * A column collection. _data is a var so it can be replaced after parsing through setData.
     */
    data class LinkColumnCollection(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("name")
        private val _name: String? = null,
        @SerializedName("style")
        private val _style: String? = null,
        @SerializedName("style_setting")
        private val _styleSetting: StyleSetting? = null,
        @SerializedName("data")
        private var _data: List<CustomSubject>? = null, //二级数据
        @SerializedName("game_platform")
        private val _gamePlatform: String? = null,
        @SerializedName("explain")
        private val _explain: String? = null
    ) {
        fun getDataOrEmpty() = _data ?: emptyList()
        fun getExplainOrEmpty() = _explain ?: ""
        fun getGamePlatformOrEmpty() = _gamePlatform ?: ""
        fun getIdOrEmpty() = _id ?: ""
        fun getNameOrEmpty() = _name ?: ""
        fun getStyleOrEmpty() = _style ?: ""
        fun getStyleSettingOrDefault() = _styleSetting ?: StyleSetting()

        /**
         * QQ is checked before WeChat, but the two platform strings are distinct, so at most one
         * matches. An absent or unrecognised game_platform yields NORMAL.
         */
        fun getSubjectType(): SubjectData.SubjectType {
            return when {
                isQqGame() -> SubjectData.SubjectType.QQ_GAME
                isWechatGame() -> SubjectData.SubjectType.WECHAT_GAME
                else -> SubjectData.SubjectType.NORMAL
            }
        }

        /**
         * Replaces the second-level data after parsing; since _data is a constructor property,
         * equals and hashCode change with it.
         */
        fun setData(data: List<CustomSubject>) {
            this._data = data
        }

        /**
         * Exact, case-sensitive comparison; any other spelling, or a missing platform, counts as
         * not a QQ game.
         */
        fun isQqGame() = getGamePlatformOrEmpty() == "qq_mini"
        fun isWechatGame() = getGamePlatformOrEmpty() == "wechat_mini"

        data class StyleSetting(
            @SerializedName("size")
            private val _size: Int? = null,
            @SerializedName("hide_name")
            private val _hideName: Boolean? = null,
            @SerializedName("right_top")
            private val _rightTop: String? = null,
            @SerializedName("right_top_link")
            private val _rightTopLink: LinkEntity? = null,
            @SerializedName("rows_num")
            private val _rowsNum: Int? = null
        ) {
            /**
             * A missing hide_name means the name is shown.
             */
            fun isHideName() = _hideName ?: false

            fun getRightTopOrEmpty() = _rightTop ?: ""

            fun getRightTopLinkOrDefault() = _rightTopLink ?: LinkEntity()

            /**
             * A missing rows_num or size reads as 0, so callers must treat 0 as "unset" rather
             * than as a real count.
             */
            fun getRowsNumValue() = _rowsNum ?: 0

            fun getSizeValue() = _size ?: 0

        }

        /**
         * One second-level item of a column collection. Its game list is region-filtered before it
         * is exposed.
         */
        data class CustomSubject(
            @SerializedName("_id")
            private val _id: String? = null,
            @SerializedName("_seq")
            private val _seq: Int? = null,
            @SerializedName("image")
            private val _image: String? = null,
            @SerializedName("title")
            private val _title: String? = null,
            @SerializedName("intro")
            private val _intro: String? = null,
            @SerializedName("ad_icon_active")
            private val _adIconActive: Boolean? = null,
            @SerializedName("games")
            private var _games: List<GameEntity>? = null,
            @SerializedName("user")
            private val _user: User? = null,
            @SerializedName("count")
            private val _count: Count? = null,
            @SerializedName("time")
            private val _time: Long? = null,
            @SerializedName("stamp")
            private val _stamp: String? = null,
            @SerializedName("style")
            private val _style: String? = null,
            @SerializedName("tags")
            private val _tags: List<TagInfoEntity>? = null
        ) {
            /**
             * A missing flag means the ad icon is off.
             */
            fun isAdIconActive() = _adIconActive ?: false
            fun getCountOrDefault() = _count ?: Count()

            // 过滤后的游戏列表缓存，首次读取时生成
            private var resolvedGames: List<GameEntity>? = null

            /**
             * Lazily filters the raw games through RegionFilter once and caches the result, so
             * later reads skip the filter. A null cache means "not computed yet", so the check
             * re-runs on each read only while the result is still null.
             */
            val getResolvedGames: List<GameEntity>
                get() {
                    if (resolvedGames == null) {
                        resolvedGames = RegionFilter.filterGameEntities(_games)
                    }
                    // The non-null assertion holds only if RegionFilter.filterGameEntities
                    // returned a non-null list; a null return would make this throw on every read.
                    return resolvedGames!!
                }

            fun getUserOrDefault() = _user ?: User()

            fun getIdOrEmpty() = _id ?: ""
            fun getImageOrEmpty() = _image ?: ""
            fun getIntroOrEmpty() = _intro ?: ""

            fun getSeqValue() = _seq ?: 0

            fun getStampOrEmpty() = _stamp ?: ""
            fun getStyleOrEmpty() = _style ?: ""
            /**
             * Looks up the label by style key; an unknown or missing style yields an empty label
             * rather than null.
             */
            fun getStyleLabel() = CardStyle.cardStyleTitles[getStyleOrEmpty()] ?: ""

            fun getTagsOrEmpty() = _tags ?: emptyList()
            /**
             * A missing time reads as 0L.
             */
            fun getTimeValue() = _time ?: 0L
            fun getTitleOrEmpty() = _title ?: ""

            /**
             * Stores the filtered list and primes the cache with the same instance, so
             * getResolvedGames never filters these games a second time. Calling this after a first
             * read replaces the cached list, unlike simply reassigning _games, which the cache
             * would ignore.
             */
            fun setGames(games: List<GameEntity>) {
                this._games = RegionFilter.filterGameEntities(games)
                resolvedGames = this._games
            }

            data class Count(
                @SerializedName("vote")
                private val _vote: Int? = null,
                @SerializedName("hot")
                private val _hot: Int? = null,
                @SerializedName("favorite")
                private val _favorite: Int? = null,
                @SerializedName("share")
                private val _share: Int? = null,
                @SerializedName("comment")
                private val _comment: Int? = null,
                @SerializedName("vote_comment")
                private val _voteComment: Int? = null,
                @SerializedName("real_hot")
                private val _realHot: Int? = null,
                @SerializedName("game")
                private val _game: Int? = null,
                @SerializedName("download")
                private val _download: Int? = null,
                @SerializedName("game_played")
                private val _gamePlayed: Int? = null
            ) {
                fun getCommentValue() = _comment ?: 0
                fun getDownloadValue() = _download ?: 0
                fun getFavoriteValue() = _favorite ?: 0
                fun getGameValue() = _game ?: 0
                fun getGamePlayedValue() = _gamePlayed ?: 0
                fun getHotValue() = _hot ?: 0
                fun getRealHotValue() = _realHot ?: 0
                fun getShareValue() = _share ?: 0
                fun getVoteValue() = _vote ?: 0
                fun getVoteCommentValue() = _voteComment ?: 0

            }

            data class User(
                @SerializedName("_id")
                private val _id: String? = null,
                @SerializedName("name")
                private val _name: String? = null,
                @SerializedName("icon")
                private val _icon: String? = null
            ) {
                fun getIconOrEmpty() = _icon ?: ""
                fun getIdOrEmpty() = _id ?: ""
                fun getNameOrEmpty() = _name ?: ""

                /**
                 * Blank ids, including whitespace-only ones, count as absent, as does a missing
                 * id.
                 */
                fun hasId() = !getIdOrEmpty().isBlank()
            }
        }
    }

    data class CommonContentCollection(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("name")
        private var _name: String? = null,
        @SerializedName("subtitle")
        private val _subtitle: String? = null,
        @SerializedName("detail_style")
        private val _detailStyle: String? = null,
        @SerializedName("layout")
        private val _layout: Int? = null,
        @SerializedName("primary_topic_count")
        private val _primaryTopicCount: Int? = null,
        @SerializedName("top_right_text")
        private val _topRightText: String? = null,
        @SerializedName("vertical_line")
        private val _verticalLine: String? = null,
        @SerializedName("slides")
        private val _slides: Slides? = null,
        @SerializedName("data")
        private val _data: List<CommonCollectionContentEntity>? = null,
        @SerializedName("navigations")
        private val _navigations: List<GameNavigationEntity>? = null,
        @SerializedName("recommends")
        private val _recommends: List<HomeRecommend>? = null,
        @SerializedName("content_tags")
        private val _contentTags: List<ContentTag>? = null,
        @SerializedName("notifies")
        private var _notifies: List<Notify>? = null,
        @SerializedName("announcements")
        private var _announcements: List<Announcement>? = null,
        @SerializedName("recommend_cards")
        private var _recommendCards: List<RecommendCard>? = null
    ) {
        fun getIdOrEmpty() = _id ?: ""
        fun getNameOrEmpty() = _name ?: ""
        fun getSubtitleOrEmpty() = _subtitle ?: ""
        fun getLayoutValue() = _layout ?: 0

        // Maps the numeric layout code to its display name. A missing layout reads as 0, so it is
        // labelled as a carousel banner; codes outside 0 to 12 give an empty name.
        fun getLayoutName(): String {
            return when (getLayoutValue()) {
                0 -> "轮播banner"
                1 -> "导航栏"
                2 -> "金刚区"
                3 -> "横向滑动banner"
                4 -> "双列banner"
                5 -> "横排竖式卡片"
                6 -> "双列竖式卡片"
                7 -> "竖式图文列表"
                8 -> "横排图文列表"
                9 -> "内容标签泳道"
                10 -> "通知栏目"
                11 -> "公告横幅"
                12 -> "推荐卡片"
                else -> ""
            }
        }

        fun getSlidesOrDefault() = _slides ?: Slides()
        fun getDataOrEmpty() = _data ?: emptyList()
        fun getNavigationsOrEmpty() = _navigations ?: emptyList()
        fun getRecommendsOrEmpty() = _recommends ?: emptyList()
        fun getContentTagsOrEmpty() = _contentTags ?: emptyList()
        // Unlike its siblings this falls back to a new mutable ArrayList on each call, so a caller
        // modifying the fallback does not affect this object.
        fun getNotifiesOrEmpty() = _notifies ?: arrayListOf()
        fun getAnnouncementsOrEmpty() = _announcements ?: emptyList()
        fun getRecommendCardsOrEmpty() = _recommendCards ?: emptyList()
        fun getPrimaryTopicCountValue() = _primaryTopicCount ?: 0
        fun getTopRightTextOrEmpty() = _topRightText ?: ""
        fun getVerticalLineOrEmpty() = _verticalLine ?: ""

        // _name is a var so the display name can be replaced after parsing; data-class equality
        // and hashCode see the new value.
        fun setName(name: String) {
            this._name = name
        }


        // Replaces the notifies after parsing; later calls to getNotifiesOrEmpty return this list.
        fun setNotifies(notifies: List<Notify>) {
            this._notifies = notifies
        }

        fun getDetailStyleOrEmpty() = _detailStyle ?: ""

        data class Slides(
            @SerializedName("slide")
            private val _slide: List<HomeSlide>? = null,
            @SerializedName("sub_slide")
            private val _subSlide: List<HomeSubSlide>? = null
        ) {
            fun getSlideOrEmpty() = _slide ?: emptyList()
            fun getSubSlideOrEmpty() = _subSlide ?: emptyList()
        }

        data class ContentTag(
            @SerializedName("_id")
            private val _id: String? = null,
            @SerializedName("title")
            private val _title: String? = null,
            @SerializedName("image")
            private val _image: String? = null,
            @SerializedName("added_content")
            private val _addedContent: String? = null,
            @SerializedName("guide")
            private val _guide: Guide? = null,
            @SerializedName("link_id")
            private val _linkId: String? = null,
            @SerializedName("link_type")
            private val _linkType: String? = null,
            @SerializedName("link_text")
            private val _linkText: String? = null,
            @SerializedName("link_community")
            private val _linkCommunity: CommunityEntity? = null,
            @SerializedName("display")
            private val _display: Display? = null
        ) {
            fun getIdOrEmpty() = _id ?: ""
            fun getTitleOrEmpty() = _title ?: ""
            fun getImageOrEmpty() = _image ?: ""
            fun getAddedContentOrEmpty() = _addedContent ?: ""
            fun getGuideOrDefault() = _guide ?: Guide()
            fun getLinkIdOrEmpty() = _linkId ?: ""
            fun getLinkTypeOrEmpty() = _linkType ?: ""
            fun getLinkTextOrEmpty() = _linkText ?: ""

            fun hasGuideText() = !getGuideOrDefault().getTextOrEmpty().isBlank()


            /**
             * Builds a navigation target from the tag's link fields; missing strings become empty,
             * while community and display pass through as null when absent.
             */
            fun toLinkEntity(): LinkEntity {
                return LinkEntity(
                    title = getTitleOrEmpty(),
                    type = getLinkTypeOrEmpty(),
                    link = getLinkIdOrEmpty(),
                    linkText = getLinkTextOrEmpty(),
                    linkCommunity = _linkCommunity,
                    display = _display
                )
            }


            data class Guide(
                @SerializedName("text")
                private val _text: String? = null
            ) {
                fun getTextOrEmpty() = _text ?: ""
            }
        }
    }

    data class Notify(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("title")
        private val _title: String? = null,
        @SerializedName("image")
        private val _image: String? = null,
        @SerializedName("added_content")
        private val _addedContent: String? = null,
        @SerializedName("link_type")
        private val _linkType: String? = null,
        @SerializedName("link_id")
        private val _linkId: String? = null,
        @SerializedName("link_text")
        private val _linkText: String? = null,
        @SerializedName("link_community")
        private val _linkCommunity: CommunityEntity? = null,
        @SerializedName("display")
        private val _display: Display? = null,
        @SerializedName("display_status")
        private val _displayStatus: String? = null
    ) {
        fun getIdOrEmpty() = _id ?: ""
        fun getTitleOrEmpty() = _title ?: ""
        fun getImageOrEmpty() = _image ?: ""
        fun getAddedContentOrEmpty() = _addedContent ?: ""
        fun getLinkIdOrEmpty() = _linkId ?: ""
        fun getLinkTypeOrEmpty() = _linkType ?: ""
        fun getLinkTextOrEmpty() = _linkText ?: ""

        /**
         * Only the exact value "closable" makes a notify closable; a missing display_status means
         * it cannot be closed.
         */
        fun isClosable() = _displayStatus == "closable"
        /**
         * Same mapping as ContentTag.toLinkEntity, with missing strings turned into empty values.
         */
        fun toLinkEntity() = LinkEntity(
            title = getTitleOrEmpty(),
            type = getLinkTypeOrEmpty(),
            link = getLinkIdOrEmpty(),
            linkText = getLinkTextOrEmpty(),
            linkCommunity = _linkCommunity,
            display = _display
        )


    }


    data class RecommendCard(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("title")
        private val _title: String? = null,
        @SerializedName("image")
        private val _image: String? = null,
        @SerializedName("tag")
        private val _tag: String? = null,
        @SerializedName("highlight")
        private val _highlight: TextWithSymbol? = null,
        @SerializedName("deletion")
        private val _deletion: TextWithSymbol? = null,
        @SerializedName("added_content")
        private val _addedContent: String? = null,
        @SerializedName("link_id")
        private val _linkId: String? = null,
        @SerializedName("link_type")
        private val _linkType: String? = null,
        @SerializedName("link_text")
        private val _linkText: String? = null,
        @SerializedName("link_community")
        private val _linkCommunity: CommunityEntity? = null,
        @SerializedName("display")
        private val _display: Display? = null

    ) {
        fun getIdOrEmpty() = _id ?: ""
        fun getTitleOrEmpty() = _title ?: ""
        fun getImageOrEmpty() = _image ?: ""
        fun getTagOrEmpty() = _tag ?: ""
        fun getAddedContentOrEmpty() = _addedContent ?: ""
        fun getDeletionOrDefault() = _deletion ?: TextWithSymbol()
        fun getLinkIdOrEmpty() = _linkId ?: ""
        fun getLinkTypeOrEmpty() = _linkType ?: ""
        fun getLinkTextOrEmpty() = _linkText ?: ""
        fun getHighlightOrDefault(): TextWithSymbol = _highlight ?: TextWithSymbol()
        /**
         * Same link mapping as the other cards; the argument order differs but the fields are
         * named.
         */
        fun toLinkEntity() = LinkEntity(
            title = getTitleOrEmpty(),
            type = getLinkTypeOrEmpty(),
            link = getLinkIdOrEmpty(),
            linkText = getLinkTextOrEmpty(),
            display = _display,
            linkCommunity = _linkCommunity
        )


        data class TextWithSymbol(
            @SerializedName("text")
            private val _text: String? = null,
            @SerializedName("is_show_currency_symbol")
            private val _isShowCurrencySymbol: Boolean? = null
        ) {
            fun getTextOrEmpty() = _text ?: ""
            // A missing flag means no currency symbol is shown.
            fun isShowCurrencySymbol() = _isShowCurrencySymbol ?: false
        }
    }


    data class Announcement(
        @SerializedName("_id")
        private val _id: String? = null,
        @SerializedName("image")
        private val _image: String? = null,
        @SerializedName("link_type")
        private val _linkType: String? = null,
        @SerializedName("link_id")
        private val _linkId: String? = null,
        @SerializedName("link_text")
        private val _linkText: String? = null,
        @SerializedName("link_community")
        private val _linkCommunity: CommunityEntity? = null,
        @SerializedName("display")
        private val _display: Display? = null
    ) {
        fun getIdOrEmpty() = _id ?: ""
        fun getImageOrEmpty() = _image ?: ""
        fun getLinkIdOrEmpty() = _linkId ?: ""
        fun getLinkTypeOrEmpty() = _linkType ?: ""
        fun getLinkTextOrEmpty() = _linkText ?: ""

        /**
         * Announcements carry no title field, so the LinkEntity title is always empty.
         */
        fun toLinkEntity(): LinkEntity = LinkEntity(
            title = "",
            linkCommunity = _linkCommunity,
            type = getLinkTypeOrEmpty(),
            link = getLinkIdOrEmpty(),
            linkText = getLinkTextOrEmpty(),
            display = _display
        )

    }

    data class LinkQqGameRecentlyPlayed(
        @SerializedName("home")
        private val _home: String? = null,
        @SerializedName("more_link")
        private val moreLink: LinkEntity? = null
    ) {
        /**
         * Stays nullable, unlike most getters here, so callers must handle an absent more_link.
         */
        fun getMoreLink() = moreLink

        fun getHomeOrEmpty() = _home ?: ""
    }
}
