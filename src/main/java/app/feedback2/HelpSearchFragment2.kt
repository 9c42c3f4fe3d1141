/*
 * Shows a paged list of help entries: either a keyword search or a browse of one category,
 * collection, question or device-maker set, chosen by the fragment arguments. onCreate reads the
 * arguments before the base list is set up. After that, keywords from the enclosing search tab
 * reach updateSearchKey, which passes them to the adapter and calls showLoading. pageObservable
 * combines the current searchKey, category and arguments into one filter string and picks the
 * search endpoint or the content endpoint. The empty, failed, loading and content states show or
 * hide a search-specific empty view, which onCreate must look up first.
 */
package app.feedback2

import app.analytics.Analytics
import app.analytics.ForumTracker
import app.analytics.getDrawable
import app.analytics2.QaAnalytics
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.baselist.BaseListViewModel
import com.gh.gamecenter.core.provider.ISearchTabUtilsProvider
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import com.gh.gamecenter.feedback.entity.HelpEntity
import com.gh.gamecenter.feedback.retrofit.RetrofitManager
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity
import appinit.BaseApplicationInit
import feedback.R
import io.reactivex.Observable
import app.paging.LoadState
import app.paging.LoadType
import app.ui2.PageTracker
import app.analytics.joinPairs
import java.util.Locale
import common.R as CommonR

class HelpSearchFragment2 : BaseListFragment<HelpEntity, BaseListViewModel<HelpEntity>>() {

    /**
     * Created once by provideListAdapter and kept so updateSearchKey can push new keywords to it;
     * it stays null until the base class first asks for the adapter.
     */
    private var adapter: HelpListAdapter? = null

    private var categoryId: String? = null
    private var qaId: String? = null
    private var qaCollectionId: String? = null
    /**
     * Null means no search was requested, and pageObservable builds a browse filter instead. An
     * empty string is still non-null, so it takes the keyword branch there, while showEmpty treats
     * it as no keyword.
     */
    var searchKey: String? = null
    /**
     * When set and no category id is given, the filter is limited to this device's manufacturer,
     * upper-cased with the CHINA locale.
     */
    private var myRelatedQa: Boolean = false

    private var location: String = ""
    private var navigationTitle: String = ""
    private var searchType: String = ""

    /**
     * Assigning a different entity calls showLoading, and the same value is ignored. In the
     * no-keyword branch of pageObservable, its id takes precedence over categoryId.
     */
    var category: HelpCategoryEntity? = null
        set(value) {
            if (field != value) {
                field = value
                showLoading()
            }
        }

    override fun createViewModel(): BaseListViewModel<HelpEntity> {
        return ViewModelProviders.of(this, BaseListViewModel.Factory(BaseApplicationInit.getApplication(), this))
            .get(BaseListViewModel::class.java) as BaseListViewModel<HelpEntity>
    }

    override fun provideListAdapter(): HelpListAdapter {
        if (adapter == null) {
            // The adapter is built once, so arguments read in onCreate must be set before the
            // first call; later changes reach it only through searchKeyword.
            adapter = HelpListAdapter(requireContext(), this, viewModel, !categoryId.isNullOrEmpty() || myRelatedQa, qaCollectionId, navigationTitle, searchType, location)
            // A null searchKey reaches the adapter as an empty keyword.
            adapter!!.searchKeyword = searchKey ?: ""
        }
        return adapter!!
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_help_search
    }

    override fun shouldLoadOnCreate(): Boolean {
        // Loads at once only when some filter source is present. A fragment opened with only a
        // location and no key, id or flag waits until the search tab supplies a keyword.
        return !qaId.isNullOrEmpty() || !searchKey.isNullOrEmpty() || !categoryId.isNullOrEmpty() || myRelatedQa
    }

    override fun onLoadMore() {
        viewModel.loadData(LoadType.NORMAL)
    }

    override fun pageObservable(page: Int): Observable<List<HelpEntity>> {
        // Query filter built from the search key and the arguments the page was opened with
        var status: String = ""
        // With a non-null key, a keyword pair is always added, and the other filter is chosen in
        // this order: categoryId, then myRelatedQa, then the collection, then qaId. For example,
        // categoryId and qaId both set give help_id plus keyword.
        if (searchKey != null) {
            if (categoryId.isNullOrEmpty()) {
                status = if (myRelatedQa) {
                    joinPairs(
                        "manufacturer", Build.MANUFACTURER.uppercase(Locale.CHINA),
                        "keyword", searchKey
                    )
                } else if (qaCollectionId.isNullOrEmpty()) {
                    if (qaId.isNullOrEmpty()) {
                        joinPairs("keyword", searchKey)
                    } else {
                        joinPairs("qa_id", qaId, "keyword", searchKey)
                    }
                } else {
                    joinPairs("collection_id", qaCollectionId, "keyword", searchKey)
                }
            } else {
                status = joinPairs("help_id", categoryId, "keyword", searchKey)
            }
        } else {
            // Without a key, a category or categoryId leads to the help_id or qa_id browse. With
            // neither, status stays empty unless myRelatedQa or qaId is set.
            if (category == null && categoryId.isNullOrEmpty()) {
                if (myRelatedQa) {
                    status = joinPairs("manufacturer", Build.MANUFACTURER.uppercase(Locale.CHINA))
                } else if (!qaId.isNullOrEmpty()) {
                    status = joinPairs("qa_id", qaId)
                }
            } else {
                // Inside a collection, the category id is sent under the qa_id name rather than
                // help_id.
                status = if (qaCollectionId.isNullOrEmpty()) {
                    joinPairs("help_id", category?.id ?: categoryId)
                } else {
                    joinPairs("qa_id", category?.id ?: categoryId)
                }
            }
        }
        val qaApi = RetrofitManager.getInstance().api
        // Any qaId or collection id routes to the contents endpoint; otherwise the help search
        // endpoint is used, with the same status string either way.
        val api: Observable<List<HelpEntity>> = if (qaId.isNullOrEmpty() && qaCollectionId.isNullOrEmpty()) {
            qaApi.getSearchHelps(status, page)
        } else {
            qaApi.getQaContents(status, page)
        }
        // Only page 1 logs a search result, together with whether it returned anything, so loading
        // further pages does not log again.
        return api.doOnNext { it ->
            if (page == 1) {
                ForumTracker.logSearchResult(
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    location,
                    searchKey ?: "",
                    searchType,
                    it.isNotEmpty()
                )
            }
        }
    }

