/*
 * Hosts two tabs, played games and hot games, for picking games into a selection held by a
 * fragment-scoped ChooseGamesViewModel. The add-all button asks the activity-scoped
 * UserPlayedGamesViewModel for the user's played games. When they arrive, the observer set up in
 * onLazyLoad merges them into the selection, skipping ids already chosen and stopping at 100. It
 * then refreshes the played-games tab and clears playedGames. Add-all is visible only while the
 * pager is idle.
 */
package app.addgame

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.observeNonNull
import app.util2.ToastUtils
import app.ui3.BaseTabFragment
import app.user.AccountManager
import com.gh.gamecenter.common.databinding.FragmentAddGamesBinding

class ChooseGamesFragment2 : BaseTabFragment() {

    fun selectTab(i: Int) {
        binding.fragmentViewPager.currentItem = i
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // State 0 is the pager's idle state, so add-all hides while a swipe is in progress.
        binding.addAllTv.visibility = if (state == 0) View.VISIBLE else View.GONE
    }

    private val binding by lazy {
        FragmentAddGamesBinding.inflate(layoutInflater, null, false)
    }

    private val chooseGamesViewModel by lazy {
        ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory()).get(ChooseGamesViewModel::class.java)
    }

    private val playedGamesViewModel by lazy {
        // The view model lives in the activity's store; a non-empty user id is used as its key, so
        // each logged-in user gets a separate instance, and the logged-out case uses the default
        // key.
        val userId = AccountManager.getInstance().getUserId()
        ViewModelProviders.of(
            requireActivity(), UserPlayedGamesViewModel.ViewModelFactory(userId, true)
        ).let { provider ->
            // 未登录时使用默认key，已登录时以用户id作为key
            if (userId.isEmpty()) {
                provider.get(UserPlayedGamesViewModel::class.java)
            } else {
                provider.get(userId, UserPlayedGamesViewModel::class.java)
            }
        }
    }

    private val playedGamesFragment by lazy { AddUserPlayedGameFragment() }


    override fun getContentView(): View {
        return binding.root
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        playedGamesViewModel.playedGames.observeNonNull(viewLifecycleOwner) { playedGames ->
            if (playedGames.isEmpty()) return@observeNonNull
            val games = chooseGamesViewModel.games.value ?: arrayListOf()
            if (games.isNotEmpty()) {
                // Ids are collected once before the loop, and the cap is checked before each add;
                // with 98 selected and three new played games, two are added, the third pass sees
                // 100, shows the limit toast and stops.
                val gameIds = games.map { it.gameId }.toHashSet()
                for (game in playedGames) {
                    if (games.size >= 100) {
                        ToastUtils.showToast(requireContext(), "已添加游戏到达上限")
                        break
                    }
                    if (gameIds.contains(game.gameId)) {
                        // 去重
                    } else {
                        games.add(game)
                    }
                }
                ToastUtils.showToast(requireContext(), "游戏已添加")
            } else {
                // When nothing is selected yet, the whole list is added in one step, without the
                // per-item checks above.
                games.addAll(playedGames)
                ToastUtils.showToast(requireContext(), "游戏已添加")
            }
            chooseGamesViewModel.games.value = games
            playedGamesFragment.refreshAdapter()
            // Resetting to null keeps this result from being merged a second time if the observer
            // receives the value again.
            playedGamesViewModel.playedGames.value = null
        }

        binding.addAllTv.setOnClickListener {
            val games = chooseGamesViewModel.games.value ?: arrayListOf()
            // The cap is checked before asking for played games, so at 100 selected no request is
            // made.
            if (games.size >= 100) {
                ToastUtils.showToast(requireContext(), "已添加游戏到达上限")
            } else {
                playedGamesViewModel.requestPlayedGames()
            }
        }
    }

    override fun populateFragments(fragments: MutableList<Fragment>) {
        // The tab order here matches the titles below and the page constants PAGE_PLAYED (0) and
        // PAGE_HOT (1).
        fragments.add(playedGamesFragment)
        fragments.add(HotGamesFragment())
    }

    override fun populateTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("玩过游戏")
        tabTitleList.add("热门游戏")
    }

    /**
     * The view comes from the binding in getContentView, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    companion object {

        const val PAGE_PLAYED = 0

        const val PAGE_HOT = 1
    }


}
