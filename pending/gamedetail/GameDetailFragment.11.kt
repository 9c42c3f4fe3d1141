package gamedetail

import app.analytics.addOnPageSelectedListener
import app.analytics.dpToPx
import app.analytics.getDrawable
import app.analytics.setGone
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import app.callback2.RefreshableTab
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.google.android.material.appbar.AppBarLayout
import com.fenrovio.assistant.HaloApp
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.download3.DownloadManager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import app.filter.FilterViewModel
import app.analytics3.EventReporter
import app.analytics3.GameNavigator
import app.ui3.LazyFragment
import app.user.UserInfoViewModel
import app.util2.ScreenUtil
import java.lang.ref.WeakReference

class GameDetailFragment : LazyFragment(), RefreshableTab {
    private lateinit var mBinding: FragmentGamedetailBinding
    private lateinit var mVideoBinding: PieceGameDetailVideoBinding
    private lateinit var mBodyBinding: GamedetailBodyBinding
    private lateinit var mDownloadBinding: DetailDownloadItemBinding
    private lateinit var viewModel: GameDetailViewModel
    private lateinit var mPackageViewModel: FilterViewModel
    private lateinit var helper: UserInfoViewModel
    private var gameDetailEntity: NewGameDetailEntity? = null
    private var skeletonScreen: SkeletonScreen? = null
    private var autoDownload = false
    private var exposureEvent: ExposureEvent? = null

    private var coverImage: ImageView? = null
    private var downloadCountView: TextView? = null
    private var orientationUtils: OrientationUtils? = null
    private var currentTab = 0

    private var isFirstLoad = false
    private var isFenriRexShown = false
    private var bbsTabSelected = false

    private val tabTitles = ArrayList<String>()
    private var defaultPage = 0
    private var searchMenuItem: MenuItem? = null

