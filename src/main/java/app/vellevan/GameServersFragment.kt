/*
 * Shows a scrolling list of game test entries for one test column, with day and status filters.
 * onLazyLoad gets the activity-scoped ServerTestViewModel and observes its items and load result.
 * onViewInflated shows a skeleton, requests data, wires either the combined filter view or the two
 * popup-opening labels, and builds the adapter and scroll listeners. Scrolling keeps the selected
 * day and a pinned time header in step with the first visible row, and filterText holds a tapped
 * day until scrolling settles. While visible, download updates and EventBus delete events redraw
 * the rows that match a package name.
 */
package app.vellevan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.EventReporter
import app.analytics3.GameDownloadHelper
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import app.ui.DrawableFactory
import app.ui3.LazyStubFragment
import app.util2.PageParamHolder
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.FragmentGameServersBinding
import com.gh.gamecenter.databinding.FragmentVellevanContentBinding
import com.gh.gamecenter.databinding.PopupServerStatusBinding
import com.gh.gamecenter.databinding.PopupTestTimeBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.resources.R
import com.fenrovio.assistant.HaloApp
import download2.DownloadEntity
import download2.DownloadListener
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameServersFragment : LazyStubFragment() {

    /**
     * Set only in onStubInflated. Before that every use goes through ?. and does nothing.
     */
    private var binding: FragmentGameServersBinding? = null
    /**
     * Nested content binding taken from binding in onViewInflated. It holds the list, skeleton,
     * pinned time header and state views.
     */
    private var contentBinding: FragmentVellevanContentBinding? = null
    /**
     * Assigned in onLazyLoad. Most helpers dereference it with !!, so they must not run before
     * that.
     */
    private var viewModel: ServerTestViewModel? = null
    private var adapter: VellevanAdapter2? = null
    private var skeletonScreen: SkeletonScreen? = null
    private var exposureTracker: ExposureScrollListener? = null

    /**
     * Cleared by the first non-empty load, which is the only load that jumps to "今天".
     */
    private var firstLoad = true
    private var testColumnId = DEFAULT_COLUMN
    /**
     * Toggled through updateCanRefresh. When false, downloadListener skips row updates entirely.
     */
    private var canRefresh = true
    /**
     * Last day picked from either filter UI. onServersLoaded scrolls back to it on every non-empty
     * load, and resetFilters does not clear it.
     */
    private var selectedDay: String? = null
    /**
     * Current status option. "全部" is the value that shows the "测试状态" placeholder and keeps the
     * anchor in its primary colour after a popup closes.
     */
    private var selectedStatus = "全部"
    /**
     * A day picked in the filter view that has not yet been applied. It is applied and cleared
     * when scrolling goes idle, and dropped when the user starts dragging. While it is non-null,
     * onScrolled stops overwriting the day filter from the first visible row.
     */
    private var filterText: String? = null

    companion object {
        const val TEST_COLUMN_ID = "test_column_id"
        const val TITLE = "title"
        /**
         * Used both as the fallback column id and as the value that selects the popup-based
         * filters instead of the filter view.
         */
        const val DEFAULT_COLUMN = "general"
    }

    /**
     * Redraws only the rows whose games match the changed download's package name, using the view
     * model's positionsByApkKey map.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // No mapped rows means the package is not on this list, and nothing is done, not even
            // the unzip check.
            val positions = viewModel?.positionsByApkKey?.get(downloadEntity.packageName) ?: return
            if (!canRefresh) return

            for (position in positions) {
                val item = viewModel?.items?.value?.getOrNullSafe(position)
                val game = item?.game
                if (game != null) {
                    GameDownloadHelper.updateDownloadQueue(
                        game, downloadEntity, adapter, position
                    )
                }
            }

            // findViewByPosition returns null for rows that are not laid out. The dialog is
            // therefore shown at most once per event, and only if an affected row currently has a
            // view.
            if ("FAILURE" == downloadEntity.meta["unzip_status"]) {
                for (position in positions) {
                    val itemView =
                        contentBinding?.recyclerView?.layoutManager?.findViewByPosition(position)
                    if (itemView != null) {
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                        return
                    }
                }
            }
        }
    }

    override fun onLazyLoad() {
        // A missing or null column argument falls back to DEFAULT_COLUMN. That value later decides
        // between the two filter UIs.
        testColumnId = arguments?.getString(TEST_COLUMN_ID, DEFAULT_COLUMN) ?: DEFAULT_COLUMN

        val viewModelFactory =
            ServerTestViewModel.ViewModelFactory(HaloApp.getInstance(), testColumnId)
        viewModel = if ("".isEmpty()) {
            // The instance lives in the activity's ViewModelStore, so fragments of the same
            // activity share it. The factory, and with it testColumnId, only matters when the
            // instance is first created.
            ViewModelProviders
                .of(requireActivity(), viewModelFactory)
                .get(ServerTestViewModel::class.java)
        } else {
            ViewModelProviders
                .of(requireActivity(), viewModelFactory)
                .get("", ServerTestViewModel::class.java)
        }

        // The view model is assigned before this base step because onViewInflated dereferences it
        // with !!.
        super.onLazyLoad()

        val title = arguments?.getString(TITLE)
        setSubtitle(title)
        // A missing title falls back to "总开测表". The view model's date range is later reported by
        // every tracking call.
        viewModel?.setDateRange(title ?: "总开测表")

        // Items drive the list and empty states. A false load result shows the no-connection view,
        // and a true one changes nothing here.
        viewModel?.items?.observe(this, Observer { items -> onServersLoaded(items) })
        viewModel?.loadSuccess?.observe(this, Observer { success -> onLoadingChanged(success) })
    }

    override fun onStubInflated(inflatedView: View) {
        binding = FragmentGameServersBinding.bind(inflatedView)
    }

    override fun getRealLayoutId(): Int {
        return R.layout.fragment_game_servers
    }

    override fun onViewInflated() {
        super.onViewInflated()

        // Every later content call is null-safe, so a missing nested layout leaves those views
        // untouched.
        contentBinding = binding?.layoutFragmentContent
        contentBinding?.root
            ?.setBackgroundColor(getColor(R.color.ui_surface, this.requireContext()))

        // The skeleton stays up until the list, empty or no-connection state hides it. The retry
        // paths show it again.
        skeletonScreen = Skeleton.bind(contentBinding?.skeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_game_servers_skeleton)
            .show()

        // The results come back through the items LiveData observed in onLazyLoad, not as a return
        // value.
        viewModel?.requestTestEntities()

        // A non-default column uses the combined filter view. The default column uses the two
        // separate labels with dropdown popups.
        val isFiltersEnabled = isTestColumnSet()
        if (isFiltersEnabled) {
            setupFilter()
        } else {
            bindFilterClicks()
        }

        // A single "exposure_source" argument is wrapped in a one-item list. Otherwise the list
        // argument is used as is.
        val exposureSourceList =
            if (arguments?.getParcelable<ExposureSource>("exposure_source") != null) {
                listOf(arguments?.getParcelable<ExposureSource>("exposure_source")!!)
            } else {
                requireArguments().getParcelableArrayList<ExposureSource>("exposure_source_list")
            }
        adapter = VellevanAdapter2(
            requireContext(),
            viewModel!!,
            { contentBinding?.recyclerView?.scrollToPosition(0) },
            exposureSourceList,
            entrance
        )

        // Reports a page view only if PageParamHolder has pending params, so this may send
        // nothing.
        trackPageView()

        // The exposure listener is given the adapter and added to the list as a scroll listener
        // just below.
        exposureTracker = ExposureScrollListener(this, adapter!!)

        (contentBinding?.recyclerView?.itemAnimator as DefaultItemAnimator?)
            ?.supportsChangeAnimations = false
        // scrollToDayPosition casts this layout manager to LinearLayoutManager, so changing its
        // type would break the day jumps.
        contentBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        contentBinding?.recyclerView?.addOnScrollListener(exposureTracker!!)
        contentBinding?.recyclerView?.adapter = adapter
        contentBinding?.recyclerView?.clipToPadding = false
        // Keeps the day filter, the day label and the pinned time header in line with the scroll
        // position.
        contentBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when {
                    // When a jump requested from the filter view settles, the pending day is
                    // pushed to the view model, the filter view and the label, then cleared so
                    // normal scroll tracking resumes.
                    newState == RecyclerView.SCROLL_STATE_IDLE -> {
                        val day = filterText
                        if (!day.isNullOrEmpty()) {
                            viewModel?.setDayFilter(day)
                            binding?.filterView?.setSelectedMainFilter(day)
                            binding?.serverTime?.text = day
                            binding?.serverTime?.setTextColor(
                                getColor(
                                    R.color.text_theme,
                                    this@GameServersFragment.requireContext()
                                )
                            )
                            filterText = null
                        }
                    }

                    // A manual drag drops the pending day, so onScrolled drives the day from the
                    // first visible row again.
                    newState == RecyclerView.SCROLL_STATE_DRAGGING -> filterText = null
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val dayLabel = viewModel?.getDayLabelAt(firstVisibleItemPosition)
                    // Skipped while a filter-view jump is pending, so the chosen day is not
                    // replaced by an intermediate row's label.
                    if (filterText == null && !dayLabel.isNullOrEmpty()) {
                        viewModel?.setDayFilter(dayLabel)
                        binding?.filterView?.setSelectedMainFilter(dayLabel)
                        binding?.serverTime?.text = dayLabel
                        binding?.serverTime?.setTextColor(
                            getColor(R.color.text_theme, this@GameServersFragment.requireContext())
                        )
                    }
                    // setGone is passed whether the first visible row is position 0. The pinned
                    // header text always follows the first visible row.
                    contentBinding?.vellevanTimeContainer?.vellevanItemTime?.let {
                        setGone(it, firstVisibleItemPosition == 0)
                    }
                    contentBinding?.vellevanTimeContainer?.vellevanItemTimeTv?.text =
                        viewModel?.getTimeLabelAt(firstVisibleItemPosition)

                    // Push the pinned time header up while the next item's header scrolls into its place
                    val layoutParams =
                        contentBinding?.vellevanTimeContainer?.vellevanItemTime?.layoutParams as RelativeLayout.LayoutParams
                    // Example: with a header 40px tall and the first row's bottom at 25px, the top
                    // margin becomes 25 - 40 = -15, so the pinned header slides up 15px. At a
                    // bottom of 60px the margin resets to 0.
                    if (firstVisibleItemPosition != 0) {
                        // The push-up only applies when the following row carries a time. In every
                        // other case the margin stays 0.
                        val time = viewModel?.getItemAt(firstVisibleItemPosition + 1)?.time
                        if (time != null) {
                            val firstVisibleItemView =
                                layoutManager.findViewByPosition(firstVisibleItemPosition)
                            // If the first row has no view, its bottom counts as 0, which gives a
                            // margin of minus the header height.
                            val firstVisibleItemBottom = firstVisibleItemView?.bottom ?: 0
                            if (firstVisibleItemBottom <= (contentBinding?.vellevanTimeContainer?.vellevanItemTime?.height
                                    ?: 0)
                            ) {
                                layoutParams.topMargin =
                                    firstVisibleItemBottom - (contentBinding?.vellevanTimeContainer?.vellevanItemTime?.height
                                        ?: 0)
                            } else {
                                layoutParams.topMargin = 0
                            }
                        } else {
                            layoutParams.topMargin = 0
                        }
                    } else {
                        layoutParams.topMargin = 0
                    }

                    // Assigning the params back is what applies the new margin, since assigning
                    // layoutParams requests a new layout.
                    contentBinding?.vellevanTimeContainer?.vellevanItemTime?.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * The listener is unregistered while hidden, so a full redraw catches up on any download
     * changes missed meanwhile. If the adapter does not exist yet, the watcher is not registered
     * either.
     */
    override fun onVisible() {
        super.onVisible()
        val currentAdapter = adapter ?: return
        currentAdapter.notifyDataSetChanged()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
    }

    override fun onInvisible() {
        super.onInvisible()
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    /**
     * Every download status event removes its platform from the DownloadManager queue. Only
     * "delete" events go on to change the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        DownloadManager.getInstance()
            .removePlatformFromQueue(status.name, status.platform)

        if (status.status != "delete") {
            return
        }

        // For a delete, the platform's entry is removed from each matching game's entryMap, and
        // each of those rows is redrawn even when the game is missing.
        val positions = viewModel?.positionsByApkKey?.get(status.packageName)
        if (positions == null) {
            return
        }

        for (position in positions) {
            val game = viewModel?.items?.value?.getOrNullSafe(position)?.game
            if (game != null) {
                val entryMap = game.entryMap
                entryMap?.remove(status.platform)
            }
            adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Re-applies the theme colours that were set in code, because they do not follow a night-mode
     * switch by themselves.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()

        binding?.let { fragmentBinding ->
            fragmentBinding.root.setBackgroundColor(
                getColor(R.color.ui_background, requireContext())
            )
            val filterView = fragmentBinding.filterView
            filterView.setRootBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            filterView.clearAdapterItems()
            filterView.reopenSubFilterPopup()
        }

        contentBinding?.let { content ->
            content.vellevanTimeContainer.root.setBackgroundColor(
                getColor(R.color.ui_surface, requireContext())
            )
            content.vellevanTimeContainer.vellevanItemTimeTv
                .setTextColor(getColor(R.color.text_primary, requireContext()))

            val recyclerViewAdapter = content.recyclerView.adapter
            if (recyclerViewAdapter != null) {
                // Clears the recycled holders first so no cached views with the old colours are
                // reused, then rebinds every row.
                content.recyclerView.recycledViewPool.clear()
                recyclerViewAdapter.notifyItemRangeChanged(0, recyclerViewAdapter.itemCount)
            }

            content.reuseNoneData.reuseNoneDataTv.setTextColor(
                getColor(R.color.text_primary, requireContext())
            )
            content.reuseNoneData.reuseNoneDataDescTv.setTextColor(
                getColor(R.color.text_tertiary, requireContext())
            )
            content.reuseNoneData.reuseNoneDataIv.setImageResource(R.drawable.ic_empty_data)
        }
    }

    /**
     * Each tracking helper sends the view model's date range and test range along with its own
     * values.
     */
    private fun trackPageView() {
        val pageParams = PageParamHolder.takePendingParams() ?: return
        val businessType = pageParams["page_business_type"]
        val businessName = pageParams["page_business_name"]
        EventReporter.reportServerTestAccess(
            businessType,
            businessName,
            viewModel!!.getDateRange(),
            viewModel!!.getTestRange()
        )
    }

    private fun trackFilter(dateRange: String) {
        EventReporter.reportServerTestSelectTime(
            dateRange,
            viewModel!!.getDateRange(),
            viewModel!!.getTestRange()
        )
    }

    private fun trackStatus(status: String) {
        EventReporter.reportServerTestSelectType(
            status,
            viewModel!!.getDateRange(),
            viewModel!!.getTestRange()
        )
    }

    /**
     * INVISIBLE keeps the space of the two labels in the layout, and the filter view takes over
     * day and status selection.
     */
    private fun setupFilter() {
        binding?.serverTime?.visibility = View.INVISIBLE
        binding?.serverStatus?.visibility = View.INVISIBLE
        binding?.backgroundBlock?.visibility = View.GONE
        binding?.filterView?.visibility = View.VISIBLE
        // The initial main filter is dayList[2], so dayList must have at least three entries on
        // this path.
        binding?.filterView?.setFilterData(
            viewModel!!.dayList,
            viewModel!!.dayList[2],
            viewModel!!.getFilterOptions(),
            "测试状态",
            { day ->
                selectedDay = day
                // Records the day as pending before the jump. The scroll listener applies it to
                // the view model once scrolling goes idle.
                filterText = selectedDay
                val displayDay = selectedDay ?: viewModel!!.dayList.first()
                scrollToDayPosition(displayDay)
                trackFilter(selectedDay ?: viewModel!!.dayList.first())
            },
            { status ->
                binding?.serverStatus?.text =
                    if (status == "全部") {
                        "测试状态"
                    } else {
                        status
                    }
                selectedStatus = status
                trackStatus(status)
                // Unlike the day choice, a status choice is sent to the view model at once.
                viewModel?.applyFilter(status)
            },
            true
        )

        // Starts the status filter view on the first option. resetFilters selects that same option
        // again.
        binding?.filterView?.setSelectedSubFilter(viewModel!!.getFilterOptions().first())
    }

    /**
     * Default-column path: the two labels get placeholder texts and open dropdown popups.
     */
    private fun bindFilterClicks() {
        binding?.serverTime?.text = "开测时间"
        binding?.serverStatus?.text = "测试状态"
        binding?.serverTime?.setOnClickListener { v -> onDayFilterClick(v) }
        binding?.serverStatus?.setOnClickListener { v -> onStatusFilterClick(v) }
    }

    private fun onDayFilterClick(v: View?) {
        // The listener is only attached to serverTime, so the cast holds as long as that view is a
        // CheckedTextView.
        val checkedText = v as CheckedTextView
        showTimePopup(
            checkedText,
            viewModel!!.dayList,
            { day ->
                selectedDay = day
                val displayDay = selectedDay ?: viewModel!!.dayList.first()
                scrollToDayPosition(displayDay)
                // On this path the day filter is applied straight away. filterText is not used
                // here.
                viewModel?.setDayFilter(selectedDay ?: "")
            }
        )
    }

    private fun onStatusFilterClick(v: View?) {
        val checkedText = v as CheckedTextView
        showStatusPopup(
            checkedText,
            viewModel!!.getFilterOptions(),
            { status ->
                binding?.serverStatus?.text =
                    if (status == "全部") {
                        "测试状态"
                    } else {
                        status
                    }
                selectedStatus = status
                viewModel?.applyFilter(status)
            }
        )
    }

    /**
     * A negative index means the day has no rows, and nothing scrolls. Offset 0 puts the day's
     * first row at the top of the list.
     */
    private fun scrollToDayPosition(day: String) {
        val index = viewModel!!.getPositionOfDay(day)
        if (index >= 0) {
            (contentBinding?.recyclerView?.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index, 0)
        }
    }

    private fun isTestColumnSet() = testColumnId != DEFAULT_COLUMN

    /**
     * Position 0 enables download-driven row updates, position 1 disables them, and any other
     * value leaves them as they are.
     */
    fun updateCanRefresh(position: Int) {
        when (position) {
            0 -> canRefresh = true
            1 -> canRefresh = false
            else -> {}
        }
    }

    /**
     * Keeps the anchor checked and in the theme colour while the popup is open.
     * onStatusPopupDismissed undoes this.
     */
    private fun showStatusPopup(
        anchor: CheckedTextView,
        options: ArrayList<String>,
        onSelected: (String) -> Unit
    ) {
        anchor.isChecked = true
        anchor.setTextColor(getColor(R.color.text_theme, requireContext()))

        val popupBinding = PopupServerStatusBinding.inflate(
            LayoutInflater.from(context)
        )

        val popupWindow = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // The four rows read options[0] to options[3], so options needs at least four entries. The
        // row equal to selectedStatus is highlighted.
        listOf(
            popupBinding.all,
            popupBinding.publishServer,
            popupBinding.notDeleteServer,
            popupBinding.deleteServer
        ).forEachIndexed { index, item ->
            item.text = options[index]
            if (item.text.toString() == selectedStatus) {
                item.setTextColor(getColor(R.color.text_theme, requireContext()))
            }
            item.setOnClickListener {
                onPopupItemClick(onSelected, item, popupWindow, it)
            }
        }

        // A tap on the popup's background, outside the rows, closes it.
        popupBinding.root.setOnClickListener {
            dismissStatusPopup(popupWindow, it)
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setOnDismissListener {
            onStatusPopupDismissed(anchor)
        }
        popupWindow.showAsDropDown(anchor)
    }

    /**
     * The callback runs before the dismiss, so the dismiss handler already sees the new
     * selectedStatus.
     */
    private fun onPopupItemClick(
        callback: (String) -> Unit,
        tv: TextView,
        popupWindow: PopupWindow,
        view: View
    ) {
        callback(tv.text.toString())
        popupWindow.dismiss()
        tv.text.toString()
    }

    private fun dismissStatusPopup(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
    }

    /**
     * The theme colour is kept on the anchor while a status other than "全部" is active.
     */
    private fun onStatusPopupDismissed(v: CheckedTextView) {
        v.isChecked = false
        if (selectedStatus == "全部") {
            v.setTextColor(getColor(R.color.text_primary, requireContext()))
        }
    }

    /**
     * Same flow as the status popup, but with five day rows, so options needs at least five
     * entries.
     */
    private fun showTimePopup(
        anchor: CheckedTextView,
        options: ArrayList<String>,
        onSelected: (String) -> Unit
    ) {
        anchor.isChecked = true
        anchor.setTextColor(getColor(R.color.text_theme, requireContext()))

        val popupBinding = PopupTestTimeBinding.inflate(
            LayoutInflater.from(anchor.context)
        )

        val popupWindow = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        popupBinding.line.visibility = View.GONE

        listOf(
            popupBinding.previousTv,
            popupBinding.yesterdayTv,
            popupBinding.todayTv,
            popupBinding.tomorrowTv,
            popupBinding.afterTv
        ).forEachIndexed { index, item ->
            item.text = options[index]
            // The colour state list switches each row between primary and theme colour according
            // to its checked state.
            item.setTextColor(
                DrawableFactory.createCheckColorStateList(
                    R.color.text_primary,
                    R.color.text_theme,
                    requireContext()
                )
            )
            // The row whose text matches the anchor's current text shows as checked, which marks
            // the day picked last.
            item.isChecked = item.text == anchor.text
            item.setOnClickListener {
                onTimeOptionClick(onSelected, item, anchor, popupWindow, it)
            }
        }

        popupBinding.root.setOnClickListener {
            dismissTimePopup(popupWindow, it)
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setOnDismissListener {
            onTimePopupDismissed(anchor)
        }
        popupWindow.showAsDropDown(anchor)
    }

    private fun onTimeOptionClick(
        callback: (String) -> Unit,
        tv: CheckedTextView,
        anchor: CheckedTextView,
        popupWindow: PopupWindow,
        view: View
    ) {
        callback(tv.text.toString())
        // The anchor's text is updated here, and the next popup uses it to decide which row is
        // checked.
        anchor.text = tv.text
        tv.text.toString()
        popupWindow.dismiss()
    }

    private fun dismissTimePopup(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
    }

    /**
     * The theme colour stays on the anchor once any day has been picked.
     */
    private fun onTimePopupDismissed(v: CheckedTextView) {
        v.isChecked = false
        if (selectedDay.isNullOrEmpty()) {
            v.setTextColor(getColor(R.color.text_primary, requireContext()))
        }
    }

    /**
     * Empty results show the empty state. Otherwise the adapter gets the items and the list jumps
     * to the selected day.
     */
    private fun onServersLoaded(items: ArrayList<ServerTestViewModel.ListItem>) {
        if (items.isEmpty()) {
            showEmptyState()
        } else {
            adapter?.setItems(items)
            if (selectedDay != null) {
                scrollToDayPosition(selectedDay!!)
            }

            // On the first non-empty load the jump to "今天" runs after the selectedDay jump, so it
            // is the one that applies.
            if (firstLoad) {
                firstLoad = false
                scrollToDayPosition("今天")
            }

            // The list is revealed in a later main-thread message, after the item update and
            // scroll jump queued above.
            contentBinding?.root?.post { showServerList() }
        }
    }

    private fun showServerList() {
        contentBinding?.recyclerView?.visibility = View.VISIBLE
        hideStateViews()
    }

    /**
     * The empty state offers a "查看全部" action that clears the status filter and reloads.
     */
    private fun showEmptyState() {
        contentBinding?.root?.setBackgroundColor(Color.TRANSPARENT)
        skeletonScreen?.hide()
        contentBinding?.recyclerView?.visibility = View.GONE
        contentBinding?.reuseNoneData?.reuseResetLoadTv?.text = "查看全部"
        contentBinding?.reuseNoneData?.reuseResetLoadTv?.visibility = View.VISIBLE
        contentBinding?.reuseNoneData?.reuseNoneData?.visibility = View.VISIBLE
        contentBinding?.reuseNoneData?.reuseNoneData?.setOnClickListener { v -> onEmptyRetryClick(v) }
        contentBinding?.loadingContainer?.root?.visibility = View.GONE
        contentBinding?.noConnectionContainer?.root?.visibility = View.GONE
    }

    private fun onEmptyRetryClick(v: View?) {
        contentBinding?.root
            ?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        skeletonScreen?.show()
        resetFilters()
    }

    private fun hideStateViews() {
        contentBinding?.root?.setBackgroundColor(Color.TRANSPARENT)
        skeletonScreen?.hide()
        contentBinding?.noConnectionContainer?.root?.visibility = View.GONE
        contentBinding?.reuseNoneData?.reuseNoneData?.visibility = View.GONE
        contentBinding?.loadingContainer?.root?.visibility = View.GONE
    }

    /**
     * Brings the status back to "全部" in both filter UIs and shows the loading view. It then
     * reloads with that status. The selected day is left unchanged.
     */
    private fun resetFilters() {
        selectedStatus = "全部"
        binding?.serverStatus?.text = "测试状态"
        binding?.filterView?.setSelectedSubFilter(viewModel!!.getFilterOptions().first())
        binding?.serverTime?.setTextColor(getColor(R.color.text_primary, requireContext()))
        binding?.serverStatus?.setTextColor(getColor(R.color.text_primary, requireContext()))
        contentBinding?.reuseNoneData?.reuseNoneData?.visibility = View.GONE
        contentBinding?.noConnectionContainer?.root?.visibility = View.GONE
        contentBinding?.loadingContainer?.root?.visibility = View.VISIBLE
        viewModel?.requestTestEntities(selectedStatus)
    }

    /**
     * Only a failed load is handled here. Successful data arrives through the items observer.
     */
    private fun onLoadingChanged(loadSuccess: Boolean) {
        if (!loadSuccess) {
            showNoConnection()
        }
    }

    /**
     * The no-connection view is made tappable, and a tap runs the same reset-and-reload path as
     * the empty state.
     */
    private fun showNoConnection() {
        contentBinding?.root?.setBackgroundColor(Color.TRANSPARENT)
        skeletonScreen?.hide()
        contentBinding?.recyclerView?.visibility = View.GONE
        contentBinding?.reuseNoneData?.reuseNoneData?.visibility = View.GONE
        contentBinding?.noConnectionContainer?.root?.visibility = View.VISIBLE
        contentBinding?.noConnectionContainer?.root
            ?.setOnClickListener { v -> onRetryClick(v) }
        contentBinding?.loadingContainer?.root?.visibility = View.GONE
    }

    private fun onRetryClick(v: View?) {
        contentBinding?.root
            ?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
        skeletonScreen?.show()
        resetFilters()
    }
}
