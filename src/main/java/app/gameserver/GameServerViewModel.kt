/*
 * Keeps the filter state for a game server list: a day filter held in LiveData, plus category
 * selections and a display-mode flag loaded from SettingsStore. Display labels are mapped to
 * request values, and unknown input falls back to today or ALL. GameServerViewModelFactory builds
 * the model with its Application.
 */
package app.gameserver

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util2.SettingsStore

class GameServerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * 天数选择项
     * */
    enum class DayFilter(val value: String) {
        PAST_DAY("recent") // 近期
        , TODAY("today") // 今天
        , UPCOMING_DAY("future") // 未来
    }

    enum class CategoryFilter(val value: String) {
        ALL("all")
        , LOCAL("local")
        , ONLINE("online")
        , WELFARE("welfare")
        ,GJONLINE("gjonline")
    }

    /**
     * 选项
     * */
    val dayOptions = arrayListOf(PAST_DAY_LABEL, TODAY_LABEL, UPCOMING_DAY_LABEL)
    /**
     * These labels are the inputs toCategory recognises; CategoryFilter.ALL has no entry here, so
     * it is reached only through the fallback.
     */
    val categories = arrayListOf("单机游戏", "网络游戏", "福利游戏", "国际服游戏")

    /**
     * 选中的选项
     * */
    //游戏类型选中的
    var selectedCategories = SettingsStore.getStringSet("game_server_test_v2_category").toHashSet() // 当前选中的
    var pendingCategories = SettingsStore.getStringSet("game_server_test_v2_category").toHashSet() // 待定

    // 日期选中的
    var dayFilterLiveData = MutableLiveData(dayOptions[1])


    // 请求用的参数
    fun toCategory(category: String): CategoryFilter {
        return when(category) {
            "网络游戏" -> CategoryFilter.ONLINE
            "单机游戏" -> CategoryFilter.LOCAL
            "福利游戏" -> CategoryFilter.WELFARE
            "国际服游戏" -> CategoryFilter.GJONLINE
            else -> CategoryFilter.ALL
        }
    }

    /**
     * Maps the stored label to a request value, e.g. UPCOMING_DAY_LABEL gives "future"; null or
     * any other string gives "today".
     */
    fun getDayFilterValue(): String {
        return when (dayFilterLiveData.getValue()) {
            TODAY_LABEL -> DayFilter.TODAY.value
            PAST_DAY_LABEL -> DayFilter.PAST_DAY.value
            UPCOMING_DAY_LABEL -> DayFilter.UPCOMING_DAY.value
            else -> DayFilter.TODAY.value
        }
    }

    fun toDayFilterLabel(dayFilter: String): String {
        return when (dayFilter) {
            DayFilter.PAST_DAY.value -> PAST_DAY_LABEL
            DayFilter.UPCOMING_DAY.value -> UPCOMING_DAY_LABEL
            DayFilter.TODAY.value -> TODAY_LABEL
            else -> TODAY_LABEL
        }
    }

    var isBigImageMode = SettingsStore.getBoolean("game_server_test_v2_big_image_mode", true) // 当前是否是大图模式

    /**
     * Ignores modelClass and always builds a GameServerViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    class GameServerViewModelFactory(private val mApplication: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GameServerViewModel(mApplication) as T
        }
    }

    companion object {
        const val PAST_DAY_LABEL = "近期"
        const val TODAY_LABEL = "今天"
        const val UPCOMING_DAY_LABEL = "未来"
    }

    fun saveDayFilter(dayFilter: String?) {
        // Null or empty input is dropped and the previous label is kept; setValue must run on the
        // main thread.
        if (!dayFilter.isNullOrEmpty()) {
            dayFilterLiveData.setValue(dayFilter)
        }
    }

    fun getSelectedCategoryText(): String {
        var result = "全部类型"
        // Joins the selected labels with + in the set's iteration order, e.g. two entries give
        // "A+B"; an empty set keeps the default text.
        selectedCategories.forEachIndexed { index, s ->
            if (index == 0) {
                result = s
            } else {
                result += "+$s"
            }
        }
        return result
    }


}
