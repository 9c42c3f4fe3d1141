/*
 * Serves as the view-type, holder-creation and binding logic that an outer RecyclerView adapter,
 * `mAdapter`, delegates to for each block of the home content list. `getViewTypeFor` maps a
 * `HomeBlockItemData` to an integer code based on which of its fields is set. The outer adapter
 * must pass that same code to `createViewHolder`, which inflates the matching binding and wraps it
 * in a holder. `bindViewHolder` then routes on the holder's runtime class to a private bind
 * method, which fills the views and builds `ExposureEvent`s stored on the item and on its game
 * entities. Those bind methods also attach click handlers that save page parameters, navigate
 * through `GameNavigator` and send tracking calls. State kept across binds is the plugin block's
 * `pluginState`/`userSelected` pair and the per-position integer map behind the `Offsetable`
 * methods.
 */
package app.home.gameitem

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.adapter.GameHeadItemHolder
import app.adapter.GameImageViewHolder
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getLayoutInflater
import app.analytics.setTextDrawable
import home.recommend.BigImageRecommendViewHolder
import app.callback2.Offsetable
import app.collection2.CollectionViewHolder
import app.collection2.CommonCollectionSectionHolder
import app.config.dispatch
import fensafen.GameDoubleCardPairHolder
import app.download2.GameDownloadViews
import app.gamelist.GameAndPosition
import app.melvolio.MelvoLioSlideViewHolder
import app.gameitem.GameItemViewHolder
import app.analytics3.AnalyticsEvents
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.analytics3.HomePluginFilter
import app.analytics3.TrackingEvents
import app.home.carousel.GameCollectionViewHolder
import gamelist.GameCollectionViewHolder as GameCollectionRefreshViewHolder
import app.home.slide.HorizontalVideoHolder
import app.subject.column2.GameHorizontalListHolder
import app.subject.column2.SubjectHorizontalHolder
import game.detail.slide.GameImageSlideViewHolder
import app.json2.jsonObject
import plugin.ui.GamePluginViewHolder
import plugin.ui.PluginListAdapter
import app.subject.column.ColumnCollectionViewHolder
import app.util2.PageParamHolder
import app.analytics.buildString
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.BigImageRecommendItemBinding
import com.gh.gamecenter.databinding.CommonCollection12ItemBinding
import com.gh.gamecenter.databinding.CommonCollectionListBinding
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.databinding.GameDoubleCardItemAlBinding
import com.gh.gamecenter.databinding.MelvoLioSlideItemBinding
import com.gh.gamecenter.databinding.GameHeadItemBinding
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.databinding.GameImageSlideItemBinding
import com.gh.gamecenter.databinding.GamePluginItemBinding
import com.gh.gamecenter.databinding.GameVerticalSlideItemBinding
import com.gh.gamecenter.databinding.HomeGameCollectionItemBinding
import com.gh.gamecenter.databinding.HomeGameCollectionRefreshItemBinding
import com.gh.gamecenter.databinding.HomeGameCollectionSlideItemBinding
import com.gh.gamecenter.databinding.HomeHorizontalSlideVideoListBinding
import com.gh.gamecenter.databinding.ItemBlankDividerBinding
import com.gh.gamecenter.databinding.RankCollectionListBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.commoncollection.detail.CommonCollectionDetailActivity
import com.gh.gamecenter.game.gallery.MelvoLioViewHolder
import com.gh.gamecenter.game.rank.RankCollectionViewHolder
import com.gh.gamecenter.game.vertical.SnapPageScrollListener
import com.gh.gamecenter.game.vertical.VerticalSlideViewHolder
import com.gh.gamecenter.home.gamecollection.slide.GameCollectionSlideViewHolder
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.servers.gametest2.GameServerTestV2Activity
import com.gh.gamecenter.subject.SubjectActivity
import java.util.Locale

/**
 * `mAdapter` is the outer adapter: its `itemCount` drives the game row's bottom padding, it is
 * handed to the download button binding, and it is notified when the plugin block toggles.
 * `mBasicExposureSources` is the common source prefix given to every `ExposureEvent.createEvent`
 * call here. The transparency flag and `mOuterType` change only styling and nested scrolling.
 * Three fields sit above the enum. `userSelected` and `pluginState` are shared by every bind of
 * the plugin block. `itemTypes` backs `saveOffset`, `getOffset` and `clear`.
 */
