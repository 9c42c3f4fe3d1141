/*
 * Creates exposure events for the games a subject adapter shows, starting at its first item
 * offset, and appends them to the caller's list without storing them on the games. The subject's
 * remark decides both the source category and whether the source name gets a suffix.
 */
package app.home.gameitem

import app.subject.column2.SubjectGameAdapter
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SubjectHeaderExposure(
        private val subjectAdapter: SubjectGameAdapter,
        private val games: List<GameEntity>,
        private val subjectEntity: SubjectEntity,
        private val adapter: HomeSubjectAdapter,
        private val exposureEventList: ArrayList<ExposureEvent>) : () -> Unit {

    override operator fun invoke() {
        val offset = subjectAdapter.getFirstItemOffset()
        val end = subjectAdapter.itemCount + offset
        var i = offset
        // Indices run from offset up to offset plus itemCount, never past games.size.
        while (i < end && i < games.size) {
            games[i].sequence = i
            games[i].adData = subjectEntity.adIconActive


            val remark: String? = subjectEntity.remark
            // Any non-null remark, even a blank one, selects the first category.
            val from = if (remark != null) "开测表" else "专题"
            // Only a non-blank remark is appended, so name A with remark B gives "A-B". In every
            // case the name must be non-null, or the !! throws.
            val sourceName: String = if (!remark.isNullOrBlank()) subjectEntity.name!! + "-" + remark else subjectEntity.name!!
            exposureEventList.add(ExposureEvent.createEvent(
                    games[i],
                    adapter.mBasicExposureSources,
                    listOf(ExposureSource(from, sourceName))))
            ++i
        }
    }
}
