/*
 * Handles a click on a game list inside a game list collection. It builds a click exposure event
 * from the page's exposure source list plus the collection and game list sources, tracks it, and
 * then opens the game list detail with that event. The subject is non-null here, so an event is
 * tracked on every call.
 */
package app.exposure

import app.analytics3.GameNavigator
import app.custom.item.HomePageConfig
import app.custom.item.SubjectCollectionItem
import app.download.exposure.ExposureManager
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import event.EventType
import kotlin.jvm.internal.Lambda

/** 游戏单合集点击回调 */
internal class GameListExposureHandler(
    private val thisWith: CustomPageViewModel,
    private val fragment: CustomPageFragment
) : Lambda<Unit>(1),
        (Triple<SubjectCollectionItem, Int, HomePageConfig.LinkColumnCollection.CustomSubject>) -> Unit {
    override fun invoke(clicked: Triple<SubjectCollectionItem, Int, HomePageConfig.LinkColumnCollection.CustomSubject>) {
        val (item, pos, subject) = clicked
        // The game list source value is title and id only, with no style label; title "T" and id
        // "5" give "T+5".
        val trackSource = listOf(
            *arrayOf(
                ExposureSource(
                    "游戏单合集",
                    "${item.data.nameOrEmpty}+${item.subtitle}+${item.data.idOrEmpty}"
                ),
                ExposureSource("游戏单", "${subject.titleOrEmpty}+${subject.idOrEmpty}")
            )
        )
        val exposureEvent = ExposureEvent.createEvent(
            GameEntity(sequence = pos),
            thisWith.pageConfigure.exposureSourceList,
            trackSource,
            null,
            EventType.CLICK
        )
        ExposureManager.trackEvent(exposureEvent)
        // The second argument is passed empty, and the entrance is "游戏单合集".
        GameNavigator.openGameCollectionDetail(
            fragment.requireContext(),
            subject.idOrEmpty,
            "",
            "游戏单合集",
            exposureEvent
        )
    }
}
