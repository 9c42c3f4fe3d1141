/*
 * Shows a paged list of rating comments for one game in one of two layouts: a collapsing-toolbar
 * page, or a lighter layout whose header follows the list's scroll offset and reports it to a
 * parent tab container. The layout choice is fixed in onCreate. It decides which stub binding is
 * created, which binder runs in onViewInflated and which branch night-mode changes take. The view
 * model loads the list when the fragment is lazily loaded, and the adapter is built once and
 * shared with the exposure scroll listener. Download changes are watched only while the fragment
 * is visible, and event-bus messages refresh items by package, deletion status or login.
 */
package bravimex

import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.setGone
import app.analytics.toColor
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.bravimex.search.BravimexSearchActivity
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentBravimexAlBinding
import com.gh.gamecenter.databinding.FragmentBravimexBinding
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.R
import com.google.android.material.appbar.AppBarLayout
import app.download3.DownloadManager
import download2.DownloadEntity
import download2.DownloadListener
import com.ethanhua.skeleton.Skeleton
import app.download.exposure.ExposureScrollListener
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import com.gh.common.iinterface.ISearchToolbarTab
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paging.ListAdapter
import app.ui.IntervalItemDecoration
import app.util2.ClickThrottle
import app.util2.CountdownTimer
import app.util2.ScreenUtil
import kotlin.math.abs

