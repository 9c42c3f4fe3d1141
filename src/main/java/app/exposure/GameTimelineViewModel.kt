/*
 * Keeps a grid list of GameDataWrapper items grouped by time type, where each section starts as
 * numbered placeholders padded with spacer items to rows of three. buildPlaceholders must seed
 * that list before any page arrives, because appendGameData drops a page when the list holds fewer
 * items than the page. requestGames fetches a page, and buildWrappers drops region-filtered and
 * already-seen games while shrinking that section's placeholders to match. The surviving games
 * then replace placeholders through replacePlaceholder. applyStartPoints stores the start points
 * that onTimeTypeSelected later reads to pick the start id and following time type for a request.
 */
package app.exposure

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.DataCount
import com.gh.gamecenter.entity.GameData
import com.gh.gamecenter.entity.GameDataWrapper
import com.gh.gamecenter.entity.StartPoint
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import app.home.gametest.GameTestListener
import app.analytics.ioToMainTransformer
import app.region.RegionFilter
import app.api.ApiService2
import app.paging.LoadState
import app.util2.DateUtils
import retrofit2.HttpException

/**
 * linkId is handed to every request made from onTimeTypeSelected and loadNearbyPlaceholders.
 */
class GameTimelineViewModel(private val linkId: String) : GameTestListener {
    /**
     * The command is sent as the action query value; fromCommand falls back to NEXT for any
     * unknown text, so "up" yields NEXT.
     */
    enum class PageAction(val command: String) {
        NEXT("next"),
        PREV("prev");

        companion object {
            fun fromCommand(command: String): PageAction {
                return values().find { it.command == command } ?: NEXT
            }
        }
    }

    override var position: Int = 0
    /**
     * A no-op until setListCallback replaces it; getLoadCallback returns whatever is stored when
     * it is called.
     */
    private var listCallback: (Int, List<GameEntity>) -> Unit = { _, _ -> }

    override fun getLoadCallback(): (Int, List<GameEntity>) -> Unit = listCallback

    override fun setListCallback(callback: (Int, List<GameEntity>) -> Unit) {
        listCallback = callback
    }

    var subjectRecommend: SubjectRecommendEntity? = null

    /**
     * Null until applyStartPoints runs, and while null onTimeTypeSelected sends an empty start id
     * and an empty next time type.
     */
    private var startPoints: List<StartPoint>? = null // 时间段列表

    var title = "首页"

    private val api: ApiService2 = RetrofitManager.getInstance().newApi

    private val _loadState = MutableLiveData<LoadState>()
    val loadState: LiveData<LoadState>
        get() = _loadState
    private val _gameList = MutableLiveData<List<GameDataWrapper>>()
    val gameList: LiveData<List<GameDataWrapper>>
        get() = _gameList
    private val _selectedTimeType = MutableLiveData<String>()
    val selectedTimeType: LiveData<String>
        get() = _selectedTimeType
    /**
     * Posted only by onTimeTypeSelected, with the list position of the first item of the chosen
     * time type.
     */
    private val _scrollIndex = MutableLiveData<Int>() // 由 selectedTimeType 确定
    val scrollIndex: LiveData<Int>
        get() = _scrollIndex

    /**
     * Grows with ids removed by the region filter on every page, and buildWrappers also drops any
     * later game whose id is already here, so an id filtered once stays excluded for the life of
     * this object.
     */
    private val exposedGameIds = mutableSetOf<String>()

