/*
 * Shows the discovery list in one load on top of ListFragment, with a skeleton placeholder, a
 * one-time guide overlay and a dislike popup that reports a reason and removes the row. Once
 * lazily loaded, it reports scroll-position, visibility and exit events through AnalyticsEvents,
 * using scroll listeners and two Timers that onStop cancels. A DownloadListener is registered in
 * onVisible and unregistered in onInvisible; it forwards download changes to the adapter and can
 * open an unzip-failure dialog for on-screen entries. EventBus subscribers rebind rows on delete
 * and install/uninstall events, and overlays are inflated into the activity's decor FrameLayout
 * and removed when tapped.
 */
package discovery

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.captureViewBitmapWithOffset
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.config.AppExecutors
import app.config3.AppConstants.FEEDBACK_REASON_LIST
import app.download.exposure.ExposureScrollListener
import app.download3.DownloadManager
import androidx.lifecycle.ViewModelProvider
import app.paging.ListAdapter
import app.util2.SettingsStore
import app.util2.ToastUtils

import com.gh.gamecenter.R
import com.gh.gamecenter.common.baselist.ListFragment
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.LayoutDiscoveryGuideBinding
import com.gh.gamecenter.databinding.LayoutPopupDiscoveryDislikeBinding
import com.gh.gamecenter.discovery.DiscoveryItemData
import com.gh.gamecenter.eventbus.EBDiscoverChanged
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.google.android.flexbox.FlexboxLayout

import download2.DownloadEntity
import download2.DownloadListener

