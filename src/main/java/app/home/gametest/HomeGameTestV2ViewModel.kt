/*
 * Keeps a flat grid of game cells, three per row, grouped by time type, and fills it page by page
 * from the home test endpoint. buildPlaceholders lays out placeholder and space cells from
 * per-type counts, and setStartPoints records where each type starts. loadPlaceholderPage or
 * loadAroundIndex then pick a game id and direction to request. Each response goes through
 * appendGameData, which region-filters the games, shrinks that type's placeholder block by the
 * number dropped, writes the kept games into placeholder slots and posts a fresh list copy. Each
 * cell's index field is kept equal to its list position, which the scans and sublists rely on.
 */
package app.home.gametest

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.ioToMainTransformer
import app.paging.LoadState
import app.region.RegionFilter
import app.util2.PairJoiner
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.DataCount
import com.gh.gamecenter.entity.GameData
import com.gh.gamecenter.entity.GameDataWrapper
import com.gh.gamecenter.entity.HomeItemTestV2Entity
import com.gh.gamecenter.entity.StartPoint
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import retrofit2.HttpException

/**
 * All methods share gameDataWrappers; each change works on a copy of its current list and posts
 * the whole list again, while the wrapper objects inside are shared and have their index fields
 * rewritten in place.
 */
class HomeGameTestV2ViewModel(application: Application) : AndroidViewModel(application), GameTestListener {

    override var position: Int = 0

    /**
     * Starts as a no-op, so getLoadCallback can be used before setListCallback is called.
     */
    private var listCallback: (Int, List<GameEntity>) -> Unit = { _, _ -> }

    override fun getLoadCallback(): (Int, List<GameEntity>) -> Unit = listCallback

    override fun setListCallback(callback: (Int, List<GameEntity>) -> Unit) {
        listCallback = callback
    }

    enum class Direction(val command: String) {
        LEFT("left"), RIGHT("right");

        companion object {

            /**
             * Any command other than left or right, including an empty one, maps to LEFT.
             */
            fun fromCommand(command: String): Direction {
                return values().find { it.command == command } ?: LEFT
            }

        }

    }

    var entrance: String = "首页"

    var subjectRecommend: SubjectRecommendEntity? = null

    private var dataCounts: List<DataCount>? = null
    private var timePoint: List<StartPoint>? = null

    private val gameDataWrappers = MutableLiveData<List<GameDataWrapper>>()
    private val loadState = MutableLiveData<LoadState>()
    private val timeType = MutableLiveData<String>()
    private val firstIndex = MutableLiveData<Int>()

    private val api = RetrofitManager.getInstance().api

    /**
     * Collects ids removed by RegionFilter across every page for the life of the ViewModel;
     * nothing here clears it, so a game dropped once is also removed from later pages.
     */
    private val exposedIds: MutableSet<String> = LinkedHashSet()

    fun setCurrentTimeType(timeType: String) {
        this.timeType.value = timeType
    }