    /**
     * Puts one item into a placeholder of its time type: PREV takes the last such placeholder,
     * NEXT the first; nothing changes when that game id already exists in the section or no
     * placeholder is left.
     */
    fun replacePlaceholder(tmpGameList: MutableList<GameDataWrapper>, data: GameDataWrapper, action: PageAction) {
        var targetIndex = -1
        val timeType = data.timeType
        // 找到最接近的一个
        when (action) {
            PageAction.PREV -> {
                val iterator: MutableListIterator<GameDataWrapper> = tmpGameList.listIterator(tmpGameList.size)
                while (iterator.hasPrevious()) {
                    val wrapper = iterator.previous()
                    if (wrapper.timeType == timeType && wrapper.isPlaceHolder) {
                        // After previous(), nextIndex() is the position of the element just
                        // returned.
                        targetIndex = iterator.nextIndex()
                        break // 找到最靠后的 index, 结束循环
                    }
                }
            }
            PageAction.NEXT -> {
                // 按顺序查找
                targetIndex = tmpGameList.indexOfFirst { it.timeType == timeType && it.isPlaceHolder}
            }
        }
        // 检查 gameList 是否有相同的游戏数据
        val existingGame = tmpGameList.find { it.timeType == timeType && it.gameData?.gameId == data.gameData?.gameId }
        // The duplicate check runs after the search, so a repeated game takes no slot.
        if (existingGame != null) return
        if (targetIndex == -1) return
        data.index = targetIndex
        tmpGameList[targetIndex] = data
    }

    /**
     * replacePlaceholders: 替换所有出现的占位符, 不检查 gameId 是否重复
     */
    fun appendGameData(dataList: List<GameData>, timeType: String, pageId: String, action: PageAction, pageIgnore: Boolean = true,
                       replacePlaceholders: Boolean = false
    ) {
        // Works on a copy and publishes once at the end, so observers see one update per page.
        val tmpGameList = gameList.value.orEmpty().toMutableList()
        // wrapperItems一开始是数据列表里的 dataList，但是会不停的减少，直到数据列表中所有数据都用完为止
        val wrapperItems = buildWrappers(tmpGameList, dataList)
        // By this point buildWrappers has already trimmed placeholders in the copy and recorded
        // ids, even when the page is then dropped here.
        if (tmpGameList.size < wrapperItems.size) return
        // Looked up after trimming, so it matches the renumbered positions.
        var placeHolderIndex = tmpGameList.indexOfFirst { it.timeType == timeType && it.isPlaceHolder }
        // Here every placeholder from the first one of this time type onward is eligible, whatever
        // its time type.
        if (replacePlaceholders) { // 接口传入的数据和 list 中的数据按顺序填充
            if (placeHolderIndex == -1) return
            while (wrapperItems.isNotEmpty()) {
                val newData = wrapperItems.removeFirst()
                // getOrNull gives null past the end, which stops this loop; the check below then
                // returns without publishing the partial fill.
                while (tmpGameList.getOrNull(placeHolderIndex)?.isPlaceHolder == false) {
                    placeHolderIndex++
                }
                if (placeHolderIndex >= tmpGameList.size) return  // 占位符不足, 直接 return
                newData.index = placeHolderIndex
                tmpGameList[placeHolderIndex] = newData
            }
        } else {
            // Reversal keeps page order with last-placeholder placement: page a, b, c over
            // placeholders 4 to 6 goes c to 6, b to 5, a to 4.
            if (action == PageAction.PREV) {
                wrapperItems.reverse()
            }
            wrapperItems.forEach { item ->
                replacePlaceholder(tmpGameList, item, action)
            }
        }
        // setValue updates synchronously, so loadNearbyPlaceholders below reads this new list.
        _gameList.setValue(tmpGameList.toMutableList())
        if (!pageIgnore) {
            // Starts from the first placeholder of this time type as it stood before filling.
            loadNearbyPlaceholders(placeHolderIndex)
        }
    }

    private fun currentGameList(): List<GameDataWrapper> = gameList.value ?: emptyList()

