/*
 * Connects a tag screen to GameTagViewModel. The view model is created in onCreate and given any
 * exposure sources. onViewCreated then sets up the game list, the horizontal tag row and the
 * filter bar, and asks for the tags of the named tag. Scroll end, pull-to-refresh and
 * filterChanged all lead to loadData. idList fills the adapter, and status ends the spinner and
 * skeleton.
 */
package gamelist.adapter

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadState
import app.paging.LoadType
import app.ui3.ToolbarFragment
import com.gh.common.view.ConfigFilterView
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentTagsBinding
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.tag.TagsActivity

/**
 * 标签详情：同组标签横排在上，选中标签的游戏按排序与大小筛选分页列在下
 */
class TagDetailFragment : ToolbarFragment() {

    /**
     * The binding is created on first access and reused afterwards, so getContentView always
     * returns this same root.
     */
    private val mBinding by lazy { FragmentTagsBinding.inflate(layoutInflater) }
    private lateinit var mViewModel: GameTagViewModel
    private var mAdapter: GameListAdapter? = null

    override fun getLayoutId(): Int = 0

    override fun getContentView(): View = mBinding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its paging state outlive a recreated
        // view.
        mViewModel = ViewModelProvider(this).get(GameTagViewModel::class.java)
        arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")?.let { mViewModel.exposureSources = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing tag name becomes an empty subtitle and is still passed to loadTags.
        val tagName = arguments?.getString(TagsActivity.TAG) ?: ""
        setSubtitle(tagName)

        val adapter = GameListAdapter(requireContext(), mViewModel, arguments?.getString("entrance"))
        mAdapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.listRecyclerView.layoutManager = layoutManager
        mBinding.listRecyclerView.adapter = adapter
        mBinding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // At rest on the last row the next page is loaded.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    // On an empty list, itemCount - 1 is -1, and findLastVisibleItemPosition also
                    // returns -1 (NO_POSITION) when no rows are shown. So an idle scroll there
                    // also requests a page.
                    mViewModel.loadData(LoadType.NORMAL)
                }
            }
        })
        mBinding.listRefresh.setOnRefreshListener { mViewModel.loadData(LoadType.REFRESH) }

        mBinding.tagsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        mBinding.configContainer.setOnConfigSetupListener(object : ConfigFilterView.OnConfigFilterSetupListener {
            override fun onSortSelected(sort: ConfigFilterView.SortType) {
                mViewModel.applyFilter(sortType = sort)
            }

            override fun onSizeMenuOpen() {}

            override fun onSizeSelected(sortSize: SubjectSettingEntity.Size) {
                mViewModel.applyFilter(size = sortSize)
            }
        })

        // Each emission replaces the tag adapter. Its callback smoothly scrolls the row to the
        // tapped position.
        mViewModel.tags.observe(viewLifecycleOwner) { tags ->
            mBinding.tagsRecyclerView.adapter = TagAdapter(requireContext(), mViewModel, tags) { position ->
                mBinding.tagsRecyclerView.smoothScrollToPosition(position)
            }
            // indexOfFirst gives -1 when the selected tag is not in the list, and coerceAtLeast(0)
            // turns that into the first row.
            mBinding.tagsRecyclerView.scrollToPosition(tags.indexOfFirst { it.name == mViewModel.selectedTag.name }.coerceAtLeast(0))
        }
        // A new tag, sort or size reloads the list from its first page.
        mViewModel.filterChanged.observe(viewLifecycleOwner) {
            mBinding.listSkeleton.visibility = View.VISIBLE
            mViewModel.loadData(LoadType.REFRESH)
        }
        mViewModel.idList.observe(viewLifecycleOwner) { adapter.setListData(it) }
        mViewModel.status.observe(viewLifecycleOwner) { state ->
            if (state != LoadState.INIT_LOADING) {
                // While the first page is loading, the spinner and skeleton stay up. Any other
                // state ends both.
                mBinding.listRefresh.isRefreshing = false
                mBinding.listSkeleton.visibility = View.GONE
            }
            adapter.setLoadState(state)
        }
        mViewModel.loadFailed.observe(viewLifecycleOwner) {
            mBinding.listSkeleton.visibility = View.GONE
        }

        mViewModel.loadTags(tagName)
    }
}
