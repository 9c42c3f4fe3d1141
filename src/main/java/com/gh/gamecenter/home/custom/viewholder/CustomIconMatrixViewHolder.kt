/*
 * Shows a split-subject card as a subject title above a four-column grid of game icons. bindItem
 * binds the title and starts building exposure events. On the first bind only, it installs the
 * grid. It then hands the item and its event list to the shared adapter. Exposure events are built
 * on a background dispatch and added on the UI thread through itemView.post, so the list the
 * adapter receives fills in after binding returns.
 */
package com.gh.gamecenter.home.custom.viewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.SplitSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import com.gh.gamecenter.databinding.RecyclerIconMatrixCustomBinding
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.SubjectGameAdapter2
import kotlin.LazyThreadSafetyMode

class CustomIconMatrixViewHolder(
    viewModel: CustomPageViewModel,
    val binding: RecyclerIconMatrixCustomBinding,
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Built on first access without synchronization, then reused as eventHelper by the title
     * binding and the grid adapter.
     */
    private val model by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    val matrixAdapter by lazy {
        SubjectGameAdapter2(itemView.context, eventHelper)
    }

    override val eventHelper: SubjectActionPresenter get() {
        return model
    }

    override val busListener: CustomAdapter get() {
        return matrixAdapter
    }

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        if (item is SplitSubjectItem) {
            // bind title
            binding.apply {

                bindSplitSubjectTitle(layoutTitle, item, eventHelper)

                bindExposure(item)

                // The layout manager and adapter are set only when the holder has none, so a
                // recycled holder reuses them and only pushes new data.
                if (recyclerView.adapter == null) {
                    // The grid lays out four columns and overrides canScrollVertically() to return false.
                    recyclerView.layoutManager = object : GridLayoutManager(itemView.context, 4, RecyclerView.VERTICAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    recyclerView.adapter = matrixAdapter
                }

                matrixAdapter.setSubjectData(item, item.exposureEvents)
            }
        }
    }

    fun bindExposure(
        item: SplitSubjectItem,
    ) {
        val exposures = ArrayList<ExposureEvent>()
        dispatch(background = true) {
            val created = ArrayList<ExposureEvent>()
            // Walks the inclusive child range; for example, start 4 and end 7 gives up to four
            // events at positions 4 to 7, and indices past filteredData or a null filteredData add
            // nothing.
            for (j in item.startChildPosition..item.endChildPosition) {
                item.subject.filteredData?.let { data ->
                    ExposureEventFactory.createExposureEvent(
                        data.getOrNull(j) ?: return@let null,
                        item.exposureSources,
                        pageInfo.exposureSourceList,
                        j,
                        item.componentPosition,
                        buildTrackData(item),
                    )
                }?.let(created::add)
            }
            itemView.post { exposures.addAll(created) }
        }
        // Assigned before the background work finishes, so the item holds this empty list until
        // the posted addAll runs.
        item.exposureEvents = exposures
    }
}
