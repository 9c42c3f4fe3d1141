/*
 * Binds the stub layout to a FollowHomeAdapter and forwards each view-model event to navigation:
 * followed-user taps, the all-followed tip, login, user homes and game details.
 * AttentionViewModel, scoped to this fragment, supplies the list and a load state paired with a
 * show-loading flag. The first load waits for onLazyLoad.
 */
package follow

import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.checkLogin
import app.analytics.setGone
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.attention.AttentionViewModel
import app.lifecycle.event.EventObserver
import app.paging.LoadState
import app.ui3.LazyStubFragment
import com.gh.gamecenter.R
import com.gh.gamecenter.databinding.FragmentFollowHomeBinding
import com.gh.gamecenter.forum.home.follow.AllFollowedActivity
import com.gh.gamecenter.forum.home.follow.FollowDynamicActivity
import community.adapter.FollowHomeAdapter
import follow.feed.EntrancePath

/**
 * 关注：the community page's follow feed. Its first row is the followed users (a tap opens their
 * updates, "all" the list of everything followed), then their posts, or recommended users when
 * nobody is followed yet.
 */
class FollowHomeFragment : LazyStubFragment() {

    private val viewModel: AttentionViewModel by viewModels()

    override fun getRealLayoutId(): Int = R.layout.fragment_follow_home

    override fun onStubInflated(inflatedView: View) {
        val binding = FragmentFollowHomeBinding.bind(inflatedView)
        // The feed's own first row is the header, and an empty feed shows its recommended users.
        binding.layoutHeader.root.setGone(true)
        binding.layoutEmpty.root.setGone(true)
        // The adapter gets the lifecycle owner and the same view model whose events are observed
        // below.
        val adapter = FollowHomeAdapter(viewLifecycleOwner, viewModel, EntrancePath(entrance, "社区-关注"))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A pull refresh reloads with the current login state but without the full-page loading
        // view, since the refresh spinner is already showing.
        binding.srlRefresh.setOnRefreshListener { viewModel.loadInitial(LoginGuard.isLoggedIn(), showLoading = false) }

        // A new list each time, since ListAdapter ignores a resubmit of the same list instance.
        viewModel.listLiveData.observe(viewLifecycleOwner) { adapter.submitList(it.toMutableList()) }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { (state, showLoading) ->
            adapter.setStatus(state)
            // The loading layer shows only for an initial load that asked for it.
            binding.layoutLoading.root.setGone(!(showLoading && state == LoadState.INIT_LOADING))
            // Only a finished initial load stops the spinner; other states leave it as it is.
            if (state == LoadState.INIT_LOADED) binding.srlRefresh.isRefreshing = false
        }
        viewModel.followLiveData.observe(viewLifecycleOwner, EventObserver { (position, users) ->
            FollowDynamicActivity.start(requireContext(), position, users)
        })
        viewModel.tipLiveData.observe(viewLifecycleOwner, EventObserver {
            startActivity(AllFollowedActivity.newIntent(requireContext()))
        })
        viewModel.loginLiveData.observe(viewLifecycleOwner, EventObserver {
            // After a successful login the feed reloads as logged in, with the loading view.
            checkLogin(requireContext(), "社区-关注") { viewModel.loadInitial(true, showLoading = true) }
        })
        viewModel.userLiveData.observe(viewLifecycleOwner, EventObserver { userId ->
            GameNavigator.openUserHome(requireContext(), userId, entrance, "社区-关注")
        })
        viewModel.gameLiveData.observe(viewLifecycleOwner, EventObserver { game ->
            GameNavigator.openGameDetail(requireContext(), game.id, entrance)
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first load follows the current login state and shows the loading view.
        viewModel.loadInitial(LoginGuard.isLoggedIn(), showLoading = true)
    }
}
