/*
 * Builds exposure events for the first entries of each column in a rank collection and appends
 * them to a shared list. Invoked with no arguments, it takes the adapter's basic exposure sources
 * and tags each event with a rank dimension and the column's subject name.
 */
package app.home.gameitem

import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class RankExposureTask(private val rankCollection: SubjectEntity,
                       private val homeSubjectAdapter: HomeSubjectAdapter,
                       private val exposureEventList: ArrayList<ExposureEvent>) : () -> Unit {
    override fun invoke() {
        val collectionList = rankCollection.columns
        for (rankColumn in collectionList) {
            // A column whose filteredData is null is skipped.
            rankColumn.filteredData?.forEachIndexed { index, data ->
                if (index <= 4) {
                    val event = ExposureEvent.createEvent(data, homeSubjectAdapter.mBasicExposureSources,
                        listOf(ExposureSource("排行榜", ""),
                            ExposureSource("专题", rankColumn.name ?: "")))
                    exposureEventList.add(event)
                } else {
                    // This only skips the current entry; the loop still visits the rest of the
                    // column and then moves to the next column.
                    return@forEachIndexed
                }
            }
        }
    }
}
