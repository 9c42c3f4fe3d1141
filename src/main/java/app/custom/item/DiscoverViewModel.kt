/*
 * Turns a paged layout configuration loaded through SubjectRepository into a flat list of CardItem
 * rows, and keeps some of those rows up to date afterwards. loadFirstCustomPageData resets the
 * PositionTracker and the parse state. Each parsed page advances the tracker's section, so
 * loadNextCustomPageData asks for the next one. parseCustomPageData walks the page's components in
 * order and picks one branch for each component. Each branch filters and checks its data, then
 * stamps every row with a running position and a component position. Rows for recently played
 * games, plugins and the discover card are remembered, so the LiveData sources can rebuild them
 * with fresh data at the same positions.
 */
package app.custom.item

import android.graphics.Paint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.analytics.RichTextHelper
import app.analytics.dpToPx
import app.analytics.spToPx
import app.analytics3.HomePluginFilter
import app.analytics3.SubjectGameHelper
import app.download3.DownloadManager
import app.filter.InstalledAppManager
import app.home.tab.MainWrapperRepository
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.search2.MiniGameStore
import app.subject3.ColumnRepository
import app.subject3.ColumnViewModel
import app.subject3.RecommendRemoteSource
import app.util2.DateUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.DiscoveryCardEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.PullDownPush
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.FloatingWindowEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.floatingwindow.FloatingWindowProviderImpl
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.vspace.VHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern

/**
 * Holds the parse state between page loads, so a single instance should serve one page stream from
 * its first load onward.
 */
class DiscoverViewModel(private val remoteDataSource: SubjectRepository, private val localDataSource: FloatingWindowProviderImpl, private val wGameSubjectCPMRemoteDataSource: RecommendRemoteSource) {
    /**
     * Shared by every branch of parseCustomPageData. It supplies the section number for the next
     * request and the position and component position for each row.
     */
    private val tracker = PositionTracker()
    /**
     * Cleared by clearExposure, which disposes whatever it holds but leaves the container usable.
     */
    private val exposureTracker = CompositeDisposable()
    /**
     * Process-wide instance that supplies the cached discovery card and the hidden-notification
     * map, and receives hide and refresh requests.
     */
    private val repository = DiscoveryViewModel.getInstance()
    /**
     * Loads games for CPM column rows. Their results arrive through cpmLiveData, not through the
     * parsed row list.
     */
    private val cpmHelper = ColumnViewModel(ColumnRepository(wGameSubjectCPMRemoteDataSource))

    /**
     * Each remembered row is set only when parseCustomPageData creates that row type. Until then,
     * the matching build function returns null and its LiveData emits nothing. After each rebuild,
     * the new row replaces the stored one.
     */
    private var haloItem: CustomDiscoverCardItem? = null
    private var pluginItem: CustomPluginItem? = null
    private var wechatItem: CustomRecentWeChatMiniGamesItem? = null
    private var qqItem: CustomRecentQqMiniGamesItem? = null
    private var cwzsItem: CustomRecentGamesItem? = null
    /**
     * Latest filtered and sorted plugin update list. It is stored even when no plugin row exists
     * yet, so a later "plugin_area" component starts with current data.
     */
    private var updateGames: ArrayList<GameEntity> = arrayListOf()

    /**
     * Rebuilds the plugin row on every change to the installed-app update list.
     */
    val pluginLiveData: LiveData<CustomPluginItem> = MediatorLiveData<CustomPluginItem>().apply {
        addSource(InstalledAppManager.updateListLiveData) {
            buildPluginItem(it)?.let { value = it }
        }
    }

    /**
     * The recent-games row reads its games from VHelper rather than from either source. Any change
     * in download entries or in update-notify exposure triggers a rebuild from that one place.
     */
    val cwzsLiveData: LiveData<CustomRecentGamesItem> = MediatorLiveData<CustomRecentGamesItem>().apply {
        addSource(DownloadManager.getInstance().entriesLiveData) {
            buildCwzsItem()?.let { value = it }
        }
        addSource(InstalledAppManager.updateNotifyExposed) {
            buildCwzsItem()?.let { value = it }
        }
    }

