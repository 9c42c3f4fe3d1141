/*
 * Turns a list of HomeItemData rows into a mixed home block feed. getItemViewType picks a numeric
 * type from whichever field of a row is set, onCreateViewHolder maps that number to a holder, and
 * onBindViewHolder dispatches on the holder's class to a bind method. Most bind methods also build
 * exposure events and store them on the row, and getExposuresAt and getExposureAt hand them out
 * through ExposureProvider. Download events enter through onDownloadStatus and onDownloadProgress,
 * which use findGamesByPackage and model.gameIndexMap to locate rows, then either notify the row
 * or forward to the nested list's adapter. A footer row follows the data once the list is
 * non-empty, and its state comes from setListStatus.
 */
package app.gamelist

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import banner.BannerPagerAdapter
import app.adapter.BaseRecyclerAdapter
import home.recommend.BigImageRecommendViewHolder
import app.home.carousel.GameCollectionViewHolder
import gamelist.GameListAdapter
import gamelist.GameCollectionViewHolder as GameCollectionRefreshViewHolder
import app.subject.column2.GameColumnAdapter
import app.subject.column2.GameHorizontalListHolder
import app.subject.column2.SubjectGameAdapter
import app.subject.column2.SubjectHorizontalHolder
import app.subject.column.ColumnCollectionViewHolder
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.entity.CommunityEntity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.FixGridLayoutManager
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.entity.GameNavigationEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.GameSubjectData
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.commoncollection.detail.CommonCollectionDetailActivity
import com.gh.gamecenter.game.gallery.MelvoLioViewHolder
import com.gh.gamecenter.game.rank.RankCollectionAdapter
import com.gh.gamecenter.game.rank.RankCollectionViewHolder
import com.gh.gamecenter.game.vertical.GameVerticalAdapter
import com.gh.gamecenter.game.vertical.SnapPageScrollListener
import com.gh.gamecenter.game.vertical.VerticalSlideViewHolder
import com.gh.gamecenter.home.gamecollection.slide.GameCollectionSlideViewHolder
import com.gh.gamecenter.home.gamecollection.slide.HomeGameCollectionSlideAdapter
import com.gh.gamecenter.servers.gametest2.GameServerTestV2Activity
import com.gh.gamecenter.subject.SubjectActivity
import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.addSlideListener
import app.analytics.doOnPageSelected
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.setGone
import app.analytics.toArrayList
import app.analytics.toBinding
import app.collection2.CollectionViewHolder
import app.collection2.CommonCollectionSectionHolder
import app.ui.SpacingItemDecoration
import discovery2.DiscoverCardViewHolder
import discovery2.DiscoveryGameAdapter
import fensafen.GameDoubleCardPairHolder
import download2.DownloadEntity
import app.download.exposure.ExposureProvider
import event.EventType
import ui.holder.FooterViewHolder
import app.melvolio.MelvoLioSlideViewHolder
import app.gameitem.GameItemViewHolder
import app.home.gametest.GameTestAdapter
import app.home.gametest.HomeGameTestV2ViewHolder
import app.home.gametest.HomeGameTestV2ViewModel
import app.download2.GameDownloadViews
import app.adapter.GameHeadItemHolder
import app.adapter.GameImageViewHolder
import app.adapter.GameViewHolder
import holder.GameViewPagerHolder
import item.HomeItemData
import app.home.gameitem.BlankDividerViewHolder
import app.home.gameitem.HomeDividerViewHolder
import app.home.gameitem.HomeGameViewHolder
import game.detail.slide.GameImageSlideViewHolder
import app.json2.JsonBuilder
import app.json2.json
import listener.ItemClickCallback
import game.action.MiniAppLauncher
import org.json.JSONObject
import app.subject2.RecentGameViewHolder
import app.analytics.runSafely
import app.home.slide.HorizontalVideoHolder
import app.home.slide.SlideVideoAdapter
import app.paging.LoadState
import app.analytics3.AnalyticsEvents
import tracking.BlockTracker
import app.analytics3.TrackingEvents
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.util2.PageParamHolder
import app.util2.ScreenUtil
import app.util2.TextUtil
import app.video.autoplay.AutoPlayManager
import app.vspace.RecentGameViewHolder as HomeRecentVGameHolder
import com.gh.vspace.VHelper
import app.vspace.HomeVGameAdapter

/**
 * mLayoutManager is used only to find the on-screen view of a row for nested-adapter updates; when
 * it is null, or the row is off screen, those updates find no view and are skipped.
 * mBasicExposureSource is the leading source list for every exposure event built here, and
 * mScrollCalculatorHelper is passed only to the horizontal video holder.
 */
