package gamedetail

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.getMetaValue
import app.analytics.setDownloadTipsAnimation
import app.callback2.RefreshableTab
import app.filter.FilterViewModel
import app.gamecache.GameIdCache
import app.ui2.PageTracker
import app.ui3.LazyFragment
import app.user.UserInfoViewModel
import app.util2.SettingsStore
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.analytics3.DownloadButtonBinder
import app.analytics3.EventReporter
import app.analytics3.LoginGuard
import app.analytics3.ReservationHelper
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import download2.DownloadEntity
import download2.DownloadListener
import download2.DownloadStatus
import io.reactivex.disposables.Disposable
import simulator.SimulatorGameHelper
import java.lang.ref.WeakReference
import com.ethanhua.skeleton.ViewSkeletonScreen

class GameDetailFragment : LazyFragment(), RefreshableTab {

    private var menuItem: MenuItem? = null
    private var mExposureEvent: ExposureEvent? = null
    private var refreshView = false
    private var mGameDetailEntity: NewGameDetailEntity? = null

    // 是否锁定AppBar
    private var appBarLocked = false

    private var isFirstLoad = false
    private var isFenriRexShown = false
    private var position = 0 // 初始角标，默认为 0
    private var currentTab = 0
    private var bbsTabSelected = false

    /**
     * Pair of a numeric value and a string, both starting empty: 0 and "".
     */
    var mEntranceCache = 0L to ""

    private var fromGame = false
    private var hasPendingInstall = false
    private val mFragments = ArrayList<Fragment>()
    private val mTabTitles = ArrayList<String>()
    private val mTabKeys = ArrayList<String>()

    private lateinit var mBinding: FragmentGamedetailBinding
    private lateinit var mVideoBinding: PieceGameDetailVideoBinding
    private lateinit var mBodyBinding: GamedetailBodyBinding
    private lateinit var mDownloadBinding: DetailDownloadItemBinding
    private lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding
    /**
     * Stays null until the skeleton screen is created.
     */
    private var mSkeletonScreen: ViewSkeletonScreen? = null
    private lateinit var mViewModel: GameDetailViewModel
    private lateinit var mViewModelPackage: FilterViewModel
    private lateinit var mHelper: UserInfoViewModel
    private var mGameEntity: GameEntity? = null
    private var hasArchive = false
    private var recommendPopData: RecommendPopupEntity? = null
    private var mCoverIv: ImageView? = null
    private var mTitleTv: TextView? = null
    private var mViewPager: ViewPager2? = null
    private var mDownloadEntity: DownloadEntity? = null
    private var mOrientationUtils: OrientationUtils? = null
    private var mDisposable: Disposable? = null

    companion object {
        const val TAB_TITLE_DETAIL = "详情"
        const val TAB_TITLE_ZONE = "专区"
        const val TAB_TITLE_CLOUD_ARCHIVE = "云存档"
        const val TAB_TITLE_RATING = "评价"
        const val TAB_TITLE_BBS = "论坛"

        const val KEY_SKIP_DESC = "skipDesc"
        const val KEY_SKIP_FULI = "skipFuli"
        const val KEY_SKIP_RATTING = "skipRatting"

        const val OPEN_APPBAR = "openappbar"
        const val CLOSE_APPBAR = "closeappbar"

        const val EVENT_SCROLLING = "EB_SCROLLING"
        const val SHORT_MESSAGE_DELAY = 500L
        const val LONG_MESSAGE_DELAY = 3000L

        const val OPENED_DIALOG_TIME_PREFIX = "opened_dialog_time_prefix_"

        const val LAST_SELECTED_POSITION_KEY = "last_selected_position"

        const val ARCHIVE_ENTERED_PREFIX = "has_enter_archive_game_detail_prefix_"

        const val KEY_SPECIAL_DOWNLOAD_DIALOG = "special_download_dialog"
    }

    /**
     * -1 means no position has been selected yet.
     */
    private var lastSelectedPosition = -1
    private var mMenuMoreItem: MenuItem? = null
    private var mMenuSearchItem: MenuItem? = null

    private val handler2 = FragmentHandler(this)
    private val DEFAULT_PAGE = 123