    val wechatLiveData: LiveData<CustomRecentWeChatMiniGamesItem> = MediatorLiveData<CustomRecentWeChatMiniGamesItem>().apply {
        addSource(MiniGameStore.wechatGamesData) {
            buildWechatItem(it)?.let { value = it }
        }
    }

    val qqLiveData: LiveData<CustomRecentQqMiniGamesItem> = MediatorLiveData<CustomRecentQqMiniGamesItem>().apply {
        addSource(MiniGameStore.qqGamesData) {
            buildQqItem(it)?.let { value = it }
        }
    }

    val haloLiveData: LiveData<CustomDiscoverCardItem> = MediatorLiveData<CustomDiscoverCardItem>().apply {
        addSource(repository.discoveryCard) {
            buildHaloCard(it)?.let { value = it }
        }
    }

    /**
     * Emits the column id paired with its games for each column that loadColumn was asked to load
     * from a CPM row.
     */
    val cpmLiveData: LiveData<Pair<String, List<GameEntity>>> = cpmHelper.result

    /**
     * Filled after a layout-10 common collection triggers loadHiddenNotifications, and changed
     * through removeCardItem.
     */
    val tagMapLiveData: LiveData<HashMap<String, MutableSet<String>>>
        get() = repository.hiddenNotifications

    /**
     * Index of a single-game row within its run of games from one column. It restarts at 0 when
     * the column id changes.
     */
    private var subjectIndex = 0
    /**
     * Link type of the previous component, carried across pages. An empty string means no
     * component has been parsed since the last reset.
     */
    private var lastComponentType = ""
    private var lastSubjectId = ""
    /**
     * Ids of games already placed on the page. The related-column step receives this set, so it
     * grows across sections until loadFirstCustomPageData clears it.
     */
    private val loadedGameIds = HashSet<String>()
    fun removeCardItem(id: String, itemId: String) {
        repository.hideNotification(id, itemId)
    }

    /**
     * CPM columns take their games from the recommend source instead of the subject endpoint. Both
     * paths then pass through the region filter and the APK filter.
     */
    fun loadSubjectGames(subjectEntity: SubjectEntity): Observable<List<GameEntity>> = (if (subjectEntity.isWechatColumnCPM) wGameSubjectCPMRemoteDataSource.fetchEditorRecommend(2, 10).toObservable() else remoteDataSource.fetchSubjectGames(subjectEntity)).map { RegionFilter.filterGameEntities(it) }.map(GameApkFilter.gameListFilter)

    /**
     * Only the first subject of the returned page has its games region-filtered. The list is
     * returned unchanged in shape.
     */
    fun loadColumnItems(item: SubjectCollectionItem): Single<List<HomePageConfig.LinkColumnCollection.CustomSubject>> = remoteDataSource.loadComponentPage(item).map {
        it.firstOrNull()?.run { setGames(RegionFilter.filterGameEntities(resolvedGames)) }
        it
    }

    /**
     * The reset must happen before the request is built, because the section is read from the
     * tracker at call time and must be 1 here. forceLoad is also passed to parsing, where it
     * decides whether the discover card is refreshed.
     */
    fun loadFirstCustomPageData(pageId: String, forceLoad: Boolean): Single<Pair<HomePageConfig, List<CardItem>>> {
        tracker.reset()
        lastComponentType = ""
        lastSubjectId = ""
        subjectIndex = 0
        loadedGameIds.clear().also {
            return remoteDataSource.loadSubjectPage(pageId, tracker.getSection(), forceLoad).map { Pair(it, parseCustomPageData(it, forceLoad)) }
        }
    }

