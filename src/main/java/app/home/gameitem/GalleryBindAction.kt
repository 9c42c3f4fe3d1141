/*
 * Binds a home gallery block into an asynchronously inflated cell and makes a tap on it open the
 * gallery's subject page and record a picture click. Exposure events produced while binding are
 * appended to the block's own list through a GalleryExposureCollector.
 */
package app.home.gameitem

import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.game.gallery.MelvoLioViewHolder

class GalleryBindAction(private val holder: MelvoLioViewHolder, private val item: HomeBlockItemData, private val adapter: HomeSubjectAdapter) : (AsyncCell) -> Unit {
    override operator fun invoke(asyncCell: AsyncCell) {
        // The block's gallery and the cell's binding must both be non-null by the time the cell
        // runs this action, or the !! throws.
        holder.bindData(item.gallery!!, holder.cell.binding!!, adapter.mBasicExposureSources, GalleryExposureCollector(item))

        holder.cell.binding!!.getRoot().setOnClickListener { subject ->
            GameNavigator.openSubject(subject.context, item.gallery?.id ?: "", item.gallery?.name, "(游戏-专题)")
            // A missing gallery id or name is sent to tracking as an empty string.
            EventTracker2.trackColumnPictureClick(
                displayType = "图集",
                columnName = item.gallery?.name ?: "",
                columnId = item.gallery?.id ?: "",
                linkId = item.gallery?.id ?: "",
                linkType = "column",
                linkText = item.gallery?.name ?: "",
                location = "新首页",
                blockName = ""
            )
        }
    }
}
