/*
 * Holds one search result row, which may carry a game, a subject, or an ad with its config, plus
 * the game position and exposure events filled in during binding.
 */
package search

import com.gh.gamecenter.entity.AdConfig
import com.gh.gamecenter.entity.SearchSubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class SearchItem(
    val game: GameEntity? = null,
    val subject: SearchSubjectEntity? = null,
    val ad: AdConfig.ThirdPartyAd? = null,
    val adConfig: AdConfig? = null,
    val gamePosition: Int = -1,
    var exposureEventList: ArrayList<ExposureEvent>? = null,
    private val isFirst: Boolean = false
) {

    /**
     * True only when the item was built as first and the game's first position text is not blank;
     * a null game or setting gives false.
     */
    fun hasFirstSettingText(): Boolean {
        return isFirst && !game?.firstSetting?.firstPosition.isNullOrBlank()
    }
}