class HomeAdapter(
    context: Context,
    val model: BaseBlockViewModel,
    private val mLifecycleOwner: LifecycleOwner,
    private val mHomeGameTestV2ViewModel: HomeGameTestV2ViewModel,
    val mBasicExposureSource: ArrayList<ExposureSource>,
    private val mLayoutManager: LinearLayoutManager?,
    private val mScrollCalculatorHelper: AutoPlayManager? = null,
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context), ExposureProvider {
    /**
     * Replaced as a whole by setItemData. Bind and exposure methods index it directly with the
     * adapter position, so adapter position and list index match for every row except the trailing
     * footer.
     */
    private var itemDataList: MutableList<HomeItemData> = ArrayList()
    /**
     * Read when the banner row is bound and on every banner touch, so a change only takes effect
     * on the next bind or touch of that row.
     */
    var isAutoScroll = true
    /**
     * Stays null until setListStatus is called; a null status draws the footer with the loading,
     * failed and over flags all false.
     */
    private var listStatus: LoadState? = null
    /**
     * Rebuilt on every bindBanner from the recommend entries and carousel entries. getExposuresAt
     * returns it for offset 0 when the block shows navigation or recommend content.
     */
    private var headExposureEvents: ArrayList<ExposureEvent>? = null

    /**
     * The footer is counted only when there is data: 5 rows give 6 items, while 0 rows give 0, so
     * an empty list shows no footer at all.
     */
    override fun getItemCount(): Int {
        return if (itemDataList.size > 0) itemDataList.size + 1 else itemDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer whenever itemCount exceeds the data size. Type 14 is
        // reused below for a row that has none of the checked fields set, so such a row is drawn
        // with the footer holder.
        if (itemCount == position + 1) { // footerView
            return 14
        }

        val itemData = itemDataList[position]
        // A row with any of carouselList, navigationList or recommendList set is the head banner
        // (type 1). Otherwise the fields are tested in this order and the first non-null one
        // decides the type, so the order matters when a row carries several fields.
        if (itemData.carouselList == null &&
            itemData.navigationList == null &&
            itemData.recommendList == null) {
            if (itemData.columnHead != null) {
                return 0
            } else if (itemData.game != null) {
                return 2
            } else if (itemData.gameImage != null) {
                return 4
            } else if (itemData.horizontalColumn != null) {
                return 19
            } else if (itemData.horizontalSlideColumn != null) {
                return 26
            } else if (itemData.recentPlayedColumn != null) {
                return 45
            } else if (itemData.imageSlide != null) {
                return 23
            } else if (itemData.verticalSlide != null) {
                return 24
            } else if (itemData.columnCollection != null) {
                return 25
            } else if (itemData.commonCollection != null) {
                return 30
            } else if (itemData.commonCollectionSmall != null) {
                return 35
            } else if (itemData.gallery != null) {
                return 28
            } else if (itemData.gallerySlide != null) {
                return 27
            } else if (itemData.blankDividerHeight != null) {
                return 29
            } else if (itemData.rankCollection != null) {
                return 31
            } else if (itemData.gameListCollection != null) {
                // Styles map to holders in pairs: refresh-x and refresh-y share the refresh
                // holder, the two slide-card styles share the slide holder, and carousel or any
                // unknown style gives 32. The separate numbers still matter, because
                // onDownloadProgress forwards to the nested list for 41 and 44 but not for 42 or
                // 43.
                when (itemData.gameListCollection!!.style) {
                    "refresh-x" -> return 43
                    "refresh-y" -> return 44
                    "carousel" -> return 32
                    "x-slide-card" -> return 41
                    "x-slide-card-small" -> return 42
                    else -> return 32
                }
            } else if (itemData.doubleCard != null) {
                return 33
            } else if (itemData.bigImageRecommend != null) {
                return 34
            } else if (itemData.homeGame != null) {
                return 36
            } else if (itemData.dividerHeight != null) {
                return 37
            } else if (itemData.discoveryCard != null) {
                return 38
            } else if (itemData.gameTestV2 != null) {
                return 40
            } else if (itemData.horizontalSlideVideo != null) {
                return 39
            } else if (itemData.recentVGames != null) {
                return 46
            }
            return 14
        }
        return 1
    }

    /**
     * For each matched entry whose name equals the event's name, the platform key is removed from
     * entryMap before the row is refreshed. Entries with a null entity, as produced for home-game
     * and recent-game rows, skip the removal but are still refreshed.
     */
    fun onDownloadStatus(event: EBDownloadStatus) {
        val gameDataWrapperList = findGamesByPackage(event.packageName)
        for (item in gameDataWrapperList) {
            if (item.entity != null && item.entity.name == event.name) {
                item.entity.entryMap.remove(event.platform)
            }
            refreshPackageItem(item.position, event.packageName)
        }
    }

    /**
     * Same lookup as onDownloadStatus, but the download is stored in entryMap under its platform.
     * Rows whose type has a nested list get the download forwarded to that list's adapter; any
     * other row is redrawn with notifyItemChanged.
     */
    fun onDownloadProgress(download: DownloadEntity) {
        val gameDataWrapperList = findGamesByPackage(download.packageName)
        for (item in gameDataWrapperList) {
            if (item.entity != null && item.entity.name == download.name) {
                item.entity.entryMap[download.platform] = download
            }

            when (getItemViewType(item.position)) {
                // Rank rows (31) are not in this list, so during progress they fall to
                // notifyItemChanged. Recent VGame rows (46) are listed here although
                // refreshPackageItem does not list them.
                24, 38, 40, 39, 19, 26, 41, 44, 46 -> {
                    val recyclerView = mLayoutManager?.findViewByPosition(item.position)
                        ?.findViewById<RecyclerView>(R.id.recycler_view)
                    // No else branch: a nested adapter of any other class, or a missing
                    // recycler_view, gets no update for this download.
                    when (val adapter = recyclerView?.adapter) {
                        is GameVerticalAdapter -> adapter.scrollToGame(download)
                        is RankCollectionAdapter -> adapter.onDownloadChanged(download)
                        is DiscoveryGameAdapter -> adapter.removeGame(download)
                        is GameTestAdapter -> adapter.updateForGame(download)
                        is SlideVideoAdapter -> adapter.notifyGameChanged(download)
                        is GameColumnAdapter -> adapter.notifyGameChanged(download)
                        is SubjectGameAdapter -> adapter.refreshForGame(download)
                        is HomeGameCollectionSlideAdapter -> adapter.onDownloadUpdate(download)
                        is GameListAdapter -> adapter.refreshGameStatus(download)
                        is HomeVGameAdapter -> adapter.updateEntity(download)
                    }
                }
                else -> notifyItemChanged(item.position)
            }
        }
    }

    /**
     * Package-level variant used after a status change. It finds the row's view and inner
     * recycler_view through mLayoutManager like onDownloadProgress, but any other nested adapter
     * falls back to notifyDataSetChanged, and when no view is found nothing is redrawn for
     * list-type rows.
     */
    fun refreshPackageItem(position: Int, packageName: String) {
        when (getItemViewType(position)) {
            24, 31, 38, 40, 39, 19, 26, 41, 44 -> {
                val recyclerView = mLayoutManager?.findViewByPosition(position)
                    ?.findViewById<RecyclerView>(R.id.recycler_view)
                val adapter = recyclerView?.adapter
                when (adapter) {
                    is RankCollectionAdapter -> {
                        adapter.rebindAllHolders()
                    }
                    is DiscoveryGameAdapter -> {
                        adapter.removeByPackage(packageName)
                    }
                    is GameTestAdapter -> {
                        adapter.updateForPackage(packageName)
                    }
                    is SlideVideoAdapter -> {
                        adapter.notifyPackageChanged(packageName)
                    }
                    is HomeGameCollectionSlideAdapter -> {
                        adapter.clearItemData()
                    }
                    is GameListAdapter -> {
                        adapter.notifyPackageChanged(packageName)
                    }
                    is GameColumnAdapter -> {
                        adapter.notifyPackageChanged(packageName)
                    }
                    is SubjectGameAdapter -> {
                        adapter.refreshForPackage(packageName)
                    }
                    else -> {
                        recyclerView?.adapter?.notifyDataSetChanged()
                    }
                }
            }
            else -> notifyItemChanged(position)
        }

    }

    /**
     * Row 0 is redrawn unless it has no carousel but has navigation entries. Example: carousel
     * empty and 8 navigation entries, no notify; carousel with 3 entries, notify; both empty,
     * notify.
     */
    fun refreshHeadItem() {
        if (itemDataList.isEmpty()) {
            return
        }
        val itemData = itemDataList[0]
        if (itemData.carouselList.isNullOrEmpty() && !itemData.navigationList.isNullOrEmpty()) {
            return
        }
        notifyItemChanged(0)
    }

    /**
     * The incoming list is copied, so later changes to the caller's list are not seen. Shrinking
     * triggers a full notifyDataSetChanged; otherwise only a change for positions 0 until the new
     * size is sent. Example: 10 rows replaced by 12 gives notifyItemRangeChanged(0, 12).
     */
    fun setItemData(itemDataList: List<HomeItemData>) {
        val oldSize = this.itemDataList.size
        this.itemDataList = itemDataList.toMutableList()
        if (oldSize > itemDataList.size) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemDataList.size)
        }
    }

    /**
     * When the block displays navigation or recommend content, offset 0 reports the head events
     * gathered by bindBanner; every other offset, and offset 0 when neither is displayed, reports
     * the row's own list.
     */
    override fun getExposuresAt(offset: Int): List<ExposureEvent>? {
        return if (model.blockData?.display?.navigation == true || model.blockData?.display
                ?.recommend == true
        ) {
            if (offset == 0) headExposureEvents else itemDataList[offset].exposureEventList
        } else itemDataList[offset].exposureEventList
    }

    /**
     * Single-event rows set this field: game items, game images and home-game rows.
     */
    override fun getExposureAt(offset: Int): ExposureEvent? {
        return itemDataList[offset].exposureEvent
    }

    /**
     * Returns null for the footer position and beyond, so callers can pass any adapter position.
     */
    fun getItemDataAt(position: Int): HomeItemData? {
        if (position >= itemDataList.size) {
            return null
        }
        return itemDataList[position]
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Recent-game rows observe their data only while attached; the detach override below stops
        // it again.
        super.onViewAttachedToWindow(holder)
        (holder as? RecentGameViewHolder)?.observeGames()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as? RecentGameViewHolder)?.stopObserving()
    }

    /**
     * Each type number returns a holder built from its own binding. Type 1 also receives the
     * screen width, type 28 builds and inflates its cell before wrapping it, and unknown numbers
     * fall back to a plain game item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> GameHeadItemHolder(parent.toBinding())
            1 -> {
                val widthPixels = mContext.resources.displayMetrics.widthPixels
                val binding = GameViewpagerItemBinding.bind(
                    mLayoutInflater.inflate(R.layout.game_viewpager_item, parent, false)
                )
                GameViewPagerHolder(binding, widthPixels)
            }
            2 -> GameItemViewHolder(parent.toBinding())
            4 -> GameImageViewHolder(parent.toBinding())
            14 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            19 -> GameHorizontalListHolder(parent.toBinding())
            23 -> GameImageSlideViewHolder(parent.toBinding())
            24 -> VerticalSlideViewHolder(parent.toBinding())
            25 -> ColumnCollectionViewHolder(parent.toBinding())
            26 -> SubjectHorizontalHolder(parent.toBinding())
            27 -> MelvoLioSlideViewHolder(parent.toBinding())
            28 -> {
                val cell = MelvoLioViewHolder.MelvoLioItemCell(mContext)
                cell.inflateLayout()
                MelvoLioViewHolder(cell)
            }
            29 -> BlankDividerViewHolder(parent.toBinding())
            30 -> CommonCollectionSectionHolder(parent.toBinding())
            31 -> RankCollectionViewHolder(parent.toBinding())
            32 -> GameCollectionViewHolder(parent.toBinding())
            33 -> GameDoubleCardPairHolder(parent.toBinding())
            34 -> BigImageRecommendViewHolder(parent.toBinding())
            35 -> CollectionViewHolder(parent.toBinding())
            36 -> HomeGameViewHolder(parent.toBinding())
            37 -> HomeDividerViewHolder(parent.toBinding())
            38 -> DiscoverCardViewHolder(parent.toBinding())
            39 -> HorizontalVideoHolder(parent.toBinding())
            40 -> HomeGameTestV2ViewHolder(parent.toBinding(), mHomeGameTestV2ViewModel, mLifecycleOwner)
            41, 42 -> GameCollectionSlideViewHolder(parent.toBinding())
            43, 44 -> GameCollectionRefreshViewHolder(parent.toBinding())
            45 -> RecentGameViewHolder(mLifecycleOwner, parent.toBinding())
            46 -> HomeRecentVGameHolder(parent.toBinding())
            else -> GameItemViewHolder(
                GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false))
            )
        }
    }

    /**
     * Dispatch is by holder class, not by view type, so types sharing a holder reach the same bind
     * method. A holder of any other class is left unbound. Blank-divider rows need
     * blankDividerHeight set, while the plain divider uses 1F when dividerHeight is null.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameHeadItemHolder -> bindGameHeader(holder, position)
            is GameItemViewHolder -> bindGameItem(holder, position)
            is GameViewPagerHolder -> bindBanner(holder, position)
            is FooterViewHolder -> bindFooter(holder)
            is GameImageViewHolder -> bindGameImage(holder, position)
            is GameHorizontalListHolder -> bindHorizontalGameList(holder, position)
            is RecentGameViewHolder -> bindRecentVgame(holder, position)
            is SubjectHorizontalHolder -> bindHorizontalList(holder, position)
            is GameImageSlideViewHolder -> bindGameImageSlide(holder, position)
            is VerticalSlideViewHolder -> bindVerticalSlide(holder, position)
            is ColumnCollectionViewHolder -> bindColumnCollection(holder, position)
            is MelvoLioSlideViewHolder -> bindGallerySlide(holder, position)
            is MelvoLioViewHolder -> bindGallery(holder, position)
            is BlankDividerViewHolder -> holder.setDivider(itemDataList[position].blankDividerHeight!!)
            is CommonCollectionSectionHolder -> bindCommonCollection(holder, position)
            is CollectionViewHolder -> bindCommonCollection(holder, position)
            is RankCollectionViewHolder -> bindRankCollection(holder, position)
            is GameCollectionViewHolder -> bindGameCollection(holder, position)
            is GameDoubleCardPairHolder -> bindDoubleCard(holder, position)
            is BigImageRecommendViewHolder -> bindBigImageRecommend(holder, position)
            is HomeGameViewHolder -> bindHomeGame(holder, position)
            is HomeDividerViewHolder -> holder.setDividerHeight(itemDataList[position].dividerHeight ?: 1F)
            is DiscoverCardViewHolder -> bindDiscoverCard(holder, position)
            is HomeGameTestV2ViewHolder -> bindHomeGameTest(holder, position)
            is HorizontalVideoHolder -> bindHorizontalVideo(holder, position)
            is GameCollectionSlideViewHolder -> bindGameCollectionSlide(holder, position)
            is GameCollectionRefreshViewHolder -> bindGameCollectionRefresh(holder, position)
            is HomeRecentVGameHolder -> bindRecentVGames(holder, position)
        }
    }

    /**
     * The row's event list is replaced with a fresh one on every bind, and the holder's callback
     * appends each event it produces, so rebinding does not keep events from the previous bind.
     */
    fun bindHorizontalVideo(holder: HorizontalVideoHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.horizontalSlideVideo?.let { data ->
            itemData.exposureEventList = ArrayList()
            holder.bindSubject(
                data, "版块内容列表", mBasicExposureSource, mScrollCalculatorHelper
            ) { event -> itemData.exposureEventList?.add(event) }
        }
    }

    /**
     * Games are exposed page by page, spanCount games per page. exposureEvent keeps every event
     * created so far and is the list stored on the row, while pageExposureList holds only the
     * latest page. Example: page 2 covers games 6, 7 and 8 with sequence 6 to 8 and outerSequence
     * set to the row position.
     */
    fun bindDiscoverCard(holder: DiscoverCardViewHolder, position: Int) {
        val itemData = itemDataList[position]
        val entity = itemData.discoveryCard!!
        val binding = holder.binding
        val exposureEvent = ArrayList<ExposureEvent>()
        val pageExposureList = ArrayList<ExposureEvent>()
        val discoveryCard = itemData.discoveryCard!!
        val snapHelper = holder.bindCard(discoveryCard, "版块", position, model.blockData?.name ?: "")
        val spanCount = 3
        // 按页生成当前可见游戏的曝光
        val onPageChanged: (Int) -> Unit = { page ->
            pageExposureList.clear()
            entity.games.drop(page * spanCount).take(spanCount).forEachIndexed { index, game ->
                game.sequence = page * spanCount + index
                game.outerSequence = position
                val event = ExposureEvent.createEvent(
                    game, mBasicExposureSource, listOf(ExposureSource("版块", model.blockData?.name ?: ""))
                )
                pageExposureList.add(event)
                exposureEvent.add(event)
            }
        }
        // Seeds events for the first page, since the scroll listener fires only after a page
        // change.
        onPageChanged(0)
        // The listener is added on each bind of this holder.
        binding.recyclerView.addOnScrollListener(SnapPageScrollListener(snapHelper) { page -> onPageChanged(page) })
        itemData.exposureEventList = exposureEvent
    }

    /**
     * Nothing is bound when the row has no recommend entity. The click callback reports the block
     * and link fields only when model.blockData is set.
     */
    fun bindBigImageRecommend(holder: BigImageRecommendViewHolder, position: Int) {
        val entity = itemDataList[position].bigImageRecommend
        if (entity == null) {
            return
        }
        holder.bind(entity, "(板块)") { linkEntity ->
            model.blockData?.let { item ->
                AnalyticsEvents.trackBlockGameContentCardClick(
                    item.link ?: "",
                    item.name ?: "",
                    linkEntity.type ?: "",
                    linkEntity.link ?: "",
                    linkEntity.name ?: ""
                )
            }
        }
    }

    /**
     * The range offset until offset + 1 covers exactly one entity, the one at the row's offset,
     * and it is skipped when offset is past the end. Example: offset 2 with 3 entities exposes
     * entity 2; offset 3 exposes nothing. Event creation runs inside runSafely, and the row's list
     * is replaced even when it stays empty.
     */
    fun bindDoubleCard(holder: GameDoubleCardPairHolder, position: Int) {
        val itemData = itemDataList[position]
        val pairs = itemDataList[position].doubleCard
        if (pairs != null) {
            val entities = pairs.filteredData
            if (entities != null) {
                val doubleCard = itemData.doubleCard!!
                val offset = itemData.offset
                val end = itemData.offset + 1
                holder.bindPair(entities, doubleCard.name ?: "", offset)

                val exposureEventList = ArrayList<ExposureEvent>()

                runSafely {
                    for (i in offset until end) {
                        if (i < entities.size) {
                            exposureEventList.add(
                                ExposureEvent.createEventWithType(
                                    entities[i],
                                    mBasicExposureSource,
                                    listOf(ExposureSource("专题", doubleCard.name ?: "")),
                                    null,
                                    EventType.EXPOSURE
                                )
                            )
                        }
                    }
                }
                itemData.exposureEventList = exposureEventList
            }
        }
    }

    /**
     * getOrNull and the null check make this a no-op for an out-of-range position or a row without
     * gameTestV2 data.
     */
    fun bindHomeGameTest(holder: HomeGameTestV2ViewHolder, position: Int) {
        itemDataList.getOrNull(position)?.let { itemData ->
            itemData.gameTestV2?.let { entity ->
                holder.bind(entity, itemData, mBasicExposureSource, position)
            }
        }
    }

    /**
     * The event list is rebuilt before binding and is set even when the row has no collection, in
     * which case it is empty.
     */
    fun bindGameCollection(holder: GameCollectionViewHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.exposureEventList = getGameCollectionExposureList(itemData)
        val collection = itemData.gameListCollection
        if (collection != null) {
            holder.bind(
                collection,
                "版块内容列表",
                model.blockData?.link ?: "",
                model.blockData?.text ?: ""
            )
        }
    }

    /**
     * holder.refreshIndex limits exposure to the item the refresh holder is showing. Its refresh
     * callback asks the model to reload this collection by id with the flag set to true.
     */
    fun bindGameCollectionRefresh(holder: GameCollectionRefreshViewHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.exposureEventList = getGameCollectionExposureList(itemData, holder.refreshIndex)
        val collection = itemData.gameListCollection
        if (collection != null) {
            holder.bindData(
                collection,
                "版块内容列表",
                model.blockData?.link ?: "",
                model.blockData?.text ?: ""
            ) {
                model.refreshCollection(collection.id, true)
            }
        }
    }

    /**
     * Same exposure handling as bindGameCollection; only the holder call differs.
     */
    fun bindGameCollectionSlide(holder: GameCollectionSlideViewHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.exposureEventList = getGameCollectionExposureList(itemData)
        val collection = itemData.gameListCollection
        if (collection != null) {
            holder.bindCollection(
                collection,
                "版块内容列表",
                model.blockData?.link ?: "",
                model.blockData?.text ?: ""
            )
        }
    }

    /**
     * The row's list is reset before the gallery check, so a row without gallery data ends up with
     * an empty list. Binding waits for the cell's layout through bindWhenInflated and is skipped
     * if the cell still has no binding.
     */
    fun bindGallery(holder: MelvoLioViewHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.exposureEventList = ArrayList()
        val melvoLioItemCell = holder.itemView as MelvoLioViewHolder.MelvoLioItemCell
        val gallery = itemData.gallery ?: return
        melvoLioItemCell.bindWhenInflated {
            val binding = melvoLioItemCell.binding ?: return@bindWhenInflated
            holder.bindData(gallery, binding, mBasicExposureSource) { event ->
                itemData.exposureEventList?.add(event)
            }
        }
    }

    /**
     * Requires gallerySlide to be set. Events are appended as the holder reports them.
     */
    fun bindGallerySlide(holder: MelvoLioSlideViewHolder, position: Int) {
        val itemData = itemDataList[position]
        itemData.exposureEventList = ArrayList()
        val entity = itemData.gallerySlide!!
        holder.bind(entity, mBasicExposureSource, "(游戏-专题)") { event ->
            itemData.exposureEventList?.add(event)
        }
    }

    /**
     * commonCollection wins over commonCollectionSmall when both are set, and the method returns
     * before touching anything when neither is. Both holder kinds share clickCallback, which
     * routes to onCommonCollectionContentClick with the collection and block data.
     */
    fun bindCommonCollection(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = itemDataList[position].commonCollection
            ?: itemDataList[position].commonCollectionSmall ?: return
        val item = model.blockData
        itemDataList[position].exposureEventList = ArrayList()
        val clickCallback: (Int, CommonCollectionContentEntity) -> Unit = { index, contentEntity ->
            onCommonCollectionContentClick(entity, item, index, contentEntity)
        }
        if (holder is CommonCollectionSectionHolder) {
            holder.bind(
                entity, "版块内容列表", item?.link ?: "", item?.name ?: "", clickCallback
            ) { index: Int, linkEntity: ExposureLinkEntity ->
                val list = itemDataList[position].exposureEventList
                if (list != null) {
                    val gameEntity = GameEntity(linkEntity.link, linkEntity.title).apply {
                        sequence = index
                        outerSequence = entity.outerSequence
                    }
                    val event = ExposureEvent.createEvent(
                        gameEntity,
                        mBasicExposureSource,
                        listOf(ExposureSource("内容合集", entity.name ?: ""))
                    )
                    linkEntity.exposureEvent = event
                    list.add(event)
                }
            }
        } else if (holder is CollectionViewHolder) {
            // Row holders show a single entry at the row's offset, so the loop below runs once,
            // and it is skipped when offset is past the list.
            holder.bindRow(entity, itemDataList[position].offset, clickCallback)
            val end = itemDataList[position].offset + 1
            for (offset in itemDataList[position].offset until end) {
                if (entity.commonCollectionList!!.size > offset) {
                    val list = itemDataList[position].exposureEventList
                    if (list != null) {
                        val gameEntity = GameEntity(
                            entity.commonCollectionList?.get(offset)?.exposureLink?.link,
                            entity.commonCollectionList?.get(offset)?.exposureLink?.title
                        ).apply {
                            // sequence is the row offset. Example: offset 3 gives sequence 3 and
                            // exposes commonCollectionList[3].
                            sequence = itemDataList[position].offset
                            outerSequence = entity.outerSequence
                        }
                        val event = ExposureEvent.createEvent(
                            gameEntity,
                            mBasicExposureSource,
                            listOf(ExposureSource("内容合集", entity.name ?: ""))
                        )
                        entity.commonCollectionList?.get(offset)?.exposureLink?.exposureEvent = event
                        list.add(event)
                    }
                }
            }
        }
    }

    /**
     * Opens the clicked link first and then sends three tracking calls. The position is 1-based in
     * trackCollectionBlockClick and 0-based in trackCollectionContent; a click on index 0 reports
     * 1 and 0 respectively.
     */
    private fun onCommonCollectionContentClick(
        commonLinkCollection: SubjectEntity,
        blockData: SubjectRecommendEntity?,
        index: Int,
        contentEntity: CommonCollectionContentEntity
    ) {
        val linkEntity = contentEntity.exposureLink
        GameNavigator.openLink(mContext, linkEntity, "(首页游戏)", "通用链接合集", linkEntity.exposureEvent)
        EventTracker2.trackCollectionBlockClick(
            commonLinkCollection.id ?: "",
            commonLinkCollection.name ?: "",
            blockData?.link ?: "",
            blockData?.name ?: "",
            "板块内容列表",
            "合集首页",
            linkEntity.title ?: "",
            contentEntity.idOrEmpty ?: "",
            contentEntity.titleText ?: "",
            linkEntity.type ?: "",
            linkEntity.linkText ?: "",
            index + 1
        )
        EventTracker2.trackCommonCategoryHomeContentClick(
            contentEntity.titleText,
            linkEntity.type ?: "",
            linkEntity.link ?: "",
            linkEntity.linkText ?: "",
            commonLinkCollection.name ?: "",
            commonLinkCollection.id ?: "",
            "板块",
            blockData?.name ?: ""
        )
        ForumTracker.trackCollectionContent(
            "版块",
            model.blockData?.text ?: "",
            model.blockData?.link ?: "",
            commonLinkCollection.name ?: "",
            commonLinkCollection.id ?: "",
            index,
            linkEntity.type ?: "",
            linkEntity.link ?: "",
            linkEntity.linkText ?: "",
            "通用内容"
        )
    }

    /**
     * filteredData must be non-null. A single entity makes the cover image clickable through
     * onTopCollectionClick; with several entities the list gets a slide listener with an empty
     * callback instead.
     */
    fun bindColumnCollection(holder: ColumnCollectionViewHolder, position: Int) {
        val itemData = itemDataList[position]
        val entity = itemDataList[position].columnCollection!!

        itemDataList[position].exposureEventList = ArrayList()
        // Clicks record the page business parameters before navigating (ColumnGameClick).
        holder.bindData(entity, mBasicExposureSource, ColumnGameClick(entity, this)) { event ->
            itemData.exposureEventList?.add(event)
        }

        val entities = entity.filteredData!!
        if (entities.size == 1) {
            val item = entities[0]
            holder.binding.columnCollectionImage.setOnClickListener { view ->
                onTopCollectionClick(entity, item, view)
            }
        } else {
            holder.binding.columnCollectionList.addSlideListener(ScreenUtil.dpToPx(24F), isHorizontal = true) { }
        }
    }

    /**
     * Clicking a mini game launches the mini app; other games open the detail page with an
     * entrance built from the subject name and position. The holder is told whether the context is
     * not MainActivity.
     */
    fun bindVerticalSlide(holder: VerticalSlideViewHolder, position: Int) {
        val exposureList = ArrayList<ExposureEvent>()
        val clickCallback: (Int, GameEntity) -> Unit = { _, gameEntity ->
            val data = gameEntity.subjectData
            TrackingEvents.reportItemClick(mContext, "${data?.name}-列表", "游戏-专题", gameEntity.name)
            if (gameEntity.isMiniGame) {
                MiniAppLauncher.launchMiniApp(gameEntity)
            } else {
                GameDetailActivity.openWithEntity(
                    mContext,
                    gameEntity,
                    TextUtil.concat("(游戏-专题:", data?.name, "-列表[", data?.position.toString(), "])"),
                    gameEntity.exposureEvent
                )
            }
        }
        val entity = itemDataList[position].verticalSlide!!
        val binding = holder.binding
        val snapHelper = holder.bind(entity, clickCallback, mContext !is MainActivity)
        val pageExposureList = ArrayList<ExposureEvent>()
        // 按页生成当前可见游戏的曝光
        val onPageChanged: (Int) -> Unit = { page ->
            val game = entity.filteredData?.getOrNull(page)
            if (game != null) {
                val event = ExposureEvent.createEvent(
                    game, mBasicExposureSource, listOf(ExposureSource("专题", entity.name ?: ""))
                )
                // Both lists receive every event and neither is cleared, so the list stored on the
                // row grows as the user pages.
                exposureList.add(event)
                pageExposureList.add(event)
            }
        }
        onPageChanged(0)
        binding.recyclerView.addOnScrollListener(SnapPageScrollListener(snapHelper) { page -> onPageChanged(page) })
        itemDataList[position].exposureEventList = pageExposureList
    }

    /**
     * The top margin is reset to 0 on every bind. Clicks in the nested list only record page
     * business parameters through trackPageBusiness.
     */
    fun bindRankCollection(holder: RankCollectionViewHolder, position: Int) {
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = 0
        itemView.layoutParams = layoutParams

        val rankCollection = itemDataList[position].rankCollection!!
        val adapter = holder.bindCollection(rankCollection) { _, _ -> trackPageBusiness() }

        val exposureEvent = ArrayList<ExposureEvent>()
        rankCollection.columns
        // Every game of every column gets an event, tagged with its column name. The same list is
        // stored on the row and handed to the nested adapter.
        runSafely {
            rankCollection.columns.forEach { subject ->
                subject.filteredData?.forEach { game ->
                    exposureEvent.add(
                        ExposureEvent.createEventWithType(
                            game,
                            mBasicExposureSource,
                            listOf(ExposureSource("专题", subject.name ?: "")),
                            null,
                            EventType.EXPOSURE
                        )
                    )
                }
            }
        }
        itemDataList[position].exposureEventList = exposureEvent
        adapter.setExposureEvents(exposureEvent)
    }

    /**
     * The row needs both game and game.subjectData set. The bottom padding is 8dp when the next
     * row is also a game and 16dp otherwise. Example: rows 3 and 4 are games and row 5 is a
     * header, so row 3 gets 8dp and row 4 gets 16dp; the last data row also gets 16dp because
     * nextPosition equals the list size.
     */
    fun bindGameItem(holder: GameItemViewHolder, position: Int) {
        val itemData = itemDataList[position]
        val entity = itemData.game
        val subjectData = entity?.subjectData!!
        val nextPosition = position + 1
        if (itemDataList.size != nextPosition && itemDataList[nextPosition].game != null) {
            holder.itemView.setPadding(
                ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(8F), ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(8F)
            )
        } else {
            holder.itemView.setPadding(
                ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(8F), ScreenUtil.dpToPx(16F), ScreenUtil.dpToPx(16F)
            )
        }
        holder.bind(entity, subjectData.briefStyle)
        holder.bindServerType(entity)
        runSafely {
            // Created inside runSafely, so a failure leaves the previous exposureEvent in place.
            // That event is then passed to the download button and to the click target.
            itemData.exposureEvent = ExposureEvent.createEventWithType(
                entity,
                mBasicExposureSource,
                listOf(ExposureSource("专题", "${subjectData.name}-列表")),
                null,
                EventType.EXPOSURE
            )
        }
        // nextPosition makes the bracketed index 1-based: position 4 yields [5].
        val entrance: String = TextUtil.concat("(游戏-专题:", subjectData.name, "-列表[", nextPosition.toString(), "])")
        val location: String = TextUtil.concat("游戏-专题-", subjectData.name, ":", entity.name)
        GameDownloadHelper.bindDownloadButtonEvent(
            mContext, holder.binding.downloadBtn, entity, position, this, entrance,
            location = location, exposureEvent = itemData.exposureEvent
        )
        GameDownloadHelper.bindHolderEntrance(
            mContext, entity, app.adapter.GameItemViewHolder(holder.binding), subjectData.briefStyle
        )
        holder.itemView.setOnClickListener { view ->
            onListGameClick(subjectData, entity, itemData, view)
        }
    }

    /**
     * The exposure event and download button are set only for type "game"; for other types the row
     * keeps whatever exposureEvent it already had. The image click passes the row position so
     * onColumnItemClick can read that event.
     */
    fun bindGameImage(holder: GameImageViewHolder, position: Int) {
        val item = itemDataList[position].gameImage!!
        holder.bindGame(item)
        val subjectName = item.subjectData?.name
        val data = item.link
        if (item.type == "game") {
            itemDataList[position].exposureEvent = ExposureEvent.createEventWithType(
                item,
                mBasicExposureSource,
                listOf(ExposureSource("专题", "${item.subjectData?.name}-大图")),
                null,
                EventType.EXPOSURE
            )
            GameDownloadViews.bindDownloadButton(
                holder.binding.progressBar, item, itemDataList[position].exposureEvent, null, null, ""
            )
        }

        holder.binding.gameImageIcon.setOnClickListener { view ->
            onColumnItemClick(subjectName, item, data, position, view)
        }
    }

    /**
     * Requires columnHead. The more button routes through onColumnHeadMoreClick with this holder
     * so it can show the header's progress bar.
     */
    fun bindGameHeader(holder: GameHeadItemHolder, position: Int) {
        val item = itemDataList[position].columnHead!!
        holder.bindSubject(item)
        holder.binding.headMore.setOnClickListener { view ->
            onColumnHeadMoreClick(item, holder, view)
        }
    }

    /**
     * Each flag is true only for its matching state, so a null or other status shows all three as
     * false.
     */
    fun bindFooter(holder: FooterViewHolder) {
        val isLoading = listStatus === LoadState.LIST_LOADING
        val isLoadFailed = listStatus === LoadState.LIST_FAILED
        val isLoadOver = listStatus === LoadState.LIST_OVER

        holder.initFooterViewHolder(isLoading, isLoadFailed, isLoadOver, R.string.load_over_with_click_hint) { v ->
            onLoadMoreClick(v)
        }
    }

    /**
     * Builds the head row: recommend entry slots, the carousel banner and the navigation grid.
     * Every step reads the same row, and the exposure events gathered for recommend and carousel
     * entries go into headExposureEvents.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindBanner(holder: GameViewPagerHolder, position: Int) {
        val banner = itemDataList[position].recommendList
        val binding: GameViewpagerItemBinding = holder.binding

        val weakEntity = model.blockData

        // All five entry slots and both failure views share this callback, which forwards to
        // onRecommendEntryClick with the recommend list and block data.
        val itemClickCallback = ItemClickCallback<Int> { view, data ->
            onRecommendEntryClick(banner, weakEntity, view, data)
        }

        headExposureEvents = ArrayList()

        banner?.forEachIndexed { index, recommend ->
            val gameEntity = GameEntity(sourceId = weakEntity?.link ?: "", sourceIdType = "block_id")
            gameEntity.sequence = index
            gameEntity.outerSequence = position
            val exposureEvent = ExposureEvent.createEvent(
                gameEntity, mBasicExposureSource,
                listOf(ExposureSource("推荐入口", recommend.name ?: ""))
            )
            exposureEvent.payload.controlType = "推荐入口"
            exposureEvent.payload.controlName = recommend.name
            exposureEvent.payload.controlLinkType = recommend.type
            exposureEvent.payload.controlLinkName = recommend.text
            recommend.exposureEvent = exposureEvent
            headExposureEvents?.add(exposureEvent)
        }

        // Carousel events join the same head list but are not stored on the link entities.
        itemDataList[position].carouselList?.forEachIndexed { index, linkEntity ->
            val gameEntity = GameEntity(sourceId = weakEntity?.link ?: "", sourceIdType = "block_id")
            gameEntity.sequence = index
            gameEntity.outerSequence = position
            val exposureEvent = ExposureEvent.createEvent(
                gameEntity,
                mBasicExposureSource,
                listOf(ExposureSource("轮播图"))
            )
            exposureEvent.payload.controlType = "轮播图"
            exposureEvent.payload.controlName = linkEntity.title
            exposureEvent.payload.controlLinkType = linkEntity.type
            exposureEvent.payload.controlLinkName = linkEntity.linkText
            headExposureEvents?.add(exposureEvent)
        }

        // When navigationList is non-empty, this assignment is replaced further down by the
        // navigation events, while headExposureEvents keeps the recommend and carousel ones.
        itemDataList[position].exposureEventList = headExposureEvents

        // The failure views stay visible only when recommendList is null; a click on one reaches
        // the callback with a null index, which reloads the model.
        binding.viewpagerTvFailure.setGone(banner != null)
        binding.viewpagerTvFailure.setOnClickListener { view: View ->
            onViewPagerFailureClick(
                itemClickCallback,
                view
            )
        }
        binding.homeSubjectFailure.setGone(banner != null)
        binding.homeSubjectFailure.setOnClickListener { view: View ->
            onHomeFailureClick(
                itemClickCallback,
                view
            )
        }
        // The five containers map to indices 0 through 4 in onRecommendEntryClick.
        binding.entranceContainer1.setOnClickListener { view: View ->
            onEntryZeroClick(
                itemClickCallback,
                view
            )
        }
        binding.entranceContainer2.setOnClickListener { view: View ->
            onEntryOneClick(
                itemClickCallback,
                view
            )
        }
        binding.entranceContainer3.setOnClickListener { view: View ->
            onEntryTwoClick(
                itemClickCallback,
                view
            )
        }
        binding.entranceContainer4.setOnClickListener { view: View ->
            onEntryThreeClick(
                itemClickCallback,
                view
            )
        }
        binding.entranceContainer5.setOnClickListener { view: View ->
            onEntryFourClick(
                itemClickCallback,
                view
            )
        }
        // Slots without a matching entry get an empty icon and the placeholder label. Example: 3
        // entries fill slots 1 to 3, and slots 4 and 5 show the placeholder. When recommendList is
        // null the slots keep their previous icons and names.
        if (banner != null) {
            ImageUtils.loadImage(binding.entranceIcon1, if (banner.isNotEmpty()) banner[0].icon else "")
            ImageUtils.loadImage(binding.entranceIcon2, if (banner.size > 1) banner[1].icon else "")
            ImageUtils.loadImage(binding.entranceIcon3, if (banner.size > 2) banner[2].icon else "")
            ImageUtils.loadImage(binding.entranceIcon4, if (banner.size > 3) banner[3].icon else "")
            ImageUtils.loadImage(binding.entranceIcon5, if (banner.size > 4) banner[4].icon else "")
            binding.entranceName1.text = if (banner.isNotEmpty()) banner[0].name else "推荐入口"
            binding.entranceName2.text = if (banner.size > 1) banner[1].name else "推荐入口"
            binding.entranceName3.text = if (banner.size > 2) banner[2].name else "推荐入口"
            binding.entranceName4.text = if (banner.size > 3) banner[3].name else "推荐入口"
            binding.entranceName5.text = if (banner.size > 4) banner[4].name else "推荐入口"
        }
        binding.entranceName1.setTextColor(getColor(R.color.text_3a3a3a, binding.root.context))
        binding.entranceName2.setTextColor(getColor(R.color.text_3a3a3a, binding.root.context))
        binding.entranceName3.setTextColor(getColor(R.color.text_3a3a3a, binding.root.context))
        binding.entranceName4.setTextColor(getColor(R.color.text_3a3a3a, binding.root.context))
        binding.entranceName5.setTextColor(getColor(R.color.text_3a3a3a, binding.root.context))
        val bannerDataList = itemDataList[position]

        // 处理 Banner 轮播图逻辑
        val bannerRecommendationEntityList: List<LinkEntity>? =
            bannerDataList.carouselList
        val adapter = binding.viewPager.adapter
        // A new pager adapter and dot row are built only when there is no adapter yet, or the
        // current one shows a different number of items. Example: 4 entries rebound with 4 calls
        // updateData; 4 rebound with 5 rebuilds. The else-if cast assumes any existing adapter is
        // a BannerPagerAdapter.
        if (bannerRecommendationEntityList != null
            && bannerRecommendationEntityList.isNotEmpty()
            && (adapter == null
                    || adapter is BannerPagerAdapter && adapter.realCount != bannerRecommendationEntityList.size)
        ) {
            binding.viewpagerLlHint.removeAllViews() // 清除小圆点
            // Dots are 6dp squares, and every dot after the first gets a 6dp left margin. The
            // first dot starts highlighted.
            val rightOval = ScreenUtil.dpToPx(
                mContext, 6F
            )
            val size = bannerRecommendationEntityList.size
            for (i in 0 until size) {
                val imageView = ImageView(
                    mContext
                )
                val layout = LinearLayout.LayoutParams(rightOval, rightOval)
                if (i == 0) {
                    imageView.setImageResource(R.drawable.oval_hint_up)
                } else {
                    imageView.setImageResource(R.drawable.oval_hint_dn)
                }
                if (i != 0) {
                    layout.leftMargin = rightOval
                }
                imageView.layoutParams = layout
                binding.viewpagerLlHint.addView(imageView) // 添加小圆点到视图
            }
            // Looping is turned off when there is exactly one carousel entry.
            binding.viewPager.adapter = BannerPagerAdapter(
                mContext,
                bannerDataList,
                bannerDataList.carouselList?.size != 1,
                mBasicExposureSource, weakEntity
            )
            binding.viewPager.interval = 3000L

            // 设置开始自动滚动
            binding.viewPager.startAutoScroll()
            // The modulo maps looping page numbers back onto the dots: with 4 dots, page 6
            // highlights dot 2.
            binding.viewPager.doOnPageSelected { page ->
                val count = binding.viewpagerLlHint.childCount
                for (i in 0 until count) {
                    (binding.viewpagerLlHint.getChildAt(i) as ImageView).setImageResource(
                        if (i == page % count) R.drawable.oval_hint_up else R.drawable.oval_hint_dn
                    )
                }
            }

            // The touch handler returns false, so the pager still gets the gesture while auto
            // scroll is paused.
            binding.viewPager.setOnTouchListener { view: View, event: MotionEvent ->
                onBannerTouch(
                    binding,
                    view,
                    event
                )
            }
        } else if (bannerRecommendationEntityList != null
            && bannerRecommendationEntityList.isNotEmpty()
            && adapter != null
        ) {
            (adapter as BannerPagerAdapter).updateData(bannerDataList)
        } else if (bannerRecommendationEntityList == null || bannerRecommendationEntityList.isEmpty()) {
            // A missing or empty carousel removes the pager adapter, so the next non-empty bind
            // takes the rebuild path.
            binding.viewPager.adapter = null
        }
        // A missing or empty carouselList or recommendList hides its container.
        binding.viewpagerContainer.visibility =
            if (bannerRecommendationEntityList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.entranceContainer.visibility =
            if (banner.isNullOrEmpty()) View.GONE else View.VISIBLE
        // This runs after the rebuild branch's startAutoScroll, so isAutoScroll decides the final
        // state.
        if (isAutoScroll) {
            binding.viewPager.startAutoScroll()
        } else {
            binding.viewPager.stopAutoScroll()
        }

        val navigationList = bannerDataList.navigationList
        var adapterNavigation = binding.navigationRv.adapter

        if (!navigationList.isNullOrEmpty()) {
            // Four columns. The itemDecorationCount check keeps repeated binds from stacking
            // spacing decorations.
            binding.navigationRv.layoutManager =
                FixGridLayoutManager(
                    mContext,
                    4
                )
            if (binding.navigationRv.itemDecorationCount == 0) {
                binding.navigationRv.addItemDecoration(
                    SpacingItemDecoration(4, dpToPx(8F), false, dpToPx(16F))
                )
            }
            // An existing adapter is reused, and the cast below assumes it is a
            // GameNavigationAdapter.
            if (adapterNavigation == null) {
                adapterNavigation =
                    GameNavigationAdapter(
                        mContext,
                        weakEntity?.link ?: "",
                        weakEntity?.text ?: ""
                    )
            }

            val exposureEventList = ArrayList<ExposureEvent>()
            // Each navigation entry is exposed by its id with sourceIdType navigation_id, indexed
            // by position in the list, and the block link is written into the payload.
            navigationList.forEachIndexed { index, item ->
                val gameEntity = GameEntity(sourceId = item.id, sourceIdType = "navigation_id")
                gameEntity.sequence = index
                gameEntity.outerSequence = position
                val exposureEvent = ExposureEvent.createEvent(
                    gameEntity, mBasicExposureSource, listOf(ExposureSource("导航栏", item.entryName))
                )
                exposureEvent.payload.blockId = weakEntity?.link ?: ""
                exposureEventList.add(exposureEvent)
            }

            itemDataList[position].exposureEventList = exposureEventList

            val navigationAdapter = adapterNavigation as GameNavigationAdapter
            navigationAdapter.exposureEvents = exposureEventList
            binding.navigationRv.adapter = adapterNavigation
            navigationAdapter.setListData(navigationList as MutableList<GameNavigationEntity>)
        }
        // Hides the grid when there are no entries; the adapter and its data are left as they
        // were.
        binding.navigationRv.setGone(navigationList.isNullOrEmpty())
    }

    /**
     * Needs horizontalColumn. Types other than game_horizontal get a slide listener with an empty
     * callback.
     */
    fun bindHorizontalGameList(holder: GameHorizontalListHolder, position: Int) {
        val entity = itemDataList[position].horizontalColumn!!
        val subHolder = holder.bindSubject(entity)
        if (entity.type != "game_horizontal") {
            holder.binding.recyclerView.addSlideListener(ScreenUtil.dpToPx(24F), isHorizontal = true) { }
        }
        val exposureEvent = ArrayList<ExposureEvent>()
        val subjects = entity.filteredData
        if (subjects != null) {
            // Indices run from headerOffset for itemCount entries and also index filteredData, so
            // sequence equals the nested adapter index. Example: headerOffset 1 and itemCount 4
            // expose filteredData[1..4]. Any throw, such as an index past the list or a null
            // subject name, is swallowed before the row and sub-holder lists are assigned, so both
            // keep their previous lists.
            val start = subHolder.headerOffset
            try {
                val end = subHolder.itemCount + start
                for (i in start until end) {
                    subjects[i].sequence = i
                    subjects[i].isAdIconActive = entity.adIconActive
                    exposureEvent.add(
                        ExposureEvent.createEventWithType(
                            subjects[i], mBasicExposureSource,
                            listOf(ExposureSource("专题", entity.name!!)), null, EventType.EXPOSURE
                        )
                    )
                }
                itemDataList[position].exposureEventList = exposureEvent
                subHolder.exposureEvents = exposureEvent
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Same scheme as bindHorizontalGameList, starting at the nested adapter's first item offset,
     * but a null name is reported as empty. Because the loop is inside runSafely, a failure keeps
     * the events created so far, and those are still assigned.
     */
    fun bindHorizontalList(holder: SubjectHorizontalHolder, position: Int) {
        val entity = itemDataList[position].horizontalSlideColumn!!
        val subAdapter = holder.bind(entity, model)
        val subjects = entity.filteredData
        if (subjects != null) {
            val start = subAdapter.getFirstItemOffset()
            try {
                val exposureEvent = ArrayList<ExposureEvent>()
                runSafely {
                    for (i in start until start + subAdapter.itemCount) {
                        subjects[i].sequence = i
                        exposureEvent.add(
                            ExposureEvent.createEventWithType(
                                subjects[i], mBasicExposureSource,
                                listOf(ExposureSource("专题", entity.name ?: "")), null, EventType.EXPOSURE
                            )
                        )
                    }
                }
                itemDataList[position].exposureEventList = exposureEvent
                subAdapter.exposureEvents = exposureEvent
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * The slide listener is added only while the list has no adapter, to avoid adding another on
     * each rebind. Each game gets its event stored on itself as well as in the row's list, and
     * banner clicks go to onBannerClick with the slide's entity.
     */
    fun bindGameImageSlide(holder: GameImageSlideViewHolder, position: Int) {
        val binding = holder.binding
        val entity = itemDataList[position].imageSlide
        if (binding.columnList.adapter == null) {
            binding.columnList.addSlideListener(ScreenUtil.dpToPx(24F), isHorizontal = true) { }
        }
        val exposureEventList = ArrayList<ExposureEvent>()
        exposureEventList.clear()
        (entity?.games ?: ArrayList()).forEach {
            val exposureEvent = ExposureEvent.createEvent(
                it,
                mBasicExposureSource,
                listOf(ExposureSource("专题", "${entity?.name}-大图"))
            )
            it.exposureEvent = exposureEvent
            exposureEventList.add(exposureEvent)
        }
        itemDataList[position].exposureEventList = exposureEventList
        val listener = View.OnClickListener { v -> onBannerClick(entity, v) }
        holder.bind(entity!!, listener, "游戏-专题", model)
    }

    /**
     * Needs recentPlayedColumn. The more link routes through onBlockMoreClick with this holder.
     */
    fun bindRecentVgame(holder: RecentGameViewHolder, position: Int) {
        val item = itemDataList[position].recentPlayedColumn!!
        holder.bindSubject(item)
        holder.binding.moreTv.setOnClickListener {
            onBlockMoreClick(item, holder, it)
        }
    }

    /**
     * Each recent entry is turned into a game from its download entity. Its sequence is its index
     * and its outerSequence is the row. The list is assigned even when it is empty, but the holder
     * is bound only when there are entries.
     */
    fun bindRecentVGames(holder: HomeRecentVGameHolder, position: Int) {
        val itemData = itemDataList[position]
        val exposureEvent = ArrayList<ExposureEvent>()
        runSafely {
            // Recent games use the index in the list as sequence and the row as outerSequence.
            itemData.recentVGames?.forEachIndexed { index, item ->
                VHelper.getDownloadEntityToGame(item.downloadEntity).let { game ->
                    game.sequence = index
                    game.outerSequence = position
                    exposureEvent.add(
                        ExposureEvent.createEventWithType(game, mBasicExposureSource, listOf(), null, EventType.EXPOSURE)
                    )
                }
            }
        }
        itemData.exposureEventList = exposureEvent
        if (!itemData.recentVGames.isNullOrEmpty()) {
            holder.bindEntities(itemData.recentVGames!!, false)
        }
    }

    /**
     * The holder reports a single event, which is stored as the row's exposureEvent rather than in
     * its list.
     */
    fun bindHomeGame(holder: HomeGameViewHolder, position: Int) {
        val entity = itemDataList[position].homeGame
        if (entity != null) {
            holder.bindHomeGame(entity, this, mBasicExposureSource, position, "板块") { event ->
                itemDataList[position].exposureEvent = event
            }
        }
    }

    /**
     * With the default -1, the games of every collection item are exposed; otherwise only the item
     * at that index is. Example: 2 exposes only the third item's games. Events are built inside
     * runSafely, so a failure returns the events created so far.
     */
    fun getGameCollectionExposureList(
        itemData: HomeItemData,
        refreshCurrentPosition: Int = -1
    ): ArrayList<ExposureEvent> {
        val exposureEventList = ArrayList<ExposureEvent>()
        runSafely {
            itemData.gameListCollection?.gameCollectionItemDataList?.forEachIndexed { index, item ->
                if (refreshCurrentPosition == -1 || refreshCurrentPosition == index) {
                    item.homeGameCollectionItem?.games?.forEach { game ->
                        exposureEventList.add(
                            ExposureEvent.createEvent(
                                game, mBasicExposureSource,
                                listOf(ExposureSource("版块", model.blockData?.name ?: ""))
                            )
                        )
                    }
                }
            }
        }
        return exposureEventList
    }

    /**
     * Collects every game entry that matches the package, paired with its adapter position. Keys
     * of model.gameIndexMap are matched by substring, so one package can hit several keys. If any
     * mapped position is at or past the end of itemDataList, the whole result is discarded and an
     * empty list is returned. In that case nothing gets refreshed for this event.
     */
    fun findGamesByPackage(packageName: String): List<GameAndPosition> {
        val gameAndPositionList = ArrayList<GameAndPosition>()
        val positionMap = model.gameIndexMap
        for (key in positionMap.keys) {
            if (key.contains(packageName)) {
                // Each key that contains the package name is looked up here; the key came from the
                // map, so the lookup yields a stored value.
                val position = positionMap[key]!!
                if (position >= itemDataList.size) {
                    return ArrayList()
                }
                val itemData = itemDataList[position]
                val game = itemData.game
                // A plain game row is matched by position alone, without checking its APKs.
                if (game != null) {
                    gameAndPositionList.add(GameAndPosition(game, position))
                    continue
                }
                val horizontalColumn = itemData.horizontalColumn
                // Games with downloadOffText set are skipped. Each APK whose package name equals
                // packageName exactly adds a pair, so a game with two such APKs is listed twice.
                if (horizontalColumn != null) {
                    for (i in 0 until horizontalColumn.filteredData!!.size) {
                        val columnGame = horizontalColumn.filteredData!![i]
                        if (columnGame.downloadOffText.isNullOrEmpty()) {
                            for (apk in columnGame.getApk()) {
                                if (apk.packageName == packageName) {
                                    gameAndPositionList.add(GameAndPosition(columnGame, position))
                                }
                            }
                        }
                    }
                    continue
                }
                val horizontalSlideColumn = itemData.horizontalSlideColumn
                if (horizontalSlideColumn != null) {
                    for (i in 0 until horizontalSlideColumn.filteredData!!.size) {
                        val columnGame = horizontalSlideColumn.filteredData!![i]
                        if (columnGame.downloadOffText.isNullOrEmpty()) {
                            for (apk in columnGame.getApk()) {
                                if (apk.packageName == packageName) {
                                    gameAndPositionList.add(GameAndPosition(columnGame, position))
                                }
                            }
                        }
                    }
                    continue
                }
                val verticalSlide = itemData.verticalSlide
                if (verticalSlide != null) {
                    for (i in 0 until verticalSlide.filteredData!!.size) {
                        val columnGame = verticalSlide.filteredData!![i]
                        if (columnGame.downloadOffText.isNullOrEmpty()) {
                            for (apk in columnGame.getApk()) {
                                if (apk.packageName == packageName) {
                                    gameAndPositionList.add(GameAndPosition(columnGame, position))
                                }
                            }
                        }
                    }
                    continue
                }
                val rankCollection = itemData.rankCollection
                // Rank, discovery-card, video and collection games are matched on APK package name
                // without the downloadOffText check used above.
                if (rankCollection != null) {
                    for (subject in rankCollection.columns) {
                        subject.filteredData?.forEach { rankGame ->
                            for (apk in rankGame.getApk()) {
                                if (apk.packageName == packageName) {
                                    gameAndPositionList.add(GameAndPosition(rankGame, position))
                                }
                            }
                        }
                    }
                } else {
                    val discoveryCard = itemData.discoveryCard
                    if (discoveryCard != null) {
                        for (cardGame in discoveryCard.games) {
                            for (apk in cardGame.getApk()) {
                                if (apk.packageName == packageName) {
                                    gameAndPositionList.add(GameAndPosition(cardGame, position))
                                }
                            }
                        }
                    } else {
                        val gameTestV2 = itemData.gameTestV2
                        // The test view model's game list is scanned for any row that reaches this
                        // point, whether or not the row has gameTestV2.
                        mHomeGameTestV2ViewModel.getGameDataLiveData().value?.forEach { wrapper ->
                            val gameData = wrapper.gameData
                            if (gameData != null) {
                                for (apk in gameData.getApk()) {
                                    if (apk.packageName == packageName) {
                                        gameAndPositionList.add(GameAndPosition(gameData, position))
                                    }
                                }
                            }
                        }
                        if (gameTestV2 == null) {
                            val slideVideo = itemData.horizontalSlideVideo
                            if (slideVideo != null) {
                                slideVideo.filteredData?.forEach { videoGame ->
                                    for (apk in videoGame.getApk()) {
                                        if (apk.packageName == packageName) {
                                            gameAndPositionList.add(GameAndPosition(videoGame, position))
                                        }
                                    }
                                }
                            } else {
                                val collection = itemData.gameListCollection
                                if (collection != null) {
                                    for (item in collection.gameCollectionItemDataList) {
                                        item.homeGameCollectionItem?.games?.forEach { collectionGame ->
                                            for (apk in collectionGame.getApk()) {
                                                if (apk.packageName == packageName) {
                                                    gameAndPositionList.add(GameAndPosition(collectionGame, position))
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Home-game and recent VGame rows add a pair with a null
                                    // entity, so they are refreshed without any entryMap change. A
                                    // game-image row is added only when neither is set.
                                    val homeGame = itemData.homeGame?.linkGame
                                    val recentVGames = itemData.recentVGames
                                    if (homeGame == null && recentVGames == null) {
                                        val gameImage = itemData.gameImage
                                        if (gameImage != null) {
                                            gameAndPositionList.add(GameAndPosition(gameImage, position))
                                        }
                                    } else {
                                        gameAndPositionList.add(GameAndPosition(null, position))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return gameAndPositionList
    }

    /**
     * Stores the status and redraws the last adapter position, which is the footer whenever there
     * is data.
     */
    fun setListStatus(status: LoadState) {
        listStatus = status
        notifyItemChanged(itemCount - 1)
    }

    private fun onLoadMoreClick(v: View) {
        // When the list is over, a footer click only signals updateLiveData, which scrolls the list
        // back to the top. Otherwise it loads more and redraws the footer so it shows loading.
        if (listStatus == LoadState.LIST_OVER) {
            model.updateLiveData.postValue(null)
        } else {
            model.loadInitialData()
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Page business parameters are saved before openLink runs. Tracking reports the subject id in
     * both id fields.
     */
    private fun onBannerClick(subject: GameEntity?, view: View) {
        TrackingEvents.reportItemClick(
            mContext, "${subject?.name}-大图", "游戏-专题"
        )
        subject?.name
        val linkEntity = LinkEntity()
        linkEntity.link = subject?.link
        linkEntity.type = subject?.type
        PageParamHolder.savePendingParams(
            mapOf(
                "page_business_type" to "游戏专题-大图",
                "page_business_name" to (subject?.subjectName ?: "")
            )
        )
        GameNavigator.openLink(
            mContext,
            linkEntity,
            "(游戏-专题:${subject?.name}-大图)",
            "首页游戏",
            subject?.exposureEvent
        )

        EventTracker2.trackColumnPictureClick(
            "大图",
            subject?.name ?: "",
            subject?.id ?: "",
            subject?.id ?: "",
            "column",
            subject?.name ?: "",
            "板块",
            model.blockData?.name ?: ""
        )
    }

    /**
     * The LinkEntity is built from the clicked game and the row's link. Page business parameters
     * are saved before navigation, and the row's exposure event from bindGameImage goes with it.
     */
    private fun onColumnItemClick(
        subjectName: String?,
        entity: GameEntity,
        link: String?,
        position: Int,
        view: View
    ) {
        TrackingEvents.reportItemClick(mContext, "$subjectName-大图", "游戏-专题")
        "$subjectName:${entity.name}"
        val linkEntity = LinkEntity()
        linkEntity.link = link
        linkEntity.type = entity.type
        linkEntity.text = entity.text
        linkEntity.name = entity.name
        linkEntity.icon = entity.icon ?: ""
        linkEntity.gameIconSubscript = entity.iconSubscript
        trackPageBusiness()
        GameNavigator.openLink(
            mContext,
            linkEntity,
            "(游戏-专题:$subjectName-大图)",
            model.blockData?.name ?: "",
            itemDataList[position].exposureEvent
        )
        EventTracker2.trackColumnPictureClick(
            "大图",
            entity.name ?: "",
            entity.gameId,
            entity.gameId,
            "column",
            entity.name ?: "",
            "板块",
            model.blockData?.name ?: ""
        )
    }

    /**
     * Mini games launch the mini app; pluggable games open the detail page by id with a fixed
     * entrance; all others open it with the full entity. All three branches report the click
     * first.
     */
    private fun onListGameClick(
        subjectData: GameSubjectData,
        entity: GameEntity,
        itemData: HomeItemData,
        view: View
    ) {
        TrackingEvents.reportItemClick(
            mContext, "${subjectData.name}-列表", "游戏-专题", entity.name
        )
        if (entity.isMiniGame) {
            MiniAppLauncher.launchMiniApp(entity)
        } else if (entity.pluggable) {
            GameDetailActivity.openByIdFromEntrance(
                mContext, entity.gameId,
                TextUtil.concat("(游戏-专题:插件化-列表[", subjectData.position.toString(), "])"),
                itemData.exposureEvent
            )
        } else {
            GameDetailActivity.openWithEntity(
                mContext,
                entity,
                TextUtil.concat("(游戏-专题:", subjectData.name, "-列表[", subjectData.position.toString(), "])"),
                itemData.exposureEvent
            )
        }
    }

    /**
     * Does nothing unless auto scroll is on: down and move pause the pager, and every other action
     * resumes it.
     */
    private fun onBannerTouch(
        binding: GameViewpagerItemBinding,
        view: View,
        event: MotionEvent
    ): Boolean {
        if (isAutoScroll) {
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> binding.viewPager.stopAutoScroll()
                else -> binding.viewPager.startAutoScroll()
            }
        }
        return false
    }

    /**
     * Style top opens the column collection page at index 0. Any other style records page business
     * parameters and opens the entry's own link tagged with the block.
     */
    private fun onTopCollectionClick(
        columnCollection: SubjectEntity,
        item: GameEntity,
        view: View
    ) {
        if (columnCollection.style == "top") {
            GameNavigator.openColumnCollection(
                mContext,
                columnCollection.id ?: "",
                0,
                "(首页游戏)",
                "",
                model.blockData?.link ?: "",
                model.blockData?.text ?: ""
            )
        } else {
            item.name
            trackPageBusiness()
            val linkEntity = LinkEntity(
                link = item.link,
                type = item.type,
                blockId = model.blockData?.link ?: "",
                blockName = model.blockData?.text ?: "",
            )
            GameNavigator.openLink(mContext, linkEntity, "(首页游戏)", "游戏-专题")
        }
    }

    private fun onRecommendEntryClick(
        kVList: List<SubjectRecommendEntity>?,
        item: SubjectRecommendEntity?,
        view: View,
        idx: Int?
    ) {
        // A non-null index is a recommend slot. An index at or past the list size does nothing,
        // and a null index means a failure view was clicked, which reloads the model.
        if (idx != null) {
            if (idx < kVList!!.size) {
                val itemLink = kVList[idx]
                val exposure = itemLink.exposureEvent

                // false selects the recommend-slot business type rather than the content-list one.
                trackPageBusiness(false)

                Analytics.log("RecommendedLocationClick", json {
                    put("position", idx)
                    put("link_type", itemLink.type)
                    put("link_name", itemLink.text)
                    put("page_business_name", item?.name ?: "")
                })

                EventReporter.reportRecommendClick(
                    "版块:${item?.text ?: ""}",
                    itemLink.name,
                    itemLink.type,
                    itemLink.text,
                    itemLink.link,
                    idx
                )

                // Each known type navigates its own way and returns; any other type falls through
                // to the generic openLink below. The community branch needs both link and text
                // set.
                when (itemLink.type) {
                    "community" -> {
                        GameNavigator.openCommunity(
                            mContext,
                            CommunityEntity(itemLink.link!!, itemLink.text!!)
                        )
                        return
                    }

                    "column" -> {
                        // The bracket carries the 1-based slot: idx 0 gives [1-1].
                        SubjectActivity.startWithType(
                            mContext, itemLink.link,
                            itemLink.text, itemLink.order, exposure?.source?.toArrayList(),
                            TextUtil.concat("(游戏-专题:", itemLink.name, "[1-", (idx + 1).toString(), "]", ")")
                        )
                        return
                    }

                    "column_collection" -> {
                        GameNavigator.openColumnCollection(
                            mContext, itemLink.link!!, -1,
                            "(推荐入口)", "",
                            model.blockData?.link ?: "",
                            model.blockData?.text ?: "",
                            "",
                            exposure
                        )
                        return
                    }

                    "common_collection" -> {
                        GameNavigator.openLink(
                            mContext, LinkEntity(
                                title = itemLink.name,
                                link = itemLink.link,
                                type = itemLink.type,
                                linkText = itemLink.text,
                                display = itemLink.display,
                                blockId = item?.link ?: "",
                                blockName = item?.text ?: ""
                            ), "板块推荐入口", "", exposure
                        )

                        EventTracker2.trackCollectionEntrance(
                            itemLink.link ?: "",
                            itemLink.text ?: "",
                            "板块推荐入口",
                            item?.link ?: "",
                            item?.name ?: ""
                        )
                        return
                    }

                    "game" -> {
                        GameDetailActivity.openByIdFromEntrance(
                            mContext,
                            itemLink.link ?: "",
                            "(推荐入口)",
                            exposure
                        )
                        return
                    }

                    "block" -> {
                        mContext.startActivity(
                            BlockActivity.getIntent(
                                mContext, itemLink, exposure?.source?.toArrayList(), "(推荐入口)"
                            )
                        )
                        return
                    }

                    "game_list_square" -> {
                        GameNavigator.openGameListSquare(
                            mContext, "版块推荐入口", item?.name ?: ""
                        )
                        return
                    }

                    "top_game_comment" -> {
                        GameNavigator.openBravimex(mContext, entrance = "(推荐入口)", path = "")
                        return
                    }
                }
                GameNavigator.openLink(
                    mContext,
                    LinkEntity(
                        title = itemLink.name,
                        link = itemLink.link,
                        type = itemLink.type,
                        linkText = itemLink.text,
                        display = itemLink.display
                    ),
                    "(推荐入口)",
                    "",
                    exposure
                )
            }
        } else if (view.id == R.id.home_subject_failure) {
            model.reload()
        } else if (view.id == R.id.viewpager_tv_failure) {
            model.reload()
        }
    }

    /**
     * These wrappers pass a fixed index to the shared callback: null for the two failure views and
     * 0 to 4 for the five entry slots.
     */
    private fun onViewPagerFailureClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, null)
    }

    private fun onHomeFailureClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, null)
    }

    private fun onEntryZeroClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, 0)
    }

    private fun onEntryOneClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, 1)
    }

    private fun onEntryTwoClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, 2)
    }

    private fun onEntryThreeClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, 3)
    }

    private fun onEntryFourClick(
        itemClickCallback: ItemClickCallback<Int>,
        view: View
    ) {
        itemClickCallback.onItemClick(view, 4)
    }

    /**
     * The first tracked label depends on home: change, more, or anything else. For change, the
     * more text is shown and the model reloads that subject by id. For more, moreLink opens.
     * Otherwise indexRightTopLink is opened, reporting more or all depending on the button text,
     * or the subject page opens when there is no such link.
     */
    private fun onBlockMoreClick(
        subjectEntity: SubjectEntity,
        holder: RecentGameViewHolder,
        view: View
    ) {
        val moreDetailEntityState: String =
            if (subjectEntity.home == "change") "换一批" else if (subjectEntity.home == "more") "更多" else "全部"
        val linkEntity: LinkEntity? = subjectEntity.moreLink
        EventTracker2.trackColumnListButtonClick(
            moreDetailEntityState,
            subjectEntity.name ?: "",
            subjectEntity.id ?: "",
            linkEntity?.type ?: "",
            linkEntity?.title ?: "",
            "版块",
            model.blockData?.name ?: ""
        )
        when (subjectEntity.home) {
            "change" -> {
                subjectEntity.name
                holder.binding.moreTv.visibility = View.VISIBLE
                model.loadData(subjectEntity.id!!)
            }
            "more" -> {
                trackPageBusiness()
                subjectEntity.moreLink?.let { more ->
                    GameNavigator.openLink(view.context, more, "(板块)", "(游戏-专题:${subjectEntity.name}-全部)")
                }
            }
            else -> {
                trackPageBusiness()
                if (subjectEntity.indexRightTopLink != null) {
                    val link: LinkEntity = subjectEntity.indexRightTopLink!!
                    val holderDetail: CharSequence = holder.binding.moreTv.text
                    if (holderDetail.contains("更多")) {
                        EventReporter.reportServerTestClickMore(
                            link.linkText,
                            subjectEntity.remark, link.type,
                            link.link
                        )
                    } else {
                        EventReporter.reportServerTestClickAll(
                            link.linkText,
                            subjectEntity.remark
                        )
                    }
                    GameNavigator.openLink(
                        mContext,
                        link,
                        "(游戏-专题:" + subjectEntity.name + "-全部)",
                        ""
                    )
                } else {
                    SubjectActivity.startWithType(
                        mContext, subjectEntity.id,
                        subjectEntity.name,
                        subjectEntity.isOrder, mBasicExposureSource,
                        "(游戏-专题:" + subjectEntity.name + "-全部)"
                    )
                }

                subjectEntity.name
            }
        }
    }

    /**
     * Three home modes (change, game_list_square, more) each handle the click and return.
     * Otherwise page business parameters are saved and the subject type picks a target. Any other
     * type falls back to indexRightTopLink or the subject page.
     */
    private fun onColumnHeadMoreClick(
        item: SubjectEntity,
        holder: GameHeadItemHolder,
        view: View
    ) {
        val moreDetailEntityState: String = when (item.home) {
            "change" -> "换一批"
            "more" -> "更多"
            "game_list_square" -> "游戏单广场"
            else -> "全部"
        }
        // tracking changes only when a column_test_v2 header has indexRightTop set to all, which
        // opens the test list page instead of the link.
        var tracking = "更多"
        val linkEntity: LinkEntity? = item.moreLink
        EventTracker2.trackColumnListButtonClick(
            moreDetailEntityState,
            item.name ?: "",
            item.id ?: "",
            linkEntity?.type ?: "",
            linkEntity?.title ?: "",
            "版块",
            model.blockData?.name ?: ""
        )
        when (item.home) {
            "change" -> {
                item.name
                holder.binding.headPb.visibility = View.VISIBLE
                // Needs a non-null id. The header's progress bar is made visible before the
                // reload.
                model.loadData(item.id!!)
                return
            }
            "game_list_square" -> {
                AnalyticsEvents.trackBlockCollectionEvent(
                    "版块内容列表",
                    model.blockData?.name ?: "",
                    model.blockData?.link ?: "",
                    item.name ?: "",
                    item.id ?: "",
                    "游戏单广场",
                )
                Analytics.log("GameListCollectionClick", json { bindGameListCollectionJson(this, item) })
                GameNavigator.openGameListSquare(
                    mContext,
                    "版块内容列表",
                    model.blockData?.name ?: "",
                    columnName = item.name ?: "",
                    columnId = item.id ?: ""
                )
                return
            }
            "more" -> {
                // Only game_list_collection headers send the extra collection tracking; every more
                // click then opens moreLink if present.
                if (item.type == "game_list_collection") {
                    AnalyticsEvents.trackBlockCollectionEvent(
                        "版块内容列表",
                        model.blockData?.text ?: "",
                        model.blockData?.link ?: "",
                        item.name ?: "",
                        item.id ?: "",
                        "更多",
                        item.moreLink?.type ?: "",
                        item.moreLink?.link ?: "",
                        item.moreLink?.linkText ?: ""
                    )
                    Analytics.log("GameListCollectionClick", json { bindGameListCollectionJson(this, item) })
                }
                trackPageBusiness()
                item.moreLink?.let {
                    GameNavigator.openLink(
                        view.context, it, "(板块)",
                        "(游戏-专题:" + item.name + "-全部)"
                    )
                }
                return
            }
        }
        trackPageBusiness()
        when (item.type) {
            "column_collection" -> {
                val blockData = model.blockData
                item.name
                GameNavigator.openColumnCollection(
                    mContext, item.id!!, -1,
                    "(推荐入口)", "",
                    blockData?.link ?: "",
                    blockData?.text ?: ""
                )
                EventTracker2.trackColumnCategoryHomeButtonClick(
                    moreDetailEntityState,
                    item.name ?: "",
                    item.id ?: "",
                    "版块",
                    model.blockData?.name ?: "",
                )
                Analytics.trackColumnClick(
                    "版块",
                    model.blockData?.text ?: "",
                    model.blockData?.link ?: "",
                    item.name ?: "",
                    item.id ?: "",
                    -1,
                    "",
                    "",
                    "全部"
                )
                return
            }
            "column_test_v2" -> {
                val link: LinkEntity? = item.indexRightTopLink
                if (item.indexRightTop == "all") {
                    tracking = "全部"
                }
                if (tracking == "全部") {
                    BlockTracker.logTestV2AllClick(tracking, "版块")
                    mContext.startActivity(
                        GameServerTestV2Activity.getIntent(
                            mContext,
                            "none",
                            "新游开测"
                        )
                    )
                    return
                }
                // Without a link this branch only returns, so nothing opens.
                if (link != null) {
                    val blockData = model.blockData
                    GameNavigator.openLink(
                        mContext,
                        link,
                        "新游开测",
                        ""
                    )
                    BlockTracker.logTestV2LinkClick(
                        tracking,
                        "版块",
                        blockData?.link ?: "",
                        blockData?.name ?: "",
                        link.type ?: "",
                        link.link ?: "",
                        link.linkText ?: ""
                    )
                }
                return
            }
            "common_collection" -> {
                val blockData = model.blockData
                mContext.startActivity(
                    CommonCollectionDetailActivity.createIntent(
                        mContext, item.id ?: "",
                        blockData?.link ?: "", blockData?.text ?: "",
                        "版块内容列表"
                    )
                )

                EventTracker2.trackCollectionEntrance(
                    item.id ?: "",
                    item.name ?: "",
                    "版块内容列表",
                    blockData?.link ?: "",
                    blockData?.name ?: ""
                )

                EventTracker2.trackCommonCategoryHomeButtonClick(
                    moreDetailEntityState,
                    item.name ?: "",
                    item.id ?: "",
                    "版块",
                    blockData?.name ?: ""
                )

                ForumTracker.trackCollectionContent(
                    "版块",
                    blockData?.text ?: "",
                    blockData?.link ?: "",
                    item.name ?: "",
                    item.id ?: "",
                    -1,
                    "",
                    "",
                    "",
                    "全部"
                )

                return
            }
            "game_list_collection" -> {
                GameNavigator.openGameListCollection(
                    mContext, item.id ?: "",
                    item.name ?: "", item.tag, "版块内容列表"
                )
                return
            }
        }
        // This is the fallback for other types. A link opens directly. Otherwise the subject page
        // opens by id with its name and order.
        if (item.indexRightTopLink != null) {
            val link: LinkEntity = item.indexRightTopLink!!
            val text: CharSequence = holder.binding.headMore.text

            if (text.contains("更多")) {
                EventReporter.reportServerTestClickMore(
                    link.linkText,
                    item.remark, link.type,
                    link.link
                )
            } else {
                EventReporter.reportServerTestClickAll(
                    link.linkText,
                    item.remark
                )
            }

            GameNavigator.openLink(
                mContext,
                link,
                "(游戏-专题:" + item.name + "-全部)",
                ""
            )
        } else {
            SubjectActivity.startWithType(
                mContext, item.id,
                item.name,
                item.isOrder, mBasicExposureSource,
                "(游戏-专题:" + item.name + "-全部)"
            )
        }
        item.name
    }

    /**
     * Fills the shared keys for GameListCollectionClick: block name and link, a fixed source
     * label, and the content id and name, using empty strings for nulls.
     */
    private fun bindGameListCollectionJson(
        obj: JsonBuilder,
        item: SubjectEntity
    ) {
        obj.put("page_business_name", model.blockData?.name ?: "")
        obj.put("page_business_id", model.blockData?.link ?: "")
        obj.put("data_source_display_value", "版块内容列表")
        obj.put("content_id", item.id ?: "")
        obj.put("content_name", item.name ?: "")
    }

    /**
     * isMore true labels the click as the block's content list, and false as its recommend slot.
     * The saved map always carries the block name and link as well, with empty strings when
     * blockData is null.
     */
    fun trackPageBusiness(isMore: Boolean = true) {
        val pageBusinessType: String = if (isMore) {"版块-内容列表"} else {"版块-推荐位" }
        PageParamHolder.savePendingParams(
            mapOf(
                "page_business_type" to pageBusinessType,
                "page_business_name" to (model.blockData?.name ?: ""),
                "page_business_id" to (model.blockData?.link ?: "")
            )
        )
    }
}
