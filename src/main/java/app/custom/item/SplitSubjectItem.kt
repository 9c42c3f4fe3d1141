/*
 * Card item for a window of up to step games from a subject's filtered data, beginning at
 * startChildPosition. The subject's type picks the layout and subtitle. The window bounds drive
 * the start and end flags, the game list and the item comparison. The subject id alone decides
 * same content.
 */
package app.custom.item

import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class SplitSubjectItem(
    private val _link: LinkEntity,
    var subject: SubjectEntity,
    private val _position: Int,
    private val _componentPosition: Int,
    val step: Int,
    val startChildPosition: Int
) : CardItem(_link, _position, _componentPosition) {

    /**
     * This is declared outside the primary constructor, so the data class equals ignores it, and
     * copy leaves it at -1.
     */
    var focusedIndex = -1

    override val itemType: Int
        get() = cardTypeByKey[subject.type] ?: -2

    val isAtStart: Boolean
        get() = startChildPosition == 0

    val isEndReached: Boolean
        get() = startChildPosition + step >= subject.filteredData.orEmpty().size

    val endChildPosition: Int
        get() {
            val dataSize = subject.filteredData.orEmpty().size
            // Example: with start 4 and step 3, 6 games give 7 > 6, so the end is 5; with 8 games
            // the end is 6.
            return if (startChildPosition + step <= dataSize) {
                startChildPosition + step - 1
            } else dataSize - 1
        }

    override fun checkSameContent(other: CardItem): Boolean {
        return other is SplitSubjectItem && subject.id == other.subject.id
    }

    override fun checkSameItem(other: CardItem): Boolean {
        if (other is SplitSubjectItem && startChildPosition == other.startChildPosition && step == other.step) {
            val range = startChildPosition until startChildPosition + step
            // When an index is missing on both sides, null == null holds, so shorter lists still
            // match if both run out at the same point.
            for (i in range) {
                val game1 = subject.filteredData?.getOrNull(i)
                val game2 = other.subject.filteredData?.getOrNull(i)
                if (game1 != game2) {
                    return false
                }
            }
        } else {
            return false
        }
        return true
    }

    override val isExpandable: Boolean
        get() = subject.showDownload

    override val subtitle: String
        get() = cardStyleTitles[subject.type].orEmpty()

    override val gameList: List<GameEntity>
        get() = subject.filteredData.orEmpty().filterIndexed { index, _ ->
            index in startChildPosition until startChildPosition + step
        }

    val exposureSources: List<ExposureSource>
        get() = listOf(ExposureSource("专题", "${subject.name.orEmpty()}+$subtitle+${subject.id}"))
}
