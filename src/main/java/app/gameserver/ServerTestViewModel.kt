/*
 * Turns the server-test slices fetched in one request into a flat display list grouped by day: a
 * header item, one item per game, and optionally one item for a collapsed section. loadData
 * filters the response and posts it to listLiveData. The source registered in setupParams then
 * calls buildDisplayItems on every change, which refills idList, timeFilterPositions and
 * apkIndexMap together. All position lookups read the current idList value, so they reflect the
 * most recently delivered rebuild.
 */
package app.gameserver

import android.app.Application
import androidx.collection.ArrayMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.getOrNullSafe
import app.analytics.ioToMainTransformer
import app.gameserver.GameServerViewModel.DayFilter
import app.paging.ListViewModel
import app.paging.LoadState
import app.paging.LoadType
import app.region.RegionFilter
import app.util2.DateUtils
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.core.provider.IHandleGameResponseProvider
import com.gh.gamecenter.entity.ServerTestEntity.SliceData
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import app.config.AppHolder
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 服测列表 ViewModel
 * 将 SliceData 列表展开为按日期分组的显示项
 */
class ServerTestViewModel(
    application: Application,
    private val serverTestViewModel: GameServerViewModel?,
    private val linkId: String = "none"
) : ListViewModel<SliceData, ServerTestViewModel.ServerTestItem>(application) {

    // APK 索引：包名 -> 列表项位置
    val apkIndexMap = ArrayMap<String, ArrayList<Int>>()

    // 记录每个时间分组（past_day / today / upcoming_day）在列表中的起始位置
    // key: readableDaysOffset, value: 起始索引（-1 表示不存在）
    private val timeFilterPositions = ArrayMap<String, Int>()

    private val api = RetrofitManager.getInstance().newApi
    var loading = false

    /**
     * 获取指定位置的 ServerTestItem
     */
    fun getItemAt(position: Int): ServerTestItem? {
        // The bounds check uses the current idList size. With no list, the size counts as 0, so
        // every position gives null.
        return if (position < (idList.value?.size ?: 0)) {
            idList.value?.get(position)
        } else {
            null
        }
    }

    // 日期匹配不到天数偏移时使用的日期标签
    private val bigDayLabels = DateUtils.buildThisAndNextWeekDays("MM.dd")

    // 用于对比的日期标签 (使用 MM.dd 格式)
    private val dayOffsetLabels = DateUtils.buildThreeDayLabels("MM.dd")

    /**
     * 服测列表项
     */
    class ServerTestItem(
        var bigTime: String? = null,  // 大时间 "12.16"
        var time: String? = null,  // 时间 "今天"
        var game: GameEntity? = null,  // 游戏
        var readableDaysOffset: String = "",  // 天数偏移标签
        var testTime: Long = 0L,  // 原始时间戳(秒)
        var isBigImage: Boolean = false,  // 是否使用大图(有topVideo或图文简介时为true)
        var isCollapsed: Boolean = false,  // 是否是折叠区域标题项
        var collapsedGames: List<GameEntity>? = null,  // 折叠的游戏列表
        var gameCount: Int = 0,  // 该天的游戏数量
    )

    /**
     * 根据时间筛选查找对应的位置
     * @param timeFilter 时间筛选值
     * @return 位置索引，找不到返回 -1
     */
    fun findPositionForFilter(timeFilter: String): Int {
        // Start positions cached by buildDisplayItems are tried first. The counting and fallback
        // below run only when the requested group is absent from the list.
        val items = idList.value ?: arrayListOf()

        // 查询预计算的位置
        val cachedPosition = timeFilterPositions.getOrDefault(timeFilter, -1)
        if (cachedPosition >= 0) {
            return cachedPosition
        }

        // These counts cover every item in a group: headers, games and collapsed items. The sums
        // below equal a group's last index only when groups appear in the order past, today,
        // upcoming.
        var pastDayCount = 0
        var todayCount = 0

        // 统计每个时间分组的数量
        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.readableDaysOffset == DayFilter.PAST_DAY.value) {
                    pastDayCount++
                }
            }
        }

        if (items.isNotEmpty()) {
            items.forEach { item ->
                if (item.readableDaysOffset == DayFilter.TODAY.value) {
                    todayCount++
                }
            }
        }

        // When the requested group is missing, this picks a neighbouring group. For example, with
        // no past_day group and today cached at 0, a PAST_DAY request returns 0.
        when (timeFilter) {
            DayFilter.PAST_DAY.value -> {
                // 优先"今天"，其次"明天"
                val todayPosition = timeFilterPositions.getOrDefault(DayFilter.TODAY.value, -1)
                if (todayPosition >= 0) {
                    return todayPosition
                }
                val upcomingDayPosition = timeFilterPositions.getOrDefault(DayFilter.UPCOMING_DAY.value, -1)
                if (upcomingDayPosition >= 0) {
                    return upcomingDayPosition
                }
            }

            DayFilter.TODAY.value -> {
                // 优先"明天"，其次"昨天"分组的最后一项
                val upcomingDayPosition = timeFilterPositions.getOrDefault(DayFilter.UPCOMING_DAY.value, -1)
                if (upcomingDayPosition >= 0) {
                    return upcomingDayPosition
                }
                val pastDayPosition = timeFilterPositions.getOrDefault(DayFilter.PAST_DAY.value, -1)
                if (pastDayPosition >= 0) {
                    // With 4 past-day items starting at index 0, this returns 3, the last past-day
                    // item.
                    return pastDayCount - 1
                }
            }

            DayFilter.UPCOMING_DAY.value -> {
                // 有"今天"分组时定位到其最后一项
                val todayPosition = timeFilterPositions.getOrDefault(DayFilter.TODAY.value, -1)
                if (todayPosition >= 0) {
                    // With 4 past-day and 6 today items, this returns 9, the last today item.
                    return pastDayCount + todayCount - 1
                }
                val pastDayPosition = timeFilterPositions.getOrDefault(DayFilter.PAST_DAY.value, -1)
            }
        }

        // Reached when no neighbouring group is cached, which includes an empty list.
        return -1
    }

    /**
     * 获取指定位置的日期偏移标签
     * @return 日期偏移标签，找不到返回空字符串
     */
    fun getReadableDaysOffsetAt(position: Int): String {
        // Falls back to an empty string when no item is found at the position.
        return idList.value?.getOrNullSafe(position)?.readableDaysOffset ?: ""
    }

    /**
     * 构建 APK 索引
     * @param items 服测项列表
     */
    private fun buildApkIndex(items: ArrayList<ServerTestItem>) {

        // The map is cleared first so indexes from the previous list don't linger. Each package
        // name maps to every index whose game lists it, so a package shared by several games
        // collects several indexes.
        apkIndexMap.clear()

        items.forEachIndexed { index, item ->
            val game = item.game
            if (game != null && game.validApkList.isNotEmpty()) {
                game.validApkList.forEach { apk ->
                    val list = apkIndexMap[apk.packageName] ?: run {
                        ArrayList<Int>().also { apkIndexMap[apk.packageName] = it }
                    }
                    list.add(index)
                }
            }
        }
    }


    /**
     * 更新初始化状态
     * - 如果数据不为空 -> INIT_LOADED
     * - 如果数据为空 -> INIT_EMPTY
     */
    private fun updateInitStatus(data: List<SliceData>) {
        // The status is judged on the already filtered list, so a response whose slices were all
        // removed shows as INIT_EMPTY.
        if (data.isEmpty()) {
            status.postValue(LoadState.INIT_EMPTY)
        } else {
            status.postValue(LoadState.INIT_LOADED)
        }
    }

    /**
     * 构建显示列表项
     */
    fun buildDisplayItems() {
        // finalList collects every day, while dayItems is reused as the buffer for one slice at a
        // time.
        val finalList = arrayListOf<ServerTestItem>()
        val dayItems = arrayListOf<ServerTestItem>()

        // 清空时间筛选位置缓存
        timeFilterPositions.clear()
        // Each slice becomes one day block: a header, its games, and an optional collapsed item.
        listLiveData.value.orEmpty().forEach { item ->
            dayItems.clear()

            // testTime is in seconds, so every format call multiplies it by 1000 to get
            // milliseconds.
            val format = SimpleDateFormat("MM.dd", Locale.CHINA)

            // 先按日期匹配天数偏移，匹配不到时降级到默认日期标签
            val daysOffset = dayOffsetLabels.find { it.first == format.format(item.testTime * 1000) }?.second
            val displayTime = format.format(item.testTime * 1000)
            val time = when {
                daysOffset in -1..1 -> {
                    when (daysOffset) {
                        -1 -> "昨天"
                        0-> "今天"
                        1 ->  "明天"
                        else ->"今天"
                    }
                }
                else -> bigDayLabels.find { it.first == displayTime }?.second ?: ""
            }
            // 根据 timeType 生成 readableDaysOffset
            val readableDaysOffset = when (item.timeType) {
                "recent" -> DayFilter.PAST_DAY.value
                "future" -> DayFilter.UPCOMING_DAY.value
                else -> DayFilter.TODAY.value
            }

            // Only header items set bigTime and time, which getBigTimeAt and getTimeAt rely on.
            // gameCount counts both the visible and the collapsed games.
            dayItems.add(
                ServerTestItem(
                    bigTime = displayTime,
                    time = time,
                    readableDaysOffset = readableDaysOffset,
                    testTime = item.testTime,
                    gameCount = item.gameList.size + item.collapsedGameList.size
                )
            )
            // The GameEntity objects are changed in place, and sequence restarts at 0 for each
            // slice.
            var i = 0
            item.gameList.forEach { game ->
                game.serverType = game.test?.type ?: game.serverType
                game.brief = game.recommendText
                game.sequence = i++
                game.testTime = format.format(item.testTime * 1000)

                // 判断是否使用大图模式: 有topVideo或图文简介时使用大图
                val hasTopVideo = game.topVideo != null
                val hasNotice = game.homeSetting.image.isNotEmpty()
                // 外层开关开启且有大图内容时才使用大图
                val isBigImage = (serverTestViewModel?.isBigImageMode ?: true) && (hasTopVideo || hasNotice)

                dayItems.add(
                    ServerTestItem(
                        game = game,
                        readableDaysOffset = readableDaysOffset,
                        testTime = item.testTime,
                        isBigImage = isBigImage,
                        gameCount = item.gameList.size + item.collapsedGameList.size
                    )
                )
            }

            // 有折叠区域就新增折叠区域数据
            if (item.collapsedGameList.isNotEmpty()) {
                // Collapsed games get their own sequence numbering, which also starts at 0.
                var iC = 0
                item.collapsedGameList.forEach { game ->
                    game.serverType = game.test?.type ?: game.serverType
                    game.brief = game.recommendText
                    game.sequence = iC++
                    game.testTime = format.format(item.testTime * 1000)
                }

                // A single item carries the whole collapsed list rather than one item per game.
                dayItems.add(
                    ServerTestItem(
                        readableDaysOffset = readableDaysOffset,
                        testTime = item.testTime,
                        isCollapsed = true,
                        collapsedGames = item.collapsedGameList,
                        gameCount = item.gameList.size + item.collapsedGameList.size
                    )
                )
            }

            // 不为空才添加
            if (dayItems.size > 1) {
                // 记录每个时间分组的起始位置(只在第一次遇到该分组时记录)
                val existingPosition = timeFilterPositions.getOrDefault(readableDaysOffset, 999)
                if (existingPosition == 999) {
                    timeFilterPositions[readableDaysOffset] = finalList.size
                }
                finalList.addAll(dayItems)
            }
        }

        // 构建 APK 索引
        buildApkIndex(finalList)
        // Because postValue delivers asynchronously, getters that read idList.value see the
        // previous list until the new one arrives.
        idList.postValue(finalList)
    }

    /**
     * 通过 API 加载数据
     */
    override fun loadData(loadType: LoadType?) {
        // Assigning value directly must happen on the main thread. It fires the idList source at
        // once, which rebuilds an empty display list.
        loading = true
        listLiveData.value = null
        status.postValue(LoadState.INIT_LOADING)

        val linkId = linkId.ifEmpty { "none" }

        // 构建服务器类型参数 (以 - 分隔)
        val selectedCategories = serverTestViewModel?.selectedCategories
        // The values of the selected categories are joined with dashes, so two categories a and b
        // give "a-b". The !! holds because selectedCategories is non-null only when
        // serverTestViewModel is non-null.
        val serverTypes = selectedCategories?.joinToString("-") { serverTestViewModel!!.toCategory(it).value } ?: ""


        api.getColumnTestGames(linkId, serverTypes)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<List<SliceData>>() {
                override fun onResponse(response: List<SliceData>?) {
                    super.onResponse(response)

                    // 直接处理 SliceData 列表
                    val result = ArrayList(response)

                    // An explicit iterator is used so slices can be removed while looping.
                    val iterator = result.iterator()
                    while (iterator.hasNext()) {
                        val slice = iterator.next()

                        slice.gameList = RegionFilter.filterGameEntities(slice.gameList)
                        slice.collapsedGameList = RegionFilter.filterGameEntities(slice.collapsedGameList)

                        // The provider is looked up once per slice. If it is not found, only the
                        // region filtering applies.
                        val routerService = ARouter.getInstance()
                        val provider = routerService
                            .build("/services/handleGameResponse")
                            .navigation() as? IHandleGameResponseProvider

                        provider?.let { p ->
                            slice.gameList = p.handleGameResponse(slice.gameList, listExtra) as ArrayList<GameEntity>
                            slice.collapsedGameList = p.handleGameResponse(slice.collapsedGameList, listExtra) as ArrayList<GameEntity>
                        }
                        // Slices left empty after filtering are dropped, so no day ends up with
                        // only a header.
                        if (slice.gameList.isEmpty() && slice.collapsedGameList.isEmpty()) {
                            iterator.remove()
                        }
                    }

                    // 更新初始化状态
                    updateInitStatus(result)
                    // Posting here triggers buildDisplayItems through the source added in
                    // setupParams.
                    listLiveData.postValue(result)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)

                    // On failure listLiveData keeps the null set at the start of loadData, so the
                    // display list stays empty.
                    status.postValue(LoadState.INIT_FAILED)
                }
            })
    }

    /**
     * 数据由 loadData 一次性加载，不走分页
     */
    override fun pageObservable(page: Int): Observable<List<SliceData>>? {
        // Returning null leaves paging unused, because loadData supplies the whole list.
        return null
    }

    override fun setupParams() {
        // 监听列表数据变化，重建显示列表
        idList.addSource(listLiveData) {
            buildDisplayItems()
        }
    }

    class ServerTestViewModelFactory(
        private val serverTestViewModel: GameServerViewModel?,
        private val linkId: String = "none"
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The Application comes from AppHolder rather than from the caller.
            return ServerTestViewModel(AppHolder.getApp(), serverTestViewModel, linkId) as T
        }
    }

    /**
     * 获取指定位置的大日期字符串
     */
    fun getBigTimeAt(position: Int): String {
        // Walks from the start and carries the latest non-null bigTime forward, so a game item
        // returns its day header's date. With a "12.16" header at 0 and games at 1 to 3, position
        // 2 gives "12.16". A position past the end gives the last date seen.
        var result = ""
        var i = 0

        idList.value?.forEach { item ->
            if (item.bigTime != null) {
                result = item.bigTime ?: ""
            }
            if (i == position) return result
            i++
        }

        return result
    }

    /**
     * 获取指定位置的日期标签字符串
     */
    fun getTimeAt(position: Int): String {
        // Uses the same carry-forward walk as getBigTimeAt, but over the time labels.
        var result = ""
        var i = 0

        idList.value?.forEach { item ->
            if (item.time != null) {
                result = item.time ?: ""
            }
            if (i == position) return result
            i++
        }

        return result
    }


    /**
     * 获取指定位置的游戏数量文本
     */
    fun getGameCountTextAt(position: Int): String {
        // Every item of a day stores that day's total, so any position within the day gives the
        // same text. Out of range gives an empty string.
        val count: Int? = idList.value?.getOrNull(position)?.gameCount

        return when {
            count != null -> "$count 款游戏"
            else -> ""
        }
    }
}
