/*
 * Loads the server-test schedule for one column on an IO thread, caches the returned entity and
 * flattens its day slices into ListItem rows that are posted to items. Each slice becomes a date
 * header row, then one row per game that passes the region filter and the server-type filter, plus
 * a placeholder row when a day near today has no games. While building, dayPositions records where
 * each day bucket starts and positionsByApkKey maps package names to rows, so those lookups are
 * only filled after a build. applyFilter rebuilds from the cached entity when one exists and
 * otherwise fetches.
 */
package app.vellevan

import android.annotation.SuppressLint
import android.app.Application
import android.util.SparseIntArray
import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.getOrNullSafe
import app.platform.GameApkFilter
import app.region.RegionFilter
import app.util2.DateUtils
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.ServerTestEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import io.reactivex.schedulers.Schedulers

/**
 * 开测表 ViewModel。
 */
class ServerTestViewModel(application: Application, private val mColumnId: String) : AndroidViewModel(application) {

    /** 日历所有日期天与ListView position 对应关系 */
    private var dayPositions = SparseIntArray()

    /** 关联 apk 包名 与ListView里该apk 关联游戏的position 对应关系 */
    val positionsByApkKey = ArrayMap<String, ArrayList<Int>>()

    /** 日历天选择项缓存关键字 */
    private var mDayFilter = ""

    /** 当前已应用的筛选项（服务器列表使用） */
    private var mAppliedFilter = ""

    /** 服务器列表项 日期范围 */
    private var mDateRange = ""

    /** 服务器列表项 测试内容 */
    private var mTestRange = ""

    /** 日历 日期天 */
    var dayList = arrayListOf("过去7天", "昨天", "今天", "明天", "后续")

    /** 服务器列表 筛选项 */
    private var mFilterList = arrayListOf(
        FILTER_ALL, FILTER_PUBLIC_TEST, FILTER_NON_DELETE_TEST, FILTER_DELETE_TEST,
    )

    private val mItems = MutableLiveData<ArrayList<ListItem>>()

    private val mLoadSuccess = MutableLiveData<Boolean>()

    private val mLoadFinished = MutableLiveData<Boolean>()

    fun getDateRange(): String = mDateRange

    fun setDateRange(value: String) {
        mDateRange = value
    }

    fun getTestRange(): String = mTestRange

    fun setTestRange(value: String) {
        mTestRange = value
    }

    fun getFilterOptions(): ArrayList<String> = mFilterList

    fun setFilterOptions(value: ArrayList<String>) {
        mFilterList = value
    }

    /** 设置日历天选择项 */
    fun setDayFilter(filter: String) {
        mDayFilter = filter
    }

    /** 对外刷新入口：按指定筛选关键字触发服务器列表数据拉取/重建。 */
    fun applyFilter(filter: String) {
        // Once an entity is cached, switching filters rebuilds locally with no new network call.
        if (mTestEntity != null) {
            buildItems(mTestEntity!!, filter)
        } else {
            requestTestEntities(filter)
        }
        mAppliedFilter = filter
    }

    /**
     * Before a day is chosen, this falls back to the first label, which tracks the server's
     * configured range once loaded.
     */
    fun getDayFilterOrDefault(): String = if (mDayFilter.isEmpty()) dayList.first() else mDayFilter

    fun getAppliedFilter(): String = mAppliedFilter

    /** 日历日期天对应的列表 position，找不到该日期天时返回 -1 */
    fun getPositionOfDay(day: String): Int {
        // The label's index in dayList picks its DayOffset bucket, and the first row recorded for
        // that bucket is returned. SparseIntArray.get gives 0 for a bucket that was never
        // recorded, so -1 comes only when day is not one of the labels.
        dayList.forEachIndexed { index, item ->
            if (item == day) {
                when (index) {
                    0 -> return dayPositions.get(DayOffset.PAST_DAY.value)
                    1 -> return dayPositions.get(DayOffset.YESTERDAY.value)
                    2 -> return dayPositions.get(DayOffset.TODAY.value)
                    3 -> return dayPositions.get(DayOffset.TOMORROW.value)
                    4 -> return dayPositions.get(DayOffset.UPCOMING_DAY.value)
                }
            }
        }
        return -1
    }