    // Requests the pages next to the given position when a placeholder is within scan distance
    fun loadAroundIndex(index: Int) {
        val wrappers = getGameDataWrappers()
        // An empty list means no layout has been posted yet; otherwise index must be a valid
        // position.
        if (wrappers.isEmpty()) return

        val wrapper = wrappers[index]
        // On a placeholder, hand off to the nearest loaded cell, first scanning forward from index
        // and then backward; the recursive call lands on a data cell and takes the else branch.
        // E.g. placeholder at 10 and data at 15: interval 5, so the scan restarts from 15.
        if (wrapper.isPlaceHolder) {
            wrappers.forEachIndexed { i, w ->
                if (i < index) return@forEachIndexed
                if (w.gameData != null) {
                    val interval = w.index - index
                    if (interval <= MAX_SCAN_DISTANCE) {
                        loadAroundIndex(w.index)
                        return
                    }
                }
            }
            for (i in index downTo 0) {
                val w = wrappers[i]
                if (w.gameData != null) {
                    val interval = index - w.index
                    if (interval <= MAX_SCAN_DISTANCE) {
                        loadAroundIndex(w.index)
                        return
                    }
                }
            }
        } else {
            // Left side: the nearest placeholder at or before index, if within 24 cells, gets a
            // RIGHT request keyed on the first data cell after it. E.g. index 30, placeholder at
            // 20, data from 21: interval 10, so page_id is the game at 21.
            wrappers.subList(0, index + 1).let {
                val leftPlaceHolder = it.findLast { w -> w.isPlaceHolder }
                val placeIndex = leftPlaceHolder?.index ?: -1
                val interval = index - placeIndex
                if (leftPlaceHolder != null && interval <= MAX_SCAN_DISTANCE) {
                    // Slicing by placeIndex relies on each cell's index equalling its list
                    // position.
                    val firstData = it.subList(placeIndex, it.size).find { w -> w.gameData != null }
                    if (firstData != null && firstData.index > placeIndex) {
                        val gameId = firstData.gameData?.gameId ?: return
                        loadPage(
                            direction = Direction.RIGHT,
                            pageId = gameId,
                            startTimeType = firstData.timeType,
                            loadTimeType = leftPlaceHolder.timeType
                        )
                    }
                }
            }
            // Right side: the nearest placeholder at or after index gets a LEFT request keyed on
            // the last data cell before it; with no placeholder to the right the method returns
            // here.
            wrappers.subList(index, wrappers.size).let {
                val rightPlaceHolder = it.find { w -> w.isPlaceHolder }
                val placeIndex = rightPlaceHolder?.index ?: return
                val interval = placeIndex - index
                if (interval <= MAX_SCAN_DISTANCE) {
                    // interval + 1 cells cover index through the placeholder, so lastData is the
                    // data cell closest before it.
                    val lastData = it.subList(0, interval + 1).findLast { w -> w.gameData != null }
                    if (lastData != null && lastData.index < placeIndex) {
                        val gameId = lastData.gameData?.gameId ?: return
                        loadPage(
                            direction = Direction.LEFT,
                            pageId = gameId,
                            startTimeType = lastData.timeType,
                            loadTimeType = rightPlaceHolder.timeType
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends one page request and passes the answer to appendGameData; direction, time type and
     * page id for placement come from the response, while existInit records whether the request
     * started and loaded in the same time type.
     */
    private fun loadPage(
        isInit: Boolean = false,
        direction: Direction,
        pageId: String,
        startTimeType: String,
        loadTimeType: String,
        startId: String = "",
        pageSize: Int = DEFAULT_PAGE_SIZE
    ) {
        if (isInit) loadState.value = LoadState.INIT_LOADING else loadState.value = LoadState.LIST_LOADING
        val version = "5.38.4"
        val channel = HaloApp.getInstance().channel
        val action = direction.command
        val params = PairJoiner.joinPairs(
                "action", action,
                "page_id", pageId,
                "time_type", startTimeType,
                "load_time_type", loadTimeType,
                "start_id", startId
        )
        api.getHomeItemTestV2(version, channel, pageSize, params)
                .compose(ioToMainTransformer())
                .subscribe(object : Response<HomeItemTestV2Entity>() {
                    override fun onResponse(entity: HomeItemTestV2Entity?) {
                        // LIST_LOADED is set even when the body carries no data, in which case
                        // nothing is appended.
                        loadState.value = LoadState.LIST_LOADED
                        val d = entity?.data ?: return
                        val timeType = entity.timeType
                        val pageId = entity.pageId
                        val action = entity.action
                        appendGameData(
                            data = d,
                            timeType = timeType,
                            pageId = pageId,
                            direction = Direction.fromCommand(action),
                            isInit = false,
                            existInit = startTimeType == loadTimeType
                        )
                    }

                    override fun onFailure(exception: HttpException?) {
                        // Every HTTP failure reports INIT_FAILED, whether or not isInit was set.
                        loadState.value = LoadState.INIT_FAILED
                    }
                })
    }

    /**
     * Publishes the first cell of timeType as the first index and, if that cell is still a
     * placeholder, requests a LEFT page from that type's start point id.
     */
    fun loadPlaceholderPage(timeType: String) {

        val wrapper = getGameDataWrappers().find { it.timeType == timeType } ?: return

        val placeIndex = wrapper.index
        if (placeIndex != -1) {
            firstIndex.value = placeIndex
            loadState.value = LoadState.INIT_LOADED
        }

        val startId = timePoint?.find { it.timeTypeValue == timeType }?.idValue
                ?: ""
        if (wrapper.isPlaceHolder) {
            val times = timePoint?.map { it.timeTypeValue }
            val index = times?.indexOf(timeType)
            // The load time type is the next type in timePoint: for types a, b, c, b gives c and c
            // gives c itself; a type missing from timePoint gives an empty string, since the elvis
            // only catches a null from getOrNull.
            val loadTimeType = if (index == null || index == -1) {
                ""
            } else {
                times?.getOrNull(index + 1)
            } ?: timeType
            // pageId and startId are both the start point id, empty when timeType has no start
            // point.
            loadPage(false, Direction.LEFT, startId, timeType, loadTimeType, startId)
        }

    }

    private fun getGameDataWrappers(): List<GameDataWrapper> {
        // Empty until a posted value is visible; postValue makes a new list readable only after
        // the main thread handles it.
        return gameDataWrappers.value ?: listOf()
    }

    fun getGameDataLiveData(): LiveData<List<GameDataWrapper>> {
        return this.gameDataWrappers
    }

    fun getFirstIndexLiveData(): LiveData<Int> {
        return this.firstIndex
    }

    fun getLoadStateLiveData(): LiveData<LoadState> {
        return this.loadState
    }

    fun getTimeTypeLiveData(): LiveData<String> {
        return this.timeType
    }

    // Drops as many placeholders of the time type as games were filtered out and pads the last row with spaces
    private fun fillPlaceholders(list: MutableList<GameDataWrapper>, timeType: String, filteredCount: Int) {
        if (filteredCount <= 0) return
        val original = list.filter { it.timeType == timeType }.toMutableList()
        if (original.isEmpty()) return
        val placeCount = original.count { it.isPlaceHolder }
        // With fewer placeholders than dropped games the layout is left unchanged.
        if (placeCount < filteredCount) return
        // The type's cells are taken as one contiguous run starting at topIndex.
        val topIndex = original.first().index
        original.removeAll { it.isSpace }
        original.filter { it.isPlaceHolder }.run {
            original.removeAll(this.take(filteredCount))
        }
        var placeIndex = original.size + topIndex
        // Spaces were stripped above, so padding is recomputed: 5 placeholders plus 1 space with 2
        // dropped leave 3 cells and no pad; with 1 dropped, 4 cells get 2 spaces.
        val count = (COLUMN_COUNT - original.size % COLUMN_COUNT) % COLUMN_COUNT
        repeat(count) {
            original.add(GameDataWrapper(placeIndex, timeType, isSpace = true))
            placeIndex++
        }
        // Swapping the rebuilt block in shifts every later cell, so indexes from topIndex to the
        // end are rewritten to match positions again.
        list.removeAll { it.timeType == timeType }
        list.addAll(topIndex, original)
        repeat(list.size - topIndex) {
            val i = topIndex + it
            val wrapper = list[i]
            wrapper.index = i
        }
    }

    /**
     * buildWrappers runs first because it may shrink placeholder blocks in wrappers; only then are
     * slots chosen. With isInit, games go into successive placeholders from placeIndex, skipping
     * data and space cells: cells P, P, S, P from 0 with three games get indexes 0, 1 and 3.
     */
    fun appendGameData(
        data: List<GameData>,
        timeType: String,
        pageId: String,
        direction: Direction,
        placeIndex: Int = 0,
        isInit: Boolean = false,
        existInit: Boolean = false
    ) {
        val wrappers = getGameDataWrappers().toMutableList()
        val appends = buildWrappers(wrappers, data)
        if (wrappers.size < appends.size) return
        if (isInit) {
            var pIndex = placeIndex
            while (appends.isNotEmpty()) {
                val wrapper = appends.removeAt(0)
                while (wrappers.getOrNull(pIndex)?.let { !it.isPlaceHolder } == true) {
                    pIndex++
                }
                // Running past the end stops the whole call, so nothing from this batch is posted.
                if (pIndex >= wrappers.size) return
                wrapper.index = pIndex
                wrappers[pIndex] = wrapper
            }
        } else {
            // RIGHT fills the last placeholder of a type first, so the batch is reversed to keep
            // its order in the grid; LEFT fills the first placeholders in order.
            if (direction == Direction.RIGHT) appends.reverse()
            appends.forEach { insertWrapper(wrappers, it, direction, existInit) }
        }
        gameDataWrappers.postValue(wrappers.toMutableList())
        // A positive placeIndex starts a neighbour scan from that cell.
        if (placeIndex > 0) loadAroundIndex(placeIndex)
    }

    /**
     * Picks one slot: LEFT takes the type's first placeholder and RIGHT its last. For recommend
     * cells loaded within one time type, the slot instead sits next to existing recommend data:
     * LEFT uses the cell just after the last such data if it is a recommend placeholder, and RIGHT
     * the cell just before the first one when that data is past position 0. A game already present
     * in the type by id is skipped, as is a type with no placeholder left.
     */
    private fun insertWrapper(list: MutableList<GameDataWrapper>, wrapper: GameDataWrapper, direction: Direction, existInit: Boolean) {
        val targetType = wrapper.timeType
        val hasStartData = list.indexOfFirst { it.timeType == "recommend" && !it.isPlaceHolder && !it.isSpace }
        val hasEndData = list.indexOfLast { it.timeType == "recommend" && !it.isPlaceHolder && !it.isSpace }
        val hasInitStart = targetType == "recommend" && existInit && hasStartData > 0
        val hasInitEnd = targetType == "recommend" && existInit && hasEndData > 0
        val insertIndex = when (direction) {
            Direction.LEFT -> if (hasInitEnd && list.getOrNull(hasEndData + 1)?.let { it.timeType == targetType && it.isPlaceHolder } == true) {
                hasEndData + 1
            } else {
                list.indexOfFirst { it.timeType == targetType && it.isPlaceHolder }
            }
            Direction.RIGHT -> if (hasInitStart) hasStartData - 1 else list.indexOfLast { it.timeType == targetType && it.isPlaceHolder }
        }
        val exist = list.find { it.timeType == targetType && it.gameData?.gameId == wrapper.gameData?.gameId }
        if (exist != null) return

        if (insertIndex == -1) return
        wrapper.index = insertIndex
        list[wrapper.index] = wrapper
    }

    /**
     * For each page item, ids dropped by RegionFilter join exposedIds, games with any id in
     * exposedIds are removed, and that type's placeholder block in dataList shrinks by the total
     * dropped; e.g. 12 games with 2 filtered out remove 2 placeholders. Kept games become wrappers
     * with index -1, which appendGameData or insertWrapper replace with a slot position.
     */
    private fun buildWrappers(dataList: MutableList<GameDataWrapper>, list: List<GameData>): MutableList<GameDataWrapper> {
        val wrappers = mutableListOf<GameDataWrapper>()
        list.forEach { item ->
            val gameEntities = item.games

            val allIds = gameEntities.map { entity -> entity.gameId }.toMutableList()
            val timeType = item.timeType
            val originSize = item.games.size
            val filteredEntity = RegionFilter.filterGameEntities(item.games)
            val filteredIds = filteredEntity.map { entity -> entity.gameId }
            allIds.removeAll(filteredIds)
            exposedIds.addAll(allIds)
            filteredEntity.removeAll { exposedIds.contains(it.gameId) }
            fillPlaceholders(dataList, timeType, originSize - filteredEntity.size)
            notifyLoadCallback(filteredEntity)

            filteredEntity.forEach { entity ->
                wrappers.add(GameDataWrapper(-1, timeType, entity, false, false))
            }

        }
        return wrappers
    }

    /**
     * Each time type gets count placeholder cells, then spaces up to a full row; counts 4 and
     * 2 give 4+2 and 2+1 cells, with indexes 0 through 8.
     */
    fun buildPlaceholders(dataCount: List<DataCount>) {
        dataCounts = dataCount
        // Null or empty counts leave the current list untouched; otherwise the whole list is
        // replaced, discarding any placed games.
        if (dataCounts.isNullOrEmpty()) return
        val placeholders = mutableListOf<GameDataWrapper>()
        var index = 0
        dataCounts?.forEach {
            val timeType = it.timeType
            val count = it.count
            repeat(count) {
                placeholders.add(GameDataWrapper(index, timeType, isPlaceHolder = true))
                index++
            }
            val spaceCount = (COLUMN_COUNT - (count % COLUMN_COUNT)) % COLUMN_COUNT
            repeat(spaceCount) {
                placeholders.add(GameDataWrapper(index, timeType, isSpace = true))
                index++
            }
        }
        gameDataWrappers.postValue(placeholders)
    }

    fun setStartPoints(timePoint: List<StartPoint>) {
        this.timePoint = timePoint
        // An empty start point list posts an empty time type.
        val point = timePoint.firstOrNull()?.timeTypeValue ?: ""
        timeType.postValue(point)
    }

    companion object {
        const val TAG = "HomeGameTestV2ViewModel"
        /**
         * 36 games per request fill twelve rows of COLUMN_COUNT.
         */
        const val DEFAULT_PAGE_SIZE = 36
        /**
         * Measured in cells, so 24 spans eight rows.
         */
        const val MAX_SCAN_DISTANCE = 24
        const val COLUMN_COUNT = 3
    }
}
