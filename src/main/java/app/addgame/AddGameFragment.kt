/*
 * Shows a searchable, pageable list of games whose rows are built by ChooseGamesAdapter2 around a
 * shared ChooseGamesViewModel. onCreate creates that view model first, so provideListAdapter can
 * hand it to the adapter, and its selectedGame observer refreshes the rows of the chosen game.
 * Each page is fetched by pageObservable from the games search endpoint using the current search
 * text. The prompt view is hidden whenever the base class shows the content, empty or failed
 * state, and is shown again only when the search box is cleared.
 */
package app.addgame

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getDrawable
import app.askanswer.GameListAdapter
import app.askanswer.SearchGameFragment
import app.config.ApiConfig
import app.helpfeedback.HelpAndFeedbackHelper
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentSearchGameBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import java.net.URLEncoder

@Deprecated(message = "旧版本")
class AddGameFragment : SearchGameFragment() {

    /**
     * Set in getContentView; methods that may run before that must check isInitialized, as
     * onNightModeChanged does.
     */
    private lateinit var mBinding: FragmentSearchGameBinding
    private lateinit var mChooseGamesViewModel: ChooseGamesViewModel

    override fun showContent() {
        super.showContent()
        mBinding.promptTv.visibility = View.GONE
    }

    override fun getContentView(): View {
        mBinding = FragmentSearchGameBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun showEmpty() {
        super.showEmpty()

        mBinding.promptTv.visibility = View.GONE
    }

    override fun showFailed() {
        super.showFailed()

        mBinding.promptTv.visibility = View.GONE
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Adapter rows are refreshed before the binding check, so they re-theme even when the view
        // is not inflated yet.
        defaultAdapter?.notifyItemRangeChanged(0, defaultAdapter!!.itemCount)

        // Without this guard, the lateinit mBinding access below would throw if night mode changes
        // before getContentView has run.
        if (!::mBinding.isInitialized) return

        mBinding.searchContainer.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        mBinding.listRv.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
        mBinding.divider.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
        mBinding.promptTv.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))

        mBinding.searchInput.apply {
            background = getDrawable(R.drawable.community_editor_insert_search_background, requireContext())
            setTextColor(getColor(R.color.text_primary, requireContext()))
        }
        mBinding.searchButton.setTextColor(getColor(R.color.text_theme, requireContext()))
        mBinding.promptTv.setTextColor(getColor(R.color.text_instance, requireContext()))
    }

    override fun provideListAdapter(): GameListAdapter? {
        if (defaultAdapter == null) {
            // Built once and reused; it needs mChooseGamesViewModel, so this must not be called
            // before onCreate.
            defaultAdapter = ChooseGamesAdapter2(requireContext(), mChooseGamesViewModel)
        }
        return defaultAdapter
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun isAutoSearchEnabled() = false

    /**
     * Paging stays on; each further page comes from pageObservable with its page number.
     */
    override fun canLoadMore() = true

    override fun shouldRequestFocus(): Boolean {
        return false
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created in onCreate so it exists before provideListAdapter builds the adapter
        // with it and before the observer below is attached.
        mChooseGamesViewModel = ViewModelProviders.of(this, ChooseGamesViewModel.ViewModelFactory()).get(ChooseGamesViewModel::class.java)
        // 观察数据变化更新item
        mChooseGamesViewModel.selectedGame.observe(this) {
            // Entries are cast to GameEntity, so the list must hold only games; every row with the
            // selected gameId is notified, duplicates included.
            defaultAdapter?.getEntityList()?.forEachIndexed { index, any ->
                if ((any as GameEntity).gameId == it.gameId) {
                    defaultAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSubtitle("添加游戏")

        emptyTip?.text = "没有找到相关游戏，换个搜索词试试？"
        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only the empty case is handled; the prompt then stays visible until a later
                // showContent, showEmpty or showFailed hides it.
                if (s.isNullOrEmpty()) {
                    mBinding.promptTv.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        // The skip link in the no-data view opens feedback rather than adding a game.
        mBinding.reuseNoneData.reuseNoDataSkipGameTv.setOnClickListener { onAddGameClick(it) }

    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {

        // The keyword is URL-encoded as UTF-8, so a search for "a b" is sent as keyword=a+b, and
        // the page number is appended as given, e.g. page 2 gives &page=2.
        return RetrofitManager.getInstance().api.getGamesByUrl(
            ApiConfig.BASE_URL + "games:search?keyword=" + URLEncoder.encode(searchInput?.text.toString(), "UTF-8")
                + "&view=digest&from=game_list" + "&page=" + page
                + "&channel=" + HaloApp.getInstance().channel + "&version=5.38.4")
    }

    private fun onAddGameClick(v: View) {
        HelpAndFeedbackHelper.openFeedback(requireContext(), SuggestType.UPDATE, "【游戏单添加游戏】")
    }
}
