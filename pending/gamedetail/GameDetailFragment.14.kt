package gamedetail

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics3.DownloadButtonBinder
import app.adapter.DetailBottomHolder
import app.callback2.RefreshableTab
import event.ConcernEvent
import app.filter.FilterViewModel
import app.platform.GameApkFilter
import app.ui3.LazyFragment
import app.util2.ScreenUtil
import app.util2.SettingsStore
import app.util2.VoidCallback
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.ArchiveTabItemBinding
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBStar
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.resources.R
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameDetailFragment : LazyFragment(), RefreshableTab {

    lateinit var mBinding: FragmentGamedetailBinding

    lateinit var mBodyBinding: GamedetailBodyBinding
    lateinit var mDownloadBinding: DetailDownloadItemBinding
    lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding

    lateinit var mViewModel: GameDetailViewModel

    /**
     * While true, app bar expand and collapse events from the bus are ignored.
     */
    var appBarLocked = false

    var menuItem: MenuItem? = null

    var exposureEvent: ExposureEvent? = null

    var gameEntity: GameEntity? = null
    var gameDetailEntity: NewGameDetailEntity? = null
    
    var moreMenuItem: MenuItem? = null
    var searchMenuItem: MenuItem? = null

    // 用于根据离开页面时的tab位置恢复位置
    var lastSelectedPosition: Int = -1

    lateinit var mPackageViewModel: FilterViewModel

    val fragments = arrayListOf<Fragment>()

    var autoDownload = false

    var hasLoaded = false

    var coverImage: ImageView? = null

    var orientationUtils: OrientationUtils? = null

    var installGuideDismissed = false

    fun applyToolbarColors(useDarkStyle: Boolean) {
        // Light icons and text are used in night mode or when the dark style is off; dark ones
        // only in day mode with the dark style on.
        mBodyBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(), if (nightMode || !useDarkStyle) R.color.white else R.color.black))
        if (!isFromMainWrapper && !isFromTabWrapper) {
            mBodyBinding.toolbar.setNavigationIcon(
                    if (nightMode || !useDarkStyle) R.drawable.ic_bar_back_light else R.drawable.ic_bar_back)
        }

        // Posting defers the background update until the toolbar has been laid out.
        mBodyBinding.toolbar.post {
            updateBodyBackground(useDarkStyle)
        }

        val gameIsConcerned = gameDetailEntity?.me?.isGameConcerned ?: false
        setSubscribedState(gameIsConcerned)

        moreMenuItem?.setIcon(if (nightMode || !useDarkStyle) R.drawable.ic_menu_more_light else R.drawable.ic_menu_more)
        searchMenuItem?.setIcon(if (nightMode || !useDarkStyle) R.drawable.ic_column_search_light else R.drawable.ic_column_search)
        coverImage?.setImageResource(if (nightMode || !useDarkStyle) R.drawable.toolbar_download_light else R.drawable.toolbar_download)

        // Status bar colour belongs to the hosting activity, so it is only changed when this
        // fragment is showing and not inside a tab wrapper.
        if (!isFromTabWrapper && isVisibleNow()) {
            ScreenUtil.setStatusBarColorAndMode(requireActivity(), if (useDarkStyle) R.color.ui_surface else R.color.transparent, true)
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode && useDarkStyle)
        }
    }

    /**
     * The "new" badge shows until this game's archive tab has been entered once, and again
     * whenever the archive status reports an update; the entered flag is stored on first creation,
     * so the badge is hidden from the next call on unless an update is pending.
     */
    fun createArchiveTabView(title: String): ConstraintLayout {
        val archiveView = ArchiveTabItemBinding.inflate(layoutInflater)
        val gameId = gameEntity?.gameId.orEmpty()
        val hasEnterArchiveGameDetail = SettingsStore.getBoolean(archiveEnterKey(gameId))
        val archiveUpdate = mViewModel.archiveStatusLiveData.value ?: false
        archiveView.tabTitle.text = title
        // A null archive status counts as no update, so after the first entry the badge stays
        // hidden until the status becomes true.
        archiveView.newIv.setGone(hasEnterArchiveGameDetail && !archiveUpdate)
        if (!hasEnterArchiveGameDetail) {
            SettingsStore.putBoolean(archiveEnterKey(gameEntity?.gameId.orEmpty()), true)
        }
        return archiveView.root
    }

    /**
     * One flag per game id; an empty id maps every game without an id to the same key.
     */
    fun archiveEnterKey(gameId: String) = "$ARCHIVE_ENTERED_PREFIX$gameId"

    fun getArchiveTabCallback(): VoidCallback {
        return VoidCallback {
            onGameUpdated()
        }
    }

    fun bindClickListeners() {
        mBodyBinding.toolbar.setOnClickListener { onRefreshClick(it) }
        mBinding.reuseNoConnection.root.setOnClickListener(::retryLoading)
        mDownloadBinding.ivConcern.setOnClickListener(::onFollowClick)
        mDownloadBinding.tvConcern.setOnClickListener(::onFollowClick)
        mDownloadBinding.ivReserve.setOnClickListener(::onDownloadItemClick)
        mDownloadBinding.tvReserve.setOnClickListener(::onDownloadItemClick)
        mDownloadBinding.ivSwitch.setOnClickListener(::onPlayClick)
        mDownloadBinding.tvSwitch.setOnClickListener(::onPlayClick)
        mBinding.popReserverGuide.actionBtn.setOnClickListener(::onDownloadButtonClick)
        mRecommendBinding.recommendCloseIv.setOnClickListener(::onSwitchInstallMethodClick)
    }

    override fun refreshData() {
        // The current pager index may be out of range while tabs are rebuilt, so a missing
        // fragment is skipped; only attached tabs are refreshed.
        val currentFragment = fragments.getOrNullSafe(mBodyBinding.gamedetailVp.currentItem)
        if (currentFragment is RefreshableTab && currentFragment.isAdded)
            currentFragment.refreshData()
        mBodyBinding.gamedetailAppbar.setExpanded(true)
    }

    override fun getLayoutId() = 0

    fun createExposureHelper(): DetailBottomHolder {
        // Requires gameEntity to be set; calling before the game is loaded throws.
        val gameEntity = this.gameEntity!!
        return DetailBottomHolder(
                rootView,
                gameEntity,
                false,
                entrance,
                "游戏详情",
                gameEntity.displayName ?: "",
                exposureEvent,
                true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Each event type maps to one action; the expand and collapse requests are ignored while
        // the app bar is locked.
        if ("skipDesc" == reuse.type) {
            selectTab(getTabPosition("详情"))
        } else if ("openappbar" == reuse.type && !appBarLocked) {
            mBodyBinding.gamedetailAppbar.setExpanded(true, true)
        } else if ("skipFuli" == reuse.type) {
            selectTab(getTabPosition("专区"))
        } else if ("skipRatting" == reuse.type) {
            selectTab(getTabPosition("评价"))
        } else if ("closeappbar" == reuse.type && !appBarLocked) {
            mBodyBinding.gamedetailAppbar.setExpanded(false, true)
        } else if ("download" == reuse.type) {
            mDownloadBinding.detailProgressbar.performClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        gameEntity?.let { gameEntity ->
            if (gameEntity.validApkList.size > 0) {
                for (apk in gameEntity.validApkList) {
                    if (busFour.packageName == apk.packageName) {
                        GameApkFilter.filterUninstalledApks(gameEntity)
                        DownloadButtonBinder.updateView(createExposureHelper())
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(changed: ConcernEvent) {
        val detailEntity = gameDetailEntity ?: return
        val fragmentGameEntity = gameEntity ?: return
        // Concern changes from other games or ineffective events are ignored; the stored state is
        // updated before the UI is refreshed from it.
        if (changed.isEffective && changed.gameId == fragmentGameEntity.gameId) {
            detailEntity.me?.isGameConcerned = changed.isConcerned
            refreshConcernState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: EBStar) {
        // With three or fewer comments the score is replaced by a notice in smaller text; a score
        // of exactly 10 shows "10" instead of "10.0".
        if (data.commentCount > 3) {
            mBodyBinding.ratingScoreAverage.textSize = 18f
            mBodyBinding.ratingScoreAverage.text = if (data.star == 10f) "10" else data.star.toString()
        } else {
            mBodyBinding.ratingScoreAverage.textSize = 8f
            mBodyBinding.ratingScoreAverage.text = "评分过少"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Any download status change re-renders updates from the latest known value, which may be
        // null before the first emission.
        showGameUpdates(mPackageViewModel.getUpdateLiveData().value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        if (status.type == "EB_SCROLLING") {
            setScrollable()
        }
    }

    /**
     * Holds the fragment weakly so queued messages on the main looper do not keep a destroyed
     * fragment alive; once it is collected, messages are dropped.
     */
    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {

        val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.let { fragment ->
                if (msg.what == fragment.getPagerMessageId()) {
                    fragment.updatePager(fragment.getViewPager())
                }
                fragment.onHandlerMessage(msg.what)
            }
        }
    }

    companion object{
         const val TAB_TITLE_3 = "云存档"

        const val shortDelayMs = 500L

        const val LAST_SELECTED_POSITION_KEY = "last_selected_position"

        const val ARCHIVE_ENTERED_PREFIX = "has_enter_archive_game_detail_prefix_"
        const val KEY_SPECIAL_DOWNLOAD_DIALOG = "special_download_dialog"
    }
}
