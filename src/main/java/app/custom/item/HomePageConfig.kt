/*
 * Holds a home page configuration read from JSON through Gson's SerializedName mapping: a title,
 * page switches, an optional floating window and pull-down push, and a list of custom components,
 * each carrying nested collections, subjects, cards, notices and links. Nearly every JSON value
 * sits in a private nullable constructor property and is read through a public getter that
 * substitutes "", 0, 0L, false, an empty list or a freshly built default object, so callers never
 * see null for those fields. CustomsComponent.resolvedColumn picks one of several column fields by
 * its link type. A few setters mutate parsed objects after loading, and CustomSubject keeps a
 * lazily built, region-filtered game list that setGames can replace.
 */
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
 * Root model. Gson matches constructor parameters to JSON keys by their SerializedName values, and
 * the getters below turn a missing page switch or component list into an empty default.
 */
class HomePageConfig(
    @SerializedName("title")
    private val _title: String? = null,
    @SerializedName("page_switch")
    private val _pageSwitch: PageSwitch? = null,
    @SerializedName("link_suspended_window")
    val linkSuspendedWindow: FloatingWindowEntity? = null,
    @SerializedName("link_pull_down_push")
    val linkPullDownPush: PullDownPush? = null,
    @SerializedName("link_custom_page")
    private val _customsComponents: List<CustomsComponent>? = null
) {

    val title get() = _title ?: ""
    /**
     * When page_switch is absent, each read builds a new PageSwitch whose switches are all off and
     * whose search text is empty.
     */
    val pageSwitch get() = _pageSwitch ?: PageSwitch()
    /**
     * A missing link_custom_page reads as a new empty list, so iterating it simply does nothing.
     */
    val linkCustomPage get() = _customsComponents ?: listOf()

    /**
     * Switch values are strings rather than booleans. Only the exact, case-sensitive value "on"
     * turns a switch on, so null, "off" or "ON" all read as off.
     */
    data class PageSwitch(
        @SerializedName("top_search")
        private val _topSearch: String? = null,
        @SerializedName("pull_down_push")
        private val _pullDownPush: String? = null,
        @SerializedName("suspended_window")
        private val _suspendedWindow: String? = null
    ) {
        val isPullDownPushOn get() = _pullDownPush == "on"
        val isSuspendedWindowOn get() = _suspendedWindow == "on"
        val topSearchText get() = _topSearch ?: ""
    }

    /**
     * One entry of the custom page. It carries one optional payload field per kind of content, and
     * resolvedColumn chooses among the column fields by the link type.
     */
    data class CustomsComponent(
        @SerializedName("link")
        private val _link: LinkEntity? = null,

        @SerializedName("link_column")
        val linkColumn: SubjectEntity? = null,

        @SerializedName("link_game")
        val game: GameEntity? = null,

        @SerializedName("link_column_collection")
        val linkColumnCollection: LinkColumnCollection? = null,

        @SerializedName("link_game_list_collection")
        val linkGameListCollection: LinkColumnCollection? = null,

        //内容卡片
        @SerializedName("link_content_card")
        val contentCard: ContentCard? = null,

        @SerializedName("link_column_test_v2")
        val homeItemTestV2: HomeItemTestV2Entity? = null,

        //置顶游戏评论
        @SerializedName("link_top_game_comment")
        val linkTopGameComments: List<BravimexCommentEntity>? = null,

        //Qq小游戏多列专题（如果type为qq_mini_game_column_detail通过此字段获取数据）
        @SerializedName("link_qq_mini_game_column_detail")
        val qqMiniGameColumn: SubjectEntity? = null,

        //微信小游戏多列专题（如果type为wechat_game_column_detail通过此字段获取数据）
        @SerializedName("link_wechat_game_column_detail")
        val wechatMiniGameColumn: SubjectEntity? = null,

        //微信小游戏多列专题（如果type为wechat_game_cpm_column_detail通过此字段获取数据）
        @SerializedName("link_wechat_game_cpm_column_detail")
        private val wechatMiniGameCPMColumn: SubjectEntity? = null,

        // 通用模块
        @SerializedName("link_common_collection")
        val linkCommonCollection: CommonContentCollection? = null,

        @SerializedName("link_qq_game_recently_played")
        val linkQqGameRecentlyPlayed: LinkQqGameRecentlyPlayed? = null

    ) {




        /**
         * Each read with no link builds a new LinkEntity. resolvedColumn reads its type through
         * this getter, so a missing link is routed by whatever type a default LinkEntity carries.
         */
        val linkOrDefault: LinkEntity get() = _link ?: LinkEntity()








        /**
         * Read-only public view of the private CPM column field. Nothing in this class assigns it
         * after construction.
         */
        val wechatMiniGameCpmColumn: SubjectEntity? get() = wechatMiniGameCPMColumn



        /**
         * Routes by link type. For example, with type "wechat_game_column_detail" it returns
         * wechatMiniGameColumn even when linkColumn is also filled. If the matched field is null
         * the result is null, with no fallback to linkColumn. Any unlisted type, including an
         * empty one, returns linkColumn.
         */
        val resolvedColumn: SubjectEntity? get() = when (linkOrDefault.type) {
            "qq_mini_game_column_detail" -> qqMiniGameColumn
            "wechat_game_column_detail" -> wechatMiniGameColumn
            "wechat_game_cpm_column_detail" -> wechatMiniGameCPMColumn
            else -> this@CustomsComponent.linkColumn
        }
    }

    /**
     * Content card text and image; each of the four values reads as "" when the JSON leaves it
     * out.
     */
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
        val imgOrEmpty get() = _img ?: ""
        val firstLineRecommendOrEmpty get() = _firstLineRecommend ?: ""
        val secondLineRecommendOrEmpty get() = _secondLineRecommend ?: ""
        val recommendTagOrEmpty get() = _recommendTag ?: ""
    }

    /**
     * Declares only private constructor properties and no getters, so code outside the class reads
     * none of these values directly. They still count in the generated equals, hashCode and
     * toString.
     */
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
     * Shared by both the column collection and the game list collection fields of
     * CustomsComponent. _data is a var so that setData can swap the second-level entries after
     * parsing.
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
        private val _explain: String? = null,
        @SerializedName("type")
        private val _type: String? = null
    ) {
        /**
         * Reads the current _data on every call, so it reflects any list installed later by
         * setData.
         */
        val dataOrEmpty get() = _data ?: emptyList()
        val type get() = _type ?: ""
        val explainOrEmpty get() = _explain ?: ""
        val gamePlatformOrEmpty get() = _gamePlatform ?: ""
        val idOrEmpty get() = _id ?: ""
        val nameOrEmpty get() = _name ?: ""
        val styleOrEmpty get() = _style ?: ""
        val styleSettingOrDefault get() = _styleSetting ?: StyleSetting()

        /**
         * Derived from gamePlatform alone. "qq_mini" gives QQ_GAME, "wechat_mini" gives
         * WECHAT_GAME, and anything else, including a missing platform, gives NORMAL. The two
         * checks can never both be true.
         */
        val subjectType: SubjectData.SubjectType get() {
            return when {
                isQqGame -> SubjectData.SubjectType.QQ_GAME
                isWechatGame -> SubjectData.SubjectType.WECHAT_GAME
                else -> SubjectData.SubjectType.NORMAL
            }
        }

        /**
         * _data is a constructor property, so replacing it changes this object's equals and
         * hashCode. An instance already stored in a hash-based collection is then looked up under
         * the wrong hash.
         */
        fun setData(data: List<CustomSubject>) {
            this._data = data
        }

        /**
         * Exact, case-sensitive comparisons, so "QQ_MINI" counts as neither platform.
         */
        val isQqGame get() = gamePlatformOrEmpty == "qq_mini"
        val isWechatGame get() = gamePlatformOrEmpty == "wechat_mini"

        /**
         * Display settings for a collection. Missing values read as size 0, rows 0, names shown
         * and an empty top-right text.
         */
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
            val isHideName get() = _hideName ?: false

            val rightTopOrEmpty get() = _rightTop ?: ""

            /**
             * Builds a new empty LinkEntity on each read when right_top_link is absent, so callers
             * get a non-null link they can pass on.
             */
            val rightTopLinkOrDefault get() = _rightTopLink ?: LinkEntity()

            val rowsNumValue get() = _rowsNum ?: 0

            val sizeValue get() = _size ?: 0

        }

        /**
         * A second-level entry of a collection. Its games are exposed only after passing through
         * RegionFilter, either lazily on first read of resolvedGames or eagerly through setGames.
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
            val isAdIconActive get() = _adIconActive ?: false
            val countOrDefault get() = _count ?: Count()

            // 过滤后的游戏列表缓存，首次读取时生成
            private var _resolvedGames: List<GameEntity>? = null

            /**
             * On the first read, passes the raw _games to RegionFilter.filterGameEntities and
             * stores the result. Later reads return that stored list without filtering again,
             * until setGames replaces it. The cache is declared in the class body, so it takes no
             * part in equals, hashCode, toString or copy. A copy() therefore starts with an empty
             * cache and filters again on its own first read.
             */
            val resolvedGames: List<GameEntity>
                get() {
                    if (_resolvedGames == null) {
                        _resolvedGames = RegionFilter.filterGameEntities(_games)
                    }
                    return _resolvedGames!!
                }

            /**
             * A missing user becomes a new empty User, whose hasId() is false.
             */
            val userOrDefault get() = _user ?: User()

            val idOrEmpty get() = _id ?: ""
            val imageOrEmpty get() = _image ?: ""
            val introOrEmpty get() = _intro ?: ""

            /**
             * A missing _seq reads as 0, the same as an explicit 0.
             */
            val seqValue get() = _seq ?: 0

            val stampOrEmpty get() = _stamp ?: ""
            val styleOrEmpty get() = _style ?: ""
            /**
             * Looks the style string up in CardItem.cardStyleTitles and falls back to "" when the
             * lookup yields null. A missing style is looked up as "".
             */
            val styleLabel get() = CardItem.cardStyleTitles[styleOrEmpty] ?: ""

            val tagsOrEmpty get() = _tags ?: emptyList()
            /**
             * Missing time reads as 0L, so callers cannot tell an absent time from an epoch-zero
             * one.
             */
            val timeValue get() = _time ?: 0L
            val titleOrEmpty get() = _title ?: ""

            /**
             * Stores the filtered list and primes the cache with the same instance, so
             * resolvedGames never filters these games a second time. Calling this after a first
             * read replaces the cached list, unlike simply reassigning _games, which the cache
             * would ignore.
             */
            fun setGames(games: List<GameEntity>) {
                // _games is a constructor property, so this assignment also changes the subject's
                // equals and hashCode.
                this._games = RegionFilter.filterGameEntities(games)
                _resolvedGames = this._games
            }

            /**
             * Interaction counters. Each one reads as 0 when missing, so an absent counter and a
             * real zero look the same to callers.
             */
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
                val commentValue get() = _comment ?: 0
                val downloadValue get() = _download ?: 0
                val favoriteValue get() = _favorite ?: 0
                val gameValue get() = _game ?: 0
                val gamePlayedValue get() = _gamePlayed ?: 0
                val hotValue get() = _hot ?: 0
                val realHotValue get() = _realHot ?: 0
                val shareValue get() = _share ?: 0
                val voteValue get() = _vote ?: 0
                val voteCommentValue get() = _voteComment ?: 0

            }

            /**
             * Author of a subject. Every string reads as "" when missing.
             */
            data class User(
                @SerializedName("_id")
                private val _id: String? = null,
                @SerializedName("name")
                private val _name: String? = null,
                @SerializedName("icon")
                private val _icon: String? = null
            ) {
                val iconOrEmpty get() = _icon ?: ""
                val idOrEmpty get() = _id ?: ""
                val nameOrEmpty get() = _name ?: ""

                /**
                 * Uses isBlank, so an id made only of whitespace, such as " ", counts as missing
                 * just like null or "".
                 */
                fun hasId() = !idOrEmpty.isBlank()
            }
        }
    }

    /**
     * A generic module. layout is a numeric code that layoutName turns into a label, and the
     * module carries several optional lists. _name, _notifies, _announcements and _recommendCards
     * are vars, but only the name and the notifies have setters here.
     */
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
        val idOrEmpty get() = _id ?: ""
        val nameOrEmpty get() = _name ?: ""
        val subtitleOrEmpty get() = _subtitle ?: ""
        val layoutValue get() = _layout ?: 0

        // Maps layout codes 0 through 12 to fixed labels. A missing layout reads as 0 and so gets
        // the label for 0. Any code outside 0..12, such as 13 or -1, gives "".
        val layoutName: String get() {
            return when (layoutValue) {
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

        // Builds a new empty Slides on each read when slides is absent, so both slide lists then
        // read as empty.
        val slidesOrDefault get() = _slides ?: Slides()
        val dataOrEmpty get() = _data ?: emptyList()
        val navigationsOrEmpty get() = _navigations ?: emptyList()
        val recommendsOrEmpty get() = _recommends ?: emptyList()
        val contentTagsOrEmpty get() = _contentTags ?: emptyList()
        // Falls back to a new ArrayList rather than emptyList(). The declared type is still List,
        // so callers cannot add to it without a cast.
        val notifiesOrEmpty get() = _notifies ?: arrayListOf()
        val announcementsOrEmpty get() = _announcements ?: emptyList()
        val recommendCardsOrEmpty get() = _recommendCards ?: emptyList()
        val primaryTopicCountValue get() = _primaryTopicCount ?: 0
        val topRightTextOrEmpty get() = _topRightText ?: ""
        val verticalLineOrEmpty get() = _verticalLine ?: ""

        // _name is a constructor property, so renaming changes equals and hashCode, and
        // nameOrEmpty returns the new value at once.
        fun setName(name: String) {
            this._name = name
        }


        // Replaces the whole notify list. Later reads of notifiesOrEmpty return exactly this list,
        // and the object's equals and hashCode change.
        fun setNotifies(notifies: List<Notify>) {
            this._notifies = notifies
        }

        val detailStyleOrEmpty get() = _detailStyle ?: ""

        // Slide data for the module, with the main and sub slide lists each reading as empty when
        // absent.
        data class Slides(
            @SerializedName("slide")
            private val _slide: List<HomeSlide>? = null,
            @SerializedName("sub_slide")
            private val _subSlide: List<HomeSubSlide>? = null
        ) {
            val slideOrEmpty get() = _slide ?: emptyList()
            val subSlideOrEmpty get() = _subSlide ?: emptyList()
        }

        // A tag entry in a content-tag lane. It carries an optional guide text and the link fields
        // that toLinkEntity turns into a LinkEntity.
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
            val idOrEmpty get() = _id ?: ""
            val titleOrEmpty get() = _title ?: ""
            val imageOrEmpty get() = _image ?: ""
            val addedContentOrEmpty get() = _addedContent ?: ""
            val guideOrDefault get() = _guide ?: Guide()
            val linkIdOrEmpty get() = _linkId ?: ""
            val linkTypeOrEmpty get() = _linkType ?: ""
            val linkTextOrEmpty get() = _linkText ?: ""

            /**
             * False when the guide is missing, when its text is missing, or when the text is only
             * whitespace.
             */
            fun hasGuideText() = !guideOrDefault.textOrEmpty.isBlank()


            /**
             * Builds a new LinkEntity on each call, putting the tag title in title and link_id in
             * link. Community and display pass through unchanged and may be null, while the string
             * fields are never null.
             */
            fun toLinkEntity(): LinkEntity {
                return LinkEntity(
                    title = titleOrEmpty,
                    type = linkTypeOrEmpty,
                    link = linkIdOrEmpty,
                    linkText = linkTextOrEmpty,
                    community = _linkCommunity,
                    display = _display
                )
            }


            /**
             * Optional guide under a content tag. Its text reads as "" when absent.
             */
            data class Guide(
                @SerializedName("text")
                private val _text: String? = null
            ) {
                val textOrEmpty get() = _text ?: ""
            }
        }
    }

    /**
     * An entry for the notify section. Its link fields map into a LinkEntity the same way as in
     * ContentTag.
     */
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
        val idOrEmpty get() = _id ?: ""
        val titleOrEmpty get() = _title ?: ""
        val imageOrEmpty get() = _image ?: ""
        val addedContentOrEmpty get() = _addedContent ?: ""
        val linkIdOrEmpty get() = _linkId ?: ""
        val linkTypeOrEmpty get() = _linkType ?: ""
        val linkTextOrEmpty get() = _linkText ?: ""

        /**
         * Only the exact string "closable" makes a notify closable. A missing display_status or
         * any other value makes it not closable.
         */
        val isClosable get() = _displayStatus == "closable"
        /**
         * Same field mapping as ContentTag.toLinkEntity: title to title, link_id to link, and
         * community and display passed as they are, possibly null.
         */
        fun toLinkEntity() = LinkEntity(
            title = titleOrEmpty,
            type = linkTypeOrEmpty,
            link = linkIdOrEmpty,
            linkText = linkTextOrEmpty,
            community = _linkCommunity,
            display = _display
        )


    }


    /**
     * A recommend card with a highlight text and a deletion text, each of which can carry a
     * currency symbol flag.
     */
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
        val idOrEmpty get() = _id ?: ""
        val titleOrEmpty get() = _title ?: ""
        val imageOrEmpty get() = _image ?: ""
        val tagOrEmpty get() = _tag ?: ""
        val addedContentOrEmpty get() = _addedContent ?: ""
        val deletionOrDefault get() = _deletion ?: TextWithSymbol()
        val linkIdOrEmpty get() = _linkId ?: ""
        val linkTypeOrEmpty get() = _linkType ?: ""
        val linkTextOrEmpty get() = _linkText ?: ""
        /**
         * A missing highlight reads as a TextWithSymbol with empty text and the symbol flag off,
         * so callers never need a null check.
         */
        val highlightOrDefault: TextWithSymbol get() = _highlight ?: TextWithSymbol()
        /**
         * Passes display before community, but both are named arguments, so the result matches the
         * other toLinkEntity builders field for field.
         */
        fun toLinkEntity() = LinkEntity(
            title = titleOrEmpty,
            type = linkTypeOrEmpty,
            link = linkIdOrEmpty,
            linkText = linkTextOrEmpty,
            display = _display,
            community = _linkCommunity
        )


        /**
         * Text plus a currency-symbol flag. The flag reads as false when absent, so no symbol is
         * shown unless the JSON sets it to true.
         */
        data class TextWithSymbol(
            @SerializedName("text")
            private val _text: String? = null,
            @SerializedName("is_show_currency_symbol")
            private val _isShowCurrencySymbol: Boolean? = null
        ) {
            val textOrEmpty get() = _text ?: ""
            val isShowCurrencySymbol get() = _isShowCurrencySymbol ?: false
        }
    }


    /**
     * Announcement banner. It has no title in its JSON, so toLinkEntity fills the LinkEntity title
     * with "".
     */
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
        val idOrEmpty get() = _id ?: ""
        val imageOrEmpty get() = _image ?: ""
        val linkIdOrEmpty get() = _linkId ?: ""
        val linkTypeOrEmpty get() = _linkType ?: ""
        val linkTextOrEmpty get() = _linkText ?: ""

        /**
         * The title is always "", while type, link and linkText follow the usual mapping and
         * community and display pass through as they are.
         */
        fun toLinkEntity(): LinkEntity = LinkEntity(
            title = "",
            community = _linkCommunity,
            type = linkTypeOrEmpty,
            link = linkIdOrEmpty,
            linkText = linkTextOrEmpty,
            display = _display
        )

    }

    /**
     * Settings for a recently played QQ game section. Unlike the other link getters in this class,
     * moreLink has no default, so callers must handle null.
     */
    data class LinkQqGameRecentlyPlayed(
        @SerializedName("home")
        private val _home: String? = null,
        @SerializedName("more_link")
        val moreLink: LinkEntity? = null
    ) {

        /**
         * A missing home value reads as "".
         */
        val homeOrEmpty get() = _home ?: ""
    }
}
