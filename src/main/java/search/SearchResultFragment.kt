/*
 * Shows paged search results for a keyword and type, and refreshes when either changes, through
 * updateSearch or a SearchTrackViewModel shared with a parent fragment. A single lazily built
 * SearchResultAdapter2 receives download changes from a watcher that is registered only between
 * onResume and onPause. It also receives package and delete events on the main thread. On an empty
 * result it can show a settings ad as a link and two feedback shortcuts, and it reports these to
 * analytics. The key and type survive recreation through the saved state.
 */
package search

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics3.AdSettingsHelper
import app.analytics3.DialogHelper
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.helpfeedback.HelpAndFeedbackHelper
import app.paging.LoadType
import app.util.KeyboardUtils
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentSearchResultBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SettingsEntity
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import history.LocalHistoryDao
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import search.viewmodel.SearchTrackViewModel

open class SearchResultFragment : BaseListFragment<GameEntity, SearchResultViewModel>() {

    /**
     * Inflated on first access. getContentView returns its root, which is why getLayoutId can
     * return 0.
     */
    private val binding : FragmentSearchResultBinding by lazy {
        FragmentSearchResultBinding.inflate(layoutInflater)
    }
    /**
     * Forwards every download change to the adapter. It is registered in onResume and removed in
     * onPause.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
            // A failed unzip also leads to the failure dialog, but only when a matching game row
            // is listed (see installFromDownload).
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                installFromDownload(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
        }
    }
    /**
     * Both key and type start empty until updateSearch or a saved state sets them.
     */
    protected var searchKey = ""
    private var searchType = ""
    private var exposureListener: ExposureScrollListener? = null
    private var adapter: SearchResultAdapter2? = null
    override fun getLayoutId() = 0

    /**
     * On top of the base empty view, this puts the search_empty ad into the description when one
     * is configured. It also tracks the empty result with its keyword.
     */
    override fun showEmpty() {
        super.showEmpty()
        val ad = AdSettingsHelper.findAdByLocation("search_empty")
        if (ad != null) {
            setEmptyAd(ad)
        }
        EventTracker2.trackSearchPageReturnEmpty(SearchType.fromValue(searchType).toChinese(), searchKey)
    }

    override fun getContentView(): RelativeLayout {
        return binding.root
    }

    /**
     * Builds the adapter once and returns that same instance afterwards. The keyword is copied in
     * only at creation; later keywords arrive through updateSearch.
     */
    override fun provideListAdapter(): SearchResultAdapter2 {
        (activity as? SearchActivity)?.presenter
        if (adapter == null) {
            adapter = SearchResultAdapter2(requireContext(),
                this,
                historyDao ?: LocalHistoryDao(requireContext()),
                entrance,
                searchType,
                viewModel.getSourceEntrance()
                )
            adapter!!.keyword = searchKey
        }
        return adapter!!
    }

    /**
     * The activity's presenter, or null outside a SearchActivity. In that case provideListAdapter
     * falls back to a new LocalHistoryDao.
     */
    private val historyDao
        get() = (activity as? SearchActivity)?.presenter

    /**
     * Shared with the parent fragment when there is one (the search tabs), whose keyword drives
     * this list; a fragment the activity holds directly gets its keyword through updateSearch.
     */
    private val searchTrackViewModel: SearchTrackViewModel by viewModels(ownerProducer = { parentFragment ?: this })

    // A page of the search tabs is created with auto-load off and waits for the tabs' keyword.
    override fun shouldLoadOnCreate(): Boolean = arguments?.getBoolean("key_is_auto_load", true) ?: true

    /**
     * The factory gets searchKey and searchType as they stand at creation. The source entrance
     * comes from the activity intent, or is empty.
     */
    override fun createViewModel(): SearchResultViewModel {
        return ViewModelProviders.of(this,
            SearchResultViewModel.SearchViewModelFactory(HaloApp.getInstance(),
                searchKey, false, SearchRepository(), searchType, activity?.intent?.getStringExtra("source_entrance") ?: ""))[SearchResultViewModel::class.java]
    }

    /**
     * Order matters: the new parameters are stored first, then paging is reset, then a REFRESH
     * load runs with the new key.
     */
    fun updateSearch(searchKey: String, searchType: String) {
        this.searchKey = searchKey
        this.searchType = searchType

        adapter?.keyword = searchKey
        viewModel?.updateSearchParams(searchKey, searchType)
        viewModel?.resetLoad()
        viewModel?.loadData(LoadType.REFRESH)
    }