    /**
     * The section is read when this is called. Calling it again before the previous page has been
     * parsed requests the same section a second time. Always parses with reloadDiscoverData true.
     */
    fun loadNextCustomPageData(pageId: String): Single<List<CardItem>> = remoteDataSource.loadSubjectPage(pageId, tracker.getSection()).map { parseCustomPageData(it, true) }

    fun loadPullDownPush(pageId: String): Single<PullDownPush> = remoteDataSource.loadPullDownPush(pageId)

    fun loadSlideGames(): Observable<List<GameEntity>> = remoteDataSource.loadDiscoveryGames().map { RegionFilter.filterGameEntities(it) }

    /**
     * The list is copied into a new ArrayList before the floating-window provider filters it.
     */
    fun loadSuspendedWindow(pageId: String): Single<List<FloatingWindowEntity>> = remoteDataSource.loadSuspendedWindows(pageId).map { localDataSource.filterWindowList(ArrayList(it)) }


    fun clearExposure() { exposureTracker.clear() }

    /**
     * Lets the caller shift or set row positions outside parsing, so later rows continue from the
     * adjusted number.
     */
    fun advancePosition(position: Int) = tracker.addPosition(position)
    fun setTrackerPosition(pos: Int) = tracker.setPosition(pos)

    /**
     * Keeps the stored row's link and positions and swaps in the new card entity. A null entity is
     * passed through as it is.
     */
    private fun buildHaloCard(entity: DiscoveryCardEntity?): CustomDiscoverCardItem? = haloItem?.let { CustomDiscoverCardItem(it.link, entity, it.position, it.componentPosition).apply { haloItem = this } }

    /**
     * A game is kept only when it is pluggable, its index plugin is "open", it is available at the
     * only_index location and HomePluginFilter says it needs an update. Each kept game gets its
     * download entries looked up by game name.
     */
    private fun buildPluginItem(updateList: List<GameUpdateEntity>): CustomPluginItem? {
        val list = ArrayList<GameEntity>()
        updateList.forEach {
            it.apply {
                if (isPluggable && indexPlugin == "open" && isPluginAvailableAt(PluginLocation.only_index)) {
                    val gameEntity = it.toGameEntity()
                    if (HomePluginFilter.needsUpdate(gameEntity)) {
                        gameEntity.entryMap = DownloadManager.getInstance().getEntriesByName(gameEntity.name)
                        list.add(gameEntity)
                    }
                }
            }
        }
        // Sorts by download count, highest first. Counts of 50, 200 and 120 end up ordered 200,
        // 120, 50.
        list.sortWith { o1, o2 -> o2.download - o1.download }
        updateGames = list
        return pluginItem?.let { CustomPluginItem(it.link, updateGames, it.position, it.componentPosition).apply { pluginItem = this } }
    }

    private fun buildQqItem(list: List<GameEntity>): CustomRecentQqMiniGamesItem? = qqItem?.let { CustomRecentQqMiniGamesItem(it.link, list, it.linkQqGameRecentlyPlayed, it.position, it.componentPosition).apply { qqItem = this } }

    /**
     * Always reads the recent games fresh from VHelper instead of taking a list from the
     * triggering source.
     */
    private fun buildCwzsItem(): CustomRecentGamesItem? = cwzsItem?.let { CustomRecentGamesItem(it.link, VHelper.getRecentGames(), it.position, it.componentPosition).apply { cwzsItem = this } }

    private fun buildWechatItem(list: List<GameEntity>): CustomRecentWeChatMiniGamesItem? = wechatItem?.let { CustomRecentWeChatMiniGamesItem(it.link, list, it.position, it.componentPosition).apply { wechatItem = this } }

    /**
     * Counts rows (position) and visual blocks (componentPosition) across all sections of one
     * page. A block can cover several rows, as with split slides or runs of single games.
     */
    class PositionTracker {
        private var section = 1
        /**
         * Atomic counters, so position changes made from the UI through advancePosition or
         * setTrackerPosition are applied atomically.
         */
        private val position = AtomicInteger(0)
        private val componentPosition = AtomicInteger(0)