    /**
     * Holds the fragment weakly so queued delayed messages do not keep a destroyed fragment alive;
     * messages arriving after collection are dropped.
     */
    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {
        private val fragmentRef: WeakReference<GameDetailFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            fragment?.let {
                // DEFAULT_PAGE messages first update the pager, then fall through to the shared
                // delayed-message handling like every other message.
                if (msg.what == fragment.DEFAULT_PAGE) {
                    fragment.updatePager(fragment.mViewPager)
                }
                it.handleDelayedMessage(msg.what)
            }
        }

    }

    /**
     * Listener for download events from the download manager. Events for other games are dropped
     * by the gameId check, so one listener can watch every download while only this page's game
     * updates the view.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (downloadEntity.gameId == mViewModel.gameId) {
                if (downloadEntity.status == DownloadStatus.add ||
                    downloadEntity.status == DownloadStatus.done ||
                    downloadEntity.status == DownloadStatus.downloading ||
                    downloadEntity.status == DownloadStatus.pause ||
                    downloadEntity.status == DownloadStatus.redirected
                ) {
                    // The downloaded mark is set only when the entity is downloadable and no view
                    // refresh is pending; the add-specific work runs only on the first add event,
                    // not on later progress events.
                    if (isDownloadable(downloadEntity) && !refreshView) {
                        markGameDownloaded(true)
                        if (downloadEntity.status == DownloadStatus.add) {
                            onDownloadAdded()
                        }
                    }
                    onGameDownloadChanged()
                    // The install-guide flag is only ever raised, never cleared here, so once any
                    // tracked download event occurs it stays true.
                    if (!SettingsStore.getBoolean("should_show_game_detail_install_guide", false)) {
                        SettingsStore.putBoolean("should_show_game_detail_install_guide", true)
                    }
                }

                // Cancel is not in the status list above, so this is the only branch that clears
                // the downloaded mark.
                if (downloadEntity.status == DownloadStatus.cancel) {
                    // 如果取消下载则标记为未下载
                    markGameDownloaded(false)
                }

                // A null game or a null apk list counts as zero apks, so neither this branch nor
                // the multi-apk branch runs and the download button is not rebound.
                if ((mGameEntity?.validApkList?.size ?: 0) == 1) {
                    mDownloadEntity = downloadEntity
                    DownloadButtonBinder.updateView(pageState)

                    // The unzip failure dialog is shown for single-apk games only, on every event
                    // whose meta still carries the failure status, so repeated events can show it
                    // more than once.
                    if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    }

                    val isRecommendPopupGame = downloadEntity.getMetaValue("page_game_detail_recommend")
                    if (downloadEntity.status == DownloadStatus.add) {
                        // The recommend view is shown 500 ms after the add event rather than at
                        // once.
                        mRecommendBinding.recommendView.postDelayed({
                            showRecommendView()
                        }, 500)
                        // Both reports need the meta key on the download and loaded popup data;
                        // the value fields can still be null and are passed through as null, while
                        // game id and name fall back to empty strings.
                        if (isRecommendPopupGame.isNotEmpty() && recommendPopData != null) {
                            val popupId = recommendPopData?.id
                            val recommendGameId = mViewModel.game?.gameId ?: ""
                            val recommendGameName = mViewModel.game?.displayName ?: ""
                            val linkType = recommendPopData?.popupDetail?.link?.type
                            val linkText = recommendPopData?.popupDetail?.link?.text

                            EventReporter.reportRecommendPopup(
                                "recommend_pop_download",
                                popupId,
                                recommendGameId,
                                recommendGameName,
                                linkType,
                                linkText,
                                downloadEntity.gameId,
                                downloadEntity.name
                            )
                        }
                    } else if (downloadEntity.status == DownloadStatus.done) {
                        // A finished download reloads the page content so the detail reflects the
                        // installed state.
                        refreshContent()

                        if (isRecommendPopupGame.isNotEmpty() && recommendPopData != null) {
                            val popupId = recommendPopData?.id
                            val recommendGameId = mViewModel.game?.gameId ?: ""
                            val recommendGameName = mViewModel.game?.displayName ?: ""
                            val linkType = recommendPopData?.popupDetail?.link?.type
                            val linkText = recommendPopData?.popupDetail?.link?.text

                            EventReporter.reportRecommendPopup(
                                "recommend_pop_download_complete",
                                popupId,
                                recommendGameId,
                                recommendGameName,
                                linkType,
                                linkText,
                                downloadEntity.gameId,
                                downloadEntity.name
                            )
                        }
                    }
                } else if ((mGameEntity?.validApkList?.size ?: 0) > 1) {
                    // With several apks the shared button shows no single download, so only the
                    // tips animation reflects progress: playing while downloading, static for done
                    // or stalled states, hidden otherwise.
                    when (downloadEntity.status) {
                        DownloadStatus.downloading -> {
                            // Downloading events arrive repeatedly; the animation is restarted
                            // only if it was hidden or stopped, so a running animation is not
                            // reset on each progress update.
                            if (pageState.tipsLottie.visibility == View.GONE || !pageState.tipsLottie.isAnimating) {
                                // 容错处理
                                pageState.tipsLottie.visibility = View.VISIBLE
                                pageState.tipsLottie.setDownloadTipsAnimation(true)
                            }
                        }
                        DownloadStatus.done, DownloadStatus.pause, DownloadStatus.waiting, DownloadStatus.timeout,
                        DownloadStatus.subscribe, DownloadStatus.overflow, DownloadStatus.neterror ->  {
                            pageState.tipsLottie.visibility = View.VISIBLE
                            pageState.tipsLottie.setDownloadTipsAnimation(false)
                        }
                        else -> {
                            pageState.tipsLottie.visibility = View.GONE
                        }

                    }
                }


            }
        }

        // State changes take the same path as progress changes, so both kinds of event update the
        // view identically.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    /**
     * Kept as a value so content card clicks from any source share one handler; index is reported
     * as the setting id.
     */
    private val cardClickListener: (ContentCardEntity, Int) -> Unit = { contentCardEntity, index ->
        AnalyticsEvents.trackGameContentCardClick(
            contentCardEntity.title ?: "",
            mGameEntity?.displayName ?: "",
            mGameEntity?.gameId ?: "",
            contentCardEntity.type ?: "",
            contentCardEntity.link ?: "",
            contentCardEntity.text ?: "",
        )

        Analytics.trackContentCardClick(
            gameId = mGameEntity?.gameId ?: "",
            gameName =  mGameEntity?.displayName ?: "",
            pageName = PageTracker.currentPage.name,
            pageType = PageTracker.currentPage.type,
            pagePath = PageTracker.currentPage.path,
            parentPageName = PageTracker.previousPage.name,
            parentPageType = PageTracker.previousPage.type,
            parentPagePath = PageTracker.previousPage.path,
            gameStatus = mGameEntity?.downloadStatusText ?: "",
            gameTags = mGameEntity?.categoryLabel ?: "",
            settingId = index,
            settingName = contentCardEntity.title ?: "",
            settingContentType = contentCardEntity.type ?: "",
            settingContentId = contentCardEntity.id,
            settingContentDesc = contentCardEntity.text ?: ""
        )


        val dialog = contentCardEntity.dialog
        if (dialog != null) {
            // When the card carries a dialog, the card action runs only after the user confirms;
            // cancelling skips it.
            CommonDialogs.buildAlertDialog(
                requireContext(),
                title = dialog.title ?: "",
                content = dialog.body ?: "",
                confirmText = requireContext().getString(com.gh.gamecenter.common.R.string.confirm),
                cancelText = requireContext().getString(com.gh.gamecenter.common.R.string.cancel),
                confirmClickCallback = { onContentCardUpdated(contentCardEntity) }
            )
        } else {
            onContentCardUpdated(contentCardEntity)
        }
    }

    private fun performDownloadClick() {
        mDownloadBinding.downloadButton.performClick()
    }

    private fun onReserveClick() {
        // Simulator games open the simulator screen instead of reserving, and skip the login
        // check.
        if (mGameEntity != null && SimulatorGameHelper.isSimulatorGame(mGameEntity!!)) {
            startActivity(SimulatorGameActivity.getIntent(requireContext()))
            return
        }
        // Reservation changes require a logged-in user; the block runs only after login succeeds.
        LoginGuard.checkLogin(requireContext(), "游戏详情") {
            val gameId = mGameEntity?.gameId ?: ""
            // A game id absent from the cache means no reservation exists yet; a null game is
            // looked up with an empty id.
            if (!GameIdCache.contains(gameId)) {
                ReservationHelper.reserve(requireContext(), mGameEntity, callback = createReserveCallback())
            } else if ("download" == mGameEntity?.reserveStatus) {
                ReservationHelper.showCancelDownloadDialog(requireContext()) {
                    ReservationHelper.cancelReservation(mGameEntity!!) { onDownloadReservationCancelled() }
                }
            } else {
                ReservationHelper.showCancelReservationDialog(requireContext(), mGameEntity) {
                    onReservationCancelled()
                }
            }
        }
    }

    private fun onContentCardClick(contentCardEntity: ContentCardEntity, position: Int) {
        cardClickListener.invoke(contentCardEntity, position)
    }
}
