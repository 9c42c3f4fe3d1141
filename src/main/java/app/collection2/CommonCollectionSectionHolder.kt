/*
 * Binds one horizontal collection block: a list section holding one CommonCollectionAdapter row.
 * The first bind builds the layout manager, the spacing decoration, the scroll listener and the
 * adapter. Later binds reuse the adapter, passing it the new callbacks and data. Subject and block
 * details live in fields, so the one scroll listener added on the first bind always reports
 * against the most recent bind. When scrolling stops, the listener reports which entry sits at the
 * row's start.
 */
package app.collection2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics3.EventTracker2
import app.ui.ItemSpacingDecoration
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.CommonCollectionListBinding
import com.gh.gamecenter.entity.CommonCollectionContentEntity
import com.gh.gamecenter.entity.ExposureLinkEntity
import com.gh.gamecenter.entity.SubjectEntity

class CommonCollectionSectionHolder(val binding: CommonCollectionListBinding): BaseViewHolder<Any>(binding.root) {

    private var subject: SubjectEntity? = null
    private var mBlockId = ""
    private var mBlockName = ""
    private var mEntrance = ""
    private lateinit var mLayoutManager: LinearLayoutManager
    
    fun bind(collection: SubjectEntity,
             entrance: String,
             blockId: String,
             blockName: String,
             clickClosure: ((position: Int, item: CommonCollectionContentEntity) -> Unit),
             exposureClosure: ((position: Int, linkEntity: ExposureLinkEntity) -> Unit)) {

        // These fields are set before any listener work because the scroll listener reads them
        // later rather than capturing this call's arguments.
        subject = collection
        mBlockId = blockId
        mBlockName = blockName
        mEntrance = entrance
        binding.collectionList.run {
            isNestedScrollingEnabled = false

            // An existing adapter means this view was set up by an earlier bind, so only the parts
            // that depend on it are redone.
            val adapter = adapter
            if (adapter == null) {
                mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Adds 8 dp to the right of every card except the last, spacing the cards apart.
                addItemDecoration(ItemSpacingDecoration(notDecorateTheLastItem = true, right = 8F.dpToPx()))
                setLayoutManager(mLayoutManager)

                addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The listener reads the mLayoutManager field, so it follows the
                            // layout manager swapped in by a later bind.
                            var firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
                            // Fall back to the item before the last visible one
                            if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                                firstVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition() - 1
                            }
                            // With nothing visible, the fallback gives -1 and nothing is tracked.
                            if (firstVisibleItemPosition < 0) return
                            val item = subject?.commonCollectionList?.get(firstVisibleItemPosition)
                            // The reported position is 1-based: first visible index 2 is reported
                            // as 3, alongside a fixed string as the source label.
                            EventTracker2.trackCollectionBlockView(
                                subject?.id?: "",
                                subject?.name?: "",
                                mBlockId,
                                mBlockName,
                                mEntrance,
                                "合集详情",
                                item?.titleText?:"",
                                item?.firstAddedContent?:"",
                                item?.secondAddedContent?:"",
                                firstVisibleItemPosition + 1
                            )
                        }
                    }
                })

                val newAdapter = CommonCollectionAdapter(context, subject!!)
                newAdapter.setClosures(clickClosure, exposureClosure)
                this.adapter = newAdapter
            } else {
                mLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Removing the decoration added by the previous bind keeps the spacing from
                // stacking to 16 dp, 24 dp and so on with each rebind.
                if (this.itemDecorationCount > 0) {
                    this.removeItemDecorationAt(0)
                }
                addItemDecoration(ItemSpacingDecoration(notDecorateTheLastItem = true, right = 8F.dpToPx()))
                setLayoutManager(mLayoutManager)

                (adapter as CommonCollectionAdapter).run {
                    setClosures(clickClosure, exposureClosure)
                    // subject was assigned at the top of this call, so the non-null assertion
                    // holds.
                    updateSubject(subject!!)
                }
            }
        }
    }
}