    /**
     * For each group, keeps games that pass the region filter and are not in exposedGameIds. It
     * removes as many placeholders from that section of dataList as games were dropped, and passes
     * the kept games to notifyLoadCallback before wrapping them.
     */
    fun buildWrappers(
        dataList: MutableList<GameDataWrapper>,
        data: List<GameData>
    ): MutableList<GameDataWrapper> {
        val result = mutableListOf<GameDataWrapper>()
        data.forEach { item ->
            var gameDataList = item.games.map { it.gameId }.toMutableList()
            val timeType = item.timeType
            val originCount = item.games.size
            // This holds the kept games rather than a count, and it must be mutable since
            // removeAll is called on it.
            var realCount = RegionFilter.filterGameEntities(item.games)
            // Leaves only the ids that the filter removed.
            gameDataList.removeAll(realCount.map { it.gameId })

            // 记录被过滤掉的游戏ID，并从结果中移除这些游戏
            exposedGameIds.addAll(gameDataList)
            realCount.removeAll { exposedGameIds.contains(it.gameId) }

            // Example: 10 games, 2 filtered by region and 1 already in exposedGameIds leaves 7, so
            // diff is 3 and three placeholders go.
            val diff = originCount - realCount.size
            trimAndPadPlaceholders(dataList, timeType, diff)

            notifyLoadCallback(realCount)
            // wrapperItems 是根据 data获得的数据创建的，之后的逻辑会不停的删减
            // 所以会有一部分 data里的数据不会添加到 list 中
            // list 是最终包含该层数据，占位符等组件的 GameDataWrapper 集合
            // 这里要记录最终添加到 list 中的数据
            realCount.forEach { gameData ->
                val wrapper = GameDataWrapper(
                    -1,
                    timeType,
                    gameData = gameData,
                    isPlaceHolder = false,
                    isSpace = false
                )
                // Wrappers keep index -1 until a placeholder slot assigns one.
                result.add(wrapper)
            }
        }
        return result
    }

    fun requestGames(
        linkId: String, isInit: Boolean = false, action: PageAction,
        pageId: String, timeType: String, nextTimeType: String, startId: String = "", limit: Int = DEFAULT_PAGE_SIZE
    ) {
        // postValue lets this run from any thread.
        _loadState.postValue(if (isInit) LoadState.INIT_LOADING else LoadState.LIST_LOADING)
        val query = mutableMapOf<String, Any>("action" to action.command, "page_id" to pageId, "time_type" to timeType, "limit" to limit)
        if (startId.isNotEmpty()) {
            query["start_id"] = startId
        }
        // An empty linkId is sent as "none"; this parameter shadows the constructor's linkId.
        api.getColumnTestData(if (linkId.isEmpty()) "none" else linkId, query.toMap()).compose(ioToMainTransformer())
            .subscribe(object : Response<List<GameData>>() {
                override fun onResponse(response: List<GameData>?) {
                    _loadState.postValue(LoadState.LIST_LOADED)
                    // A null body still reports LIST_LOADED but adds nothing.
                    response ?: return
                    // Uses the defaults: pageIgnore true and one-placeholder-at-a-time
                    // replacement.
                    appendGameData(response, timeType, pageId, action)
                }

                override fun onFailure(exception: HttpException?) {
                    // Any failure reports INIT_FAILED, paging requests included.
                    _loadState.postValue(LoadState.INIT_FAILED)
                }
            })
    }

    fun onTimeTypeSelected(timeType: String) {
        // The first item of the type decides everything; with none yet, nothing happens.
        val wrapper = gameList.value?.find { it.timeType == timeType } ?: return
        // An index of -1 means the item was never placed, so no scroll is posted.
        if (wrapper.index != -1) {
            _scrollIndex.postValue(wrapper.index)
            _loadState.postValue(LoadState.INIT_LOADED)
        }
        val startPointId = startPoints?.find { it.timeTypeValue == timeType }?.idValue ?: ""
        // Only an unfilled first slot triggers a request, and the start point id goes out as both
        // page_id and start_id.
        if (wrapper.isPlaceHolder) {
            val startPoints = this.startPoints?.map { it.timeTypeValue }
            val index = startPoints?.indexOf(timeType)
            // Example: time types A, B, C; selecting B gives C, selecting C gives C itself, and an
            // unknown type gives an empty string.
            val nextTimeType = if (startPoints != null && index != null && index != -1) {
                startPoints.getOrNull(index + 1) ?: timeType
            } else ""
            requestGames(
                linkId, isInit = false, PageAction.NEXT, startPointId, timeType, nextTimeType, startPointId
            )
        }
    }

    fun setSelectedTimeType(timeType: String) {
        _selectedTimeType.postValue(timeType)
    }