class HomeSubjectAdapter(
    private val mContext: Context,
    internal val mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    val mBasicExposureSources: ArrayList<ExposureSource>,
    private val mMakeItemBackgroundTransparent: Boolean = false, // 是否把 item 背景透明化
    private val mOuterType: OuterType = OuterType.NEW_HOME, // 外层页面类型
) : Offsetable {
    /**
     * 用户是否手动设置过插件显示样式
     */
    internal var userSelected: Boolean = false

    /**
     * 全局的插件列表样式
     */
    internal var pluginState: ToolbarState = ToolbarState.DEFAULT

    /**
     *  存储 ItemType
     */
    private val itemTypes: HashMap<Int, Int> = HashMap()

    /**
     * Compared in the bind methods: `BRAVIMEX` turns off nested scrolling on inner lists, and
     * `NEW_HOME` picks the surface colour for blank dividers, while any other value gets the
     * background colour.
     */
    enum class OuterType(val value: String) {
        NEW_HOME("首页_新"),
        BRAVIMEX("安利墙"),
    }

    /**
     * The four `refresh`/`x-slide` values are matched against `gameCollection.style` in
     * `getViewTypeFor` to choose codes 43, 44, 41 and 42.
     */
    companion object {
        const val CAROUSEL_TYPE = "carousel" // 走马灯
        const val X_SLIDE_CARD_TYPE = "x-slide-card"
        const val X_SLIDE_CARD_SMALL_TYPE = "x-slide-card-small"
        const val REFRESH_X_TYPE = "refresh-x"
        const val REFRESH_Y_TYPE = "refresh-y"
    }

    /**
     * Click target for the image-slide block, set up in `bindImageSlide`. When `entity` is null,
     * the string templates render it as "null" and the `LinkEntity` gets null link and type.
     */
    private fun onDetailImageClick(
        entity: GameEntity?, exposureEvents: ArrayList<ExposureEvent>, view: View
    ) {
        TrackingEvents.reportItemClick(mContext, "${entity?.displayName}-大图", "游戏-专题")
        val linkEntity = LinkEntity().apply {
            link = entity?.link
            type = entity?.type
        }
        // Page parameters are saved before `openLink`, so they are already pending when the
        // navigation starts. An absent subject name is stored as an empty string.
        PageParamHolder.savePendingParams(
            mapOf("page_business_type" to "游戏专题-大图", "page_business_name" to (entity?.subjectName ?: ""))
        )
        GameNavigator.openLink(
            mContext,
            linkEntity,
            "(游戏-专题:${entity?.displayName}-大图)",
            "首页游戏",
            exposureEvents.firstOrNull() as ExposureEvent?
        )
    }

    /**
     * Click handler for the icon of a single big-image block, wired in `bindGameImage`. The link
     * comes from the caller, while the type and text come from `entity`.
     */
    private fun onSlideImageClick(
        displayName: String?, link: String?, entity: GameEntity, view: View
    ) {
        TrackingEvents.reportItemClick(mContext, "$displayName-大图", "游戏-专题")
        val linkEntity = LinkEntity()
        linkEntity.link = link
        linkEntity.type = entity.type
        linkEntity.text = entity.text
        // Stores the shared content-list business type before navigating, the same order every
        // home-list click here follows.
        onPageBusinessType()
        GameNavigator.openLink(mContext, linkEntity, "(游戏-专题:$displayName-大图)", "首页游戏")

        // 埋点
        EventTracker2.trackColumnPictureClick(
            "大图", entity.displayName ?: "", entity.gameId, entity.gameId, "column", entity.displayName ?: "", "新首页", ""
        )
    }

    /**
     * Opens the detail page for a subject list row. Pluggable games are opened by id with a
     * plugin-list entrance label. Others are opened with the full entity and a label that includes
     * the subject name. Both forward the game's stored exposure event, which `bindGameItem` may
     * have just set.
     */
    private fun onSubjectItemClick(data: GameSubjectData, entity: GameEntity, view: View) {
        TrackingEvents.reportItemClick(mContext, "${data.name}-列表", "游戏-专题", entity.displayName)
        if (entity.pluggable) {
            GameDetailActivity.openByIdFromEntrance(
                mContext,
                entity.gameId,
                buildString("(游戏-专题:插件化-列表[", data.position.toString(), "])"),
                entity.exposureEvent
            )
        } else {
            GameDetailActivity.openWithEntity(
                mContext,
                entity,
                buildString("(游戏-专题:", data.name, "-列表[", data.position.toString(), "])"),
                entity.exposureEvent
            )
        }
    }

    /**
     * Handles the header's right-hand button, first by `entity.home` and then by `entity.type`.
     * `type` is only a tracking label: "change", "more" and "game_list_square" have their own
     * labels, and every other value is tracked as the "all" label.
     */
    private fun onMoreClick(entity: SubjectEntity, holder: GameHeadItemHolder, view: View) {
        val type = when (entity.home) {
            "change" -> "换一批"
            "more" -> "更多"
            "game_list_square" -> "游戏单广场"
            else -> "全部"
        }

        // 埋点
        val moreLink = entity.moreLink
        EventTracker2.trackColumnListButtonClick(
            type, entity.name ?: "", entity.id ?: "", moreLink?.type ?: "", moreLink?.name ?: "", "新首页", ""
        )

        // For "change", only the header progress bar is shown. No reload starts in this method, so
        // whatever swaps the batch must hide `headPb` again.
        if (entity.home == "change") {
            holder.binding.headPb.visibility = View.VISIBLE
        } else {

            // For "more", navigation happens only through `moreLink`. If it is null, the click
            // sends tracking but opens nothing. The extra block-collection events are added only
            // for the "game_list_collection" type.
            if (entity.home == "more") {
                if (entity.type == "game_list_collection") {
                    AnalyticsEvents.trackBlockCollectionEvent(
                        "首页内容列表",
                        "",
                        "",
                        entity.name ?: "",
                        entity.id ?: "",
                        "更多",
                        entity.moreLink?.type ?: "",
                        entity.moreLink?.link ?: "",
                        entity.moreLink?.text ?: ""
                    )
                    Analytics.logEvent("GameListCollectionClick", jsonObject {
                        "column_name" to entity.name
                        "column_id" to entity.id
                    })
                }
                entity.moreLink?.let {
                    GameNavigator.openLink(view.context, it, "(首页)", "(游戏-专题:${entity.name}-全部)")
                }
            } else if (entity.home == "game_list_square") {
                AnalyticsEvents.trackBlockCollectionEvent(
                    "首页内容列表", "", "", entity.name ?: "", entity.id ?: "", "游戏单广场"
                )
                Analytics.logEvent("GameListCollectionClick", jsonObject {
                    "column_name" to entity.name
                    "column_id" to entity.id
                })
                GameNavigator.openGameListSquare(
                    mContext,
                    "首页内容列表",
                    entity.name ?: "",
                    subjectId = entity.id ?: "",
                    subjectName = entity.name ?: "",
                )
            } else {
                // Every remaining `home` value goes through this type switch, after the page
                // business type has been saved.
                onPageBusinessType()
                if (entity.type == "column_collection") {
                    // Requires a non-null `entity.id`: the `!!` throws here before either tracking
                    // call runs. The -1 is the same position value passed to `trackColumnClick`
                    // for this button.
                    GameNavigator.openColumnCollection(mContext, entity.id!!, -1, "(游戏-专题:${entity.name}-全部)")
                    EventTracker2.trackColumnCategoryHomeButtonClick(type, entity.name ?: "", entity.id ?: "", "首页", "")
                    Analytics.trackColumnClick("首页", "", "", entity.name ?: "", entity.id ?: "", -1, "", "", "全部")
                } else if (entity.type == "top_game_comment") {
                    GameNavigator.openBravimex(mContext, entrance = "(游戏-专题:${entity.name}-全部)", path = "")
                    EventTracker2.trackShareWallButtonClick("右上角")
                } else if (entity.type == "common_collection") {
                    mContext.startActivity(
                        CommonCollectionDetailActivity.createIntent(mContext, entity.id ?: "", "", "", "首页内容列表")
                    )
                    EventTracker2.trackCollectionEntrance(entity.id ?: "", entity.name ?: "", "首页内容列表")
                    EventTracker2.trackCommonCategoryHomeButtonClick(type, entity.name ?: "", entity.id ?: "", "新首页")
                    ForumTracker.trackCollectionContent(
                        "首页", "", "", entity.name ?: "", entity.id ?: "", -1, "", "", "", "全部"
                    )
                } else if (entity.type == "game_list_collection") {
                    GameNavigator.openGameListCollection(
                        mContext, entity.id ?: "", entity.name ?: "", entity.explain, "首页内容列表"
                    )
                } else if (entity.type == "column_test_v2") {
                    // For this type the choice depends on `indexRightTop`. "all" always opens the
                    // server-test page directly. Any other value opens `indexRightTopLink` if
                    // present, and does nothing at all when the link is null.
                    val link = entity.indexRightTopLink
                    val buttonName = if (entity.indexRightTop == "all") "全部" else "更多"
                    if (buttonName == "全部") {
                        AnalyticsEvents.trackGameTypeEvent(buttonName, "首页")
                        val intent = GameServerTestV2Activity.getIntent(mContext, "none", "新游开测")
                        mContext.startActivity(intent)
                    } else if (link != null) {
                        GameNavigator.openLink(mContext, link, "新游开测", "")
                        AnalyticsEvents.trackGameTypeEvent(
                            buttonName,
                            "首页",
                            linkType = link.type ?: "",
                            linkId = link.link ?: "",
                            linkText = link.text ?: ""
                        )
                    }
                } else {
                    // Default branch. A right-top link wins over the subject page. Which report is
                    // sent depends on the button's current on-screen text: text containing "更多"
                    // sends the more-report with the link's type and target, and anything else
                    // sends the all-report.
                    if (entity.indexRightTopLink != null) {
                        val link = entity.indexRightTopLink!!
                        if (holder.binding.headMore.text.contains("更多")) {
                            EventReporter.reportServerTestClickMore(link.text, entity.remark, link.type, link.link)
                        } else {
                            EventReporter.reportServerTestClickAll(link.text, entity.remark)
                        }
                        GameNavigator.openLink(mContext, link, "(游戏-专题:${entity.name}-全部)", "")
                    } else {
                        // With no right-top link, the generic subject page opens with the
                        // subject's id, name, order flag and this adapter's base exposure sources.
                        SubjectActivity.startWithType(
                            mContext,
                            entity.id,
                            entity.name,
                            entity.isOrder,
                            mBasicExposureSources,
                            "(游戏-专题:${entity.name}-全部)"
                        )
                    }
                }
            }
        }
    }

    /**
     * Callback from `PluginListAdapter`. Its state changes are adopted only until the user has
     * toggled the block, so a manual choice is never overwritten by the list itself.
     */
    private fun onPluginStateChanged(state: ToolbarState) {
        if (!userSelected) {
            pluginState = state
        }
    }

    /**
     * `Offsetable` storage: `saveOffset` remembers the integer under the adapter position,
     * overwriting any earlier value, and `getOffset` returns 0 for positions never saved. `this`
     * is handed to `SubjectHorizontalHolder` and `GameImageSlideViewHolder` as the `Offsetable`,
     * and `clear` empties the map.
     */
    override fun saveOffset(position: Int, itemType: Int) {
        itemTypes[position] = itemType
    }

    override fun getOffset(position: Int): Int {
        return itemTypes[position] ?: 0
    }

    /**
     * Binds a rank block with a no-op click callback. It then creates one exposure event per game
     * across all columns, skipping columns whose `filteredData` is null. Each event is stored on
     * its game and in one list shared by the item and the holder's adapter.
     */
    private fun bindRankList(holder: RankCollectionViewHolder, item: HomeBlockItemData) {
        val data = item.rankCollection!!
        val adapter = holder.bindCollection(data) { _, _ -> }
        val exposureEvents = ArrayList<ExposureEvent>()
        val exposureEntities = data.columns
        // The list object is attached to the item and the adapter right after this call. Any
        // events the block adds land in that same list, so both holders see them.
        dispatch(true) {
            data.columns.forEach { column ->
                column.filteredData?.forEach { gameEntity ->
                    val event = ExposureEvent.createEvent(
                        gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", data.name ?: ""))
                    )
                    gameEntity.exposureEvent = event
                    exposureEvents.add(event)
                }
            }
        }
        item.exposureEventList = exposureEvents
        adapter.setExposureEvents(exposureEvents)
    }

    /**
     * Binds a vertically paged card. Unlike the other list blocks, exposure is recorded page by
     * page: only the game on page 0 at first, then each page the snap listener reports. Returning
     * to a page adds another event for it, because nothing here removes earlier ones.
     */
    private fun bindVerticalSlide(holder: VerticalSlideViewHolder, item: HomeBlockItemData) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val binding = holder.binding
        val entity = item.verticalSlide!!
        val exposureEvents = ArrayList<ExposureEvent>()
        val pageExposureEvents = ArrayList<ExposureEvent>()
        // Row clicks always open the detail page by game id. Pluggable games are not treated apart
        // here, unlike in `onSubjectItemClick`.
        val adapter = holder.bind(entity, { _, gameEntity ->
            val subjectData = gameEntity.subjectData
            TrackingEvents.reportItemClick(mContext, "${subjectData?.name}-列表", "游戏-专题", gameEntity.displayName)
            GameDetailActivity.openByIdFromEntrance(
                mContext,
                gameEntity.gameId,
                buildString("(游戏-专题:", subjectData?.name, "-列表[", subjectData?.position.toString(), "])"),
                gameEntity.exposureEvent
            )
        }, mMakeItemBackgroundTransparent)

        // 记录当前页游戏的曝光
        val onPageExposure: (Int) -> Unit = { page ->
            val gameEntity = entity.filteredData?.getOrNull(page)
            if (gameEntity != null) {
                val event = ExposureEvent.createEvent(
                    gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", entity.name ?: ""))
                )
                gameEntity.exposureEvent = event
                pageExposureEvents.add(event)
                exposureEvents.add(event)
            }
        }
        // Records page 0 before any scroll. An index past the end, or null `filteredData`, records
        // nothing because of `getOrNull`.
        onPageExposure(0)

        // Later pages are recorded when the snap listener reports a new page index. Each call
        // appends to the same lists created above.
        binding.recyclerView.addOnScrollListener(SnapPageScrollListener(adapter) { onPageExposure(it) })

        // 嵌套滚动导致 item 曝光计算错误
        if (mOuterType == OuterType.BRAVIMEX) binding.recyclerView.setNestedScrollingEnabled(false)
        // The item keeps a reference to the growing list, so page events added after this bind
        // still show up in `item.exposureEventList`.
        item.exposureEventList = exposureEvents
    }

    /**
     * Codes must match those from `getViewTypeFor`. Every code that method can return has a branch
     * here, and any other code throws. Codes 41/42 and 43/44 share a holder class, because the
     * style only matters when the type is chosen.
     */
    fun createViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            0 -> {
                // `inflate(LayoutInflater, ViewGroup, Boolean)` is the static factory of a
                // generated view binding, so it is looked up by reflection and invoked with a null
                // receiver. `false` inflates against `parent` for layout params without attaching
                // the view; the other branches follow the same pattern.
                val binding = GameHeadItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameHeadItemBinding
                GameHeadItemHolder(binding)
            }
            18 -> {
                val binding = GamePluginItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GamePluginItemBinding
                GamePluginViewHolder(binding)
            }
            19 -> {
                val binding = GameHorizontalListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameHorizontalListBinding
                GameHorizontalListHolder(binding)
            }
            2 -> {
                val binding = GameItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameItemBinding
                GameItemViewHolder(binding)
            }
            23 -> {
                val binding = GameImageSlideItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameImageSlideItemBinding
                GameImageSlideViewHolder(binding)
            }
            24 -> {
                val binding = GameVerticalSlideItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameVerticalSlideItemBinding
                VerticalSlideViewHolder(binding)
            }
            4 -> {
                val binding = GameImageItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameImageItemBinding
                GameImageViewHolder(binding)
            }
            25 -> {
                val binding = GameColumnCollectionListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameColumnCollectionListBinding
                ColumnCollectionViewHolder(binding)
            }
            39 -> {
                val binding = HomeHorizontalSlideVideoListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as HomeHorizontalSlideVideoListBinding
                HorizontalVideoHolder(binding)
            }
            26 -> {
                val binding = GameHorizontalListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameHorizontalListBinding
                SubjectHorizontalHolder(binding)
            }
            27 -> {
                val binding = MelvoLioSlideItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as MelvoLioSlideItemBinding
                MelvoLioSlideViewHolder(binding)
            }
            28 -> {
                // The gallery holder is the one branch without a binding class: it builds its own
                // cell view and asks it to inflate. `bindGallery` therefore waits for the cell's
                // binding instead of assuming it exists.
                val item = MelvoLioViewHolder.MelvoLioItemCell(mContext)
                item.inflateLayout()
                MelvoLioViewHolder(item)
            }
            29 -> {
                val binding = ItemBlankDividerBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as ItemBlankDividerBinding
                BlankDividerViewHolder(binding)
            }
            30 -> {
                val binding = CommonCollectionListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as CommonCollectionListBinding
                CommonCollectionSectionHolder(binding)
            }
            31 -> {
                val binding = RankCollectionListBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as RankCollectionListBinding
                RankCollectionViewHolder(binding)
            }
            32 -> {
                val binding = HomeGameCollectionItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as HomeGameCollectionItemBinding
                GameCollectionViewHolder(binding)
            }
            33 -> {
                val binding = GameDoubleCardItemAlBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as GameDoubleCardItemAlBinding
                GameDoubleCardPairHolder(binding)
            }
            34 -> {
                val binding = BigImageRecommendItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as BigImageRecommendItemBinding
                BigImageRecommendViewHolder(binding)
            }
            35 -> {
                val binding = CommonCollection12ItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as CommonCollection12ItemBinding
                CollectionViewHolder(binding)
            }
            41, 42 -> {
                val binding = HomeGameCollectionSlideItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as HomeGameCollectionSlideItemBinding
                GameCollectionSlideViewHolder(binding)
            }
            43, 44 -> {
                val binding = HomeGameCollectionRefreshItemBinding::class.java.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
                ).invoke(null, parent.getLayoutInflater(), parent, false) as HomeGameCollectionRefreshItemBinding
                GameCollectionRefreshViewHolder(binding)
            }
            else -> throw NullPointerException()
        }
        return holder
    }

    /**
     * Creates one event per game in a game-collection block, using the collection's `style` as the
     * source name. With the default -1 every collection item is covered. Otherwise only the item
     * at that index is: for `refreshCurrentPosition` 2 and four items, only item 2's games get
     * events. Without a game collection, the result is an empty list.
     */
    private fun buildExposureEvents(
        itemData: HomeBlockItemData, refreshCurrentPosition: Int = -1
    ): ArrayList<ExposureEvent> {
        val exposureEvents = ArrayList<ExposureEvent>()
        dispatch(true) {
            val gameCollection = itemData.gameCollection ?: return@dispatch
            gameCollection.gameCollectionItemDataList.forEachIndexed { index, data ->
                if (refreshCurrentPosition != -1 && index != refreshCurrentPosition) return@forEachIndexed
                data.homeGameCollectionItem?.games?.forEach { game ->
                    val event = ExposureEvent.createEvent(
                        game, mBasicExposureSources, listOf(ExposureSource("游戏单", gameCollection.style))
                    )
                    game.exposureEvent = event
                    exposureEvents.add(event)
                }
            }
        }
        return exposureEvents
    }

    /**
     * 把与 packageName 匹配的游戏及其位置加入 positionList
     */
    fun collectPackageItems(
        positionList: ArrayList<GameAndPosition>,
        itemData: HomeBlockItemData,
        packageName: String,
        position: Int
    ) {
        // 1. 检查是否是插件数据
        val pluginList = itemData.pluginList
        // Plugin entries are always checked first, and this step does not return. After it, at
        // most one of steps 2–8 runs, because each returns once its field is set. Here each
        // matching APK adds an entry: a plugin game with two APKs that both use `packageName` is
        // added twice, while step 2 adds its game at most once through `any`.
        pluginList?.forEach { gameEntity ->
            val validApkList = gameEntity.validApkList
            for (apk in validApkList) {
                if (apk.packageName == packageName) {
                    positionList.add(GameAndPosition(gameEntity, position))
                }
            }
        }
        // 2. 检查独立游戏
        val game = itemData.game
        // A standalone game is added only when one of its APKs matches packageName.
        if (game != null) {
            if (game.validApkList.any { it.packageName == packageName }) {
                positionList.add(GameAndPosition(game, position))
            }
            // Returning here skips every later check even when nothing matched, so a block with a
            // game field is never searched through its other fields.
            return
        }
        // 3. 检查横向轮播卡片
        val horizontalColumn = itemData.horizontalColumn
        if (horizontalColumn != null) {
            // `filteredData` must be non-null whenever `horizontalColumn` is set, or the `!!`
            // throws.
            for (i in 0 until horizontalColumn.filteredData!!.size) {
                val gameEntity = horizontalColumn.filteredData!![i]
                // Entries with a non-empty image are skipped. Only plain game entries are
                // compared by package.
                if (!gameEntity.image.isNullOrEmpty()) {
                    continue
                }
                for (apk in gameEntity.validApkList) {
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(gameEntity, position))
                    }
                }
            }
            return
        }
        // 4. 检查横向卡
        val horizontalSlide = itemData.horizontalSlide
        if (horizontalSlide != null) {
            for (i in 0 until horizontalSlide.filteredData!!.size) {
                val gameEntity = horizontalSlide.filteredData!![i]
                // Same rule as step 3: entries carrying an image are passed over, and each
                // matching APK of a plain entry adds one more entry.
                if (!gameEntity.image.isNullOrEmpty()) {
                    continue
                }
                for (apk in gameEntity.validApkList) {
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(gameEntity, position))
                    }
                }
            }
            return
        }
        // 5. 检查竖向卡
        val verticalSlide = itemData.verticalSlide
        if (verticalSlide != null) {
            for (i in 0 until verticalSlide.filteredData!!.size) {
                val gameEntity = verticalSlide.filteredData!![i]
                if (!gameEntity.image.isNullOrEmpty()) {
                    continue
                }
                for (apk in gameEntity.validApkList) {
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(gameEntity, position))
                    }
                }
            }
            return
        }
        // 6. 检查榜单
        val rankCollection = itemData.rankCollection
        // Rank columns have no image filter: every game in every non-null column list is compared.
        if (rankCollection != null) {
            val entities = rankCollection.columns
            for (entity in entities) {
                val list = entity.filteredData
                list?.forEach {
                    for (apk in it.validApkList) {
                        if (apk.packageName == packageName) {
                            positionList.add(GameAndPosition(it, position))
                        }
                    }
                }
            }
            return
        }
        // 7. 首页游戏视频
        val subjectVideo = itemData.horizontalSlideVideo
        if (subjectVideo != null) {
            subjectVideo.filteredData?.forEach {
                for (apk in it.validApkList) {
                    if (apk.packageName == packageName) {
                        positionList.add(GameAndPosition(it, position))
                    }
                }
            }
            return
        }
        // 8. 首页游戏单
        val gameCollection = itemData.gameCollection
        // Game collections are compared in full across all collection items, not only the
        // refreshed index that `buildExposureEvents` may limit itself to.
        if (gameCollection != null) {
            gameCollection.gameCollectionItemDataList.forEach { item ->
                item.homeGameCollectionItem?.games?.forEach { game ->
                    game.validApkList.forEach {
                        if (it.packageName == packageName)
                            positionList.add(GameAndPosition(game, position))
                    }
                }
            }
            return
        }

        // 9. 检查大图
        val image = itemData.image
        // A big image is added only when one of its APKs matches packageName, like step 2.
        if (image != null && image.validApkList.any { it.packageName == packageName }) {
            positionList.add(GameAndPosition(image, position))

        }
    }

    /**
     * The first non-null field in this order decides the type, so a block with both `pluginList`
     * and `columnHead` becomes 18. `commonCollection` wins over `commonCollection12`. A block with
     * none of these fields gets 0, the header type.
     */
    fun getViewTypeFor(itemData: HomeBlockItemData): Int {
        val value = if (itemData.pluginList != null) {
            18
        } else if (itemData.columnHead != null) {
            0
        } else if (itemData.game != null) {
            2
        } else if (itemData.image != null) {
            4
        } else if (itemData.horizontalColumn != null) {
            19
        } else if (itemData.horizontalSlide != null) {
            26
        } else if (itemData.imageSlide != null) {
            23
        } else if (itemData.verticalSlide != null) {
            24
        } else if (itemData.columnCollection != null) {
            25
        } else if (itemData.gallerySlide != null) {
            27
        } else if (itemData.gallery != null) {
            28
        } else if (itemData.blankDivider != null) {
            29
        } else if (itemData.commonCollection != null) {
            30
        } else if (itemData.commonCollection12 != null) {
            35
        } else if (itemData.rankCollection != null) {
            31
        } else if (itemData.doubleCardColumn != null) {
            33
        } else if (itemData.bigImageRecommend != null) {
            34
        } else if (itemData.horizontalSlideVideo != null) {
            39
        } else if (itemData.gameCollection != null) {
            // Only the game collection's style splits further. For example, "refresh-x" gives 43
            // and "x-slide-card-small" gives 42, while a null or unknown style gives 32.
            when (itemData.gameCollection!!.style) {
                REFRESH_X_TYPE -> {
                    43
                }
                REFRESH_Y_TYPE -> {
                    44
                }
                X_SLIDE_CARD_TYPE -> {
                    41
                }
                X_SLIDE_CARD_SMALL_TYPE -> {
                    42
                }
                else -> {
                    32
                }
            }
        } else {
            0
        }
        return value
    }

    /**
     * Stores the content-list business type as pending page parameters. Every call site invokes it
     * just before a navigation call.
     */
    private fun onPageBusinessType() {
        PageParamHolder.savePendingParams(mapOf("page_business_type" to "首页-内容列表"))
    }

    /**
     * Forgets every integer stored through `saveOffset`, after which `getOffset` returns 0 for all
     * positions.
     */
    fun clear() {
        itemTypes.clear()
    }

    /**
     * Binds only when `bigImageRecommend` is set and passes a no-op callback. No exposure events
     * are built here, so the item's exposure fields stay as they were.
     */
    private fun bindBigImageList(holder: BigImageRecommendViewHolder, item: HomeBlockItemData) {
        item.bigImageRecommend?.let {
            holder.bind(it, "新首页") { }
        }
    }

    /**
     * Gives the item a fresh, empty event list on each bind. The holder appends to it through the
     * second callback.
     */
    private fun bindColumnCollection(
        holder: ColumnCollectionViewHolder,
        item: HomeBlockItemData
    ) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.columnCollection!!
        item.exposureEventList = ArrayList()
        holder.bindData(
            entity, mBasicExposureSources, { position, gameEntity ->
                onPageBusinessType()
                // A "top" style opens the collection page at the clicked position. Any other style
                // opens the game's own link with its exposure event.
                if (entity.style == "top") {
                    GameNavigator.openColumnCollection(mContext, entity.id ?: "", position, "(首页游戏)")
                } else {
                    GameNavigator.openLink(
                        mContext,
                        LinkEntity(link = gameEntity.link, type = gameEntity.type),
                        "(首页游戏)",
                        "游戏-专题",
                        gameEntity.exposureEvent
                    )
                }
                // 埋点
                EventTracker2.trackColumnCategoryClick(
                    gameEntity.displayName ?: "",
                    gameEntity.link ?: "",
                    entity.name ?: "",
                    entity.id ?: "",
                    "新首页",
                    ""
                )
                Analytics.trackColumnClick(
                    "首页",
                    "",
                    "",
                    entity.name ?: "",
                    entity.id ?: "",
                    position,
                    gameEntity.displayName ?: "",
                    gameEntity.link ?: "",
                    "游戏专题"
                )
            }, { item.exposureEventList?.add(it) }
        )

        // `filteredData` must be non-null here, or the `!!` throws.
        val children = entity.filteredData!!
        // With exactly one child, the whole row is clickable as well, through `onColumnClick`.
        // With more children, the root keeps whatever click listener it already had.
        if (children.size == 1) {
            // 数量仅有 1 条的时候，点击 item 空白处是有效果的
            val data = children[0]
            holder.binding.root.setOnClickListener {
                onColumnClick(entity, data, it)
            }
        }
    }

    /**
     * Root click handler used by a single-child column collection. "top" opens the collection at
     * position 0. Otherwise it opens the child's link without forwarding an exposure event, unlike
     * the per-child click in `bindColumnCollection`.
     */
    private fun onColumnClick(columnCollection: SubjectEntity, data: GameEntity, view: View) {
        onPageBusinessType()
        if (columnCollection.style == "top") {
            GameNavigator.openColumnCollection(mContext, columnCollection.id ?: "", 0, "(首页游戏)")
        } else {
            GameNavigator.openLink(
                mContext, LinkEntity(link = data.link, type = data.type), "(首页游戏)", "游戏-专题"
            )
        }
        // 埋点
        EventTracker2.trackColumnPictureClick(
            "大图",
            columnCollection.name ?: "",
            columnCollection.id ?: "",
            columnCollection.id ?: "",
            "游戏专题",
            columnCollection.name ?: "",
            "新首页",
            ""
        )
    }

    /**
     * Each outer row of a double-card column shows the pair that starts at `item.offset`.
     * Exposure, however, covers only one index, `start until end` with `end = start + 1`. For an
     * offset of 4, only `list[4]` gets an event, and an offset past the end leaves the list empty.
     */
    private fun bindSubjectGames(
        holder: GameDoubleCardPairHolder,
        item: HomeBlockItemData
    ) {
        item.doubleCardColumn?.let { data ->
            val list = data.filteredData
            // Inside `let`, this `return` leaves the whole method, so a null list leaves the
            // item's previous `exposureEventList` untouched.
            if (list == null) return
            val entity = item.doubleCardColumn!!
            val start = item.offset
            val end = item.offset + 1
            holder.bindPair(list, entity.name ?: "", start)
            val exposureEvents = ArrayList<ExposureEvent>()
            dispatch(true) {
                for (index in start until end) {
                    val gameEntity = list.getOrNull(index) ?: continue
                    val event = ExposureEvent.createEvent(
                        gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", entity.name ?: ""))
                    )
                    gameEntity.exposureEvent = event
                    exposureEvents.add(event)
                }
            }
            item.exposureEventList = exposureEvents
        }
    }

    /**
     * Creates events for every filtered game up front, not only those on screen. The same list is
     * shared by the item and the holder's adapter. If `filteredData` is null, neither the item nor
     * the adapter gets a new list.
     */
    private fun bindSubjectCard(
        holder: GameHorizontalListHolder,
        item: HomeBlockItemData
    ) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.horizontalColumn!!
        val subjectAdapter = holder.bindSubject(entity)
        // In the BRAVIMEX page, nested scrolling is turned off on the inner list, as in
        // bindVerticalSlide, so that item exposure is computed from the outer scroll.
        if (mOuterType == OuterType.BRAVIMEX) holder.binding.recyclerView.setNestedScrollingEnabled(false)
        val exposureEvents = ArrayList<ExposureEvent>()
        val exposureEntities = entity.filteredData
        exposureEntities?.let { games ->
            dispatch(true) {
                games.forEach { gameEntity ->
                    val event = ExposureEvent.createEvent(
                        gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", entity.name ?: ""))
                    )
                    gameEntity.exposureEvent = event
                    exposureEvents.add(event)
                }
            }
            item.exposureEventList = exposureEvents
            subjectAdapter.exposureEvents = exposureEvents
        }
    }

    /**
     * Same exposure pattern as `bindSubjectCard`, for the horizontal slide block. `this` is passed
     * as the `Offsetable` the holder uses to store and read its per-position integers.
     */
    private fun bindHorizontalList(
        holder: SubjectHorizontalHolder,
        item: HomeBlockItemData
    ) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.horizontalSlide!!
        val subjectAdapter = holder.bind(entity, this@HomeSubjectAdapter)
        if (mOuterType == OuterType.BRAVIMEX) holder.binding.recyclerView.setNestedScrollingEnabled(
            false
        )
        val exposureEvents = ArrayList<ExposureEvent>()
        val exposureEntities = entity.filteredData
        exposureEntities?.let { games ->
            dispatch(true) {
                games.forEach { gameEntity ->
                    val event = ExposureEvent.createEvent(
                        gameEntity, mBasicExposureSources, listOf(ExposureSource("专题", entity.name ?: ""))
                    )
                    gameEntity.exposureEvent = event
                    exposureEvents.add(event)
                }
            }
            item.exposureEventList = exposureEvents
            subjectAdapter.exposureEvents = exposureEvents
        }
    }

    /**
     * Builds at most one event, for the slide's own entity, with a source name ending in the
     * big-image suffix. The click listener captures this same list, so `onDetailImageClick`
     * forwards its first event. `imageSlide` must be non-null by the `holder.bind` call, because
     * the `!!` throws there.
     */
    private fun bindImageSlide(holder: GameImageSlideViewHolder, item: HomeBlockItemData) {
        val binding = holder.binding
        val entity = item.imageSlide
        if (mOuterType == OuterType.BRAVIMEX) binding.columnList.setNestedScrollingEnabled(
            false
        )
        val exposureEvents = ArrayList<ExposureEvent>()
        dispatch(true) {
            if (entity != null) {
                val event = ExposureEvent.createEvent(
                    entity, mBasicExposureSources, listOf(ExposureSource("专题", "${entity.subjectData?.name}-大图"))
                )
                entity.exposureEvent = event
                exposureEvents.add(event)
            }
        }
        item.exposureEventList = exposureEvents
        val listener = View.OnClickListener { onDetailImageClick(entity, exposureEvents, it) }
        holder.bind(entity!!, listener, "游戏-专题", this@HomeSubjectAdapter)
    }

    /**
     * A single big-image block: binds the game, the download button and the icon click. The icon
     * click sends the link through `onSlideImageClick`.
     */
    private fun bindGameImage(holder: GameImageViewHolder, item: HomeBlockItemData) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.image!!
        holder.bindGame(entity, true)
        val subjectDisplayName = entity.subjectData?.name
        val subjectLink = entity.link
        // Only entities of type "game" get an exposure event, stored on `item.exposureEvent` and
        // passed to the download button. Other types bind the button with no event, and any older
        // `item.exposureEvent` is left in place.
        if (entity.type == "game") {
            item.exposureEvent = ExposureEvent.createEvent(
                entity, mBasicExposureSources, listOf(
                    ExposureSource("专题", "${entity.subjectData?.name}-大图")
                )
            )
            GameDownloadViews.bindDownloadButton(
                holder.binding.progressBar,
                entity,
                item.exposureEvent,
                null,
                "(游戏-专题:$subjectDisplayName-大图)",
                "",
            )
        } else {
            GameDownloadViews.bindDownloadButton(
                holder.binding.progressBar,
                entity,
                null,
                null,
                "(游戏-专题:$subjectDisplayName-大图)",
                "",
            )
        }

        holder.binding.gameImageIcon.setOnClickListener {
            onSlideImageClick(subjectDisplayName, subjectLink, entity, it)
        }

        // Horizontal padding comes from the shared home padding dimension. Vertical padding is set
        // to zero on each bind.
        val space = mContext.resources.getDimensionPixelSize(R.dimen.home_item_padding)
        holder.binding.root.setPadding(space, 0, space, 0)
    }

    /**
     * One game row of a subject list. `item.game` and its `subjectData` must both be non-null, or
     * the `!!` throws.
     */
    private fun bindGameItem(
        holder: GameItemViewHolder,
        item: HomeBlockItemData,
        position: Int
    ) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.game
        val data = entity?.subjectData!!
        val lastPosition = mAdapter.itemCount - 1
        val nextPosition = position + 1

        // 倒数第二个位置使用更大的底部间距
        if (lastPosition == nextPosition) {
            holder.itemView.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(16f))
        } else {
            holder.itemView.setPadding(dpToPx(16f), dpToPx(8f), dpToPx(16f), dpToPx(8f))
        }

        holder.bind(entity, data.briefStyle)
        holder.bindServerType(entity)
        // The download binding below receives whatever `item.exposureEvent` holds when it is
        // called, and the row click reads `entity.exposureEvent`, which this block does not set.
        dispatch(true) {
            item.exposureEvent = ExposureEvent.createEvent(
                entity, mBasicExposureSources, listOf(ExposureSource("专题", "${data.name}-列表"))
            )
        }
        // 绑定下载
        GameDownloadHelper.bindDownloadButtonEvent(
            mContext,
            holder.binding.downloadBtn,
            entity,
            position,
            mAdapter,
            buildString("(游戏-专题:", data.name, "-列表[", nextPosition.toString(), "])"),
            location = buildString("游戏-专题-", data.name, ":", entity.displayName),
            exposureEvent = item.exposureEvent
        )

        // A second holder type from `app.adapter` is wrapped around the same binding, because
        // `bindHolderEntrance` takes that type.
        GameDownloadHelper.bindHolderEntrance(mContext, entity, app.adapter.GameItemViewHolder(holder.binding), data.briefStyle)
        holder.itemView.setOnClickListener {
            onSubjectItemClick(data, entity, it)
        }

        // Background and title colour are set on every bind, so a recycled row always ends up with
        // these values.
        holder.binding.root.background = getDrawable(R.drawable.reuse_listview_item_style, holder.binding.root.context)
        holder.binding.gameName.setTextColor(getColor(R.color.text_primary, holder.binding.root.context))
    }

    /**
     * Binds the header and routes its more-button to `onMoreClick`. The holder is passed along so
     * the handler can show the progress bar or read the button text.
     */
    private fun bindSubjectHead(holder: GameHeadItemHolder, item: HomeBlockItemData, position: Int) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val entity = item.columnHead!!
        holder.bindSubject(entity)

        holder.binding.headMore.setOnClickListener {
            onMoreClick(entity, holder, it)
        }
    }

    /**
     * Events are reported through the callback. They are appended only if `item.exposureEventList`
     * is already non-null, because this method never creates the list.
     */
    private fun bindNewSubject(
        holder: HorizontalVideoHolder,
        item: HomeBlockItemData,
        autoPlayManager: AutoPlayManager? = null
    ) {
        item.horizontalSlideVideo?.let {
            holder.bindSubject(it, "新首页", mBasicExposureSources, autoPlayManager) { event ->
                item.exposureEventList?.add(event)
            }
        }
    }

    /**
     * Routes on the holder's runtime class, so the holder must come from `createViewHolder`. A
     * holder of any other class is left unbound. `autoPlayManager` is used only by the video
     * block.
     */
    fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: HomeBlockItemData,
        position: Int,
        autoPlayManager: AutoPlayManager? = null,
    ) {
        when (holder) {
            is GameHeadItemHolder -> bindSubjectHead(holder, item, position)
            is GamePluginViewHolder -> bindPluginList(holder, item)
            is GameItemViewHolder -> bindGameItem(holder, item, position)
            is GameImageViewHolder -> bindGameImage(holder, item)
            is GameHorizontalListHolder -> bindSubjectCard(holder, item)
            is SubjectHorizontalHolder -> bindHorizontalList(holder, item)
            is GameImageSlideViewHolder -> bindImageSlide(holder, item)
            is VerticalSlideViewHolder -> bindVerticalSlide(holder, item)
            is ColumnCollectionViewHolder -> {
                bindColumnCollection(holder, item)
            }
            is MelvoLioSlideViewHolder -> {
                bindGameDetailList(holder, item)
            }
            is MelvoLioViewHolder -> {
                bindGallery(holder, item)
            }
            is BlankDividerViewHolder -> {
                // `blankDivider` must be set. The new home page uses the surface colour, and every
                // other outer type uses the background colour.
                holder.setDivider(
                    item.blankDivider!!,
                    if (mOuterType == OuterType.NEW_HOME) getColor(R.color.ui_surface, mContext)
                    else getColor(R.color.ui_background, mContext)
                )
            }
            is CommonCollectionSectionHolder -> {
                bindCommonCollection(holder, item)
            }
            is CollectionViewHolder -> {
                bindCommonCollection(holder, item)
            }
            is RankCollectionViewHolder -> bindRankList(holder, item)
            is GameDoubleCardPairHolder -> {
                bindSubjectGames(holder, item)
            }
            is BigImageRecommendViewHolder -> {
                bindBigImageList(holder, item)
            }
            is HorizontalVideoHolder -> {
                bindNewSubject(holder, item, autoPlayManager)
            }
            is GameCollectionViewHolder -> {
                bindGameCollection(holder, item)
            }
            is GameCollectionSlideViewHolder -> {
                bindSlideCollection(holder, item)
            }
            is GameCollectionRefreshViewHolder -> {
                bindGameCollectionList(holder, item)
            }
        }
    }

    /**
     * The plugin block's look is driven by the shared `pluginState`. On the first bind, `DEFAULT`
     * is replaced by the state `HomePluginFilter` picks from the list. After that, the state
     * changes only through `onPluginStateChanged` or the user's toggle below.
     */
    private fun bindPluginList(holder: GamePluginViewHolder, item: HomeBlockItemData) {
        if (mMakeItemBackgroundTransparent) {
            holder.itemView.setBackgroundColor(getColor(R.color.transparent, mContext))
        }
        val pluginList = item.pluginList
        val adapter = holder.binding.recyclerView.adapter
        if (pluginState == ToolbarState.DEFAULT) {
            pluginState = HomePluginFilter.getPluginState(pluginList)
        }

        val exposureEvents = ArrayList<ExposureEvent>()
        dispatch(true) {
            pluginList?.forEach { gameEntity ->
                val event = ExposureEvent.createEvent(
                    gameEntity, mBasicExposureSources, listOf(ExposureSource("插件化", ""))
                )
                gameEntity.exposureEvent = event
                exposureEvents.add(event)
            }
        }

        item.exposureEventList = exposureEvents
        // The inner list adapter is created once per inner `RecyclerView`. On later binds it is
        // reused and only given the new state and list.
        if (adapter == null) {
            val pluginAdapter = PluginListAdapter(mContext, pluginList) {
                onPluginStateChanged(it)
            }
            pluginAdapter.setDisplayStatus(pluginState)
            (holder.binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            holder.binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
            holder.binding.recyclerView.adapter = pluginAdapter

        } else {
            val pluginAdapter = adapter as PluginListAdapter
            pluginAdapter.setDisplayStatus(pluginState)

            pluginAdapter.setPluginList(pluginList)

        }
        // Both open states show the bottom expand/collapse container and hide the head icon.
        // `OPEN_TWO_AND_BUTTON` shows the expand label and `OPEN_AND_BUTTON` shows the collapse
        // label. Every other state shows the head icon instead, with the open icon only for
        // `CLOSE`.
        if (pluginState == ToolbarState.OPEN_AND_BUTTON || pluginState == ToolbarState.OPEN_TWO_AND_BUTTON) {
            holder.binding.pluginExtendContainer.visibility = View.VISIBLE
            holder.binding.pluginHeadOpen.visibility = View.GONE
            if (pluginState == ToolbarState.OPEN_TWO_AND_BUTTON) {
                holder.binding.pluginExtend.text = "展开"
                holder.binding.pluginExtend.setTextDrawable(R.drawable.home_plugin_bottom_open)
                holder.binding.pluginExtend.setTextColor(getColor(R.color.primary_theme, mContext))
            } else {
                holder.binding.pluginExtend.text = "收起"
                holder.binding.pluginExtend.setTextDrawable(R.drawable.home_plugin_bottom_close)
                holder.binding.pluginExtend.setTextColor(getColor(R.color.text_tertiary, mContext))
            }
        } else {
            holder.binding.pluginExtendContainer.visibility = View.GONE
            holder.binding.pluginHeadOpen.visibility = View.VISIBLE
            if (pluginState == ToolbarState.CLOSE) {
                holder.binding.pluginHeadOpen.setImageResource(R.drawable.home_plugin_open)
            } else {
                holder.binding.pluginHeadOpen.setImageResource(R.drawable.home_plugin_close)
            }
        }
        // The count is the list size, or 0 when the list is null.
        holder.binding.pluginHeadTitle.text = String.format(
            Locale.getDefault(),
            "你有%d个游戏可以升级插件版",
            if (pluginList == null) 0 else pluginList.size
        )

        // 用户手动切换插件列表的展开状态
        val onPluginClick: (View) -> Unit = {
            userSelected = true
            pluginState = when (pluginState) {
                // Cycle: `CLOSE` goes to `OPEN_TWO_AND_BUTTON`, and the two open states swap with
                // each other. Any other state, `DEFAULT` included, goes to `CLOSE`. Setting
                // `userSelected` stops the inner adapter's callbacks from overriding the choice,
                // and `notifyItemChanged` on the outer adapter rebinds this block with the new
                // state.
                ToolbarState.CLOSE -> ToolbarState.OPEN_TWO_AND_BUTTON
                ToolbarState.OPEN_TWO_AND_BUTTON -> ToolbarState.OPEN_AND_BUTTON
                ToolbarState.OPEN_AND_BUTTON -> ToolbarState.OPEN_TWO_AND_BUTTON
                else -> ToolbarState.CLOSE
            }
            mAdapter.notifyItemChanged(holder.adapterPosition)
        }
        // The bottom container and the head share one listener, so either one advances the same
        // cycle.
        holder.binding.pluginExtendContainer.setOnClickListener(onPluginClick)
        holder.binding.pluginHead.setOnClickListener(onPluginClick)
    }

    /**
     * Serves both common-collection holders. `commonCollection` is used when present and
     * `commonCollection12` otherwise. The click handler opens the item's exposure link together
     * with the event stored on that link.
     */
    private fun bindCommonCollection(
        holder: RecyclerView.ViewHolder,
        item: HomeBlockItemData
    ) {
        val entity = item.commonCollection
        val validEntity = entity ?: item.commonCollection12

        // The block-click tracking gets a one-based position and the forum tracker a zero-based
        // one: a click on the first item sends 1 and 0.
        val onItemClick: (Int, CommonCollectionContentEntity) -> Unit = { position, contentEntity ->
            val linkEntity = contentEntity.exposureLink
            GameNavigator.openLink(
                mContext, linkEntity, "(首页游戏)", "通用链接合集", linkEntity.exposureEvent
            )
            EventTracker2.trackCollectionBlockClick(
                validEntity?.id ?: "",
                validEntity?.name ?: "",
                "",
                "",
                "首页内容列表",
                "合集首页",
                linkEntity.title ?: "",
                contentEntity.firstAddedContent ?: "",
                contentEntity.secondAddedContent ?: "",
                linkEntity.type ?: "",
                linkEntity.text ?: "",
                position + 1
            )
            EventTracker2.trackCommonCategoryHomeContentClick(
                contentEntity.titleText,
                linkEntity.type ?: "",
                linkEntity.link ?: "",
                linkEntity.text ?: "",
                validEntity?.name ?: "",
                validEntity?.id ?: "",
                "新首页"
            )
            ForumTracker.trackCollectionContent(
                "首页",
                "",
                "",
                validEntity?.name ?: "",
                validEntity?.id ?: "",
                position,
                linkEntity.type ?: "",
                linkEntity.link ?: "",
                linkEntity.text ?: "",
                "通用内容"
            )
        }
        when (holder) {
            is CommonCollectionSectionHolder -> {
                // The section holder reports each link it shows, with its index. The event is
                // built from a placeholder game made from the link and title, and appended only if
                // the item already has an event list.
                holder.bind(validEntity!!, "首页内容列表", "", "", onItemClick) { index, linkEntity ->
                    // As for the row holder below, the event is kept on the link so the click
                    // handler above reads it back.
                    val gameEntity = GameEntity(linkEntity.link, linkEntity.title).apply {
                        sequence = index
                        outerSequence = validEntity.outerSequence
                    }
                    val exposureEvent = ExposureEvent.createEvent(
                        gameEntity,
                        mBasicExposureSources,
                        listOf(ExposureSource("内容合集", validEntity.name ?: ""))
                    )
                    linkEntity.exposureEvent = exposureEvent
                    item.exposureEventList?.add(exposureEvent)
                }
            }
            is CollectionViewHolder -> {
                // A row holder shows the single entry at `item.offset`. The size check skips an
                // offset past the end. The event list is not created here: if the item has none,
                // `continue` skips building and storing the event.
                holder.bindRow(validEntity!!, item.offset, onItemClick)
                val start = item.offset
                val end = item.offset + 1
                for (index in start until end) {
                    if (validEntity.commonCollectionList!!.size > index) {
                        val exposureEvents = item.exposureEventList ?: continue
                        val gameEntity = GameEntity(
                            validEntity.commonCollectionList?.get(index)?.exposureLink?.link,
                            validEntity.commonCollectionList?.get(index)?.exposureLink?.name
                        ).apply {
                            // `sequence` is `item.offset`, the same value as `index` in this
                            // one-step loop.
                            sequence = item.offset
                            outerSequence = validEntity.outerSequence
                        }
                        val exposureEvent = ExposureEvent.createEvent(
                            gameEntity,
                            mBasicExposureSources,
                            listOf(ExposureSource("内容合集", validEntity.name ?: ""))
                        )
                        validEntity.commonCollectionList?.get(index)?.exposureLink?.exposureEvent = exposureEvent
                        exposureEvents.add(exposureEvent)
                    }
                }
            }
        }
    }

    /**
     * The item always gets a fresh list, which stays empty when `gallery` is null. The block
     * passed to `bindWhenInflated` returns early if the cell's binding is still null. Otherwise
     * the holder's events are appended to the item's list.
     */
    private fun bindGallery(holder: MelvoLioViewHolder, item: HomeBlockItemData) {
        item.exposureEventList = ArrayList()
        val cell = holder.itemView as MelvoLioViewHolder.MelvoLioItemCell
        val gallery = item.gallery ?: return
        cell.bindWhenInflated {
            val binding = cell.binding ?: return@bindWhenInflated
            holder.bindData(gallery, binding, mBasicExposureSources) {
                item.exposureEventList?.add(it)
            }
        }
    }

    /**
     * Creates a fresh list, so `gallerySlide` (required by `!!`) reports its events through the
     * callback into this bind's list only.
     */
    private fun bindGameDetailList(holder: MelvoLioSlideViewHolder, item: HomeBlockItemData) {
        item.exposureEventList = ArrayList()
        val entity = item.gallerySlide!!
        holder.bind(entity, mBasicExposureSources, "(游戏-专题)") { item.exposureEventList?.add(it) }
    }

    /**
     * Events for every collection item are built before the holder binds, because
     * `buildExposureEvents` also stores each event on its game.
     */
    private fun bindGameCollection(holder: GameCollectionViewHolder, item: HomeBlockItemData) {
        item.exposureEventList = buildExposureEvents(item)
        item.gameCollection?.let { holder.bind(it, "首页内容列表") }
    }

    private fun bindGameCollectionList(holder: GameCollectionRefreshViewHolder, item: HomeBlockItemData) {
        // Passing `refreshIndex` limits exposure to the batch the refresh holder currently shows.
        // The callback always returns false.
        item.exposureEventList = buildExposureEvents(item, holder.refreshIndex)
        item.gameCollection?.let { holder.bindData(it, "首页内容列表") { false } }
    }

    private fun bindSlideCollection(holder: GameCollectionSlideViewHolder, item: HomeBlockItemData) {
        // Same as `bindGameCollection`: events for every collection item come first, then the
        // slide holder binds.
        item.exposureEventList = buildExposureEvents(item)
        item.gameCollection?.let { holder.bindCollection(it, "首页内容列表") }
    }

}
