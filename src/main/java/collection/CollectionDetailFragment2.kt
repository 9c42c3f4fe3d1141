/*
 * Shows one content collection as a paged list: the view model fetches it, and this fragment
 * builds the adapter, layout manager and spacing, and reports what the user has scrolled to.
 * Arguments read in onCreate feed the view model factory and the adapter. Once page 1 posts the
 * collection entity, its style can switch the list to a two-column grid for "1-2" and swap the
 * decoration. When scrolling stops, the last fully visible entry is sent to EventTracker2 as a
 * block-view event.
 */
package collection

import app.analytics3.EventTracker2
import android.os.Bundle
import com.gh.gamecenter.common.exposure.ExposureSource
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.view.FixGridLayoutManager
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.FragmentListBaseSkeletonBinding
import app.ui.IntervalItemDecoration
import app.ui.SpacingItemDecoration
import com.ethanhua.skeleton.Skeleton
import app.download.exposure.ExposureScrollListener
import app.download.exposure.ExposureProvider
import item.CollectionItem
import app.paging.ListAdapter
import app.analytics.dpToPx

class CollectionDetailFragment2 : ListFragment<CollectionItem, CollectionViewModel>() {

    /**
     * Built once by createAdapter and then reused, so the exposure listener and the list share one
     * instance.
     */
    private var adapter: CollectionAdapter2? = null

    private lateinit var mViewModel: CollectionViewModel
    private var exposureHelper: ExposureScrollListener? = null
    private lateinit var mBinding: FragmentListBaseSkeletonBinding

    /**
     * Stays -1 when the "tab_index" argument is missing.
     */
    private var tabIndex = 0

    /**
     * Empty until the collection entity arrives; only "1-2" changes the layout manager and the
     * spacing.
     */
    private var layoutType = ""
    private var blockId = ""
    private var blockName = ""
    private var location = ""

    /**
     * Default 3 when no layout argument is given; it becomes the view model's starting layout.
     */
    private var cachedLayout = 3

