/*
 * Binds one subject's filtered entries, either as a single image or as a horizontal list. With
 * exactly one entry it shows that entry's image and hides the list. Otherwise it shows the list,
 * creating a SubjectColumnAdapter, a horizontal layout manager and 12dp spacing on the first bind,
 * and later passes the new subject to the existing adapter's updateData. The click and exposure
 * callbacks are captured only when the adapter is created, so later binds keep the first closures.
 */
package app.subject.column

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.dpToPx
import app.ui.ItemSpacingDecoration
import app.ui2.BaseViewHolder
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent

class ColumnCollectionViewHolder(val binding: GameColumnCollectionListBinding)
    : BaseViewHolder<Any>(binding.root) {

    fun bindData(
            columnCollection: SubjectEntity,
            basicExposureList: ArrayList<ExposureSource>,
            clickClosure: ((Int, GameEntity) -> Unit),
            exposureClosure: ((ExposureEvent) -> Unit)) {

        val context = this.binding.root.context

        // filteredData must be non-null here or !! throws. An empty list takes the list branch,
        // not the single-image one.
        val collectionData = columnCollection.filteredData!!
        binding.columnCollectionList.isNestedScrollingEnabled = false

        if (collectionData.size == 1) {
            val gameColumnItem = collectionData[0]
            binding.columnCollectionImage.visibility = View.VISIBLE
            binding.columnCollectionList.visibility = View.GONE
            ImageUtils.loadImageSimple(binding.columnCollectionImage, gameColumnItem.image)

        } else {
            binding.columnCollectionImage.visibility = View.GONE
            binding.columnCollectionList.visibility = View.VISIBLE
            val adapter = binding.columnCollectionList.adapter
            // The adapter is null only on the first bind of this holder. Adding the decoration
            // only here keeps repeated binds from stacking extra 12dp gaps.
            if (adapter == null) {
                val newAdapter = SubjectColumnAdapter(context, columnCollection, basicExposureList, clickClosure, exposureClosure)
                binding.columnCollectionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                /** 列表分割线*/
                binding.columnCollectionList.addItemDecoration(ItemSpacingDecoration(left = 12f.dpToPx()))
                binding.columnCollectionList.adapter = newAdapter
            } else {
                (adapter as SubjectColumnAdapter).updateData(columnCollection)
            }
        }
    }

}