    /**
     * 动态 ListView的Data
     */
    val items: MutableLiveData<ArrayList<ListItem>>
        get() = mItems

    val loadSuccess: MutableLiveData<Boolean>
        get() = mLoadSuccess

    val loadFinished: MutableLiveData<Boolean>
        get() = mLoadFinished

    private var mTestEntity: ServerTestEntity? = null

    fun getTestEntity(): ServerTestEntity? = mTestEntity

    fun getDayLabelAt(position: Int): String {
        val item = items.value?.getOrNullSafe(position)
        var day: Int? = item?.readableDaysOffset
        // When items has no value, day is null and the result is the empty string.
        return when (day) {
            DayOffset.PAST_DAY.value -> dayList[0]
            DayOffset.YESTERDAY.value -> dayList[1]
            DayOffset.TODAY.value -> dayList[2]
            DayOffset.TOMORROW.value -> dayList[3]
            DayOffset.UPCOMING_DAY.value -> dayList[4]
            else -> ""
        }
    }

    fun getTimeLabelAt(position: Int): String {
        var time = ""
        // Walks rows up to position and keeps the last non-null time, so a game row yields its
        // slice header's date text. Example: rows [header "今天 (星期一)", game, game] with position 2
        // return "今天 (星期一)". A position past the end returns the last header's time.
        items.value?.forEachIndexed { index, item ->
            if (item.time != null) time = item.time ?: ""
            if (index == position) return time
        }
        return time
    }

    fun getItemAt(position: Int): ListItem? = items.value?.getOrNullSafe(position)

