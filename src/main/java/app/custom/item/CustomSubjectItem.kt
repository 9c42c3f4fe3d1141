/*
 * Wraps a subject entity as a card item and exposes its filtered games, card type, subtitle and
 * exposure sources. On creation, initialIndex picks the game whose test date is closest to today.
 * exposureIndex starts at 0 and is updated from outside. checkSameContent compares only the
 * subject id, while checkSameItem also needs equal data and both positions.
 */
package app.custom.item

import app.util2.DateUtils
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class CustomSubjectItem(
    private val _link: LinkEntity,
    val data: SubjectEntity,
    private val _position: Int,
    private val _componentPosition: Int
) : CardItem(_link, _position, _componentPosition) {

    // 当前滑动到第几个位置
    var exposureIndex = 0

    // 首次展示时想要展示的位置（距今日最近日期的游戏），首个游戏没有测试时间时为 -1
    val initialIndex = if (data.filteredData?.firstOrNull()?.test?.testTime != null) findClosestGameIndex(data) else -1

    /**
     * Returns the game tested today if there is one; otherwise the nearest future date, and
     * failing that the nearest past one. For example, days -3, 5, 2 give index 2, and days -3, -1
     * give index 1. Because of >= and <=, equal day counts resolve to the later index.
     */
    fun findClosestGameIndex(data: SubjectEntity): Int {
        var defaultIndex = Pair(Int.MIN_VALUE, 0) // 选择过去最靠近今日的日期
        var nextIndex = Pair(Int.MAX_VALUE, 0) // 选择未来最靠近今日的日期
        for ((index, gameEntity) in data.filteredData!!.withIndex()) {
            val daysUntil = DateUtils.getDaysUntil(gameEntity.test?.testTime ?: -999)
            when {
                daysUntil == 0 -> {
                    defaultIndex = Pair(0, index)
                    nextIndex = defaultIndex
                    break
                }
                daysUntil < 0 -> {
                    if (daysUntil >= defaultIndex.first) {
                        defaultIndex = Pair(daysUntil, index)
                    }
                }
                daysUntil > 0 -> {
                    if (daysUntil <= nextIndex.first) {
                        nextIndex = Pair(daysUntil, index)
                    }
                }
            }
        }

        return if (nextIndex.first != Int.MAX_VALUE) nextIndex.second else defaultIndex.second
    }

    /**
     * A null subject name becomes an empty segment, so the key still has the name+subtitle+id
     * shape.
     */
    val exposureSources get() = listOf(ExposureSource("专题", "${data.name ?: ""}+${subtitle}+${data.id}"))

    override fun checkSameContent(other: CardItem): Boolean {
        if (other !is CustomSubjectItem) return false
        return data.id == other.data.id
    }

    override val gameList: List<GameEntity> get() = data.filteredData ?: emptyList<GameEntity>()

    override val itemType get() = cardTypeByKey[data.type] ?: -2

    override val isExpandable get() = data.showDownload

    override fun checkSameItem(other: CardItem): Boolean {
        val isSameItem = other is CustomSubjectItem && data == other.data
                && position == other.position && componentPosition == other.componentPosition
        return isSameItem
    }

    override val subtitle get() = cardStyleTitles[data.type] ?: ""
}