import com.ethanhua.skeleton.Skeleton

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DiscoveryFragment : ListFragment<DiscoveryItemData, DiscoveryListViewModel>() {

    /**
     * Cached by createAdapter, so repeated calls hand back this same instance instead of building
     * a new one.
     */
    private var adapter: DiscoveryAdapter? = null
    /**
     * Created in onLazyLoad; cancelled and nulled in onStop, so a later onLazyLoad starts a fresh
     * one.
     */
    private var visibleRateTimer: Timer? = null
    /**
     * Cancels and nulls itself after its first run, and onStop does the same if it has not fired
     * yet.
     */
    private var quitRateTimer: Timer? = null
    /**
     * Counts idle scroll stops with row 0 visible; bottomCount does the same for the last row, and
     * neither is reset here.
     */
    private var topCount: Int = 0
    private var bottomCount: Int = 0
    private var exposureListener: ExposureScrollListener? = null
    /**
     * Raised on every onResume and on every RESULT_OK refresh result.
     */
    private var resumeCount: Int = 0

    companion object {
        /**
         * Milliseconds: 5000 is 5 seconds between visible-rate reports.
         */
        const val VISIBLE_RATE_PERIOD: Long = 5000
        /**
         * Milliseconds: 3600000 is one hour before the single quit-rate report.
         */
        const val QUIT_RATE_PERIOD: Long = 3600000
        const val REQUEST_CODE_REFRESH = 100
    }

    /**
     * With no decoration and no load-more, the whole list arrives in one load.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun onViewInflated() {
        super.onViewInflated()
        setSubtitle("发现")
        // The colour is resolved once here, so onNightModeChanged applies it again after a theme
        // switch.
        rootView.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun showSkeleton() {
        // Returns without a skeleton when the view or its skeleton container is not there yet.
        val container = view?.findViewById<View>(R.id.skeleton) ?: return
        skeletonScreen = Skeleton.bind(container)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(0.8f)
            .gradientCenterColorWidth(0.1f)
            .load(R.layout.fragment_discovery_skeleton)
            .show()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Clearing the pool stops holders inflated with the old theme's colours from being reused;
        // every row is then rebound.
        mListRv?.recycledViewPool?.clear()
        adapter?.let {
            it.notifyItemRangeChanged(0, it.itemCount)
        }
        rootView?.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
    }

    override fun onDataLoaded(list: List<DiscoveryItemData>?) {
        super.onDataLoaded(list)
        // The default is true, so the first load shows the guide; the flag is cleared after the
        // delayed call whether or not the guide was actually drawn.
        val hasGuide = SettingsStore.getBoolean("sp_discovery_guide", true)
        if (!hasGuide) {
            return
        }
        val handler = AppExecutors.uiExecutor
        // The 800 ms delay gives the first rows time to lay out, so showDiscoveryGuide can find
        // row 0.
        handler.executeWithDelay({
            showDiscoveryGuide()
            SettingsStore.putBoolean("sp_discovery_guide", false)
        }, 800)
    }

    override fun createViewModel(): DiscoveryListViewModel =
        ViewModelProvider(this)[DiscoveryListViewModel::class.java]

    override fun createAdapter(): ListAdapter<DiscoveryItemData> {
        // The single "exposure_source" is added first, then every entry of "exposure_source_list".
        val sources = arrayListOf<ExposureSource>()

        arguments?.getParcelable<ExposureSource>("exposure_source")?.let {
            sources.add(it)
        }

        arguments?.getParcelableArrayList<ExposureSource>("exposure_source_list")?.let {
            sources.addAll(it)
        }

        // Defaults to -1 when the caller passed no position.
        val position = requireArguments().getInt("position", -1)

        // The trailing lambda is the per-row dislike handler, which opens the reason popup
        // anchored at the tapped view.
        return adapter ?: DiscoveryAdapter(requireContext(), this, mListViewModel, sources, position,
                "发现页") { view, data ->
            showDislikePopup(view, data)
        }.also {
            adapter = it
        }
    }

    override fun onResume() {
        super.onResume()
        onResumed()
    }

    private fun onResumed() {
        // Pre-increment, so the first report after creation sends 1.
        AnalyticsEvents.trackIntBroadcast(++resumeCount)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        // Scroll listeners are attached only when an adapter already exists.
        adapter?.let {
            exposureListener = ExposureScrollListener(this, it)
            mListRv?.addOnScrollListener(exposureListener!!)
            mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Counts only when scrolling comes to rest. For example, with 10 items, a last
                    // visible position of 9 counts a bottom hit; with an empty adapter the target
                    // is -1, which equals RecyclerView.NO_POSITION.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val manager = mListRv?.getLayoutManager() as? LinearLayoutManager
                                ?: return
                        val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                        if (firstVisibleItemPosition == 0) {
                            topCount++
                            AnalyticsEvents.trackIntCountEvent(topCount)
                        }
                        if (lastVisibleItemPosition == (adapter?.itemCount ?: 0) - 1) {
                            bottomCount++
                            AnalyticsEvents.trackIntEvent(bottomCount)
                        }
                    }
                }
            })
        }

        // Non-daemon timer: the first run comes 5 s after start, then every 5 s, on the timer's
        // own thread.
        visibleRateTimer = Timer("Discovery-Visible-Rate-Timer", false).apply {
            scheduleAtFixedRate(VisibleRateTask(), VISIBLE_RATE_PERIOD, VISIBLE_RATE_PERIOD)
        }

        // Fires once, an hour after lazy load, with the last visible position (0 if unknown), then
        // cancels itself; the period applies only if that cancel is skipped.
        quitRateTimer = Timer("Discovery-Quit-Rate-Timer", false).apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    val manager = mListRv?.getLayoutManager() as? LinearLayoutManager
                    AnalyticsEvents.trackIntCodeEvent(manager?.findLastVisibleItemPosition() ?: 0)
                    quitRateTimer?.cancel()
                    quitRateTimer = null
                }
            }, QUIT_RATE_PERIOD, QUIT_RATE_PERIOD)
        }

        // Sent once per onLazyLoad call.
        AnalyticsEvents.trackEmptyEvent()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Pairs with the registration in onVisible, so download callbacks arrive only while the
        // page is visible.
        DownloadManager.getInstance().unregisterDataWatcher(mDownloadListener)

        val manager = mListRv?.getLayoutManager() as? LinearLayoutManager
        // Reports the last visible position, or 0 when the layout manager is not a
        // LinearLayoutManager.
        AnalyticsEvents.trackIntSimpleEvent(manager?.findLastVisibleItemPosition() ?: 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reuses onResumed, so a successful refresh result bumps resumeCount like a resume does.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            onResumed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" statuses reach the adapter; every other status is ignored.
        if ("delete" == status.status) {
            adapter?.onDownloadStatusChanged(status)
        }
    }

    override fun onStop() {
        super.onStop()
        // Reports the final position, then stops both timers so they cannot fire after the
        // fragment stops.
        val manager = mListRv?.getLayoutManager() as? LinearLayoutManager
        AnalyticsEvents.trackIntCodeEvent(manager?.findLastVisibleItemPosition() ?: 0)
        visibleRateTimer?.also {
            it.cancel()
            visibleRateTimer = null
        }
        quitRateTimer?.also {
            it.cancel()
            quitRateTimer = null
        }
    }

    override fun onVisible() {
        super.onVisible()
        DownloadManager.getInstance().registerDataWatcher(mDownloadListener)
    }

    /**
     * Builds one reason pill: 32dp tall, 12sp text, 12dp horizontal padding, and
     * includeFontPadding off so the text sits centred.
     */
    private fun createReasonView(reason: String) = TextView(requireContext()).apply {
        height = dpToPx(32f)
        text = reason
        setTextSize(12f)
        includeFontPadding = false // 消除文字上下的间距
        setTextColor(getColor(R.color.text_secondary, requireContext()))
        gravity = Gravity.CENTER
        setPadding(dpToPx(12f), dpToPx(0f), dpToPx(12f), dpToPx(0f))
        background = getDrawable(R.drawable.bg_shape_space_radius_8, requireContext())
    }

    /**
     * Returns window coordinates {x, y} and whether the popup goes above. Example: screen 2000,
     * anchor y 1800, anchor height 100, content 300; 2000−1800−100 = 100 < 300, so y =
     * 1800−300+distanceY. Below, y = anchor bottom − distanceY. Either way distanceY pulls the
     * popup toward the anchor.
     */
    private fun calculatePopupPosition(anchorView: View, contentView: View, distanceY: Int = 0): Pair<IntArray, Boolean> {
        val result = IntArray(2)

        val location = IntArray(2)
        // Get the x, y location of the anchor view in the window
        anchorView.getLocationInWindow(location)
        val anchorHeight = anchorView.height
        val screenHeight = anchorView.context.resources.displayMetrics.heightPixels
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentViewWidth = contentView.width
        val contentViewHeight = contentView.height
        val shouldShowAbove = screenHeight - location[1] - anchorHeight < contentViewHeight

        result[1] = if (shouldShowAbove) location[1] - contentViewHeight + distanceY
        else location[1] + anchorHeight - distanceY
        result[0] = (location[0] - contentViewWidth + anchorView.width) / 2

        return Pair(result, shouldShowAbove)
    }

    private fun showDislikePopup(view: View, data: DiscoveryItemData) {
        // The popup is attached straight to the decor FrameLayout, so it covers the whole window,
        // not just this fragment.
        val rootView = requireActivity().window.decorView as? FrameLayout
        val layoutDislikeBinding = LayoutPopupDiscoveryDislikeBinding.inflate(LayoutInflater.from(requireContext()),
                rootView, true)
        layoutDislikeBinding.reasonFlex.removeAllViews()
        // One clickable pill per entry in FEEDBACK_REASON_LIST, replacing any earlier children.
        FEEDBACK_REASON_LIST.toList().forEach { reason ->
            createReasonView(reason).apply {
                val param = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutDislikeBinding.reasonFlex.addView(this, param)
                setOnClickListener {
                    val gameEntity = data.getGameEntity()
                    // A tap does nothing if the item has no game entity or is no longer in the
                    // adapter's list.
                    if (gameEntity == null) {
                        return@setOnClickListener
                    }

                    val index = adapter?.entityList?.indexOf(data) ?: -1
                    if (index < 0) {
                        return@setOnClickListener
                    }

                    val gameId = gameEntity.gameId
                    // Sends the tapped pill's text as the reason and an empty string when the game
                    // has no type.
                    mListViewModel.submitReport(gameId, this@apply.text.toString(),
                            gameEntity.type ?: "") {
                        AnalyticsEvents.trackGameNamePairEvent(gameEntity.gameId, gameEntity.displayName ?: "")
                        // The row is removed only inside the submitReport callback, using the
                        // index looked up again when the request completes.
                        val currentIndex = adapter?.entityList?.indexOf(data) ?: -1
                        if (currentIndex >= 0) {
                            adapter?.entityList?.removeAt(currentIndex)
                            adapter?.notifyItemRemoved(currentIndex)
                        }
                        // The overlay closes on a reason tap only after submitReport calls back;
                        // tapping the dimmed root closes it without reporting.
                        rootView?.removeView(layoutDislikeBinding.root)

                        ToastUtils.showToast("已根据你的偏好优化推荐机制~", Gravity.CENTER)

                        EventBus.getDefault().post(EBDiscoverChanged())
                    }
                }
            }
        }

        layoutDislikeBinding.root.setOnClickListener {
            rootView?.removeView(it)
        }

        // Hidden until the posted block runs after layout, so the popup never flashes at its
        // default spot before topMargin is set.
        layoutDislikeBinding.contentView.visibility = View.INVISIBLE
        layoutDislikeBinding.contentView.post {
            val contentView = layoutDislikeBinding.contentView
            // calculate view position
            val (result, shouldShowAbove) = calculatePopupPosition(view, contentView, dpToPx(36f))
            val params = layoutDislikeBinding.contentView.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = result[1]
            layoutDislikeBinding.contentView.layoutParams = params
            // Exactly one of the two arrows is gone, chosen by shouldShowAbove, so the arrow
            // points at the anchor.
            layoutDislikeBinding.anchorUpIv.setGone(shouldShowAbove)
            layoutDislikeBinding.anchorDownIv.setGone(!shouldShowAbove)
            layoutDislikeBinding.contentView.visibility = View.VISIBLE
        }
    }

    private fun showDiscoveryGuide() {
        // Draws nothing if the page is hidden, row 0 has no laid-out view, or the activity is not
        // an AppCompatActivity.
        if (!isVisibleNow()) {
            return
        }
        val targetView = mListRv?.getLayoutManager()?.findViewByPosition(0) ?: return
        val activity = requireActivity()
        if (activity !is AppCompatActivity) {
            return
        }

        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        val rootView = activity.window.decorView as? FrameLayout
        val layoutDislikeBinding = LayoutDiscoveryGuideBinding.inflate(LayoutInflater.from(requireContext()),
                rootView, true)

        // Gives the row a solid card colour just for the snapshot so the bitmap is opaque, then
        // restores the original background.
        val originBackground = targetView.background
        val cardBackground = getColor(if (nightMode) R.color.black else R.color.white, requireContext())
        targetView.setBackgroundColor(cardBackground)
        layoutDislikeBinding.guideImageContainer.setCardBackgroundColor(cardBackground)

        // Captures the row 16dp narrower than its width, shifted 8dp left.
        val bitmap = targetView.captureViewBitmapWithOffset(
                targetView.width - dpToPx(16f),
                targetView.height,
                -dpToPx(8f).toFloat(),
                0f
        )
        targetView.background = originBackground
        layoutDislikeBinding.guideImage.setImageBitmap(bitmap)
        val params = layoutDislikeBinding.guideImageContainer.layoutParams as RelativeLayout.LayoutParams
        // Places the snapshot at the row's window y so it lines up exactly over the real row.
        params.topMargin = location[1]
        layoutDislikeBinding.guideImageContainer.layoutParams = params
        layoutDislikeBinding.root.setOnClickListener {
            rootView?.removeView(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Install and uninstall events rebind the whole list, because any row may show install
        // state.
        if (busFour.isInstalledOrUninstalled()) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every data change or init is forwarded to the adapter; an unzip_status of "FAILURE" also
     * triggers the dialog check.
     */
    private val mDownloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
            // 游戏解压错误弹窗
            if(downloadEntity.getMeta()["unzip_status"] == "FAILURE") {
                retryUnzipIfNeeded(downloadEntity)
            }
        }

        override fun onDataInit(downloadEntity: DownloadEntity) {
            adapter?.onDownloadChanged(downloadEntity)
        }
    }

    /**
     * Scans positionMap for keys containing the package name whose position has a laid-out view,
     * and shows one dialog for the first match, then stops.
     */
    private fun retryUnzipIfNeeded(downloadEntity: DownloadEntity) {
        val keyMap = mListViewModel.positionMap
        keyMap.entries.forEach {
            // 包名匹配
            if (it.key.contains(downloadEntity.packageName) && mLayoutManager?.findViewByPosition(it.value) != null) {
                DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                return
            }
        }
    }

    /**
     * Runs on visibleRateTimer's thread every VISIBLE_RATE_PERIOD until onStop cancels the timer.
     */
    class VisibleRateTask : TimerTask() {
        override fun run() {
            AnalyticsEvents.trackNullBroadcast()
        }
    }
}
