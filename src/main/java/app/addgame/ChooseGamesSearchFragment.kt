/*
 * Runs a paged game search for choosing games and shows the results through ChooseGamesAdapter2,
 * so each result can be added to or removed from the selection. setSearchKey starts a new search
 * only when the key differs from the last one submitted. pageObservable builds each page's request
 * URL from the keyword and page number. When the adapter publishes a toggled game through
 * selectedGame, the rows with that id are redrawn.
 */
package app.addgame

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.askanswer.GameListAdapter
import app.askanswer.SearchGameFragment
import app.config.ApiConfig
import app.helpfeedback.HelpAndFeedbackHelper
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentNewSearchGameBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class ChooseGamesSearchFragment : SearchGameFragment() {

    fun setSearchKey(searchKey: String) {
        // The key is stored even when unchanged, but a repeated key returns before the reset, so
        // the list is not reloaded.
        searchKeyword = searchKey
        if (searchKeyword == submittedKeyword) {
            return
        }
        submittedKeyword = searchKeyword
        resetSearch()
        showLoading()
    }

    private val binding by lazy {
        FragmentNewSearchGameBinding.inflate(layoutInflater, null, false)
    }

    private val searchViewModel by lazy {
        // Scoped to this fragment through of(this); the adapter reads and writes its games list,
        // and this fragment observes its selectedGame.
        ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory()).get(ChooseGamesViewModel::class.java)
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun getLayoutId(): Int = 0

    override fun provideListAdapter(): GameListAdapter? {
        // Created once and kept in defaultAdapter, so later calls return the same adapter bound to
        // searchViewModel.
        if (defaultAdapter == null) {
            defaultAdapter = ChooseGamesAdapter2(requireContext(), searchViewModel)
        }
        return defaultAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so searchKeyword already holds the argument, or an empty
        // string, when the base class's onCreate runs.
        searchKeyword = arguments?.getString("searchKey", "") ?: ""
        super.onCreate(savedInstanceState)

        // Only rows whose gameId equals the toggled game are redrawn, so their button state is
        // recomputed from the updated selection.
        searchViewModel.selectedGame.observe(this) {
            defaultAdapter?.data?.forEachIndexed { index, game ->
                if (game.gameId == it.gameId) {
                    defaultAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyTip?.text = "没有找到相关游戏，换个搜索词试试？"
        // The no-data view's button opens feedback with SuggestType.UPDATE and a fixed tag for
        // this screen.
        binding.reuseNoneData.reuseNoDataSkipGameTv.setOnClickListener {
            HelpAndFeedbackHelper.openFeedback(requireContext(), SuggestType.UPDATE, "【游戏单添加游戏】")
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun shouldRequestFocus(): Boolean {
        return false
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebinds every row, footer included, so button colors and drawables are resolved again
        // for the new mode.
        defaultAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        binding.listRv.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        // Each page is a separate request; the keyword, page number and app channel go into the
        // query string.
        return RetrofitManager.getInstance().api.getSearchGame(ApiConfig.BASE_URL + "games:search?keyword=" + searchKeyword + "&view=digest&from=game_list&page=" + page + "&channel=" + HaloApp.getInstance().channel + "&version=5.38.4")
    }

    override fun shouldLoadOnCreate(): Boolean {
        return true
    }

    override fun isAutoSearchEnabled(): Boolean {
        return false
    }
}
