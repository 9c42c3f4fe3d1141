/*
 * Searches games by keyword and shows the results as one list with no further pages. Typing stores
 * the trimmed text in searchKeyword. When auto-search is on, it schedules message 1 for 500 ms
 * later, and that message resets the search or submits it. submitSearch starts loading only when
 * the keyword differs from submittedKeyword. resetSearch empties the adapter and hides every state
 * view, and the show overrides make the list visible again. For one specific navigation title, the
 * user's suggested games are also fetched into a second list.
 */
package app.askanswer

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.user.AccountManager
import app.util.KeyboardUtils
import app.ui.IntervalItemDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import java.net.URLEncoder

open class SearchGameFragment : BaseListFragment<GameEntity, BaseListViewModel<GameEntity>>() {

    var searchButton: TextView? = null
    var searchBack: View? = null
    var emptyTip: TextView? = null
    var defaultListContainer: View? = null
    var defaultList: RecyclerView? = null
    /**
     * The search result adapter, created lazily in provideListAdapter and
     * cleared by resetSearch.
     */
    var defaultAdapter: GameListAdapter? = null

    var searchInput: EditText? = null
    /**
     * Latest trimmed text of the search box, updated on every change to that text.
     */
    var searchKeyword: String = ""
    /**
     * Keyword of the last search started. It stops a search for the same keyword from starting
     * twice and is cleared by resetSearch.
     */
    var submittedKeyword: String = ""

    /**
     * Nothing loads when the fragment opens; the first request comes from a submitted search.
     */
    override fun shouldLoadOnCreate(): Boolean = false

    override fun provideListAdapter(): GameListAdapter? {
        if (defaultAdapter == null) {
            defaultAdapter = GameListAdapter(requireContext())
        }

        return defaultAdapter
    }

    override fun getLayoutId(): Int = R.layout.activity_editor_insert_game

    override fun createViewModel(): BaseListViewModel<GameEntity> {
        return ViewModelProviders.of(this, BaseListViewModel.Factory(HaloApp.getInstance().application, this)).get(BaseListViewModel::class.java) as BaseListViewModel<GameEntity>
    }

    override fun pageObservable(page: Int): Observable<List<GameEntity>>? {
        // Encodes the raw text of the input rather than the trimmed searchKeyword, so leading or
        // trailing spaces end up in the request.
        val keyword = searchInput?.text?.let { URLEncoder.encode(it.toString(), "UTF-8") }
        return RetrofitManager.getInstance().api.getGamesByUrl("${ApiConfig.baseUrl}games:search?keyword=${keyword}&view=digest&channel=${HaloApp.getInstance().channel}&version=5.38.4")
    }

    /**
     * Results arrive as one page, so scrolling to the end never asks for more.
     */
    override fun canLoadMore(): Boolean = false

    override fun createItemDecoration(): RecyclerView.ItemDecoration? = IntervalItemDecoration(requireContext(), 8F, false)

    override fun showContent() {
        super.showContent()
        // resetSearch hides the list, so each of these states shows it again. Otherwise results,
        // the empty view or loading would stay hidden after a reset.
        recyclerView.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        super.showEmpty()
        recyclerView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        super.showLoading()
        recyclerView.visibility = View.VISIBLE
    }

    override fun onHandleMessage(msg: Message) {
        // Message 1 is the delayed search posted while typing
        when (msg.what) {
            // An empty keyword clears the results instead of showing the empty-keyword toast that
            // submitSearch would give.
            1 -> if (searchKeyword.isEmpty()) resetSearch() else submitSearch()
        }
    }

    open fun isAutoSearchEnabled(): Boolean = true

    open fun shouldRequestFocus(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()

        val navigationTitle = arguments?.getString("navigationTitle") ?: ""
        if (navigationTitle.isNotEmpty()) {
            setSubtitle(navigationTitle)
        }

        emptyTip?.text = "搜索结果为空"
        loadingView?.visibility = View.GONE
        refreshLayout?.isEnabled = false

        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(requireActivity())
                submitSearch()
            }

            // Returning false lets the editor still apply its default handling of the action.
            false
        }

        searchButton?.setOnClickListener {
            submitSearch()
            KeyboardUtils.hideSoftInput(requireActivity())
        }

        searchBack?.setOnClickListener {
            searchInput?.setText("")
            resetSearch()
        }

        searchInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val keyword = s.toString().trim()
                // Only a real change to the trimmed keyword does anything. Removing the pending
                // message first means quick typing fires one search, 500 ms after the last change.
                // For example, typing "ab" then "abc" within 500 ms searches only "abc".
                if (keyword != searchKeyword) {
                    handler.removeMessages(1)
                    searchKeyword = keyword
                    if (isAutoSearchEnabled()) {
                        handler.sendEmptyMessageDelayed(1, 500L)
                    } else if (searchKeyword.isEmpty()) {
                        resetSearch()
                    }
                }

                // The clear button is visible only while the trimmed text is not empty.
                searchBack?.visibility = if (keyword.isNotEmpty()) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, count: Int, before: Int) {
            }
        })

        if (shouldRequestFocus()) {
            searchInput?.requestFocus()
        }

        KeyboardUtils.showSoftInputFor(requireActivity(), searchInput)

        // The suggested games are loaded only when the navigation title equals this one exact
        // string.
        if (navigationTitle == "选择游戏") {
            loadDefaultEntities()
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Replaces the first decoration with a newly created one, so the spacing is rebuilt after
        // the mode change. This is skipped when no decoration is attached.
        if ((recyclerView?.itemDecorationCount ?: 0) > 0) {
            recyclerView?.removeItemDecorationAt(0)
            val itemDecoration = createItemDecoration()
            if (itemDecoration != null) {
                recyclerView?.addItemDecoration(itemDecoration)
            }
        }
    }

    fun resetSearch() {
        submittedKeyword = ""
        defaultAdapter?.setData(arrayListOf())
        loadingView?.visibility = View.GONE
        emptyLayout?.visibility = View.GONE
        failedLayout?.visibility = View.GONE
        recyclerView.visibility = View.GONE
    }

    fun submitSearch() {
        if (searchKeyword.isEmpty()) {
            showToast("请输入搜索关键字")
        } else if (submittedKeyword != searchKeyword) {
            submittedKeyword = searchKeyword
            resetSearch()
            showLoading()
        }
    }

    fun findViews() {
        searchInput = rootView.findViewById(R.id.search_input)
        searchButton = rootView.findViewById(R.id.search_button)
        searchBack = rootView.findViewById(R.id.search_back)
        emptyTip = rootView.findViewById(R.id.reuse_none_data_tv)
        defaultList = rootView.findViewById(R.id.default_list)
        defaultListContainer = rootView.findViewById(R.id.default_list_container)
    }

    fun loadDefaultEntities() {
        RetrofitManager.getInstance().api.getUserChoiceGames(AccountManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<EditorInsertDefaultEntity>>() {
                    override fun onResponse(entities: List<EditorInsertDefaultEntity>?) {
                        // The response can arrive after the fragment has been detached, and
                        // requireContext would throw then. An empty or null list leaves the
                        // suggestion container hidden.
                        if (isAdded && entities != null && entities.isNotEmpty()) {
                            defaultList?.layoutManager = FixLinearLayoutManager(requireContext())
                            defaultList?.adapter = InsertDefaultAdapter(requireContext(), entities)
                            defaultListContainer?.visibility = View.VISIBLE
                        }
                    }
                })
    }

}