    /**
     * Two-column spacing for the "1-2" style, 12dp instead of 8dp when the view model's layout is
     * 12; every other style uses IntervalItemDecoration. Reads mViewModel, so createViewModel must
     * have run first.
     */
    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return if (layoutType == "1-2") {
            when (mViewModel.getLayout()) {
                12 -> SpacingItemDecoration(2, dpToPx(12f), false, dpToPx(16f))

                else -> SpacingItemDecoration(2, dpToPx(8f), false, dpToPx(16f))
            }
        } else {
            IntervalItemDecoration(requireContext(), 16f, true, R.color.ui_surface)
        }
    }

    /**
     * Rebuilds the decoration so its colours follow the new mode; index 0 is taken to be the one
     * this class added, and nothing is added if the list has none.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        if ((mListRv?.itemDecorationCount ?: 0) > 0) {
            mListRv?.removeItemDecorationAt(0)
            mListRv?.addItemDecoration(createItemDecoration())
        }
    }

    override fun createAdapter(): ListAdapter<CollectionItem> {
        if (adapter == null) {
            // May be null when the caller passed no exposure list; it goes to the adapter as is.
            val exposureData = requireArguments().getParcelableArrayList<ExposureSource>("exposure_source_list")
            adapter = CollectionAdapter2(requireContext(), layoutType, mViewModel, location, tabIndex, entrance, exposureData)
        }

        return adapter!!
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Goes through createAdapter so the listener sees the same adapter instance the list uses.
        exposureHelper = ExposureScrollListener(this, createAdapter() as ExposureProvider)

        // Runs after page 1 posts the collection entity, and again on each later post.
        mViewModel.collectionLiveData.observe(viewLifecycleOwner) {
            setSubtitle(it.name)

            layoutType = it.style
            // The adapter was built with the style known at that time, which may still be empty,
            // so it is updated here.
            adapter?.collectionStyle = layoutType

            // 1-2 样式改用两列网格
            if (layoutType == "1-2") {
                val gridLayoutManager = FixGridLayoutManager(requireContext(), 2)
                gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // 最后一项占满两列
                        return if (position == (adapter?.itemCount ?: 0) - 1) 2 else 1
                    }

                })
                mLayoutManager = gridLayoutManager
                mListRv?.layoutManager = mLayoutManager
            }

            // Replaces the decoration added earlier so the spacing matches the style and layout
            // that are now known.
            mListRv?.removeItemDecorationAt(0)
            mListRv?.addItemDecoration(createItemDecoration())
        }

        mViewModel.errorLiveData.observe(viewLifecycleOwner) {
            // Only a 404 shows a message; other errors show no toast here.
            if (it?.code() == 404) {
                showToast("内容可能已被删除")
            }
        }

        mListRv?.addOnScrollListener(exposureHelper!!)
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Reports only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val content = mViewModel.collectionLiveData.getValue()
                    // With no fully visible item, falls back to the one before the last partly
                    // visible item: last visible 5 gives 4, and last visible 0 gives -1, which the
                    // range check then drops.
                    val position = mLayoutManager!!.findLastCompletelyVisibleItemPosition().let {
                        if (it < 0) {
                            mLayoutManager!!.findLastVisibleItemPosition() - 1
                        } else {
                            it
                        }
                    }

                    // Checks the position against the entity's collectionList, not the adapter, so
                    // positions past that list are not reported.
                    if (position >= 0 && position < (content?.collectionList?.size ?: 0)) {
                        val subContent = content?.collectionList?.get(position)
                        val linkEntity = subContent?.exposureLink

                        // position + 1 makes the reported index 1-based; missing fields are sent
                        // as empty strings.
                        EventTracker2.trackCollectionBlockView(
                            content?.id ?: "",
                            content?.name ?: "",
                            blockId,
                            blockName,
                            entrance,
                            "合集详情",
                            linkEntity?.title ?: "",
                            subContent?.firstAddedContent ?: "",
                            subContent?.secondAddedContent ?: "",
                            position + 1
                        )
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        blockId = requireArguments().getString("block_id", "")
        blockName = requireArguments().getString("block_name", "")
        location = requireArguments().getString("location", "")
        tabIndex = requireArguments().getInt("tab_index", -1)
        // Keeps the default of 3 when the argument is absent.
        cachedLayout = requireArguments().getInt("key_common_content_collection_layout", cachedLayout)
    }

    /**
     * Sets mViewModel, which createAdapter and createItemDecoration read; the factory gets
     * whatever cachedLayout holds at this point.
     */
    override fun createViewModel(): CollectionViewModel {
        val collectionId = arguments?.getString("collectionId") ?: ""
        mViewModel = ViewModelProviders.of(
            this,
            CollectionViewModel.CollectionViewModelFactory(collectionId, cachedLayout)
        ).get(CollectionViewModel::class.java)
        return mViewModel
    }

    override fun onViewInflated() {
        super.onViewInflated()

        rootView.setPadding(dpToPx(16f), 0, dpToPx(16f), 0)

        // Replaces the empty-state text and icon and hides the reload button.
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_tv)?.setText("内容不见了~")
        mReuseNoData?.findViewById<TextView>(R.id.reuse_none_data_desc_tv)?.setText("先去看看其它的内容吧")
        mReuseNoData?.findViewById<TextView>(R.id.reuse_reset_load_tv)?.isGone = true
        mReuseNoData?.findViewById<ImageView>(R.id.reuse_none_data_iv)?.setImageResource(R.drawable.ic_data_load_exception)

        // Shows a shimmering placeholder until data arrives; it needs mBinding from
        // onStubInflated.
        skeletonScreen = Skeleton.bind(mBinding.listSkeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.common_collection_detail_skeleton)
            .show()
    }

    override fun onStubInflated(inflatedView: View) {
        super.onStubInflated(inflatedView)
        // Must run before onViewInflated, which reads mBinding to bind the skeleton.
        mBinding = FragmentListBaseSkeletonBinding.bind(inflatedView)
    }

    override fun getRealLayoutId() = R.layout.fragment_list_base_skeleton

}