    /**
     * 触发临近显示区域的加载更多, index 为当前位置
     */
    private fun loadNearbyPlaceholders(index: Int) {
        // When index is a placeholder, it restarts from the nearest game within NEARBY_RANGE,
        // searching below first and then above. From a game position it pages toward the closest
        // placeholder above and the closest below.
        val currentList = currentGameList()
        if (currentList.isEmpty()) return
        val placeHolderIndex = if (currentList[index].isPlaceHolder) {
            // 占位符向下查找
            for (i in index until currentList.size) {
                val item = currentList[i]
                if (item.gameData == null) continue
                val diff = item.index - index
                if (diff <= NEARBY_RANGE) { // 查找到下方临近的游戏数据
                    loadNearbyPlaceholders(item.index)
                    return
                }
            }
            // Example: placeholder at 40, nearest game below at 70 (diff 30, too far) and above at
            // 30 (diff 10), so it restarts from 30.
            for (i in index downTo 0) {
                val item = currentList[i]
                if (item.gameData == null) continue
                val diff = index - item.index
                if (diff <= NEARBY_RANGE) { // 查找到上方临近的游戏数据
                    loadNearbyPlaceholders(item.index)
                    return
                }
            }
            return // 这里直接结束了
        } else {
            index
        }
        val upperCurrentList = currentGameList().subList(0, placeHolderIndex + 1)
        val upperPlaceHolder = upperCurrentList.findLast { it.isPlaceHolder }
        val upperIndex = upperPlaceHolder?.index ?: -1
        // Example: game at 50, last placeholder above at 30, 20 is within 24, so the first game
        // after 30 becomes page_id for a PREV request, with the placeholder's time type as
        // nextTimeType.
        if (upperPlaceHolder != null && placeHolderIndex - upperIndex <= NEARBY_RANGE) {
            val upperGameNext = upperCurrentList.subList(upperIndex, placeHolderIndex + 1).find { it.gameData != null }
            if (upperGameNext != null && upperGameNext.index > upperIndex) {
                requestGames(
                    linkId,
                    isInit = false,
                    PageAction.PREV,
                    upperGameNext.gameData?.gameId ?: return,
                    upperGameNext.timeType,
                    upperPlaceHolder.timeType
                )
            }
        }
        val lowerCurrentList = currentGameList().subList(placeHolderIndex, currentGameList().size)
        val lowerPlaceHolder = lowerCurrentList.find { it.isPlaceHolder }
        // Example: game at 50, first placeholder at or after it at 60, 10 is within 24, so the
        // last game before 60 starts a NEXT request.
        if (lowerPlaceHolder != null && lowerPlaceHolder.index - placeHolderIndex <= NEARBY_RANGE) {
            // 临近了下方的占位符
            // 向上查找最后一个有数据的，并且在占位符之前的游戏数据，存在则用该游戏ID发起加载
            val lowerIndex = lowerPlaceHolder.index
            val lowerGamePrev = lowerCurrentList.subList(0, lowerIndex - placeHolderIndex + 1).findLast { it.gameData != null }
            if (lowerGamePrev != null && lowerGamePrev.index < lowerIndex) {
                requestGames(
                    linkId, isInit = false, PageAction.NEXT, lowerGamePrev.gameData?.gameId ?: return, lowerGamePrev.timeType, lowerPlaceHolder.timeType
                )
            }
        }
    }

    /** 获取顶部时间列表后加载数据前要设置占位符
     */
    fun buildPlaceholders(dataCount: List<DataCount>) {
        // Replaces the whole list, discarding any loaded games.
        if (dataCount.isEmpty()) return
        val result = mutableListOf<GameDataWrapper>()
        var index = 0
        dataCount.forEach { data ->
            val timeType = data.timeType
            val count = data.count
            repeat(count) {
                // Indexes run on across time types, so each equals the item's list position.
                result.add(GameDataWrapper(index, timeType, isPlaceHolder = true))
                index++
            }
            // 不足一行的占位符
            val placeHolderCount = (3 - count % 3) % 3
            val placeHolders = mutableListOf<GameDataWrapper>()
            repeat(placeHolderCount) {
                placeHolders.add(GameDataWrapper(index, timeType, isSpace = true))
                index++
            }
            result.addAll(placeHolders)
        }
        _gameList.setValue(result)
    }

