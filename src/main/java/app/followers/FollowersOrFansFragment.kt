/*
 * Shows a list of users matching a search and keeps it in step with the search box and with follow
 * changes. The search text and type come from a SearchTrackViewModel scoped to the parent
 * fragment, or through updateSearch. Both paths store them locally for click analytics and pass
 * them to FollowersSearchViewModel, which refreshes the list. Rows are drawn by one cached
 * FollowersAdapter. Follow events from the EventBus set the follower flag on the matching row and
 * redraw that row.
 */
package app.followers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics3.AnalyticsEvents
import app.paging.ListAdapter
import app.ui2.PageTracker
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.viewmodel.SearchTrackViewModel

class FollowersOrFansFragment : ListFragment<FollowersOrFansEntity, FollowersSearchViewModel>() {
    private var adapter: FollowersAdapter? = null

    /**
     * Read from the fragment arguments in onCreate. When true, the list loads as soon as the view
     * is inflated instead of waiting for a search.
     */
    private var autoLoad: Boolean = true

    /**
     * Scoped to the parent fragment when there is one, so this fragment sees the search key the
     * parent sets; otherwise it is scoped to this fragment.
     */
    private val searchViewModel: SearchTrackViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    private var searchKey = ""

    private var searchType = SearchType.DEFAULT.value

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        mListRv?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing bundle gives null and a missing key gives true; both pass the != false test,
        // so loading stays on unless the argument is explicitly false.
        autoLoad = arguments?.getBoolean("key_is_auto_load", true) != false
        super.onCreate(savedInstanceState)
    }

    override fun createAdapter(): ListAdapter<FollowersOrFansEntity> {
        // Reuses the stored adapter when one exists, so repeated calls share a single instance.
        // The click callback's index is zero-based and is reported one-based, so the first row is
        // logged as position 1.
        return adapter ?: FollowersAdapter(requireContext(), entrance, mListViewModel, { userId, name, index ->
            Analytics.logSearchUserClick(PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageName, searchKey,
                    SearchActivity.getSearchLabel(searchType), mListViewModel.entrance, userId)

            AnalyticsEvents.trackSearchUserClick(SearchType.fromValue(searchType).toChinese(), searchKey, userId, name, index + 1, mListViewModel.entrance)
        }).apply { adapter = this }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createViewModel(): FollowersSearchViewModel {
        val entrance = activity?.intent?.getStringExtra("source_entrance") ?: ""
        return ViewModelProviders.of(this).get(FollowersSearchViewModel::class.java).apply {
            this.entrance = entrance
        }
    }

    fun updateSearch(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType
        mListViewModel?.updateSearch(searchKey, searchType)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        mListRv?.overScrollMode = View.OVER_SCROLL_NEVER
        mListRv?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface))
    }

    override fun onViewInflated() {
        super.onViewInflated()
        if (autoLoad) {
            mListViewModel?.updateSearch(searchKey, searchType)
        }
        searchViewModel.searchKey.observe(viewLifecycleOwner) { (searchKey, searchType) ->
            updateSearch(searchKey, searchType)
        }
    }

    // 用户关注、取消关注
    // 更新 UI
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(followUserEvent: EBUserFollow?) {
        // indexOfFirst gives -1 when no row has the user id. getOrNull(-1) is then null, so no
        // flag changes, and the check below skips the redraw. A null adapter or list falls back to
        // index 0.
        val index = adapter?.entityList?.indexOfFirst { it.id == followUserEvent?.userId } ?: 0

        with(adapter?.entityList?.getOrNull(index)) {
            this?.me?.isFollower = followUserEvent?.isFollow ?: false
        }

        if (index >= 0) {
            adapter?.notifyItemChanged(index)
        }
    }
}
