/*
 * Shows a subject's game list in a fragment and keeps its rows in step with download, install and
 * filter changes. Fragment arguments feed a SubjectListViewModel and, when hosted in a
 * SubjectActivity, a SubjectViewModel scoped to that activity. Both go into one cached
 * SubjectGameAdapter. onLazyLoad reads the column-collection arguments, shows a skeleton and
 * starts a refresh. onVisible and onInvisible add and remove the download watcher, so download
 * updates reach the adapter only while the fragment is visible. applyFilter copies filter choices
 * into the view model and reloads from the first page.
 */
package app.subject

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.analytics.toColor
import app.analytics3.DialogHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.paging.LoadType
import app.ui.ItemSpacingDecoration
import app.util2.ScreenUtil
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.subject.SubjectActivity
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import com.ethanhua.skeleton.Skeleton
import app.callback2.RefreshableTab
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class SubjectListFragment : ListFragment<GameEntity, SubjectListViewModel>(), RefreshableTab {
    /**
     * Reports item exposure as the list scrolls; it is created in onViewInflated.
     */
    private lateinit var exposureListener: ExposureScrollListener
    private var subjectAdapter: SubjectGameAdapter? = null
    private var subjectViewModel: SubjectViewModel? = null
    private var isColumnCollection = false
    /**
     * Set by scrollToTop and cleared by the scroll listener once the list has settled at position
     * 0.
     */
    private var isPendingScrollToTop = false // 是否要滑动到顶部
    private var columnCollectionId = ""
    private var columnCollectionName = ""
    private var columnCollectionStyle = ""
    /**
     * Passed to the view model by reference in applyFilter, so both hold the same list afterwards.
     */
    var selectedTags = ArrayList<String>()

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Home lists get no decoration; other lists get an ItemSpacingDecoration with a 1dp value.
        return if (arguments?.getBoolean("isHome") == true) {
            null
        } else {
            ItemSpacingDecoration(
                true, false, false, false, 0, ScreenUtil.dpToPx(1f), 0, 0
            )
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Rebinds every row so that each one reads its colours again for the new mode.
        subjectAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    override fun createAdapter(): SubjectGameAdapter {
        // The adapter is built once and reused, so it keeps the column-collection values and
        // subjectViewModel it had when first created.
        if (subjectAdapter == null) {
            val entrance = arguments?.getString("entrance")
            subjectAdapter = SubjectGameAdapter(
                requireContext(),
                mListViewModel,
                subjectViewModel,
                entrance,
                isColumnCollection,
                columnCollectionId,
                columnCollectionName,
                columnCollectionStyle
            )
        }
        return subjectAdapter as SubjectGameAdapter
    }

    override fun createViewModel(): SubjectListViewModel {
        // 专题底tab名字
        val bottomTabName = arguments?.getString("bottom_tab_name", "") ?: ""
        // -1 is used when no tab index was passed.
        val tabIndex = arguments?.getInt("tab_index", -1) ?: -1
        // 底tab里面分专区的名字
        val tabName = arguments?.getString("tab_name", "") ?: ""
        // 导航id
        val multiTabNavId = arguments?.getString("multi_tab_nav_id", "") ?: ""
        // 导航名字
        val multiTabNavName = arguments?.getString("multi_tab_nav_name", "") ?: ""
        val pageLocation = PageLocation(
            bottomTabName = bottomTabName,
            multiTabNavName = multiTabNavName,
            multiTabNavId = multiTabNavId,
            tabIndex = tabIndex,
            tabName = tabName
        )
        val factory = SubjectListViewModel.SubjectListViewModelFactory(
            HaloApp.getInstance().application,
            arguments?.getParcelable("subjectData")!!,
            pageLocation,
            arguments?.getParcelableArrayList("exposure_source_list")
        )
        // The shared SubjectViewModel exists only inside a SubjectActivity whose intent carries
        // subjectData. Otherwise it stays null, and the adapter receives null.
        if (requireContext() is SubjectActivity) {
            val subjectData = requireActivity().intent.getParcelableExtra<SubjectData>("subjectData")
            if (subjectData != null) {
                val subjectViewModelFactory =
                    SubjectViewModel.SubjectViewModelFactory(HaloApp.getInstance().application, subjectData)
                subjectViewModel = if ("".isEmpty()) {
                    ViewModelProviders.of(requireActivity(), subjectViewModelFactory)
                        .get(SubjectViewModel::class.java)

                } else {
                    ViewModelProviders.of(requireActivity(), subjectViewModelFactory)
                        .get("", SubjectViewModel::class.java)
                }
            }
        }
        return ViewModelProviders.of(this, factory).get(SubjectListViewModel::class.java)
    }

    fun applyFilter(filter: String, sort: String, size: SubjectSettingEntity.Size) {
        // Refreshing goes through SubjectListViewModel.loadData, which resets paging, so the new
        // filter and sort apply from the first page.
        mListViewModel.sizeFilter = size
        mListViewModel.selectedTags = selectedTags
        mListViewModel.subjectData.filter = filter
        mListViewModel.subjectData.sort = sort
        mListViewModel.loadData(LoadType.REFRESH)
    }

    private val downloadListener: DownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            subjectAdapter?.onDownloadUpdated(downloadEntity)

            // A failed unzip updates the row and also tries to show the failure dialog.
            if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                showUnzipFailure(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            subjectAdapter?.onDownloadUpdated(downloadEntity)
        }
    }

    /**
     * 显示解压失败弹窗
     */
    fun showUnzipFailure(downloadEntity: DownloadEntity) {
        // Each key of positionKeys that contains the package name maps to an adapter position. The
        // dialog shows only if that position currently has a laid-out view, and the return stops
        // after the first match, so at most one dialog appears.
        val positionMap = subjectAdapter?.positionKeys
        positionMap?.forEach { mutableEntry ->
            if (mutableEntry.key.contains(downloadEntity.packageName)) {
                val index = mutableEntry.value
                mLayoutManager?.findViewByPosition(index)?.let {
                    DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    return
                }
            }
        }
    }

    override fun onLazyLoad() {
        // These fields are read before super.onLazyLoad(). createAdapter copies them into the
        // adapter only when it first builds it, so they must be set before that happens.
        isColumnCollection = arguments?.getBoolean("is_column_collection", false) ?: false
        columnCollectionId = arguments?.getString("column_collection_id", "") ?: ""
        columnCollectionName = arguments?.getString("column_collection_name", "") ?: ""
        columnCollectionStyle = arguments?.getString("column_collection_style", "") ?: ""
        super.onLazyLoad()
        (mListViewModel as SubjectListViewModel).lastPageData =
            arguments?.get("last_page_data") as? HashMap<String, String>
        rootView?.setBackgroundColor(R.color.ui_surface.toColor(requireContext()))
        // The skeleton layout depends on the subjectType argument: "tab", "detail", or the default
        // layout for any other value or none.
        val layoutRes = when (arguments?.getString("subjectType")) {
            "tab" -> R.layout.fragment_subject_tab_skeleton
            "detail" -> R.layout.fragment_subject_detail_skeleton
            else -> R.layout.fragment_subject_skeleton
        }
        skeletonScreen = Skeleton.bind(rootView.findViewById(R.id.list_skeleton))
            .shimmer(true).angle(18)
            .color(R.color.ui_skeleton_highlight).duration(1200)
            .maskWidth(0.8f).gradientCenterColorWidth(0.1f).load(layoutRes)
            .show()
        // Starts the first load. If subjectData still requires its settings, the view model
        // fetches them before the games.
        mListViewModel.loadData(LoadType.REFRESH)
    }

    override fun onInvisible() {
        super.onInvisible()
        // Paired with the registration in onVisible, so a hidden fragment gets no download
        // callbacks.
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onVisible() {
        super.onVisible()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun scrollToTop() {
        mLayoutManager?.let { layoutManager ->
            if (layoutManager.findFirstVisibleItemPosition() == 0 || mAdapter.itemCount == 0) {
                return
            }

            layoutManager.scrollToPosition(0)
            isPendingScrollToTop = true
        }
    }

    override fun onViewInflated() {
        super.onViewInflated()
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The flag is cleared only when scrolling has stopped with position 0 as the first
                // visible item.
                val firstVisiblePosition = mLayoutManager?.findFirstVisibleItemPosition()
                if (isPendingScrollToTop
                    && firstVisiblePosition == 0
                    && newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    isPendingScrollToTop = false
                }
            }
        })
        //监听RecyclerView滚动获得暴露数据
        exposureListener = ExposureScrollListener(this, subjectAdapter!!)
        mListRv?.addOnScrollListener(exposureListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only deletions are passed on; other download statuses arrive through downloadListener.
        if ("delete" == status.status) {
            subjectAdapter?.onDownloadStatusChanged(status)
        }
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton
    }

    override fun getStubLayoutId(): Int {
        return R.layout.fragment_list_base_skeleton_stub
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // 当不是从列表初始化调用时才刷新列表
        if (!busFour.fromInit && busFour.isInstalledOrUninstalled()) {
            subjectAdapter?.notifyDataSetChanged()
        }
    }
}