        fun getSection(): Int = section
        /**
         * Called once at the end of each parse. The request for the next page then carries the
         * following section.
         */
        fun nextSection() { section++ }

        fun incrementPosition() = addPosition(1)
        fun addPosition(i: Int) { position.getAndAdd(i) }
        fun setPosition(value: Int) { position.set(value) }

        fun getPosition(): Int = position.get()

        fun incrementComponent() = addComponent(1)
        fun addComponent(i: Int) { componentPosition.getAndAdd(i) }
        fun getComponentPosition(): Int = componentPosition.get()

        /**
         * Returns to section 1 with both counters at 0. loadFirstCustomPageData calls this before
         * each first-page request.
         */
        fun reset() {
            section = 1
            position.set(0)
            componentPosition.set(0)
        }
    }

    private fun trackSubjectGames(subjectEntity: SubjectEntity) {
        // Only columns with a related column id and filtered data go on. Only the listed
        // slide and list types go to the related-column step.
        if (subjectEntity.relatedColumnId.isNullOrEmpty() || subjectEntity.filteredData == null) return
        when (subjectEntity.type) {
            "game_timeline_horizontal_slide", "game_horizontal_slide", "game_vertical_slide", "game_horizontal", "gallery", "gallery_slide", "game_vertical" -> {
                // Both values were null-checked above, which is what the double-bang operators
                // rely on.
                SubjectGameHelper.applyRelatedColumn(subjectEntity.filteredData!!, loadedGameIds, subjectEntity.relatedColumnId!!)
            }
        }
    }

