/*
 * Each page is built lazily. The stub layout is bound when inflated, and onLazyLoad reads the user
 * or forum id, wires the views and starts the first load through a page-scoped
 * PersonalHistoryViewModel. Items and load states from that view model drive a ListAdapter and
 * decide which one of the list, loading, empty and no-connection views is visible. The last known
 * load state is kept so the scroll listener can skip paging while a load runs or after the end.
 * Closing goes through the activity-scoped FollowListViewModel.
 */
package follow

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.layoutInflater
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.attention.FollowListViewModel
import app.attention.PersonalHistoryViewModel
import app.paging.LoadState
import app.ui3.LazyStubFragment
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.FragmentFollowDynamicListBinding
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import follow.feed.FollowDynamicBbsItem
import follow.feed.FollowDynamicItemBase
import follow.feed.FollowDynamicPersonalItem
import forum3.CommunityAnswerViewHolder

/**
 * One page of the follow pager (FollowDynamicFragment): the latest posts of one followed user, or of
 * one followed forum when no user is given, with pull to refresh and paging at the end of the list.
 * The close button closes the whole pager.
 */
class FollowDynamicListFragment : LazyStubFragment() {

    companion object {
        private const val KEY_USER_ID = "key_user_id"
        private const val KEY_BBS_ID = "key_bbs_id"
        private const val KEY_BBS_TYPE = "key_bbs_type"

        /**
         * Entrance label passed to the home, forum and answer-card navigation.
         */
        private const val ENTRANCE = "关注动态"

        fun newInstance(userId: String, bbsId: String, bbsType: String): FollowDynamicListFragment {
            return FollowDynamicListFragment().apply {
                arguments = bundleOf(KEY_USER_ID to userId, KEY_BBS_ID to bbsId, KEY_BBS_TYPE to bbsType)
            }
        }
    }

    private var binding: FragmentFollowDynamicListBinding? = null
    /**
     * Created in onLazyLoad, so it must not be touched before that runs.
     */
    private lateinit var viewModel: PersonalHistoryViewModel
    /**
     * Shared with the hosting activity and any other fragment that asks for it there.
     */
    private val listViewModel: FollowListViewModel by activityViewModels()
    private val adapter = DynamicAdapter()

    private var userId = ""
    private var bbsId = ""
    /**
     * Last state seen by onLoadState; while it is still null, paging is not blocked.
     */
    private var loadState: LoadState? = null

    override fun getRealLayoutId(): Int = R.layout.fragment_follow_dynamic_list

    override fun onStubInflated(inflatedView: View) {
        // The binding exists only after the stub inflates; onLazyLoad and onLoadState return early
        // without it.
        binding = FragmentFollowDynamicListBinding.bind(inflatedView)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        val binding = binding ?: return
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        bbsId = arguments?.getString(KEY_BBS_ID) ?: ""
        // Scoped to this fragment, so each page keeps its own list.
        viewModel = ViewModelProvider(this).get(PersonalHistoryViewModel::class.java)

        // A blank user id means this page is about a forum.
        val isUser = userId.isNotBlank()
        binding.tvTitle.text = "最新动态"
        binding.tvRight.text = if (isUser) "进入主页" else "进入论坛"
        binding.tvRight.setOnClickListener {
            if (isUser) {
                GameNavigator.openUserHome(requireContext(), userId, ENTRANCE, "")
            } else {
                startActivity(ForumDetailActivity.buildIntent(requireContext(), bbsId, ENTRANCE))
            }
        }
        binding.ivClose.setOnClickListener { listViewModel.emitOperationSuccess() }

        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvDynamic.layoutManager = layoutManager
        binding.rvDynamic.adapter = adapter
        binding.rvDynamic.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // At rest on the last row the next page is asked for, unless a load is running or
                // the list has ended.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1
                    && loadState != LoadState.LIST_LOADING && loadState != LoadState.LIST_OVER
                    && loadState != LoadState.INIT_EMPTY
                ) {
                    viewModel.loadNextPage()
                }
            }
        })
        // Refresh and the no-connection retry both restart through load.
        binding.srlRefresh.setOnRefreshListener { load() }
        binding.reuseNoConnection.root.setOnClickListener { load() }

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // Only the state half of the pair is used.
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { (state, _) -> onLoadState(state) }
        load()
    }

    private fun load() {
        // Passes both ids and whether the user id is set; the same call serves the first load,
        // refresh and retry.
        viewModel.initialize(userId, bbsId, userId.isNotBlank())
    }

    private fun onLoadState(state: LoadState) {
        val binding = binding ?: return
        // Stored for the scroll listener's paging check.
        loadState = state
        // Any state but the initial load ends the pull-to-refresh spinner, list paging states
        // included.
        if (state != LoadState.INIT_LOADING) {
            binding.srlRefresh.isRefreshing = false
        }
        // Only initial states switch views; list paging states keep whatever is shown.
        when (state) {
            LoadState.INIT_LOADING -> {
                // A pull to refresh keeps the list under its own spinner.
                if (!binding.srlRefresh.isRefreshing) showOnly(binding.reuseLoading.root)
            }
            LoadState.INIT_EMPTY -> showOnly(binding.reuseNoData.root)
            LoadState.INIT_FAILED -> showOnly(binding.reuseNoConnection.root)
            LoadState.INIT_LOADED -> showOnly(binding.rvDynamic)
            else -> {}
        }
    }

    private fun showOnly(shown: View) {
        val binding = binding ?: return
        // Exactly one of the four views stays visible; passing any other view hides all four.
        arrayOf(binding.rvDynamic, binding.reuseLoading.root, binding.reuseNoData.root, binding.reuseNoConnection.root)
            .forEach { it.setGone(it != shown) }
    }

    /**
     * Both kinds of rows are shown as community answer cards: a forum's posts as they come, a
     * user's history entries converted to answers.
     */
    private inner class DynamicAdapter : ListAdapter<FollowDynamicItemBase, CommunityAnswerViewHolder>(
        object : DiffUtil.ItemCallback<FollowDynamicItemBase>() {
            /**
             * Identity and content checks are left to the item classes.
             */
            override fun areItemsTheSame(oldItem: FollowDynamicItemBase, newItem: FollowDynamicItemBase) =
                oldItem.isSameItem(newItem)

            override fun areContentsTheSame(oldItem: FollowDynamicItemBase, newItem: FollowDynamicItemBase) =
                oldItem.isSameContent(newItem)
        }
    ) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityAnswerViewHolder {
            return CommunityAnswerViewHolder(CommunityAnswerItemBinding.inflate(parent.layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: CommunityAnswerViewHolder, position: Int) {
            // Rows of other item types are left unbound.
            val answer = when (val item = getItem(position)) {
                is FollowDynamicBbsItem -> item.data
                is FollowDynamicPersonalItem -> item.data.toAnswerEntity()
                else -> return
            }
            holder.bindAnswer(answer, ENTRANCE, "", position)
        }
    }
}