    /**
     * Link span for the empty-result ad. It is drawn in the primary theme color without underline,
     * and a click reports the ad click and opens the ad's link.
     */
    private class AdClickSpan(private val ad: SettingsEntity.AD, private val fragment: SearchResultFragment) : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.primary_theme)
        }

        override fun onClick(widget: View) {
            ad.title
            EventReporter.reportSearchDefault("click_ad"," 搜索页",fragment.searchKey,SearchType.fromValue(fragment.searchType).toChinese())
            GameNavigator.openLink(fragment.requireContext(), ad.toLinkEntity(), "(搜索结果为空-广告位)", "")
        }
    }

    /**
     * Puts the ad title into the empty view's description as a link. LinkMovementMethod is what
     * lets the span receive taps.
     */
    fun setEmptyAd(ad: SettingsEntity.AD) {
        val spannable = SpannableString(ad.title)
        val span = AdClickSpan(ad, this)
        // indexOf of the title within itself is 0, so the span covers the whole title.
        spannable.setSpan(span, spannable.toString().indexOf(ad.title!!), spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.reuseNoneData.reuseNoneDataDescTv.movementMethod = LinkMovementMethod.getInstance()
        binding.reuseNoneData.reuseNoneDataDescTv.text = spannable
    }

    /**
     * Shows the empty-result ad as a link in [textView]; with [show] false, or with no such ad, the
     * view is hidden.
     */
    fun showEmptyAd(textView: TextView, show: Boolean) {
        val ad = if (show) AdSettingsHelper.findAdByLocation("search_empty") else null
        if (ad == null) {
            textView.visibility = View.GONE
            return
        }
        // A null title becomes an empty string, which gives an empty span and a visible but empty
        // view.
        val spannable = SpannableString(ad.title ?: "")
        spannable.setSpan(AdClickSpan(ad, this), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.visibility = View.VISIBLE
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restores key and type before super.onCreate, so anything it builds from them sees the
        // saved values.
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("searchKey") ?: ""
            searchType = savedInstanceState.getString("search_type") ?: ""
        }
        super.onCreate(savedInstanceState)

        // Pull-to-refresh is off for this list. The empty view gets a visible description, a fixed
        // message and the surface background.
        refreshLayout?.isEnabled = false
        binding.reuseNoneData.reuseNoneDataDescTv.visibility = View.VISIBLE
        binding.reuseNoneData.reuseNoneDataTv.text = "没有找到你的游戏~"
        binding.reuseNoneData.reuseNoneData.setBackgroundColor(
            getColor(R.color.ui_surface, requireContext())
        )
    }

    /**
     * Shows the dialog at most once. It picks the first entityIndexMap key containing the package
     * name whose row has view type 2 and holds a game.
     */
    fun installFromDownload(downloadEntity: DownloadEntity) {
        adapter?.entityIndexMap?.forEach {
            if (it.key.contains(downloadEntity.packageName) &&
                adapter?.getItemViewType(it.value) == 2 &&
                adapter?.entityList?.getOrNull(it.value)?.game != null) {
                DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventPackage: EBPackage) {
        // Rebinds all rows after an install or uninstall, ignoring events flagged fromInit.
        if (eventPackage.isInstalledOrUninstalled() && !eventPackage.fromInit) {
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only delete statuses are passed to the adapter.
        if ("delete" == status.status) {
            adapter?.onDownloadStatusChanged(status)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the adapter has not been built by this point.
        exposureListener = ExposureScrollListener(this, adapter!!)
        // Drops existing scroll listeners, so the exposure listener is the one added here.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(exposureListener!!)

        binding.reuseNoneData.reuseNoDataSkipFunctionTv.run {
            visibility = View.VISIBLE
            setOnClickListener(this@SearchResultFragment)
        }
        binding.reuseNoneData.reuseNoDataSkipGameTv.run {
            visibility = View.VISIBLE
            setOnClickListener(this@SearchResultFragment)
        }

        // Each key posted to the shared view model triggers updateSearch. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        searchTrackViewModel.searchKey.observe(viewLifecycleOwner) { (searchKey, searchType) ->
            updateSearch(searchKey, searchType)
        }
    }

    /**
     * Both shortcuts hide the keyboard, report the click with key and type, and then open feedback
     * prefilled with the keyword.
     */
    override fun onClick(view: View) {
        when(view.id) {
            R.id.reuse_no_data_skip_function_tv -> {
                KeyboardUtils.hideSoftInput(requireActivity())
                EventReporter.reportSearchDefault("ask_more_func","搜索页",searchKey,SearchType.fromValue(searchType).toChinese())
                HelpAndFeedbackHelper.openFeedbackWithHint(context, SuggestType.FUNCTION, "", "求功能：$searchKey")
            }
            R.id.reuse_no_data_skip_game_tv -> {
                KeyboardUtils.hideSoftInput(requireActivity())
                EventReporter.reportSearchDefault("ask_more_games","搜索页",searchKey,SearchType.fromValue(searchType).toChinese())
                HelpAndFeedbackHelper.openFeedbackForGame(context, SuggestType.UPDATE, null, null, SimpleGameEntity(name = searchKey))
            }
            else -> {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("searchKey", searchKey)
        outState.putString("search_type", searchType)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the watcher is not held while the fragment
        // is paused.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        viewModel.refreshOnResume()
    }
}