    /** 设置时间段列表并选中对应的时间类型
     * selectedIndex 为 -1 时自动选择
     */
    fun applyStartPoints(timePoint: List<StartPoint>, selectedIndex: Int) {
        startPoints = timePoint
        var point: StartPoint? = null
        // With -1 it picks today, else the first future day, else the last entry.
        if (selectedIndex == -1) {
            // 1. 定位到当前日期，如果 timePoint不包含当天，则定位到未来最近的一天
            // 2. 若未来都不包含，则定位到最后一天
            // 查找当天的索引
            val todayIndex = timePoint.indexOfFirst { it.timeTypeValue == DateUtils.getTodayDateString() }
            // 查找未来最近的一天
            val nextDayIndex = timePoint.indexOfFirst {
                val startPointMillis = DateUtils.parseDateToMillis(it.timeTypeValue)
                // A start point counts as future when getDaysUntil, given its time in seconds, is
                // positive.
                DateUtils.getDaysUntil(startPointMillis / 1000) > 0
            }
            point = if (todayIndex != -1) {
                timePoint.getOrNull(todayIndex)
            } else if (nextDayIndex != -1) {
                timePoint.getOrNull(nextDayIndex)
            } else {
                timePoint.lastOrNull() // 2. 定位到到最后一天
            }
        } else { // 直接选择对应位置
            point = timePoint.getOrNull(selectedIndex)
        }
        // No match, such as an empty list or an out-of-range selectedIndex, selects an empty time
        // type.
        val timeType = point?.timeTypeValue ?: ""
        _selectedTimeType.setValue(timeType)
    }

    /**
     * tmpGameList： 要调整的数据列表
     * timeType: 要调整的时间段
     * diff: 被过滤掉的数据条数，也是要移除的占位符个数
     */
    fun trimAndPadPlaceholders(tmpGameList: MutableList<GameDataWrapper>, timeType: String, diff: Int) {
        // Assumes the section is contiguous and its first item's index is its list position.
        if (diff <= 0) return
        // 移除选中 timeType 的数据列表末尾 diff 个占位符, 并补齐对齐占位符
        val selectedTimeData = tmpGameList.filter { it.timeType == timeType }.toMutableList()
        if (selectedTimeData.isEmpty()) return
        val placeholderCount = selectedTimeData.count { it.isPlaceHolder }
        // With too few unfilled placeholders left, nothing is trimmed.
        if (placeholderCount < diff) return  // 占位符数量不足, 直接 return
        // 找到起始位置
        val startIndex = selectedTimeData.first().index
        // 删除所有空占位符
        selectedTimeData.removeAll { it.isSpace }
        // 移除最后 diff 个占位符
        val placeholders = selectedTimeData.filter { it.isPlaceHolder }
        val result = placeholders.takeLast(diff)
        selectedTimeData.removeAll(result)
        // 计算需要补充的对齐占位符
        val currentSize = selectedTimeData.size
        // Example: 7 placeholders and 2 spacers with diff 2 leaves 5 items, so 1 spacer at
        // startIndex + 5 pads the row.
        val needToAdd = (3 - currentSize % 3) % 3
        var index = startIndex + currentSize
        repeat(needToAdd) {
            selectedTimeData.add(GameDataWrapper(index++, timeType, isSpace = true))
        }
        tmpGameList.removeAll { it.timeType == timeType }
        // Items after the section shift, and the loop below renumbers everything from startIndex.
        tmpGameList.addAll(startIndex, selectedTimeData)
        for (index in startIndex until tmpGameList.size) {
            tmpGameList[index].index = index
        }
    }

    companion object {
        const val TAG = "HomeGameTestV2ViewModel"

        /**
         * Default limit sent with each request.
         */
        const val DEFAULT_PAGE_SIZE = 36

        /**
         * List distance within which loadNearbyPlaceholders pages toward a placeholder: 24
         * positions is eight rows of three.
         */
        const val NEARBY_RANGE = 24
        const val ROW_SPAN = 3
    }
}