    private fun parseCustomPageData(data: HomePageConfig, reloadDiscoverData: Boolean): List<CardItem> {
        // Local helper used only by the game-list collection branch.
        fun HomePageConfig.LinkColumnCollection.isCarouselStyle() = styleOrEmpty == "carousel"

        val items = ArrayList<CardItem>()
        var isValid: Boolean
        // The when below takes only the first matching branch, so its order decides how a
        // component that matches several conditions is rendered.
        data.linkCustomPage.forEach { component ->
            val link = component.linkOrDefault
            // Leaving a run of single-game components closes that run's component block before the
            // new component is counted.
            if (lastComponentType == "game" && link.type != "game")
                tracker.incrementComponent()
            when {
                component.game != null -> {
                    component.game!!.let { gameEntity ->
                        if (!RegionFilter.isFilteredGame(gameEntity.gameId)) {
                            loadedGameIds.add(gameEntity.gameId)
                            if (lastSubjectId != component.linkColumn?.id)
                                subjectIndex = 0
                            // Back-to-back games from different columns become separate blocks.
                            // Games from column A, A, A and then B get subjectIndex 0, 1, 2 in
                            // block c, and 0 in block c+1.
                            if (lastComponentType == link.type && lastSubjectId != component.linkColumn?.id)
                                tracker.incrementComponent()
                            gameEntity.gameLocation = GameEntity.GameLocation.INDEX
                            items.add(CustomGameItem(link, gameEntity, component.linkColumn, subjectIndex, tracker.getPosition(), tracker.getComponentPosition()))
                            subjectIndex += 1
                            tracker.incrementPosition()
                            lastSubjectId = component.linkColumn?.id ?: ""
                        }
                    }
                }
                link.type in listOf("column", "qq_mini_game_column_detail", "wechat_game_column_detail") -> {
                    // One column can produce several rows. All of them share one component
                    // position, while the position moves on by their count.
                    val subjectItems = buildSubjectItems(tracker.getPosition(), tracker.getComponentPosition(), link, component.resolvedColumn)
                    if (subjectItems.isNullOrEmpty().not()) {
                        items.addAll(subjectItems)
                        tracker.addPosition(subjectItems.size)
                        tracker.incrementComponent()
                    }
                }
                link.type == "qq_game_recently_played" -> {
                    val r = component.linkQqGameRecentlyPlayed
                    if (r != null) {
                        // The row is added only when the component carries a recently played
                        // config. The current QQ games are read from MiniGameStore for the first
                        // render.
                        val qqItem = CustomRecentQqMiniGamesItem(link, MiniGameStore.getGames("qq"), r, tracker.getPosition(), tracker.getComponentPosition())
                        items.add(qqItem)
                        this.qqItem = qqItem
                        tracker.incrementPosition()
                        tracker.incrementComponent()
                    }
                }
                link.type == "wechat_game_recently_played" -> {
                    val item = CustomRecentWeChatMiniGamesItem(link, MiniGameStore.getGames("wechat"), tracker.getPosition(), tracker.getComponentPosition())
                    items.add(item)
                    wechatItem = item
                    tracker.incrementPosition()
                    tracker.incrementComponent()
                }
                link.type == "wechat_game_cpm_column_detail" -> {
                    val subjectEntity = component.resolvedColumn
                    if (subjectEntity != null) {
                        items.add(CustomWeChatMiniGamesCPMSubjectItem(link, subjectEntity, tracker.getPosition(), tracker.getComponentPosition()))
                        // The row is shown at once. Its games are requested asynchronously and
                        // delivered through cpmLiveData.
                        cpmHelper.loadColumn(subjectEntity.id)
                        tracker.incrementPosition()
                        tracker.incrementComponent()
                    }
                }
                component.linkColumnCollection != null -> {
                    val f = component.linkColumnCollection!!
                    val filteredData = ArrayList<HomePageConfig.LinkColumnCollection.CustomSubject>()
                    f.dataOrEmpty.forEach { v ->
                        isValid = if (f.styleOrEmpty == "refresh-slide-list") {
                            v.resolvedGames.size >= 4
                        } else if (f.styleOrEmpty == "refresh-icons-4x2") {
                            v.resolvedGames.size >= 4 * f.styleSettingOrDefault.rowsNumValue
                        } else {
                            v.resolvedGames.isNotEmpty()
                        }
                        when {
                            isValid -> filteredData.add(v)
                        }
                    }
                    f.setData(filteredData)
                    // Ranking, carousel and x-slide card styles need more than one subject that
                    // passed the check. Other styles need at least one.
                    isValid = when (f.styleOrEmpty) {
                        "ranking-list", "carousel", "x-slide-card", "x-slide-card-small" -> {
                            f.dataOrEmpty.size > 1
                        }
                        else -> f.dataOrEmpty.isNotEmpty()
                    }
                    // Games of the kept subjects are marked with the INDEX location even when the
                    // collection itself is then rejected.
                    f.dataOrEmpty.forEach { v ->
                        v.resolvedGames.forEach { game ->
                            game.gameLocation = GameEntity.GameLocation.INDEX
                        }
                    }
                    if (isValid) {
                        items.add(SubjectCollectionItem(link, component.linkColumnCollection, tracker.getPosition(), tracker.getComponentPosition()))
                        tracker.incrementPosition()
                        tracker.incrementComponent()
                    }
                }
                component.linkGameListCollection != null -> {
                    val f = component.linkGameListCollection!!
                    val filteredData = ArrayList<HomePageConfig.LinkColumnCollection.CustomSubject>()
                    f.dataOrEmpty.forEach { v ->
                        when {
                            // Carousel style keeps subjects that have no games. Every other style
                            // keeps only subjects that have games.
                            v.resolvedGames.isNotEmpty() || f.isCarouselStyle() -> filteredData.add(v)
                        }
                    }
                    f.setData(filteredData)
                    // A carousel needs at least 3 subjects. With 2 subjects the collection adds no
                    // row.
                    isValid = if (f.isCarouselStyle() && f.dataOrEmpty.size < 3) {
                        false
                    } else {
                        f.dataOrEmpty.isNotEmpty()
                    }
                    if (isValid) {
                        items.add(SubjectCollectionItem(link, component.linkGameListCollection, tracker.getPosition(), tracker.getComponentPosition()))
                        tracker.incrementPosition()
                        tracker.incrementComponent()
                    }
                }
                component.linkCommonCollection != null -> {
                    val b = component.linkCommonCollection!!
                    when (b.layoutValue) {
                        // Layouts 4, 6 and 7 split into one row per pair of data entries. All of
                        // these rows carry the same starting position, and the tracker then moves
                        // on by their count.
                        4, 6, 7 -> {
                            val sItems = buildSlideCardItems(component)
                            items.addAll(sItems)
                            tracker.addPosition(sItems.size)
                            tracker.incrementComponent()
                        }
                        else -> {
                            isValid = when (b.layoutValue) {
                                0 -> {
                                    val slides = b.slidesOrDefault.subSlideOrEmpty
                                    // With more than one slide, each slide's non-empty game list
                                    // is replaced by its region-filtered list. The layout is valid
                                    // either way.
                                    if (slides.size > 1) {
                                        slides.forEach {
                                            if (it.cardData.gameList.isNotEmpty()) {
                                                it.cardData.setGames(RegionFilter.filterGameEntities(it.cardData.gameList))
                                            }
                                        }
                                    }
                                    true
                                }
                                10 -> {
                                    // Requests the hidden-notification map that tagMapLiveData
                                    // exposes for this layout.
                                    repository.loadHiddenNotifications()
                                    true
                                }
                                // Layout 12 needs at least two recommend cards. Every other layout
                                // is always valid.
                                12 -> b.recommendCardsOrEmpty.size >= 2
                                else -> true
                            }
                            when {
                                isValid -> {
                                    items.add(CommonContentCollectionItem(link, b, tracker.getPosition(), tracker.getComponentPosition()))
                                    tracker.incrementPosition()
                                    tracker.incrementComponent()
                                }
                            }
                        }
                    }
                }
                // Stored so cwzsLiveData can later rebuild this row with the same link and
                // positions.
                link.type == "cwzs_recently_played" -> {
                    val item = CustomRecentGamesItem(link, VHelper.getRecentGames(), tracker.getPosition(), tracker.getComponentPosition())
                    items.add(item)
                    tracker.incrementPosition()
                    tracker.incrementComponent()
                    this.cwzsItem = item
                }
                link.type == "plugin_area" -> {
                    // Starts from the latest plugin list built by buildPluginItem, which is empty
                    // until the update list has been seen.
                    val item = CustomPluginItem(link, updateGames, tracker.getPosition(), tracker.getComponentPosition())
                    items.add(item)
                    tracker.incrementPosition()
                    tracker.incrementComponent()
                    pluginItem = item
                }
                component.homeItemTestV2 != null -> {
                    items.add(CustomGameTestV2Item(link, component.homeItemTestV2, tracker.getPosition(), tracker.getComponentPosition()))
                    tracker.incrementPosition()
                    tracker.incrementComponent()
                }
                link.type == "halo_recommend" -> {
                    // Uses whatever discovery card is cached now, which may be null. A later card
                    // arrives through haloLiveData.
                    val entity = repository.discoveryCard.value
                    val item = CustomDiscoverCardItem(link, entity, tracker.getPosition(), tracker.getComponentPosition())
                    items.add(item)
                    tracker.incrementPosition()
                    haloItem = item
                    // On the first page, a refresh happens only when forceLoad was set or no card
                    // is cached. Next pages always refresh.
                    if (reloadDiscoverData || entity == null) repository.refreshDiscovery()
                    tracker.incrementComponent()
                }
                component.contentCard != null -> {
                    items.add(CustomContentCardItem(link, component.contentCard, tracker.getPosition(), tracker.getComponentPosition()))
                    tracker.incrementPosition()
                    tracker.incrementComponent()
                }
                component.linkTopGameComments != null -> {
                    val topComments = ArrayList<BravimexCommentEntity>()
                    // A comment is kept only when at least two of its display lines are 15 or more
                    // characters long.
                    component.linkTopGameComments!!.forEach { comment ->
                        isValid = if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(comment.comment.content).find()) {
                            val lines = RichTextHelper.createTaggedComment(comment.comment.content, R.color.text_theme).split("\n")
                            lines.take(3).filter {
                                it.length >= 15
                            }.size >= 2
                        } else {
                            // Splits the text into display lines of the available width to count the long ones
                            val commentText = comment.comment.content
                            // Available width is the screen width less 108dp, measured with a 14sp
                            // text size.
                            val textWidth = ScreenUtil.getScreenWidth() - dpToPx(108f)
                            val paint = Paint()
                            paint.isLinearText
                            paint.textSize = spToPx(14f).toFloat()
                            val lines = arrayListOf<String>()
                            commentText.split("\n").forEach { line ->
                                if (line.length > 15) {
                                    var text = line
                                    do {
                                        // A remainder of 15 characters or fewer is dropped, not
                                        // added. If 25 characters of a 40-character line fit the
                                        // width, that line adds only one 25-character piece.
                                        if (text.length <= 15) break
                                        val count = paint.breakText(text, true, textWidth.toFloat(), null)
                                        lines.add(text.substring(0, count))
                                        // The cut is compared against the current line's length.
                                        // When the rest of the line fits, the loop ends.
                                        if (count < text.length) text = text.substring(count, text.length) else break
                                    } while (lines.size < 3)
                                } else {
                                    lines.add(line)
                                }
                            }
                            // Counts over every collected line, including short lines added whole.
                            // The three-line cap applies only while long lines are being cut.
                            lines.filter {
                                it.length >= 15
                            }.size >= 2
                        }
                        when {
                            isValid -> topComments.add(comment)
                        }
                    }
                    when {
                        // Comments that fail the check are dropped. The block appears only if at
                        // least one comment passed.
                        topComments.isNotEmpty() -> {
                            items.add(CustomBravimexItem(link, topComments, tracker.getPosition(), tracker.getComponentPosition()))
                            tracker.incrementPosition()
                            tracker.incrementComponent()
                        }
                    }
                }
                else -> Unit
            }
            // Recorded for every component, including ones that added no row, so the game-run
            // checks compare against the previous component as given.
            lastComponentType = link.type ?: ""
        }
        // Every parse advances the section, even when it produced no rows.
        tracker.nextSection()
        return items
    }

    /**
     * Returns the rows for one column component, which may be empty. The caller advances position
     * by the returned count and adds one component.
     */
    fun buildSubjectItems(position: Int, componentPosition: Int, link: LinkEntity, subjectEntity: SubjectEntity?): List<CardItem> {
        val items = ArrayList<CardItem>()
        subjectEntity?.run {
            // Only plain "column" links mark their games with the INDEX location.
            if (link.type == "column")
                filteredData?.forEach { game ->
                    game.gameLocation = GameEntity.GameLocation.INDEX
                }
        }
        // The subject counts only with non-empty filtered data. Its game ids are then added to the
        // loaded set before the related-column step runs.
        val subjectValid = subjectEntity?.takeIf { subject->
            subject.filteredData.isNullOrEmpty().not().also { valid ->
                if (valid) subject.filteredData!!.forEach { loadedGameIds.add(it.gameId) }
            }
        }
        subjectValid?.let { subject ->
            trackSubjectGames(subject)
            // Replaces each game's tag styles with one generated tag that shows its update time as
            // month-day followed by the update label.
            if (subject.tag == "update") {
                subject.filteredData?.forEach {
                    it.tagStyle.clear()
                    it.tagStyle.add(TagStyleEntity("local_generated", "${DateUtils.formatTimestamp(it.updateTime, "MM-dd")} 更新", "", "1383EB", "E8F3FF", "1383EB", false))
                }
            }
            when (subject.type) {
                "game_horizontal" -> {
                    val splitItems = buildGameSlideItems(link, subjectEntity, position, componentPosition, 4, true)
                    items.addAll(splitItems)
                    splitItems.size
                    return items
                }
                "game_vertical" -> {
                    val splitItems = buildGameSlideItems(link, subjectEntity, position, componentPosition, 1, false)
                    items.addAll(splitItems)
                    splitItems.size
                    return items
                }
                "game_double_card", "game_double_welfare_card" -> {
                    // Needs at least 2 games. Then it builds groups of 2 and keeps a trailing
                    // single game, so 5 games give rows starting at 0, 2 and 4.
                    if (subject.filteredData?.size ?: 0 >= 2) {
                        val mItems = buildGameSlideItems(link, subjectEntity, position, componentPosition, 2, false)
                        items.addAll(mItems)
                        mItems.size
                    }
                    return items
                }
                "game_video_horizontal_slide", "game_fold_slide" -> {
                    // Adds one row when there are at least 2 games. With fewer, nothing is added.
                    if ((subject.filteredData?.size ?: 0 < 2).not())
                        items.add(CustomSubjectItem(link, subject, position, componentPosition))
                    return items
                }
            }
            // Every type not handled above becomes one row when it has any games. The cases above
            // return early and never reach this point.
            if ((subject.filteredData?.size ?: 0 > 0))
                items.add(CustomSubjectItem(link, subject, position, componentPosition))
        }
        return items
    }

    private fun buildSlideCardItems(item: HomePageConfig.CustomsComponent): List<SplitCommonContentItem> {
        val b = item.linkCommonCollection ?: return emptyList()
        val items = ArrayList<SplitCommonContentItem>()
        // Rows start at indices 0, 2, 4 and so on, so 5 data entries give 3 rows.
        for (index in b.dataOrEmpty.indices step 2) {
            items.add(SplitCommonContentItem(item.linkOrDefault, b, tracker.getPosition(), tracker.getComponentPosition(), index))
        }
        return items
    }

    /**
     * Each row gets the next position, starting from the given one, and all rows share the given
     * component position.
     */
    private fun buildGameSlideItems(link: LinkEntity, subjectEntity: SubjectEntity?, position: Int, componentPosition: Int, stepNum: Int, isMustFullyCover: Boolean): List<CardItem> {
        if (subjectEntity == null) return emptyList()
        val gameSlides = ArrayList<CardItem>()
        var pos = position
        val games = subjectEntity.filteredData.let {
            if (it.isNullOrEmpty()) return emptyList()
            it
        }
        for (index in games.indices step stepNum) {
            if (isMustFullyCover) {
                // When full coverage is required, a start index whose group would run past the end
                // is skipped.
                if (index + stepNum - 1 >= games.size) continue
                gameSlides.add(SplitSubjectItem(link, subjectEntity, pos++, componentPosition, stepNum, index))
            } else {
                gameSlides.add(SplitSubjectItem(link, subjectEntity, pos++, componentPosition, stepNum, index))
            }
        }
        // Every split row is told the total number of rows built for its subject.
        gameSlides.forEach {
            if (it is SplitSubjectItem)
                it.focusedIndex = gameSlides.size
        }
        return gameSlides
    }

    companion object {
        const val ROW_COUNT = 2
        const val MIN_TEXT_LENGTH = 15

        /**
         * Wires the default dependencies: both Retrofit APIs from RetrofitManager's instance, the
         * main wrapper repository, a new floating-window provider and a new recommend source.
         */
        fun create(): DiscoverViewModel = DiscoverViewModel(SubjectRepository(RetrofitManager.getInstance().api, RetrofitManager.getInstance().newApi, MainWrapperRepository.getInstance()), FloatingWindowProviderImpl(), RecommendRemoteSource())
    }
}
