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
    override fun invoke(it: Triple<SubjectCollectionItem, Int, HomePageConfig.LinkColumnCollection.CustomSubject?>) {
        val (item, pos, subject) = it
        // With no subject there is no event, so nothing is tracked and the detail page gets a null
        // exposureEvent.
        val exposureEvent = subject?.let {
            // The GameEntity only holds the clicked position, e.g. pos 3 gives index 3, and the
            // two sources are the collection and then the subject.
            ExposureEvent.createEvent(
                GameEntity(index = pos),
                thisWith.pageConfigure.exposureSources,
                listOf(
                    *arrayOf(
                        ExposureSource(
                            "专题合集",
                            "${item.data.name}+${item.subtitle}+${item.data.id}"
                        ),
                        ExposureSource(
                            "专题",
                            "${it.title}+${it.styleLabel}+${it.id}"
                        )
                    )
                ),
                null,
                EventType.CLICK
            )
        }
        // The same event is tracked here and also handed to the detail page.
        exposureEvent?.let { ExposureManager.trackEvent(it) }
        // A null subject passes an empty title instead of null.
        GameNavigator.openColumnCollection(
            fragment.requireContext(),
            item.data.id,
            pos,
            CustomPageTracker.buildCollectLabel(item),
            subject?.title ?: "",
            type = item.data.type,
            exposureEvent = exposureEvent,
            isFromCollect = true
        )
    }
}