    override fun getLoadMoreThreshold(): Int {
        return 10
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments are read before super.onCreate so they are already set if the base class
        // builds the adapter or checks shouldLoadOnCreate during that call.
        searchKey = arguments?.getString("searchKey")
        qaId = arguments?.getString("qaId")
        qaCollectionId = arguments?.getString("qaCollectionId")
        categoryId = arguments?.getString("category_id")
        myRelatedQa = arguments?.getBoolean("my_related_qa") ?: false
        navigationTitle = arguments?.getString("navigationTitle") ?: ""
        location = arguments?.getString("location") ?: ""
        searchType = arguments?.getString("searchType") ?: ""
        super.onCreate(savedInstanceState)
        // rootView is used here, so it is available once super.onCreate returns.
        mReuseNoneDataSearch = rootView.findViewById(R.id.reuse_none_data_search)
        mReuseNoneDataButton = rootView.findViewById(CommonR.id.reuseResetLoadTv)
        // The search empty view gets a button that opens the suggestion screen, styled with the
        // common button text colour and background.
        mReuseNoneDataButton.text = "意见反馈"
        mReuseNoneDataButton.setTextColor(
            ContextCompat.getColor(requireContext(), CommonR.color.button_text)
        )
        mReuseNoneDataButton.background = CommonR.drawable.button_background.getDrawable(requireContext())
        mReuseNoneDataButton.visibility = View.VISIBLE
        mReuseNoneDataSearch.findViewById<TextView>(CommonR.id.reuseNoNetworkText)
            .text = "没有找到相关内容~"
        mReuseNoneDataSearch.findViewById<TextView>(CommonR.id.reuseNoNetworkSubTv).apply {
            visibility = View.VISIBLE
            text = "换个搜索词试试看吧"
        }
        mReuseNoneDataButton.setOnClickListener(this::openSuggestion)
        // Follows the keyword typed in the enclosing search tab
        val vm = getSearchTabUtils()?.getSearchTabViewModel(this)
        // The first element of each emitted pair is taken as the keyword. If the route does not
        // yield an ISearchTabUtilsProvider, the safe cast gives null and no observer is attached.
        getSearchTabUtils()?.observeSearchTab(vm)?.observe(this) {
            updateSearchKey(it.first)
        }
    }

    private fun openSuggestion(view: View?) {
        requireContext().startActivity(SuggestionActivity.createBundleIntent(requireContext()))
    }

    /**
     * Resolves the provider through its ARouter path on every call, so onCreate performs the
     * lookup twice.
     */
    fun getSearchTabUtils() = ARouter.getInstance().build("/services/SearchTabUtils").navigation() as? ISearchTabUtilsProvider

    fun updateSearchKey(key: String) {
        // Receiving the current keyword again does nothing, so repeated text from the tab does not
        // call showLoading.
        if (key != searchKey) {
            searchKey = key
            adapter?.searchKeyword = key
            showLoading()
        }
    }

    override fun onChanged(resource: List<HelpEntity>?) {
        super.onChanged(resource)
        val status = viewModel.status.value
        // Tracks a search click only for initial-load outcomes with a non-empty key, so later
        // pages are skipped. Null or empty results are reported as empty.
        if (!searchKey.isNullOrEmpty() && (status == LoadState.INIT_OVER || status == LoadState.INIT_LOADED || status == LoadState.INIT_EMPTY)) {
            QaAnalytics.trackSearchClick(searchKey ?: "", resource.isNullOrEmpty())
        }
    }

    override fun showContent() {
        super<BaseListFragment>.showContent()
        // The search empty view is hidden in every state except showEmpty with a keyword.
        mReuseNoneDataSearch.visibility = View.GONE
    }

    override fun showEmpty() {
        super<BaseListFragment>.showEmpty()
        // With a keyword, the search-specific empty view (with its feedback button) replaces the
        // generic empty layout; without one, only the generic layout shows.
        if (searchKey.isNullOrEmpty()) {
            mReuseNoneDataSearch.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
        } else {
            mReuseNoneDataSearch.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
        }
    }

    override fun showFailed() {
        super<BaseListFragment>.showFailed()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    override fun showLoading() {
        super<BaseListFragment>.showLoading()
        mReuseNoneDataSearch.visibility = View.GONE
    }

    /**
     * Assigned in onCreate after super.onCreate; they must be set before any show* override runs.
     */
    lateinit var mReuseNoneDataSearch: View
    lateinit var mReuseNoneDataButton: TextView
}
