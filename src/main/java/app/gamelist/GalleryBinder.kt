/*
 * Binds a home gallery item into its cell once the cell is ready. Exposure events produced during
 * binding are appended to the item's own event list. Tapping the cell root records page business,
 * opens the gallery's subject and reports the picture click.
 */
package app.gamelist

import android.view.View
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.game.gallery.MelvoLioViewHolder
import item.HomeItemData

class GalleryBinder(
    private val itemData: HomeItemData,
    private val holder: MelvoLioViewHolder,
    private val homeAdapter: HomeAdapter
) : (AsyncCell) -> Unit {

    override fun invoke(cell: AsyncCell) {
        val entity = itemData.gallery
        // Both gallery and the cell binding must be present when this cell binds, or the `!!`
        // throws.
        holder.bindData(entity!!, holder.cell.binding!!, homeAdapter.mBasicExposureSource, GalleryExposureCollector(itemData))
        // The listener is set on every bind, replacing any earlier one, and captures this bind's
        // entity.
        holder.cell.binding?.root?.setOnClickListener { view: View ->
            homeAdapter.trackPageBusiness()
            GameNavigator.openSubject(view.context, entity.id ?: "", entity.name, "(游戏-专题)", null, entity.subjectType)
            // The gallery id fills both id arguments, and its name fills both name arguments.
            EventTracker2.trackColumnPictureClick(
                "显示图集",
                entity.name ?: "",
                entity.id ?: "",
                entity.id ?: "",
                "column",
                entity.name ?: "",
                "板块",
                homeAdapter.model.blockData?.name ?: ""
            )
        }
    }

    /**
     * Exposure events are dropped when the item has no event list.
     */
    class GalleryExposureCollector(private val itemData: HomeItemData) : (ExposureEvent) -> Unit {

        override fun invoke(event: ExposureEvent) {
            itemData.exposureEventList?.add(event)
        }
    }
}
