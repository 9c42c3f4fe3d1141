/*
 * Shows game-collection search results inside a lazily inflated stub layout. The keyword and tag
 * come from the view model shared with the parent fragment. Each new pair clears the adapter and
 * asks CollectionListViewModel to load. That view model's load state, collection list and events
 * then drive the placeholder views and open game, user or collection screens. The binding is only
 * assigned in onStubInflated, so it must run before onViewInflated touches any view.
 */
package gamesearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui3.LazyStubFragment
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.FragmentSearchGameListBinding
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import app.lifecycle.event.EventObserver
import app.download.exposure.ExposureScrollListener
import app.analytics.setGone
import app.analytics.toArrayList
import app.analytics3.GameNavigator
import app.paging.LoadState
import app.search.CollectionSearchAdapter
import search.viewmodel.CollectionListViewModel
import search.viewmodel.SearchTrackViewModel

class SearchGameListFragment : LazyStubFragment() {

    private val searchViewModel: CollectionListViewModel by viewModels()
    /**
     * Scoped to the parent fragment when there is one, so this fragment observes the same search
     * key the parent holds; with no parent it falls back to its own scope.
     */
    private val parentViewModel: SearchTrackViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    private lateinit var binding: FragmentSearchGameListBinding

    private var keyword: String = ""
    private var tag: String = ""
    private var location: String = ""

    /**
     * Built on first access and captures location then, so location has to be read before the
     * adapter is first used.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CollectionSearchAdapter(searchViewModel, location)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; missing arguments or a missing key both leave location as
        // "".
        location = arguments?.getString("location", "") ?: ""
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewInflated() {
        super.onViewInflated()
        parentViewModel.searchKey.observe(viewLifecycleOwner) {
            val (newKeyword, newTag) = it
            keyword = newKeyword
            tag = newTag
            // Clearing the list and forcing a full refresh removes rows from the previous keyword
            // before the new load returns.
            adapter.submitList(null)
            adapter.notifyDataSetChanged()
            // The stored keyword and tag are what the collections observer later passes to
            // updateData.
            searchViewModel.loadWithParams(newKeyword, newTag, location)
        }

        binding.rvGameList.layoutManager = FixLinearLayoutManager(context)
        binding.rvGameList.adapter = adapter

        binding.reuseNoData.reuseResetLoadTv.setOnClickListener { searchViewModel.reloadPage() }
        binding.reuseNoConnection.connectionReloadTv.setOnClickListener { searchViewModel.reloadPage() }

        // 添加屏幕展示点播
        binding.rvGameList.addOnScrollListener(ExposureScrollListener(this, adapter))

        with(searchViewModel) {
            loadState.observe(viewLifecycleOwner) { state ->
                binding.apply {
                    // The list shows only outside the three INIT states; for example INIT_FAILED
                    // hides it and shows just the no-connection view.
                    rvGameList.setGone(state == LoadState.INIT_LOADING || state == LoadState.INIT_FAILED || state == LoadState.INIT_EMPTY)
                    reuseNoConnection.root.setGone(state != LoadState.INIT_FAILED)
                    reuseLoading.root.setGone(state != LoadState.INIT_LOADING)
                    reuseNoData.root.setGone(state != LoadState.INIT_EMPTY)
                }
                adapter.setLoadStatus(state)
            }

            collections.observe(viewLifecycleOwner) { list ->
                adapter.updateData(list, keyword, tag)
            }

            gameIdEvent.observe(viewLifecycleOwner, EventObserver { gameId ->
                GameDetailActivity.openByIdFromEntrance(requireContext(), gameId, BaseActivity.joinEntranceAndPath(location, "游戏单搜索"), null)
            })

            userIdEvent.observe(viewLifecycleOwner, EventObserver { userId ->
                GameNavigator.openUserHome(requireContext(), userId, 0, location, "游戏单搜索")
            })

            // The event carries a collection id and its exposure list, which is copied into an
            // ArrayList for the intent.
            exposureEvent.observe(viewLifecycleOwner, EventObserver { (collectionId, exposureList) ->
                startActivity(GameCollectionDetailActivity.buildIntent(requireContext(), collectionId, "", exposureSourceList = exposureList.toArrayList()))
            })
        }
    }

    override fun onStubInflated(inflatedView: View) {
        // Assigns the binding that all view access in onViewInflated depends on.
        binding = FragmentSearchGameListBinding.bind(inflatedView)
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_search_game_list
    }
}
