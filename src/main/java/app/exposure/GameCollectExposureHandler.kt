/*
 * Handles a click on a subject inside a column collection. When a subject is present, it builds a
 * click exposure event from the page's exposure source list plus a collection source and a subject
 * source, then tracks it. It then opens the column collection screen with that event. Without a
 * subject no event is tracked, and the screen opens with a null event and an empty subject title.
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

/** 专题点击回调 */
internal class GameCollectExposureHandler(
    private val thisWith: CustomPageViewModel,
    private val fragment: CustomPageFragment
) : Lambda<Unit>(1),
        (Triple<SubjectCollectionItem, Int, HomePageConfig.LinkColumnCollection.CustomSubject?>) -> Unit {
    override fun invoke(clicked: Triple<SubjectCollectionItem, Int, HomePageConfig.LinkColumnCollection.CustomSubject?>) {
        val (item, pos, subject) = clicked
        // A null subject leaves exposureEvent null, so the tracking step below skips it.
        val exposureEvent = subject?.let {
            // The GameEntity carries only pos as its sequence. Each source value joins fields with
            // "+", so name "A", subtitle "B" and id "7" give "A+B+7".
            ExposureEvent.createEvent(
                GameEntity(sequence = pos),
                thisWith.pageConfigure.exposureSourceList,
                listOf(
                    *arrayOf(
                        ExposureSource(
                            "专题合集",
                            "${item.data.nameOrEmpty}+${item.subtitle}+${item.data.idOrEmpty}"
                        ),
                        ExposureSource(
                            "专题",
                            "${it.titleOrEmpty}+${it.styleLabel}+${it.idOrEmpty}"
                        )
                    )
                ),
                null,
                EventType.CLICK
            )
        }
        exposureEvent?.let { ExposureManager.trackEvent(it) }
        // The label is empty unless the item is a column collection. The same event that was
        // tracked is passed on.
        GameNavigator.openColumnCollection(
            fragment.requireContext(),
            item.data.idOrEmpty,
            pos,
            CustomPageTracker.buildCollectLabel(item),
            subject?.titleOrEmpty ?: "",
            type = item.data.type,
            exposureEvent = exposureEvent,
            isFromCollect = true
        )
    }
}