    internal class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {
        /**
         * Held weakly so queued messages on the main looper do not keep a destroyed fragment
         * alive; messages arriving after collection are dropped.
         */
        private val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.run {
                if (msg.what == pagerMessageId) {
                    updatePager(viewPager)
                }
                handlePagerMessage(msg.what)
            }
        }
    }

    /**
     * 根据传入的位置选中 Tab
     *
     * @param titleResId Tab 位置
     */
    private fun selectTab(titleResId: Int) {
        val zonePosition = getTabPosition("专区")
        val bbsPosition = getTabPosition("论坛")
        // A tab position that maps to the zone or forum tab is only selected if that tab title is
        // present; otherwise the request is passed to the content card under "func_zone" or
        // "func_bbs" with the same position.
        if (titleResId == zonePosition) {
            val zone = gameDetailEntity?.zone
            if (tabTitles.contains(getString(R.string.game_detail_dongtai)) || tabTitles.contains(zone?.customName)) {
                mBodyBinding.gamedetailVp.currentItem = getTabPosition("专区")
            } else {
                notifyContentCard("func_zone", titleResId)
            }
        } else if (titleResId == bbsPosition) {
            if (tabTitles.contains(getString(R.string.game_detail_bbs))) {
                mBodyBinding.gamedetailVp.currentItem = getTabPosition("论坛")
            } else {
                notifyContentCard("func_bbs", titleResId)
            }
        } else {
            mBodyBinding.gamedetailVp.currentItem = titleResId
        }
    }

    private fun showFenriRexNewIcon() {
        mBodyBinding.tabLayout.getTabAt(getTabPosition("云存档"))?.customView?.findViewById<ImageView>(R.id.newIv)?.visibility = View.VISIBLE
    }

    private fun setSubscribedState(isSubscribed: Boolean) {
        if (isSubscribed) {
            mDownloadBinding.tvConcern.text = "已关注"
            mDownloadBinding.ivConcern.setImageResource(R.drawable.ic_gamedetail_concerned)
        } else {
            mDownloadBinding.tvConcern.text = "关注"
            mDownloadBinding.ivConcern.setImageResource(R.drawable.ic_gamedetail_concern)
        }
    }

    private fun updateDividerStyle() {
        val divider: View = mBinding.divider
        // Night mode uses a flat 1px divider; day mode uses a 7dp shadow drawable. Width -1 is
        // MATCH_PARENT in both.
        if (nightMode) {
            divider.background = getDrawable(R.color.ui_divider, requireContext())
            val layoutParams = divider.layoutParams
            layoutParams.height = 1
            layoutParams.width = -1
            divider.layoutParams = layoutParams
        } else {
            divider.background = getDrawable(R.drawable.shadow, requireContext())
            val layoutParams = divider.layoutParams
            layoutParams.height = dpToPx(7f)
            layoutParams.width = -1
            divider.layoutParams = layoutParams
        }
    }

    private fun showGameUpdates(list: List<GameUpdateEntity>?) {
        val count: CharSequence? = DownloadManager.getInstance().getDownloadOrUpdateCount(list)
        val layoutParams = downloadCountView?.layoutParams
        // An empty or null count shrinks the badge to a 6dp dot; a non-empty count becomes a
        // wrap-content pill 14dp high with 4dp side padding and a 14dp minimum width.
        layoutParams?.width = if (count.isNullOrEmpty()) dpToPx(6f) else -2
        layoutParams?.height = if (count.isNullOrEmpty()) dpToPx(6f) else dpToPx(14f)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
            0,
            if (count.isNullOrEmpty()) 0 else dpToPx(-4f),
            dpToPx(if (count.isNullOrEmpty()) -4f else -8f),
            0
        )
        downloadCountView?.setPadding(
            if (count.isNullOrEmpty()) 0 else dpToPx(4f),
            0,
            if (count.isNullOrEmpty()) 0 else dpToPx(4f),
            0
        )
        downloadCountView?.minWidth = if (count.isNullOrEmpty()) 0 else dpToPx(14f)
        downloadCountView?.layoutParams = layoutParams
        // Only null hides the badge; an empty string still shows the small dot.
        downloadCountView?.setGone(count == null)
        // Set after the visibility change; a null count would render as the text "null" but the
        // view is gone then.
        downloadCountView?.text = count.toString()
    }

    private fun initDownloadCountHint() {
        // The badge is refreshed before downloadCountView is looked up below, so on first call
        // this applies to whatever view was stored earlier, or to nothing.
        showGameUpdates(mPackageViewModel.getGameUpdateLiveData().value)
        val actionView = mBodyBinding.toolbar.menu.findItem(R.id.menu_download).actionView
        val countView = actionView?.findViewById<TextView>(R.id.menu_download_count_hint)
        downloadCountView = countView
        countView?.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/d_din_bold_only_number.ttf")
    }

    override fun onLazyLoad() {
        super.onLazyLoad()

        mBinding.reuseNoneData.tipText.text = "页面不见了"

        mBodyBinding.gamedetailVp.scrollable = true
        // Keeps up to five pages on each side alive so switching tabs does not rebuild them.
        mBodyBinding.gamedetailVp.offscreenPageLimit = 5

        // Screen width minus 40dp, e.g. 1080px minus 120px at 3x density gives 960px.
        currentTab = resources.displayMetrics.widthPixels - ScreenUtil.dpToPx(40f)

        // Missing arguments fall back to an empty bundle, so every flag reads false and gameId
        // becomes empty.
        val args = arguments ?: Bundle()
        autoDownload = args.getBoolean("auto_download")
        exposureEvent = args.getParcelable("trace_event")
        isFirstLoad = args.getBoolean("skipGameComment")
        isFenriRexShown = args.getBoolean("openPlatformWindow")
        // 获取骨架滑屏
        skeletonScreen = Skeleton.bind(mBinding.listSkeleton)
            .shimmer(true)
            .angle(18)
            .color(R.color.ui_skeleton_highlight)
            .duration(1200)
            .maskWidth(.8f)
            .gradientCenterColorWidth(.1f)
            .load(R.layout.fragment_gamedetail_skeleton)
            .show()

        val gameId = args.getString("gameId") ?: ""

        val application = HaloApp.getInstance().application
        val gameEntity = args.getParcelable<GameEntity?>("GameEntity")
        val gameDetailFactory = GameDetailViewModel.ViewModelFactory(application, gameId, gameEntity)
        // With no gameId every detail screen in the activity shares one unkeyed
        // GameDetailViewModel; a non-empty gameId keys the instance so several games in one
        // activity each keep their own state.
        viewModel = if (gameId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), gameDetailFactory)[GameDetailViewModel::class.java]
        } else {
            ViewModelProviders.of(requireActivity(), gameDetailFactory)[gameId, GameDetailViewModel::class.java]
        }

        mPackageViewModel = ViewModelProviders.of(this, FilterViewModel.Factory())[FilterViewModel::class.java]
        helper = ViewModelProviders.of(this, UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application))[UserInfoViewModel::class.java]

        /** 监听 ViewPager 切换结果 **/
        mBodyBinding.gamedetailVp.addOnPageSelectedListener { position: Int ->
            if (!isAdded) return@addOnPageSelectedListener

            val forumTabPosition = getTabPosition("论坛")
            val zoneTabPosition = getTabPosition("专区")
            val bbsTabEntity = gameDetailEntity?.bbsTab
            if (bbsTabEntity != null && position == forumTabPosition) {
                GameNavigator.openLink(requireContext(), bbsTabEntity, "游戏详情", "")
                EventReporter.reportAccessToBbs(bbsTabEntity.link, "游戏详情")
                // Leaving the forum tab selected would show an empty page behind the opened link,
                // so after 200 ms the pager is moved back to tabIndex, but only if it still sits
                // on the last tab.
                mBodyBinding.gamedetailVp.postDelayed({
                    // if tab index is the last one, then set to default page
                    if (mBodyBinding.gamedetailVp.currentItem == tabTypes.size - 1) {
                        mBodyBinding.gamedetailVp.currentItem = tabIndex
                    }
                }, 200L)
            } else if (gameDetailEntity?.zone != null
                    && gameDetailEntity?.zone?.style != "default"
                    && position == zoneTabPosition) {
                if (gameDetailEntity?.bbsTab != null) {
                    // The source label depends on whether the zone tab was already selected: then
                    // the entrance decides between search and other, else it counts as the detail
                    // page itself.
                    val from = if (selectedIndex == getTabPosition("专区")) {
                        if (mEntrance.contains("搜索")) "搜索页面" else "其他"
                    } else {
                        "游戏详情页"
                    }
                    gameDetailEntity?.bbsTab?.link?.let {
                        startActivity(ForumDetailActivity.getIntent(requireContext(), it, from))
                    }
                    // Same bounce-back for the zone tab after the forum activity opens; the check
                    // skips it if the user already moved to another tab within 200 ms.
                    mBodyBinding.gamedetailVp.postDelayed({
                        if (mBodyBinding.gamedetailVp.currentItem == zoneTabPosition) {
                            mBodyBinding.gamedetailVp.currentItem = tabIndex
                        }
                    }, 200L)
                } else {
                    selectedTab = position
                }
            } else {
                selectedTab = position
            }
            clearPendingTab()
        }
        /** 监听头部折叠偏移量 **/
        mBodyBinding.gamedetailAppbar.addOnOffsetChangedListener { layout: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(layout, verticalOffset)
        }

        observeViewModel()

        setupToolbar()

        // Created disabled so the player does not rotate with the device until rotation is turned
        // on elsewhere.
        orientationUtils = OrientationUtils(requireActivity(), mVideoBinding.player).apply { isEnable = false }
        bindClickListeners()

        // Insets are applied to the app bar only when not hosted in a tab wrapper; in a main
        // wrapper the toolbar instead gets a top margin equal to the status bar height.
        if (isFromTabWrapper.not()) ViewCompat.setOnApplyWindowInsetsListener(mBodyBinding.gamedetailAppbar) { v, insets -> onApplyInsets(v, insets); insets }
        if (isFromMainWrapper) (mBodyBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.getStatusBarHeight(requireContext().resources)
        updateDividerStyle()
    }

    companion object {
        const val TAB_ZONE = "专区"
        const val DEFAULT_DELAY = 500L
    }
}
