/*
 * Reports a click on a home content card for the given link, sending empty strings in place of a
 * null type, link or text.
 */
package app.home.gameitem

import app.analytics3.AnalyticsEvents
import com.gh.gamecenter.common.entity.LinkEntity

object LinkTrackHandler : (LinkEntity) -> Unit {
    override operator fun invoke(linkEntity: LinkEntity) {
        AnalyticsEvents.trackHomeGameContentCardClick(
                linkType = linkEntity.type ?: "",
                linkId = linkEntity.link ?: "",
                linkText = linkEntity.text ?: ""
        )
    }
}