class BravimexFragment : ListFragment<BravimexListItemData, BravimexViewModel>() {
    private var normalBinding: FragmentBravimexBinding? = null
    private var alBinding: FragmentBravimexAlBinding? = null
    private var adapter: BravimexCommentAdapter? = null
    private var exposureHelper: ExposureScrollListener? = null
    /**
     * Chosen once in onCreate from isFromTabWrapper; every later branch between the two bindings
     * reads it, so it must not change after the stub inflates.
     */
    private var useAlLayout = false
    /**
     * Last state reported by the collapsing toolbar's scrim callback; the offset listener and
     * updateSystemBars both read it.
     */
    private var scrimShown = false
    private val viewModel by lazy {
        ViewModelProviders.of(this, null).get(BravimexViewModel::class.java)
    }
    private val trackHelper: CountdownTimer by lazy {
        CountdownTimer()
    }
    /**
     * Position of this page inside a parent tab container, -1 when the argument is absent;
     * syncHeaderOffset forwards scrolling only when the parent's selected tab equals it.
     */
    private var tabIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        tabIndex = arguments?.getInt("tab_index", -1) ?: -1
        super.onCreate(savedInstanceState)
        // Decided here, before getRealLayoutId and onStubInflated read it later in the lifecycle.
        useAlLayout = isFromTabWrapper
    }

    override fun getRealLayoutId(): Int {
        return if (useAlLayout) R.layout.fragment_bravimex_al else R.layout.fragment_bravimex
    }

    override fun getStubLayoutId(): Int {
        return R.layout.fragment_stub
    }

    /**
     * Only one of the two bindings is ever set, matching the layout picked by getRealLayoutId; the
     * rest of the class uses safe calls on both.
     */
    override fun onStubInflated(view: View) {
        super.onStubInflated(view)
        if (useAlLayout) {
            alBinding = FragmentBravimexAlBinding.bind(view)
        } else {
            normalBinding = FragmentBravimexBinding.bind(view)
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // The non-null assertion relies on createAdapter having already run in the base list
        // setup; the listener reports item exposure as the list scrolls.
        exposureHelper = ExposureScrollListener(this, adapter!!).also {
            mListRv?.addOnScrollListener(it)
        }

        if (!useAlLayout) {
            bindNormalLayout()
        } else {
            bindAlLayout()
        }

        mListRefresh?.setOnRefreshListener {
            viewModel.refreshList()
        }
    }

    private fun bindNormalLayout() {
        // The status bar height is added to the toolbar margin, the scrim trigger and the refresh
        // spinner offset, so all three sit below the status bar.
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context?.resources)

        normalBinding?.apply {

            nightMaskView.setGone(!nightMode)

            // The toolbar's top margin follows the system-bar inset, and returning CONSUMED stops
            // the insets from being dispatched on to child views.
            appbar.applyWindowInsets { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (toolbar.layoutParams as (ViewGroup.MarginLayoutParams)).topMargin = insets.top

                WindowInsetsCompat.CONSUMED
            }

            if (isFromMainWrapper) {
                (toolbar.layoutParams as (ViewGroup.MarginLayoutParams)).topMargin = statusBarHeight
            }

            // At a density of 3, 66 dp is 198 px; with a 72 px status bar the scrim appears once
            // the visible toolbar height drops to 270 px.
            val scrimVerticalHeight = 66F.dpToPx() + statusBarHeight

            toolbar.setNavigationOnClickListener {
                requireActivity().finish()
            }

            collapsingToolbar.setScrimVisibleHeightTrigger(scrimVerticalHeight)
            // When the scrim shows, the title turns dark and opaque and the status bar switches to
            // dark icons unless night mode is on; when it hides, the title turns white.
            collapsingToolbar.scrimShownAction = { scrimShow ->
                scrimShown = scrimShow
                updateSystemBars()
                if (scrimShow) {
                    titleTv.alpha = 1.0f
                    titleTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
                } else {
                    titleTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                }

                if (!isFromMainWrapper && !isFromTabWrapper) toolbar.setNavigationIcon(if (scrimShown) R.drawable.ic_bar_back else R.drawable.ic_toolbar_back_white)
                else toolbar.navigationIcon = null
            }

            titleTv.setOnClickListener {
                // Repeated taps on the title pass through ClickThrottle with a 300 ms window
                // before scrolling to the top.
                if (ClickThrottle.checkThrottle(titleTv.id, 300L)) {
                    scrollToTop()
                }
            }

            // The title fades linearly over the first 30 dp of collapse, so at 15 dp of offset its
            // alpha is 0.5; past 30 dp it stays hidden unless the scrim is showing.
            appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, offset ->
                val absPx = abs(offset)
                val changeLimit = ScreenUtil.dpToPx(30F)
                if (absPx <= changeLimit) {
                    titleTv.alpha = 1 - (absPx / changeLimit.toFloat())
                } else if (!scrimShown) {
                    titleTv.alpha = 0f
                }
                // 仅在 AppBar 基本完全展开时允许下拉刷新
                mListRefresh?.isEnabled = absPx <= 2
            })

            fab.setOnClickListener {
                // The search screen opens only after the login check passes; in this layout a
                // search click event is also recorded.
                checkLoginThenFragment(this@BravimexFragment, "\u5b89\u5229\u5899") {
                    BravimexSearchActivity.createIntent(requireContext()).apply {
                        startActivity(this)
                        AnalyticsEvents.trackBravimexSearchClick()
                    }
                }
            }
        }

        // The spinner comes to rest 118 dp below the top plus the status bar height, clear of the
        // expanded header.
        mListRefresh?.setProgressViewOffset(false,
            0,
            118F.dpToPx() + statusBarHeight)

        // The placeholder is shown with shimmer off and kept in the base class's skeletonScreen
        // field.
        skeletonScreen = Skeleton.bind(normalBinding?.skeletonPlaceholder)
            .shimmer(false)
            .load(R.layout.fragment_bravimex_skeleton)
            .show()
    }

    private fun updateSystemBars() {
        // The window is left alone inside a tab wrapper or while hidden, so a page that is off
        // screen cannot override the bars set by the visible one.
        if (!isFromTabWrapper && isVisibleNow()) {
            ScreenUtil.setTranslucentStatusBar(requireActivity())
            ScreenUtil.setStatusBarDarkMode(
                requireActivity(),
                !nightMode && scrimShown
            )
        }
    }

    private fun bindAlLayout() {
        alBinding?.apply {
            // In night mode the decorative backgrounds are hidden; onNightModeChanged repeats
            // these same three calls.
            firstBackground.setGone(nightMode)
            secondBackground.setGone(nightMode)
            topBackgroundView.setGone(nightMode)
            fab.setOnClickListener {
                checkLoginThenFragment(this@BravimexFragment, "\u5b89\u5229\u5899") {
                    BravimexSearchActivity.createIntent(requireContext()).apply {
                        startActivity(this)
                    }
                }
            }
            // Every scroll step re-syncs the header so it moves with the list content.
            listRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    syncHeaderOffset()
                }
            })
        }

        skeletonScreen = Skeleton.bind(alBinding?.skeletonPlaceholder)
            .shimmer(false)
            .load(R.layout.fragment_bravimex_skeleton_al)
            .show()
    }

    /**
     * The header moves up by exactly the list's scroll offset: 120 px scrolled gives translationY
     * -120. The parent tab container receives the header height and offset only when this page is
     * its selected tab.
     */
    private fun syncHeaderOffset(animated: Boolean = false) {
        // Returns early in the normal layout, where alBinding is null.
        val offset = alBinding?.listRv?.computeVerticalScrollOffset() ?: return
        alBinding?.headerContainer?.translationY = -offset.toFloat()
        if (getParentFragment() is ISearchToolbarTab &&
            ((getParentFragment() as ISearchToolbarTab).getSelectedTabIndex() == tabIndex)) {
            (getParentFragment() as ISearchToolbarTab).onTabPageScroll(
                (alBinding?.headerContainer?.measuredHeight ?: 0),
                offset, animated)
        }
    }

    override fun createViewModel(): BravimexViewModel? {
        return viewModel
    }

    /**
     * Built only once and then reused. Exposure sources from the arguments come first, with one
     * fixed entry appended; mLayoutManager must already exist.
     */
    override fun createAdapter(): ListAdapter<BravimexListItemData> {
        if (adapter == null) {
            val exposureSourceList = arrayListOf<ExposureSource>()
            arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")
                ?.let(exposureSourceList::addAll)
            exposureSourceList += ExposureSource("\u5b89\u5229\u5899", "")
            adapter = BravimexCommentAdapter(
                requireContext(),
                viewModel,
                exposureSourceList,
                useAlLayout,
                mLayoutManager!!)
        }
        return adapter!!
    }

    /**
     * The new decoration is stored in mItemDecoration as well as returned.
     */
    override fun createItemDecoration(): IntervalItemDecoration {
        val itemDecoration = IntervalItemDecoration(context, 12f, false)
        mItemDecoration = itemDecoration
        return itemDecoration
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The game id must be set before refreshList so the first load targets this game.
        viewModel.gameId = arguments?.getString("id")
        viewModel.refreshList()
        viewModel.source = entrance
    }

    /**
     * The download watcher is registered only while visible and removed in onInvisible; the timer
     * restarts from zero on each showing.
     */
    override fun onVisible() {
        super.onVisible()
        DownloadManager.getInstance().registerDataWatcher(mDataWatcher)
        trackHelper.resetTickCount()
        trackHelper.start()
        updateSystemBars()
    }

    override fun onInvisible() {
        super.onInvisible()
        DownloadManager.getInstance().unregisterDataWatcher(mDataWatcher)
        trackHelper.stop()
        trackHelper.tickCount
    }

    /**
     * From the tenth row or beyond, the list jumps to row 6 first, so the smooth scroll animates
     * over at most six rows; from row 40 it jumps to 6, then glides to 0. In the normal layout the
     * app bar is also expanded.
     */
    override fun scrollToTop() {
        if ((mLayoutManager?.findFirstVisibleItemPosition() ?: 0) >= 10) {
            mListRv?.scrollToPosition(6)
        }
        mListRv?.smoothScrollToPosition(0)

        normalBinding?.apply {
            appbar?.setExpanded(true)
        }
    }

    /**
     * Every change is passed to the adapter; an entity whose unzip status is FAILURE also triggers
     * the failure dialog.
     */
    private val mDataWatcher = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
            if ("FAILURE" == downloadEntity.meta["unzip_status"]) {
                onDownloadFailed(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
        }
    }

    /**
     * Walks the items for the package and shows the dialog for the first one whose view is laid
     * out, then returns, so one failure shows at most one dialog and none when no item is on
     * screen.
     */
    fun onDownloadFailed(downloadEntity: DownloadEntity) {
        adapter?.findItemsByPackage(downloadEntity.packageName)?.forEach {
            val holder = mLayoutManager?.findViewByPosition(it.position)
            if (holder != null && holder !is RecyclerView) {
                DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Without an adapter an empty list is used and nothing is refreshed.
        val items = adapter?.findItemsByPackage(busFour.packageName) ?: arrayListOf()
        for (obj in items) {
            adapter?.refreshItem(obj.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only delete statuses reach the adapter; all others are ignored.
        if ("delete" == status.status) {
            adapter?.onDownloadStatus(status)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // A Refresh event rebinds every row; a login_tag event scrolls to the top and reloads with
        // false.
        if ("Refresh" == reuse.type) {
            adapter?.notifyDataSetChanged()
        } else if (reuse.getType() == "login_tag") {
            scrollToTop()
            viewModel.refreshList(false)
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // The old decoration is removed before the new one is added, so decorations never stack;
        // every row is then rebound.
        itemDecoration?.also { mListRv?.removeItemDecoration(it) }
        mListRv?.addItemDecoration(createItemDecoration())
        adapter?.apply {
            notifyItemRangeChanged(0, itemCount)
        }

        if (useAlLayout) {
            alBinding?.apply {
                firstBackground.setGone(nightMode)
                secondBackground.setGone(nightMode)
                topBackgroundView.setGone(nightMode)
                listRefresh.setBackgroundColor(R.color.ui_background.toColor(requireContext()))
                // The header offset is re-synced with animated set, after the layout and colors
                // have changed.
                syncHeaderOffset(animated = true)
            }
        } else {
            normalBinding?.apply {
                nightMaskView.setGone(!nightMode)
                appbar.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))
                collapsingToolbar.setContentScrimColor(R.color.ui_surface.toColor(requireContext()))
                listRefresh.setBackgroundColor(R.color.ui_background.toColor(requireContext()))
            }
        }

        updateSystemBars()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts either of the two request codes only with an OK result and data; the comment is
        // read under its class's simple name and handed to the view model.
        if((requestCode == 223 || requestCode == 224) && resultCode == Activity.RESULT_OK && data != null) {
            val ratingComment = data.getParcelableExtra<RatingComment>(RatingComment::class.java.simpleName)

            if(ratingComment != null) {
                viewModel.refreshComment(ratingComment)
            }
        }
    }

    /**
     * Lets a lambda stand in as the view's window-insets listener.
     */
    private fun View.applyWindowInsets(capture: (View, WindowInsetsCompat) -> WindowInsetsCompat) {
        ViewCompat.setOnApplyWindowInsetsListener(this, capture)
    }
}