    private fun buildApkIndex(list: ArrayList<ListItem>) {
        // Every APK in a row's validApkList gets that row appended, so a package shared by several
        // rows lists all of them in ascending order. Rows with no game or no valid APKs add
        // nothing.
        positionsByApkKey.clear()
        for (p in list.indices) {
            val game = list[p].game ?: continue
            if (game.validApkList.size == 0) {
                continue
            }
            for (apk in game.validApkList) {
                var innerPositions = positionsByApkKey[apk.packageName]
                if (innerPositions == null) {
                    innerPositions = ArrayList()
                    positionsByApkKey.put(apk.packageName, innerPositions)
                }
                innerPositions.add(p)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun requestTestEntities(filter: String = FILTER_ALL) {
        mAppliedFilter = filter
        // With subscribeOn and no observeOn, the callbacks, and buildItems inside them, run off
        // the main thread. That is why results go out through postValue.
        RetrofitManager.getInstance().api.getServerTest(mColumnId, null).subscribeOn(Schedulers.io()).subscribe(object : BiResponse<ServerTestEntity>() {
            override fun onSuccess(data: ServerTestEntity) {
                setTestRange(data.remark)
                mTestEntity = data
                // 按服务器配置更新“过去N天”的天数
                val range = data.settings.testTimeRange
                // Labels are matched by text in getPositionOfDay, so a caller still holding the
                // old first label stops matching after this.
                dayList[0] = "过去${range}天"
                buildItems(data, filter)
                loadSuccess.postValue(true)
                loadFinished.postValue(true)
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                // mTestEntity is left unchanged here, so when nothing was cached yet, the next
                // applyFilter requests again.
                loadSuccess.postValue(false)
                loadFinished.postValue(false)
            }
        })
    }

    /**
     * Header rows carry time, game rows carry game, and placeholder rows carry text. All of them
     * carry the day bucket.
     */
    class ListItem(
        var time: String? = null,
        var game: GameEntity? = null,
        var text: String? = null,
        var readableDaysOffset: Int = 0,
        var isTheLastOfTheLatestConsecutiveGame: Boolean = false,
    )

    /**
     * Raw day offsets below -1 fold into PAST_DAY and those above 1 into UPCOMING_DAY, so each
     * bucket can span many slices.
     */
    enum class DayOffset(val value: Int) {
        PAST_DAY(-2),
        YESTERDAY(-1),
        TODAY(0),
        TOMORROW(1),
        UPCOMING_DAY(2),
    }

    companion object {
        const val FILTER_ALL = "全部"

        const val FILTER_PUBLIC_TEST = "公测"

        const val FILTER_NON_DELETE_TEST = "不删档内测"

        const val FILTER_DELETE_TEST = "删档内测"
    }

    class ViewModelFactory(
        private val mApplication: Application,
        private val mColumnId: String,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and the factory always returns a ServerTestViewModel built
            // with the stored application and column id.
            return ServerTestViewModel(mApplication, mColumnId) as T
        }
    }

    /** 按筛选项构建动态 ListView。 */
    private fun buildItems(data: ServerTestEntity, filter: String) {
        val result = ArrayList<ListItem>()
        var isEmptyData = true
        val games = ArrayList<ListItem>()
        dayPositions.clear()
        for (slice in data.sliceData) {
            games.clear()
            // testTime is multiplied by 1000 below because SimpleDateFormat formats a Number as
            // epoch milliseconds.
            var dayOffset = DateUtils.getDaysUntil(slice.testTime)
            val dateText: String = if (dayOffset in -1..1) {
                val dayString = when (dayOffset) {
                    -1 -> "昨天"
                    0 -> "今天"
                    else -> "明天"
                }
                dayString + " " + SimpleDateFormat("(EEEE)", Locale.CHINA).format(slice.testTime * 1000)
            } else {
                SimpleDateFormat("yyyy-MM-dd (EEEE)", Locale.CHINA).format(slice.testTime * 1000)
            }
            // Example: an offset of -5 becomes -2, and 3 becomes 2.
            dayOffset = when {
                dayOffset < DayOffset.YESTERDAY.value -> DayOffset.PAST_DAY.value
                dayOffset > DayOffset.TOMORROW.value -> DayOffset.UPCOMING_DAY.value
                else -> dayOffset
            }
            games.add(ListItem(time = dateText, readableDaysOffset = dayOffset))
            // The filtered list is written back into the cached entity, so later rebuilds start
            // from it.
            slice.gameList = RegionFilter.filterGameEntities(slice.gameList)
            slice.gameList.forEachIndexed { subPos, it ->
                it.serverType = it.test?.type ?: it.serverType
                if (filter == FILTER_ALL || it.serverType == filter) {
                    isEmptyData = false
                    GameApkFilter.filterUninstalledApks(it)
                    it.briefStyle = it.test?.gameInfo
                    if (!it.isShowComment) it.commentCount = 0
                    it.sequence = subPos
                    it.testTime = dateText
                    it.containerId = mColumnId
                    it.containerType = "test_server_id"
                    games.add(
                        ListItem(
                            game = it,
                            readableDaysOffset = dayOffset,
                            isTheLastOfTheLatestConsecutiveGame = subPos == slice.gameList.lastIndex
                        )
                    )
                }
            }
            // A slice is kept when it has at least one matching game or is yesterday, today or
            // tomorrow. Other slices with no matching game are dropped.
            if (games.size > 1 || abs(dayOffset) <= 1) {
                // 999 marks an unrecorded bucket, so only the first slice in a bucket sets its
                // start. Example: two past slices both map to -2, and the earlier one's position
                // stays.
                if (dayPositions.get(dayOffset, 999) == 999) dayPositions.put(dayOffset, result.size)
                result.addAll(games)
                if (games.size == 1) {
                    result.add(ListItem(text = "暂无开测游戏", readableDaysOffset = dayOffset))
                }
            }
        }

        // If no game matched in any slice, the near-day headers and placeholders are discarded as
        // well, and an empty list is posted.
        if (isEmptyData) {
            result.clear()
        }

        // The index is built from the final rows before they are posted, so the positions match
        // what observers receive.
        buildApkIndex(result)
        mItems.postValue(result)
    }
}
