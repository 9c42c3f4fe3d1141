/*
 * Shows one game's detail page: a collapsing header with an optional top video, name, tags,
 * rating, rank and event line, a row of content cards, a pager of tab fragments, and a bottom bar
 * for download, reservation and follow state. onLazyLoad wires the view models and listeners, and
 * observeViewModel then drives the page. The gameLiveData success sets mGameEntity first. The
 * newGameDetailLiveData success then sets mGameDetailEntity, fills the header, builds the cards
 * and tabs, and selects the starting tab. Download progress arrives through downloadListener,
 * registered in onVisible and removed in onDestroy, while EventBus events retarget tabs, the app
 * bar and the bottom bar. Several helpers force-unwrap the two shared entities, so they must run
 * only after the first game result.
 */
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
import simulator.download.DownloadRecordHelper
import java.lang.ref.WeakReference
import com.ethanhua.skeleton.ViewSkeletonScreen
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.logContent
import app.analytics.parseColor
import app.analytics.toBitmap
import app.gamedetail.GameDetailMoreDialog
import app.util2.CenteredImageSpan
import apk.server.InstallTrackerHolder
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.gamedetail.entity.Video
import com.gh.gamecenter.gamedetail.video.TopVideoView
import com.ethanhua.skeleton.SkeletonScreen
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.entity.PopupDetail
import com.gh.gamecenter.gamedetail.entity.Ranking
import com.gh.gamecenter.gamedetail.entity.Screenshot
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import download2.DataWatcher
import app.analytics3.RecommendPopupHelper
import app.analytics3.GameNavigator
import app.analytics3.EventTracker2
import app.util2.PageParamHolder
import android.animation.ValueAnimator
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.analytics.checkLoginThenFragment
import app.analytics.setGone
import app.download.exposure.ExposureManager
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.LayoutGameDetailContentCardLargeBinding
import com.gh.gamecenter.databinding.LayoutGameDetailContentCardSmallBinding
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import android.os.Build
import android.widget.LinearLayout
import app.analytics.NetworkUtils2
import app.analytics.enlargeTouchArea
import app.analytics.getOrNullSafe
import app.config.ApiConfig
import java.util.Calendar
import java.util.Locale
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import android.graphics.Color
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.gh.gamecenter.common.view.WrapContentDraweeView
import app.analytics.setDebouncedClickListener
import app.adapter2.TabPagerAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import androidx.core.view.updateLayoutParams
import app.archive.FenriRexFragment
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.gamedetail.fuli.FuLiFragment
import app.gamedetail.desc.GameDescFragment
import app.analytics.addOnPageSelectedListener
import app.analytics.hasSimulatorGame
import app.analytics.isDualDownloadLocal
import app.analytics.isSmoothOrVGame
import java.util.ArrayList
import kotlin.math.absoluteValue
import org.json.JSONObject
import app.rating.RatingListFragment
import app.ui3.BaseTabsFragment
import gamecenter.install.WebFragment
import android.text.Spannable
import androidx.lifecycle.ViewModelProviders
import app.analytics.setVisibilityGone
import app.gamedetail.PermissionViewModel
import app.gamedetail.SpecialDownloadDialog
import app.platform.SentryReporter
import app.region.RegionFilter
import app.video.feed.PlayerCache
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersCalendarActivity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.gh.vspace.VHelper
import java.net.HttpURLConnection
import retrofit2.HttpException
import app.analytics.HomeStatistics
import app.analytics.countOccurrences
import app.analytics.expandTouchArea
import app.analytics.observeNonNull
import app.download3.DownloadManager
import app.gamedetail.BigEventDialog
import app.analytics3.TrackingEvents
import resource.Status
import android.graphics.Typeface
import androidx.core.view.ViewCompat
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.fenrovio.assistant.HaloApp
import com.ethanhua.skeleton.Skeleton
import app.util2.ScreenUtil
import app.analytics.getDrawableById
import app.download2.GameDownloadViews
import app.gamedetail.GameTagsDialog
import app.util2.DateUtils
import com.gh.common.view.FlexLinearLayout
import com.gh.gamecenter.tag.TagsActivity
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import app.analytics3.DownloadStatusHelper
import app.analytics3.PackageUtils
import app.config.GuidePopupHelper
import app.util2.Md5Util
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBScroll
import com.gh.gamecenter.feature.entity.PluginLocation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.DetailBottomHolder
import event.ConcernChangedEvent
import app.platform.GameApkFilter
import app.util2.VoidCallback
import com.gh.gamecenter.common.eventbus.EBReuse
import com.gh.gamecenter.databinding.ArchiveTabItemBinding
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBStar
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.R
import app.analytics.toast

/**
 * Heavy setup runs in onLazyLoad, and onVisible and onInvisible handle the video, the download
 * watcher and the guides. getContentView inflates the bindings that every other method reaches
 * through the lateinit fields, so it must run before any of them.
 */
class GameDetailFragment : LazyFragment(), RefreshableTab {

    /**
     * Toolbar download entry that setupToolbar finds in the menu; its action view holds the cover
     * icon tinted by applyToolbarColors and the update badge used by initDownloadCountHint.
     */
    private var menuItem: MenuItem? = null
    private var mExposureEvent: ExposureEvent? = null
    /**
     * Read by downloadListener: while it is true, a download event does not switch the install tip
     * on.
     */
    private var refreshView = false
    /**
     * Filled by the newGameDetailLiveData success, where the whole page is laid out, and by
     * detailLiveData, where only the follow state is refreshed. It stays null until then, and
     * refreshDetailViews force-unwraps it.
     */
    var mGameDetailEntity: NewGameDetailEntity? = null

    // 是否锁定AppBar
    private var appBarLocked = false

    /**
     * Read from the "skipGameComment" argument. When the comment tab exists, refreshDetailViews
     * jumps to it once and clears the flag; setupTabs also passes the value to the rating
     * fragment.
     */
    private var isFirstLoad = false
    /**
     * Read from the "openPlatformWindow" argument. After the detail loads, a game with more than
     * one valid APK gets its download button clicked once.
     */
    private var isFenriRexShown = false
    /**
     * After the detail loads this holds getTabPosition of the "target" argument, so -1 when that
     * key has no tab. The page-selected listener compares it with the zone position to choose the
     * "from" label.
     */
    private var position = 0 // 初始角标，默认为 0
    private var currentTab = 0
    /**
     * Set when onAppBarOffsetChanged pauses a playing video at full collapse and cleared when it
     * resumes the video at full expansion; onVisible does not resume playback while it is set.
     */
    private var bbsTabSelected = false

    /**
     * Time in milliseconds and tab name of the last tab touch. handleTabClick reads a second touch
     * on the same name within 300 ms as a scroll-to-top request; the start value of 0 and an empty
     * name makes the first touch always a plain click.
     */
    var mEntranceCache = 0L to ""

    private var fromGame = false
    /**
     * onInvisible stores whether the top video was playing when the page was hidden, and onVisible
     * resumes playback only when it was.
     */
    private var hasPendingInstall = false
    /**
     * Position i in mFragments, mTabTitles and mTabKeys describes the same tab. Titles are the
     * visible labels and may be custom, while keys are the fixed names that getTabPosition
     * searches.
     */
    private val mFragments = ArrayList<Fragment>()
    private val mTabTitles = ArrayList<String>()
    private val mTabKeys = ArrayList<String>()

    /**
     * Assigned in getContentView together with the other view bindings; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentGamedetailBinding
    private lateinit var mVideoBinding: PieceGameDetailVideoBinding
    private lateinit var mBodyBinding: GamedetailBodyBinding
    lateinit var mDownloadBinding: DetailDownloadItemBinding
    private lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding
    /**
     * Shown in onLazyLoad and again by retryLoading, and hidden on a detail success or in
     * showLoadResult.
     */
    private var mSkeletonScreen: ViewSkeletonScreen? = null
    /**
     * Built in onLazyLoad from an activity-scoped provider, so releaseVideo checks isInitialized
     * before reading it.
     */
    lateinit var mViewModel: GameDetailViewModel
    private lateinit var mViewModelPackage: FilterViewModel
    private lateinit var mHelper: UserInfoViewModel
    /**
     * Set only by the gameLiveData success. createExposureHelper and several observers
     * force-unwrap it, so download-bar updates before that point throw.
     */
    var mGameEntity: GameEntity? = null
    private var hasArchive = false
    /**
     * Chosen by bindRecommendPopup. When no popup matches, the earlier value stays, and
     * showRecommendPopup force-unwraps it.
     */
    private var recommendPopData: RecommendPopupEntity? = null
    private var mCoverIv: ImageView? = null
    private var mTitleTv: TextView? = null
    /**
     * The vertical pager of the server content card, stored so the DEFAULT_PAGE message can
     * animate it to the next entry.
     */
    private var mViewPager: ViewPager2? = null
    /**
     * The latest entity seen by downloadListener for a game with exactly one valid APK.
     */
    private var mDownloadEntity: DownloadEntity? = null
    private var mOrientationUtils: OrientationUtils? = null
    /**
     * Countdown subscription of the recommend popup, disposed when the popup closes and again in
     * onDestroy.
     */
    private var mDisposable: Disposable? = null
    /**
     * Read from "auto_download"; when set, the download button is clicked once after the detail
     * loads and the flag is cleared.
     */
    private var autoDownload = false
    /**
     * True while the recommend popup is on screen. showRecommendPopup acts only when it is false
     * and sets it, and closeRecommendPopup acts only when it is true and clears it, so repeated
     * calls do not restart the slide.
     */
    private var installGuideDismissed = false
    /**
     * Passed to GameDetailMoreDialog. updateDownloadVisibility sets it when the switch, reserve
     * and V-mode entries are all visible at once.
     */
    private var downloadHidden = false
    /**
     * Badge view inside the toolbar download action, looked up by initDownloadCountHint and sized
     * by showGameUpdates.
     */
    private var downloadCountView: TextView? = null

    companion object {
        /**
         * TAB_TITLE_DETAIL is the default "target" in observeViewModel; it equals the key "详情", so
         * getTabPosition finds the detail tab at index 0.
         */
        const val TAB_TITLE_DETAIL = "详情"
        const val TAB_TITLE_ZONE = "专区"
        const val TAB_TITLE_CLOUD_ARCHIVE = "云存档"
        const val TAB_TITLE_RATING = "评价"
        const val TAB_TITLE_BBS = "论坛"

        /**
         * These three strings are the same values the EBReuse handler compares against as
         * literals, so a change has to be made in both places.
         */
        const val KEY_SKIP_DESC = "skipDesc"
        const val KEY_SKIP_FULI = "skipFuli"
        const val KEY_SKIP_RATTING = "skipRatting"

        /**
         * Same strings as the "openappbar" and "closeappbar" literals checked in the EBReuse
         * handler.
         */
        const val OPEN_APPBAR = "openappbar"
        const val CLOSE_APPBAR = "closeappbar"

        /**
         * Equals the literal that the EBTypeChange handler compares, which closes the recommend
         * popup while the page scrolls.
         */
        const val EVENT_SCROLLING = "EB_SCROLLING"
        const val SHORT_MESSAGE_DELAY = 500L
        const val LONG_MESSAGE_DELAY = 3000L

        /**
         * The game id is appended to this prefix. The stored value is the day of month on which
         * the server detail dialog was last shown for that game.
         */
        const val OPENED_DIALOG_TIME_PREFIX = "opened_dialog_time_prefix_"

        /**
         * Same string as the literal used by onSaveInstanceState and onCreate for
         * lastSelectedPosition.
         */
        const val LAST_SELECTED_POSITION_KEY = "last_selected_position"

        /**
         * archiveEnterKey appends the game id; the stored boolean records that the cloud-archive
         * tab view was built once for that game.
         */
        const val ARCHIVE_ENTERED_PREFIX = "has_enter_archive_game_detail_prefix_"

        /**
         * Same tag as the literal used by showSpecialDownloadDialog and
         * isSpecialDownloadDialogShown to find the dialog in childFragmentManager.
         */
        const val KEY_SPECIAL_DOWNLOAD_DIALOG = "special_download_dialog"

        /** 视频未缓存时延迟播放的时间 */
        const val BUFFER_MS = 500L

        /**
         * Defaults to true when unset. showInstallGuide reads it and its close button writes
         * false, and because the key carries no game id the guide stays hidden for every game
         * after that.
         */
        private const val gameDetailGuideKey = "game_detail_install_guide"
    }

    /**
     * The last tab the user stayed on. The forum tab and a forum-backed zone tab move the pager
     * back to it after opening their link; it is saved in onSaveInstanceState, restored in
     * onCreate, and is -1 until set.
     */
    private var lastSelectedPosition = -1
    private var mMenuMoreItem: MenuItem? = null
    private var mMenuSearchItem: MenuItem? = null

    /**
     * One main-looper handler serves both the server-card rotation messages and every
     * postDelayedTask runnable.
     */
    private val delayedMessageHandler = FragmentHandler(this)
    /**
     * The message code for the server-card rotation. It is an instance property, so
     * FragmentHandler reads it through the fragment it holds.
     */
    private val DEFAULT_PAGE = 123

    /**
     * Holds the fragment through a WeakReference, so a queued message does not keep a destroyed
     * fragment reachable; once the fragment is collected the message does nothing. For
     * DEFAULT_PAGE it animates the pager and then handleDelayedMessage queues the next message,
     * which gives a rotation every 3 seconds.
     */
    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {
        private val fragmentRef: WeakReference<GameDetailFragment> = WeakReference(fragment)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            fragment?.let {
                if (msg.what == fragment.DEFAULT_PAGE) {
                    fragment.updatePager(fragment.mViewPager)
                }
                it.handleDelayedMessage(msg.what)
            }
        }

    }

    /**
     * Reacts only to entities whose gameId matches the view model's game. A single-APK game gets
     * its button, unzip check, recommend popup and reports here, while a multi-APK game only has
     * its tips animation switched.
     */
    private val downloadListener = object : DownloadListener {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            if (downloadEntity.gameId == mViewModel.gameId) {
                // For these five statuses, the install tip is shown when canShowInstallTip allows
                // it, the hint bar is refreshed, and the install-guide flag is set once so
                // checkInstallGuide can show the guide on a later visit.
                if (downloadEntity.status == DownloadStatus.add ||
                    downloadEntity.status == DownloadStatus.done ||
                    downloadEntity.status == DownloadStatus.downloading ||
                    downloadEntity.status == DownloadStatus.pause ||
                    downloadEntity.status == DownloadStatus.redirected
                ) {
                    if (canShowInstallTip(downloadEntity) && !refreshView) {
                        toggleDownloadView(true)
                        if (downloadEntity.status == DownloadStatus.add) {
                            // A newly added download also refreshes the reservation entry, because
                            // the button state has changed.
                            refreshDownloadState()
                        }
                    }
                    updateDownloadView()
                    if (!SettingsStore.getBoolean("should_show_game_detail_install_guide", false)) {
                        SettingsStore.putBoolean("should_show_game_detail_install_guide", true)
                    }
                }

                // A cancelled download hides the install tip again.
                if (downloadEntity.status == DownloadStatus.cancel) {
                    // 如果取消下载则标记为未下载
                    toggleDownloadView(false)
                }

                // A null game or APK list counts as 0 APKs, so neither branch runs before the game
                // has loaded.
                if ((mGameEntity?.validApkList?.size ?: 0) == 1) {
                    mDownloadEntity = downloadEntity
                    // Each createExposureHelper call builds a new DetailBottomHolder around
                    // rootView, so the button always reflects the current mGameEntity.
                    DownloadButtonBinder.updateView(createExposureHelper())

                    // The dialog is raised on every event that carries the "FAILURE" unzip status
                    // for this game.
                    if (downloadEntity.meta["unzip_status"] == "FAILURE") {
                        DialogHelper.showUnzipFailureDialog(requireContext(), downloadEntity)
                    }

                    // A non-empty value under this meta key gates both recommend-popup reports
                    // below; onRecommendPopupClick saves a pending param under the same key before
                    // opening its link.
                    val isRecommendPopupGame = downloadEntity.getMetaValue("page_game_detail_recommend")
                    if (downloadEntity.status == DownloadStatus.add) {
                        // The popup check waits 500 ms after the add event before
                        // showRecommendIfValid runs.
                        mRecommendBinding.recommendView.postDelayed({
                            showRecommendIfValid()
                        }, 500)
                        if (!isRecommendPopupGame.isNullOrEmpty() && recommendPopData != null) {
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
                        // A finished download hides the install guide and reloads the button and
                        // reservation entry.
                        refreshContent()

                        if (!isRecommendPopupGame.isNullOrEmpty() && recommendPopData != null) {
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
                    // With several APKs the button belongs to the multi-version flow, so only the
                    // tips animation reacts to the status.
                    when (downloadEntity.status) {
                        DownloadStatus.downloading -> {
                            // The animation is restarted only when it is hidden or has stopped, so
                            // repeated downloading events do not reset it.
                            if (createExposureHelper().tipsLottie.visibility == View.GONE || !createExposureHelper().tipsLottie.isAnimating) {
                                // 容错处理
                                createExposureHelper().tipsLottie.visibility = View.VISIBLE
                                createExposureHelper().tipsLottie.setDownloadTipsAnimation(true)
                            }
                        }
                        // These statuses keep the tip visible with the animation stopped; every
                        // other status hides it.
                        DownloadStatus.done, DownloadStatus.pause, DownloadStatus.waiting, DownloadStatus.timeout,
                        DownloadStatus.subscribe, DownloadStatus.overflow, DownloadStatus.neterror ->  {
                            createExposureHelper().tipsLottie.visibility = View.VISIBLE
                            createExposureHelper().tipsLottie.setDownloadTipsAnimation(false)
                        }
                        else -> {
                            createExposureHelper().tipsLottie.visibility = View.GONE
                        }

                    }
                }


            }
        }

        // Initial data is handled the same way as a change, so a download that already exists
        // shows its state as soon as the watcher registers.
        override fun onDataInit(downloadEntity: DownloadEntity) {
            onDataChanged(downloadEntity)
        }
    }

    /**
     * Logs the click to two analytics sinks, with index sent as settingId. A card that carries a
     * dialog asks for confirmation first and handles the card only on confirm; cancel just closes.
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
            pageName = PageTracker.getCurrentPage().pageName,
            pageType = PageTracker.getCurrentPage().pageId,
            pagePath = PageTracker.getCurrentPage().pageBusinessId,
            parentPageName = PageTracker.getPreviousPage().pageName,
            parentPageType = PageTracker.getPreviousPage().pageId,
            parentPagePath = PageTracker.getPreviousPage().pageBusinessId,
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
            CommonDialogs.buildAlertDialog(
                requireContext(),
                title = dialog.title ?: "",
                content = dialog.body ?: "",
                confirmText = requireContext().getString(com.gh.gamecenter.common.R.string.confirm),
                cancelText = requireContext().getString(com.gh.gamecenter.common.R.string.cancel),
                confirmClickCallback = { handleContentCard(contentCardEntity) }
            )
        } else {
            handleContentCard(contentCardEntity)
        }
    }

    /**
     * Same effect as tapping the progress bar in the bottom download area.
     */
    private fun performDownloadClick() {
        mDownloadBinding.detailProgressbar.performClick()
    }

    /**
     * A simulator game opens the simulator manager without a login. Otherwise, after login, a game
     * missing from GameIdCache is submitted for reservation, a reserveStatus of "download" offers
     * deletion, and any other state shows the cancel dialog, whose callback runs
     * onGameEntityReady.
     */
    private fun onReserveClick() {
        if (mGameEntity != null && DownloadRecordHelper.isSimulatorGame(mGameEntity!!)) {
            startActivity(SimulatorGameActivity.newIntent(requireContext()))
            return
        }
        LoginGuard.requireLoginOnly(requireContext(), "游戏详情") {
            val gameId = mGameEntity?.gameId ?: ""
            if (!GameIdCache.containsGameId(gameId)) {
                // The refresh in the callback updates the button once the submission is done.
                ReservationHelper.submitReservation(requireContext(), mGameEntity, callback = { refreshDownloadState() })
            } else if ("download" == mGameEntity?.reserveStatus) {
                ReservationHelper.showDeleteReservationDialog(requireContext()) {
                    ReservationHelper.cancelReservation(mGameEntity!!) { refreshDownloadState() }
                }
            } else {
                ReservationHelper.showCancelDialog(requireContext(), mGameEntity) {
                    onGameEntityReady()
                }
            }
        }
    }

    /**
     * Same path as onCardClicked: both go straight into cardClickListener.
     */
    private fun onContentCardClick(contentCardEntity: ContentCardEntity, position: Int) {
        cardClickListener.invoke(contentCardEntity, position)
    }

    /**
     * 重新拉取下载状态
     */
    fun refreshDownloadState() {
        // The button is rebound first, then the reserve entry is shown or hidden from
        // isAppointmentAvailable.
        DownloadButtonBinder.updateView(createExposureHelper())
        updateDownloadButton(isAppointmentAvailable())
    }

    fun onCardClicked(contentCardEntity: ContentCardEntity, index: Int, v: View) {
        cardClickListener.invoke(contentCardEntity, index)
    }

    private fun onGameEntityReady() {
        // The download button is refreshed only in the callback passed to addReservation. The `!!`
        // throws if mGameEntity has not been set yet.
        ReservationHelper.addReservation(mGameEntity!!) {
            DownloadButtonBinder.updateView(createExposureHelper())
            updateDownloadButton(isAppointmentAvailable())
        }
    }

    /**
     * The reserve guide container calls this, so tapping the guide acts like tapping the reserve
     * icon.
     */
    fun onDownloadButtonClick(v: View) {
        mDownloadBinding.ivReserve.performClick()
    }

    fun onSwitchInstallMethodClick(v: View) {
        requireActivity().startActivity(
            ShellActivity.createIntentWithData(
                requireContext(),
                ShellActivity.FragmentType.SWITCH_INSTALL_METHOD,
                null
            )
        )
    }

    /**
     * Forwards to the switch-install icon's own click handler.
     */
    fun onPauseButtonClick(v: View) {
        mDownloadBinding.ivSwitch.performClick()
    }

    /**
     * Wired to nothing in bindClickListeners; it only hides the reserve guide overlay.
     */
    fun onRecommendCloseClick(v: View) {
        setLoadingVisible(false)
    }

    /**
     * bindClickListeners wires this to the popup's close icon. It passes true, so
     * closeRecommendPopup reports the close.
     */
    fun onRecommendButtonClick(v: View) {
        updateRecommendVisibility(true)
    }

    /**
     * Starts the top video unless the activity is finishing; setupVideo schedules this BUFFER_MS
     * after binding when the video is not cached.
     */
    fun resume() {
        if (activity?.isFinishing == false) {
            mVideoBinding.player.startPlay(true)
        }
    }

    /**
     * If the player's fullscreen view is not a TopVideoView, it only logs and stays in the inline
     * player. Otherwise uuid, view model and video are copied over so fullscreen plays the same
     * clip, and two play events are reported.
     */
    fun onFullscreenClick(topVideo: Video, view: View) {
        val top = mVideoBinding.player.startWindowFullscreen(requireContext(), true, true)
        val topVideoView = top as? TopVideoView ?: run {
            logContent("全屏失败，请向技术人员提供具体的操作步骤")
            return
        }
        mOrientationUtils?.resolveByClick()
        topVideoView.uuid = mVideoBinding.player.uuid
        topVideoView.viewModel = mViewModel
        topVideoView.video = topVideo
        topVideoView.loadPoster(topVideo.poster)
        topVideoView.startPlay(false)
        mVideoBinding.player.reportPlayEvent("开始播放")
        mVideoBinding.player.reportPlayEvent("点击全屏")
    }

    /**
     * Appends a small tag image after the game name and shortens the name so name and tag fit in
     * two lines. It must run after the title is laid out, which is why bindNameWithTag posts it.
     */
    private fun addTagToTitle(gameTitleTv: TextView, isPreDownload: Boolean, gameSubtitle: String, tag: TagStyleEntity?) {
        if (!isAdded) return
        // Holds the x offset where the text ends on its last line, despite the name. If the layout
        // is missing, the offset is 0, meaning a whole free line.
        val isSingleLine = try {
            gameTitleTv.layout.getSecondaryHorizontal(gameTitleTv.text.length)
        } catch (e: Throwable) {
            0F
        }
        // Space left on the last line. For example, a 600 px wide title whose text ends at x = 450
        // leaves 150 px.
        val singleLineWidth = (gameTitleTv.width - isSingleLine).toInt()

        var containEllipse = false
        // Embedded means the name takes two lines and the second line is not ellipsized, so the
        // tag has to fit in the gap after the text.
        val isEmbeddedTag = gameTitleTv.lineCount == 2 && gameTitleTv.layout.getEllipsisCount(1) == 0

        val tagLayout = FrameLayout(gameTitleTv.context)
        val tagView = TextView(gameTitleTv.context)
        tagView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(14f))
        tagView.text = if (isPreDownload) "预下载" else gameSubtitle
        tagView.textSize = 10f
        tagView.setPadding(dpToPx(2f), 0, dpToPx(2f), 0)
        tagView.setSingleLine()
        tagView.ellipsize = TextUtils.TruncateAt.END
        // An embedded tag is capped at the gap minus 4 dp for its margin; any other tag may take
        // the full title width on its own line.
        tagView.maxWidth = if (isEmbeddedTag) singleLineWidth - dpToPx(4f) else gameTitleTv.width

        if (tag != null && !isPreDownload) {
            tagView.setTextColor(parseColor("#" + tag.color))
            val bg = GradientDrawable()
            bg.cornerRadius = dpToPx(2f).toFloat()
            if (tag.style == "border") {
                bg.setColor(Color.TRANSPARENT)
                bg.setStroke(dpToPx(0.5f), parseColor("#" + tag.background))
            } else {
                bg.shape = GradientDrawable.RECTANGLE
                bg.setColor(parseColor("#" + tag.background))
            }
            tagView.background = bg
        } else {
            tagView.setTextColor(getColor(R.color.text_secondary, requireContext()))
            tagView.background = getDrawable(R.drawable.bg_advance_download_game_subtitle, requireContext())
        }

        // Measuring with 0 passes UNSPECIFIED specs, so the tag takes its natural size up to
        // maxWidth and gets a layout and measuredWidth for the checks below.
        tagView.measure(0, 0)

        // A non-embedded tag that still ellipsizes is widened to the full title width and measured
        // again.
        if (tagView.layout.getEllipsisCount(0) > 0 && !isEmbeddedTag) {
            tagView.maxWidth = gameTitleTv.width
            tagView.measure(0, 0)
        }

        // 标签内嵌
        val displayName: CharSequence = if ((gameTitleTv.lineCount == 2 && gameTitleTv.layout.getEllipsisCount(1) > 0) || (gameTitleTv.lineCount == 2 && tagView.measuredWidth > singleLineWidth)) {
            // Trace: width 600 and tag 100 give 1100 px for two lines. At 30 px per character,
            // calcCharsPerLine gives 36 and endIndex is 35, so a longer name keeps 35 characters
            // plus "…". An out-of-range index keeps the text.
            val inSpineWidth = gameTitleTv.width * 2 - tagView.measuredWidth
            val endIndex = calcCharsPerLine(gameTitleTv, inSpineWidth) - 1
            if (endIndex >= 0 && endIndex < gameTitleTv.text.length) {
                containEllipse = true
                gameTitleTv.text.subSequence(0, endIndex).toString() + "…"
            } else {
                gameTitleTv.text
            }
        } else {
            gameTitleTv.text
        }
        // The title is set first so that the offset read below comes from the shortened text.
        gameTitleTv.text = displayName

        // On failure the previously measured offset is reused
        val isSingleLineEnd = try {
            gameTitleTv.layout.getSecondaryHorizontal(gameTitleTv.text.length)
        } catch (e: Throwable) {
            isSingleLine
        }
        val currentSingleLineWidth = (gameTitleTv.width - isSingleLineEnd).toInt()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(14f))
        // The 4 dp gap is kept only when the tag fits on the same line as the text end; a tag that
        // wraps starts flush left.
        layoutParams.leftMargin = if (currentSingleLineWidth >= tagView.measuredWidth) dpToPx(4f) else 0
        tagLayout.addView(tagView, layoutParams)

        // The tag layout is drawn to a bitmap, and the bitmap is placed as an image span on the
        // appended space.
        val tag2Bitmap = toBitmap(tagLayout)
        if (containEllipse) {
            // A name that already ends in a manual ellipsis loses the view's own ellipsizing, so
            // the view cannot cut off the tag span.
            gameTitleTv.ellipsize = null
        }

        val builder = SpannableStringBuilder("$displayName ")
        if (tag2Bitmap != null) {
            // The span covers only the trailing space at index displayName.length; with a null
            // bitmap the name is shown with the bare trailing space.
            builder.setSpan(CenteredImageSpan(gameTitleTv.context, tag2Bitmap), displayName.length, displayName.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        gameTitleTv.text = builder

        // ellipsizeGameName runs after the next layout pass and keeps trimming if the span still
        // pushes the text past two lines.
        gameTitleTv.post { ellipsizeGameName(gameTitleTv, displayName, tagLayout) }
    }

    /**
     * Opens the switch-install-method screen and records the access event.
     */
    fun onSwitchInstallGuideClick(v: View) {
        requireActivity().startActivity(ShellActivity.createIntentWithData(requireContext(), ShellActivity.FragmentType.SWITCH_INSTALL_METHOD, null))
        InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_GUIDE_ACCESS)
    }

    /**
     * Both menu items are consumed, since it always returns true. The more dialog opens only when
     * both the game and its detail have loaded.
     */
    fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                EventReporter.reportSearchDefault("access_to_search", "游戏详情", "", "")
                startActivity(SearchActivity.createIntent(requireContext(), false, "", "游戏详情", "游戏详情"))
            }

            R.id.menu_more -> {
                val entity = mGameEntity
                val detail = mGameDetailEntity
                if (entity == null || detail == null) return true

                GameDetailMoreDialog.show(
                        requireActivity() as AppCompatActivity,
                        entity,
                        detail.shortId ?: "",
                        downloadHidden,
                        detail.me?.isGameConcerned ?: false // 关注状态
                )
            }
        }
        return true
    }

    /**
     * Slides the popup out to the left by its own width over 500 ms and stops the countdown.
     * onTimeOut is the value updateRecommendVisibility received: true from the close icon, which
     * reports a close event, and false from the scroll event, which does not.
     */
    private fun closeRecommendPopup(onTimeOut: Boolean) {
        if (installGuideDismissed) {
            mRecommendBinding.recommendView.animate().x(-mRecommendBinding.recommendView.measuredWidth.toFloat()).setDuration(500).start()
            installGuideDismissed = false
            mDisposable?.dispose()
            mDisposable = null

            if (onTimeOut) {
                EventReporter.reportRecommendPopup("recommend_pop_close", recommendPopData?.id, mViewModel.game?.gameId ?: "", mViewModel.game?.displayName ?: "", "", "", "", "")
            }
        }
    }

    /**
     * Shows the brand-specific text in a confirm dialog; confirming runs InstallGuideDismiss bound
     * to this fragment. The view argument is not used.
     */
    private fun setupCloseHintViewByClause(closeHintText: String, v: View) {
        CommonDialogs.buildAlertDialog(requireContext(), "温馨提示", closeHintText, "确定", "取消", InstallGuideDismiss(this))
    }

    fun onDownloadManagerClick(v: View) {
        startActivity(DownloadManagerActivity.newIntent(requireContext(), entrance))
    }

    fun onBackClick(v: View) {
        requireActivity().finish()
    }

    /**
     * Only a popup with a link acts. The pending page param is saved before the link opens, and
     * the click is then reported with the link's type and text.
     */
    private fun onRecommendPopupClick(popupDetail: PopupDetail, view: View) {
        val linkEntity = popupDetail.link
        if (linkEntity != null) {
            PageParamHolder.savePendingParams(mapOf(Pair("page_game_detail_recommend", "")))
            GameNavigator.openLink(
                requireContext(),
                linkEntity,
                entrance,
                "游戏详情"
            )

            EventReporter.reportRecommendPopup(
                "recommend_pop_link_click",
                recommendPopData?.id,
                mViewModel.game?.id ?: "",
                mViewModel.game?.name ?: "",
                linkEntity.type,
                linkEntity.text,
                "",
                ""
            )
        }
    }

    /**
     * Slides the popup in from x = -width to 0 over 500 ms and records the showing. When the popup
     * has a positive duration, a one-second interval hides the view once the tick count reaches
     * it.
     */
    private fun showRecommendPopup() {
        if (!installGuideDismissed) {
            val distance = mRecommendBinding.recommendView.measuredWidth.toFloat()
            mRecommendBinding.recommendView.x = -distance
            mRecommendBinding.recommendView.visibility = View.VISIBLE
            mRecommendBinding.recommendView.animate().x(0f).setDuration(500).start()
            installGuideDismissed = true
            // recommendPopData must be set before this is called, or the !! throws.
            RecommendPopupHelper.recordShown(recommendPopData!!)

            if (recommendPopData!!.popupDetail.duration > 0L) {
                val duration = recommendPopData!!.popupDetail.duration
                // Ticks once per second until the popup's display time has passed
                var countdownDisposable: Disposable? = null
                // The interval's first tick comes at once with 0. With a duration of 5, the tick
                // at about 5 seconds hides the popup and disposes the subscription.
                countdownDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { seconds ->
                        if (seconds >= duration) {
                            countdownDisposable?.dispose()
                            mRecommendBinding.recommendView.visibility = View.GONE
                        }
                    }
                mDisposable = countdownDisposable
            }

            EventReporter.reportRecommendPopup(
                "recommend_pop_show",
                recommendPopData?.id,
                mViewModel.game?.id ?: "",
                mViewModel.game?.name ?: "",
                "",
                "",
                "",
                ""
            )
        }
    }

    /**
     * Returning false leaves the touch for the tab's own click and selection. Acting on
     * ACTION_DOWN gives handleTabClick the press time used for its 300 ms window.
     */
    private fun onTabTouch(tabTitle: String, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            handleTabClick(tabTitle)
        }
        return false
    }

    /**
     * Runs ellipsizeGameName once with the given name and tag layout.
     */
    private fun refreshTagView(textView: TextView, displayName: String, tagLayout: FrameLayout) {
        ellipsizeGameName(textView, displayName, tagLayout)
    }

    /**
     * Shows the small title and thumbnail once the header is more than half collapsed and hides
     * them below that. Pause and resume of the video are tied to the two ends of the range.
     */
    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        if (!isAdded) {
            return
        }
        // verticalOffset is 0 when fully expanded and -totalScrollRange when fully collapsed, so
        // its absolute value runs from 0 up to scrollRange.
        val offset = Math.abs(verticalOffset)
        val scrollRange = layout.totalScrollRange

        mBodyBinding.run {
            val isTransparentToolbar = mViewModel.hasTopVideo
            if (isTransparentToolbar) {
                // With a scroll range of 400, the title appears at an offset of 201 and disappears
                // at 200 or less. The text check means each switch runs only once per crossing.
                if (offset > scrollRange / 2) {
                    if (titleTv.text.isNullOrEmpty()) {
                        titleTv.text = mGameEntity?.name ?: ""
                        gamedetailThumbSmall.visibility = View.VISIBLE
                        applyToolbarColors(true)
                    }
                } else {
                    if (!titleTv.text.isNullOrEmpty()) {
                        titleTv.text = ""
                        gamedetailThumbSmall.visibility = View.GONE
                        applyToolbarColors(false)
                    }
                }
            } else {
                // Same half-way threshold, but without a video the toolbar style is already dark
                // and is not switched.
                if (offset > scrollRange * 0.5) {
                    if (titleTv.text.isNullOrEmpty()) {
                        titleTv.text = mGameEntity?.name ?: ""
                        gamedetailThumbSmall.visibility = View.VISIBLE
                    }
                } else {
                    if (!titleTv.text.isNullOrEmpty()) {
                        titleTv.text = ""
                        gamedetailThumbSmall.visibility = View.GONE
                    }
                }
            }
        }
        if (offset == scrollRange) {
            // At full collapse a player in state 2 is paused and bbsTabSelected is set, so only a
            // pause made here is undone on expansion.
            if (mVideoBinding.player.currentState == 2) {
                pauseVideo()
                bbsTabSelected = true
            }
            mBodyBinding.toolbar.setTitleTextColor(
                ContextCompat.getColor(requireContext(), com.gh.gamecenter.common.R.color.black)
            )
        } else if (bbsTabSelected && offset == 0) {
            // At full expansion the video is resumed only if this method paused it and the player
            // is now in state 5.
            if (mVideoBinding.player.currentState == 5) {
                resumeVideo()
                bbsTabSelected = false
            }
        }
    }

    /**
     * Moves the toolbar below the status bar by the system bars' top inset.
     */
    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = mBodyBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        return WindowInsetsCompat.CONSUMED
    }

    private fun startVideoAutoPlay() {
        mVideoBinding.player.startPlay(true)
    }

    /**
     * Joins the tag names with "-": tags named A and B give "A-B", and a missing tag list gives an
     * empty string. setTags then force-unwraps tagStyle.
     */
    private fun updateTagStyle() {
        mGameEntity?.tagStyleNames = mGameDetailEntity?.tagStyle?.let {
            it.joinToString("-") { tag -> tag.name }
        } ?: ""

        mBodyBinding.gamedetailGametag.setTags(mGameDetailEntity?.tagStyle!!)
    }

    /**
     * Opens the image viewer with this single screenshot at index 0.
     */
    private fun onScreenshotClick(screenshot: Screenshot, view: View) {
        requireContext().let {
            startActivity(ImageViewerActivity.newIntent(
                it,
                arrayListOf(screenshot.screenshot),
                0,
                "游戏详情"
            ))
        }
    }

    /**
     * Opens the ranking's collection page with the column name.
     */
    private fun onRankingClick(ranking: Ranking, view: View) {
        GameNavigator.openGameCollectionDetail(
            requireContext(),
            ranking.collectionId,
            entrance,
            ranking.columnName,
            null
        )
    }

    // 点击展开按钮
    private fun onExpandPopupClick(view: View) {
        // Two click events are logged, then the view model loads the big events; the
        // bigEventLiveData observer shows them in BigEventDialog.
        EventTracker2.trackExpandClick(
            mViewModel.game?.name ?: "",
            mViewModel.game?.id ?: ""
        )
        Analytics.trackGameDetailButtonClick(
            mGameEntity?.id ?: "",
            mGameEntity?.name ?: "",
            PageTracker.getCurrentPage().pageName,
            PageTracker.getCurrentPage().pageId,
            PageTracker.getCurrentPage().pageBusinessId,
            PageTracker.getPreviousPage().pageName,
            PageTracker.getPreviousPage().pageId,
            PageTracker.getPreviousPage().pageBusinessId,
            mGameEntity?.downloadStatus ?: "",
            mGameEntity?.gameType ?: "",
            "展开弹窗",
            "",
            "",
            ""
        )

        mViewModel.loadBigEvents()
    }

    /**
     * Turns the animator's absolute value into relative fake drags. Values 0, 30, 80 give drags of
     * -30 and -50, and the drags add up to minus the pager height, which is one full page.
     */
    private fun updatePagerScroll(
        previousValue: Ref.IntRef,
        thisRun: ViewPager2,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        val dragAmount = (value - previousValue.element).toFloat()
        // ViewPager2 applies fakeDragBy only while a fake drag is running, started with
        // beginFakeDrag.
        thisRun.fakeDragBy(-dragAmount)
        previousValue.element = value
    }

    /**
     * Called from a posted runnable in applyToolbarColors, so it checks context in case the
     * fragment has been detached by then.
     */
    private fun changeColor(isChange: Boolean) {
        if (context != null) {
            mBodyBinding.toolbar.setBackgroundColor(getColor(if (isChange) R.color.ui_surface else R.color.transparent, requireContext()))
        }
    }

    /**
     * Inflates the page once and keeps the body, video, download bar and recommend bindings for
     * every other method.
     */
    override fun getContentView(): View {
        mBinding = FragmentGamedetailBinding.inflate(LayoutInflater.from(requireContext()))
        mBodyBinding = mBinding.bodyContainer
        mVideoBinding = mBodyBinding.gameDetailVideo
        mDownloadBinding = mBinding.detailLlBottom
        mRecommendBinding = mBinding.gameDetailRecommendView
        return mBinding.root
    }


    /**
     * Runs through getArchiveTabCallback. It reports exposure, rebinds the button, and refreshes
     * the reserve entry only when that entry is already visible.
     */
    private fun onGameUpdated() {
        EventReporter.reportGameExposure(mGameEntity, mExposureEvent)
        DownloadButtonBinder.updateView(createExposureHelper())


        if (mDownloadBinding.ivReserve.visibility == View.VISIBLE) {
            updateDownloadButton(isAppointmentAvailable())
        }
    }

    fun onRefreshClick(view: View) {
        refresh()
    }

    /**
     * Puts the page back into its loading state, the reverse of showLoadResult, and asks the view
     * model for the detail again.
     */
    fun retryLoading(view: View) {
        mBinding.reuseLoading.root.visibility = View.VISIBLE
        mBinding.reuseNoConnection.root.visibility = View.GONE
        mBinding.errorToolbarContainer.visibility = View.GONE
        mSkeletonScreen?.show()
        mViewModel.loadGameDetail()
    }

    /**
     * Asks for login first; the follow action runs in LoginGuardAction after login.
     */
    fun onFollowClick(view: View) {
        checkLoginThenFragment(this, "游戏详情-[关注]", LoginGuardAction(this))
    }

    /**
     * Builds one wide card: a text line for official text or a dorsania card, or a rotating pager
     * for a server card. It also sets the red dot, the click handler and an exposure event.
     */
    private fun createContentCardView(
        contentCardEntity: ContentCardEntity,
        isHighlightBg: Boolean,
        isLastView: Boolean,
        position: Int,
    ): ConstraintLayout {
        val contentCardBinding =
            LayoutGameDetailContentCardLargeBinding.inflate(layoutInflater)

        // The highlighted-and-last combination keeps the inflated layout's background;
        // bindContentCards never asks for it.
        if (isHighlightBg && !isLastView) {
            contentCardBinding.root.background =
                getDrawable(R.drawable.bg_content_card_large_primary, requireContext())
        } else if (!isHighlightBg && !isLastView) {
            contentCardBinding.root.background =
                getDrawable(R.drawable.bg_content_card_large, requireContext())
        } else if (!isHighlightBg && isLastView) {
            contentCardBinding.root.background =
                getDrawable(R.drawable.bg_content_card_large_right, requireContext())
        }

        // The last card is padded 20 dp left and 8 dp right, and the others 12 dp on both sides.
        contentCardBinding.root.setPadding(
            if (isLastView) 20F.dpToPx() else 12F.dpToPx(),
            0,
            if (isLastView) 8F.dpToPx() else 12F.dpToPx(),
            0
        )

        contentCardBinding.titleView.text = contentCardEntity.title
        ImageUtils.loadImageSimple(contentCardBinding.iconImage, contentCardEntity.icon)

        // A dorsania card counts as official text even when des is empty. In that case the text is
        // built from the dorsania total, which reads "null" if dorsania is missing.
        val isOfficialProvide =
            contentCardEntity.des.isNotEmpty() || contentCardEntity.type == "func_dorsania"
        // A card that is neither official text nor a server card keeps the layout's default
        // visibility for both views.
        if (isOfficialProvide) {
            contentCardBinding.contentView.isVisible = true
            contentCardBinding.contentPager.isVisible = false
            contentCardBinding.contentView.text =
                if (contentCardEntity.type == "func_dorsania" && contentCardEntity.des.isEmpty()) {
                    "${contentCardEntity.dorsania?.total}个游戏礼包"
                } else {
                    contentCardEntity.des
                }

            contentCardBinding.contentView.setTextColor(getColor(if (isHighlightBg) R.color.text_secondary else R.color.text_tertiary, requireContext()))
        } else if (contentCardEntity.type == "func_server") {
            contentCardBinding.contentView.isVisible = false
            contentCardBinding.contentPager.isVisible = true
            if (contentCardEntity.type == "func_server") {
                mViewPager = contentCardBinding.contentPager
            }

            // The pager ignores swipes and runs vertically; only the rotation animation moves it.
            contentCardBinding.contentPager.apply {
                isUserInputEnabled = false
                orientation = ViewPager2.ORIENTATION_VERTICAL
                adapter = ContentCardAdapter(requireContext(), contentCardEntity, isHighlightBg)
            }

            if (contentCardEntity.type == "func_server") {
                // 定位到与当前时间最接近的开服项
                val currentMillis = System.currentTimeMillis()
                var minDifference: Long = 0
                var minDifferenceIndex = 0
                contentCardEntity.server!!.calendar.forEachIndexed { index, entity ->
                    val difference = abs(currentMillis - entity.time * 1000L)
                    if (difference < minDifference || index == 0) {
                        minDifferenceIndex = index
                        minDifference = difference
                    }
                }
                contentCardBinding.contentPager.setCurrentItem(minDifferenceIndex, false)
                // Rotation starts only with more than one entry. postMessageDelayed drops any
                // pending rotation first, so rebuilding the cards keeps a single loop.
                if (contentCardEntity.server!!.calendar.size > 1) {
                    postMessageDelayed(DEFAULT_PAGE)
                }

            }
        }

        // && binds tighter than ||. The dot is hidden for a server card with total 0, and for any
        // card that is neither a server nor a dorsania card.
        val shouldHideRedDot = contentCardEntity.type == "func_server" &&
                contentCardEntity.server?.total == 0 ||
                !(contentCardEntity.type == "func_server" ||
                        contentCardEntity.type == "func_dorsania")
        contentCardBinding.redDotView.setGone(shouldHideRedDot)

        // The dot shows the server total only when there are calendar entries; otherwise it keeps
        // the layout's text.
        if (contentCardEntity.type == "func_server") {
            contentCardEntity.server?.run {
                if (calendar.isNotEmpty()) {
                    contentCardBinding.redDotView.text = total.toString()
                }
            }
        }

        if (contentCardEntity.type == "func_dorsania" && contentCardEntity.dorsania != null) {
            val redDotView = contentCardBinding.redDotView
            contentCardEntity.dorsania?.run {
                redDotView.text = total.toString()
            }
        }

        contentCardBinding.root.setOnClickListener {
            onCardClicked(contentCardEntity, position, it)
        }

        // Each built card logs an exposure with its 1-based position as the sequence and the card
        // id as the source.
        ExposureManager.trackEvent(
            ExposureEvent.createEvent(
                GameEntity(sequence = position),
                arrayListOf(
                    ExposureSource("游戏详情", mGameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", contentCardEntity.id)
                )
            )
        )

        return contentCardBinding.root
    }

    /**
     * Builds one narrow card with a title, an icon, a red dot and the same click and exposure
     * handling as the wide card.
     */
    private fun createContentCard(
        contentCardEntity: ContentCardEntity,
        isLastView: Boolean,
        position: Int
    ): ConstraintLayout {
        val contentCardBinding =
            LayoutGameDetailContentCardSmallBinding.inflate(layoutInflater)

        // Only the last card gets the rounded right-edge background.
        contentCardBinding.root.background =
            getDrawable(
                if (isLastView) R.drawable.bg_content_card_small_right else R.drawable.bg_content_card_small,
                requireContext()
            )

        contentCardBinding.titleTv.text = contentCardEntity.title
        ImageUtils.loadImageSimple(contentCardBinding.iconIv, contentCardEntity.icon)

        // Uses the same hide rule as the large card: a server card with total 0, or any type other
        // than server or dorsania.
        contentCardBinding.redDotTv.setGone(
            contentCardEntity.type == "func_server" &&
                    contentCardEntity.server?.total == 0 ||
                    !(contentCardEntity.type == "func_server" ||
                            contentCardEntity.type == "func_dorsania")
        )

        (contentCardBinding.redDotTv.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            0,
            8F.dpToPx(),
            (if (!isLastView) 12F else 8F).dpToPx(),
            0
        )
        // Assigning the params back makes the view lay out again with the new margins.
        contentCardBinding.redDotTv.layoutParams =
            contentCardBinding.redDotTv.layoutParams as ViewGroup.MarginLayoutParams

        if (contentCardEntity.type == "func_server") {
            contentCardEntity.server?.run {
                if (calendar.isNotEmpty()) {
                    val redDotView = contentCardBinding.redDotTv
                    contentCardEntity.server?.run {
                        redDotView.text = total.toString()
                    }
                }
            }
        }

        if (contentCardEntity.type == "func_dorsania" && contentCardEntity.dorsania != null) {
            val redDotView = contentCardBinding.redDotTv
            contentCardEntity.dorsania?.run {
                redDotView.text = total.toString()
            }
        }

        contentCardBinding.root.setOnClickListener {
            onCardClicked(contentCardEntity, position, it)
        }

        ExposureManager.trackEvent(
            ExposureEvent.createEvent(
                GameEntity(sequence = position),
                arrayListOf(
                    ExposureSource("游戏详情", mGameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", contentCardEntity.id)
                )
            )
        )

        return contentCardBinding.root
    }

    /**
     * Returns -1 when the tab type is not in mTabKeys.
     */
    private fun getTabPosition(tabType: String) = mTabKeys.indexOf(tabType)

    // ================ Tab Management ================
    fun handleTabClick(tabName: String) {
        // The double-tap check uses the tab name and the time stored by the previous touch.
        val isSameEntrance = tabName == mEntranceCache.second
        val timeDiff = System.currentTimeMillis() - mEntranceCache.first
        
        if (isSameEntrance && timeDiff < 300) {
            // Same entrance within 300ms, call refresh
            val currentFragment = mFragments[mBodyBinding.gamedetailVp.currentItem]
            if (currentFragment is RefreshableTab && currentFragment.isAdded) {
                currentFragment.scrollToTop()
            }
        } else {
            // First time or different entrance, cache entrance
            mEntranceCache = Pair(System.currentTimeMillis(), tabName)
            
            // Only these three tabs switch the pager
            when (tabName) {
                // The titles are compared with string resources, but getTabPosition searches
                // mTabKeys, so a position is found only when the resource text equals a key.
                // Otherwise selectTab receives -1.
                getString(R.string.game_detail_dongtai), 
                getString(R.string.game_detail_comment), 
                getString(R.string.game_detail_cloud_archive) -> {
                    mBodyBinding.gamedetailAppbar.setExpanded(false, true)
                    selectTab(getTabPosition(tabName))
                }
            }
        }
    }

    /**
     * 隐藏安装下载提示
     */
    fun hideDownloadHint() {
        // Hides the install guide bar above the download button.
        mDownloadBinding.installHintContainer.visibility = View.GONE
    }

    // ================ UI State Management ================
    // 延迟到推荐视图的消息队列中执行
    fun updateRecommendVisibility(isInit: Boolean) {
        // The argument becomes closeRecommendPopup's onTimeOut flag.
        mRecommendBinding.recommendView.post {
            closeRecommendPopup(isInit)
        }
    }

    // ================ Content Card Management ================
    fun bindContentCards(items: ArrayList<ContentCardEntity>) {
        // 移除论坛卡片，并过滤掉没有开服时间的服务器卡片
        if (mGameEntity?.resolveUseMirrorInfo() == true) {
            // items is changed in place, so the caller's list loses these cards as well; only the
            // first card of each type is checked.
            val bbsEntity = items.firstOrNull { it.type == "func_bbs" }
            val serverEntity = items.firstOrNull { it.type == "func_server" }

            bbsEntity?.let { items.remove(it) }
            serverEntity?.let { server ->
                val calendar = server.server?.calendar
                if (calendar.isNullOrEmpty()) {
                    items.remove(server)  // 删除没有开服时间的卡片
                }
            }
        }

        // The container is cleared on every call, so rebinding never stacks old cards.
        mBodyBinding.contentCardContainer.run {
            // The container is shown even when fewer than two cards remain, in which case it stays
            // empty.
            removeAllViews()
            visibility = View.VISIBLE
        }

        // 根据卡片数量决定布局
        if (items.size >= 3) {
            // Three or more cards: the first is wide and highlighted with weight 2, and the next
            // two are narrow with weight 1 each, so the first takes half the row. Cards after the
            // third are not shown.
            getOrNullSafe(items, 0)?.let { server ->

                mBodyBinding.contentCardContainer.addView(
                    createContentCardView(
                        contentCardEntity = server,
                        isHighlightBg = true,
                        isLastView = false,
                        position = 1
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        2.0f
                    )
                )
            }

            getOrNullSafe(items, 1)?.let { bbs ->
                mBodyBinding.contentCardContainer.addView(
                    createContentCard(
                        contentCardEntity = bbs,
                        isLastView = false,
                        position = 2
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }

            getOrNullSafe(items, 2)?.let { questionnaire ->
                mBodyBinding.contentCardContainer.addView(
                    createContentCard(
                        contentCardEntity = questionnaire,
                        isLastView = true,
                        position = 3
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }
        } else if (items.size == 2) {
            // Exactly two cards: both are wide, unhighlighted and of equal weight, and the second
            // gets the right-edge background.
            getOrNullSafe(items, 0)?.let { card ->
                mBodyBinding.contentCardContainer.addView(
                    createContentCardView(
                        contentCardEntity = card,
                        isHighlightBg = false,
                        isLastView = false,
                        position = 1
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }

            getOrNullSafe(items, 1)?.let { card ->
                mBodyBinding.contentCardContainer.addView(
                    createContentCardView(
                        contentCardEntity = card,
                        isHighlightBg = false,
                        isLastView = true,
                        position = 2
                    ),
                    LinearLayout.LayoutParams(
                        0,
                        dpToPx(56.0f),
                        1.0f
                    )
                )
            }
        }
    }

    // ================ Video Management ================
    /**
     * 请确保mVideoBinding已初始化后再调用此方法
     */
    fun setupVideo(video: Video) {

        // Touch fullscreen and swipe seeking are off, so fullscreen starts only from the button
        // wired below. Leaving fullscreen restores portrait and reports the exit.
        val builder = GSYVideoOptionBuilder()
            .setIsTouchWigetFull(false) // 控制手动全屏是否生效
            .setIsTouchWiget(false) // 控制横向滑动是否生效
            .setRotateViewAuto(false) // 关闭自动旋转
            .setShowFullAnimation(false) // 控制调起全屏的动画
            .setSeekRatio(1f)
            .setUrl(video.url)
            .setCacheWithPlay(true)
            .setShowPauseCover(true)
            .setReleaseWhenLossAudio(false)
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    mOrientationUtils?.backToProtVideo()

                    mVideoBinding.player.reportPlayEvent("退出全屏")
                }
            })

        builder.build(mVideoBinding.player)

        val gameName = mGameEntity?.displayName.orEmpty()
        mVideoBinding.player.gameName = gameName
        mVideoBinding.player.viewModel = mViewModel
        mVideoBinding.player.video = video
        mVideoBinding.player.loadPoster(video.poster)

        // 根据设置决定是否自动播放
        val switchVideoOption =
            SettingsStore.getString(
                "home_or_detail_video_option",
                "video_option_wifi"
            ) ?: "video_option_wifi"

        // "video_option_all" always autoplays. "video_option_wifi", also the default when unset,
        // plays only on Wi-Fi: at once when the URL is cached, otherwise after BUFFER_MS through
        // resume. Any other value never autoplays.
        when (switchVideoOption) {
            "video_option_all" -> mVideoBinding.player.startPlay(true)
            "video_option_wifi" -> {
                if (NetworkUtils2.isWifi(requireContext())) {
                    if (mViewModel.isVideoCached(video.url)) {
                        mVideoBinding.player.startPlay(true)
                    } else {
                        postDelayedTask({
                            resume()
                        }, BUFFER_MS)
                    }
                }
            }
        }

        // The fullscreen button hands the same Video to onFullscreenClick.
        mVideoBinding.player.getFullscreenButton().setOnClickListener {
            onFullscreenClick(video, it)
        }

        mVideoBinding.player.registerSettingsObserver(this)
    }

    // ================ Entity Binding ================
    fun bindNameWithTag(
        view: TextView,
        name: String,
        tag: TagStyleEntity?,
        isShowModPluginTag: Boolean,
    ) {
        // Posted so the title has a layout when addTagToTitle reads it. The name argument becomes
        // the tag text, and isShowModPluginTag becomes the pre-download flag.
        view.post { addTagToTitle(view, isShowModPluginTag, name, tag) }
    }

    fun showDetailDialog(detail: NewGameDetailEntity) {
        // 检查服务器下发的详情页弹窗
        if (detail.detailDialogs.isEmpty()) {
            return
        }

        // Only the first matching dialog is considered; with no match nothing is shown.
        val dialog = findMatchingDialog(detail.detailDialogs)
        if (dialog != null) {
            // Only the day of month is stored and compared, so a dialog shown on the 5th is
            // treated as already shown on any 5th.
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val isEveryTimeOpen = "EVERY_TIME_OPEN" == dialog.alert
            val haveOpenedDialog =
                SettingsStore.getLong(
                    OPENED_DIALOG_TIME_PREFIX + mGameEntity?.gameId, 0L
                ) == day.toLong()

            // 判断当前的弹窗是否满足弹出条件
            if (isEveryTimeOpen || !haveOpenedDialog) {
                // 如果满足弹窗条件, 存储当天
                SettingsStore.putLong(
                    OPENED_DIALOG_TIME_PREFIX + mGameEntity?.gameId,
                    day.toLong()
                )

                // 显示弹窗
                showDialog(dialog)
            }
        }
    }

    /**
     * 更新浏览器安装提示及切换安装入口的显示状态
     */
    fun updateDownloadView() {
        // The browser-install hint appears only when InstallTrackerHolder asks for it and the game
        // is not an XAPK. The switch-install entry follows its own settings flag.
        val isShowInstallHint = InstallTrackerHolder.shouldShowInstallHint()
        if (isShowInstallHint && mGameEntity?.isXapk != true) {
            mDownloadBinding.browserInstallHintContainer.visibility = View.VISIBLE
            mDownloadBinding.browserInstallHintContainer.setOnClickListener {
                onSwitchInstallGuideClick(it)
            }

            val closeHintText: String
            // Two manufacturer names, compared after upper-casing, get a longer close text and a
            // brand-specific hint title.
            val brand = Build.MANUFACTURER.uppercase(Locale.CHINA)
            val isOppo = brand == "OPPO"
            val isVivo = brand == "VIVO"
            val browserInstallHint = "当前安装方式为[浏览器安装]，点击切换安装方式"
            val tvHint = when {
                isOppo || isVivo -> {
                    closeHintText =
                        "关闭后“切换安装方式”入口将显示在左下角，您也可以前往“我的乐园-设置-切换安装方式”进行设置，或在“ 我的乐园-帮助与反馈”查看相关问题"
                    // When browser install is already on, the hint offers to switch away from it;
                    // otherwise it points at install help.
                    if (SettingsStore.getBoolean("use_browser_to_install")) browserInstallHint else brand + "手机如何解决安装需要密码"
                }

                else -> {
                    closeHintText =
                        "关闭后“切换安装方式”入口将显示在左下角，您也可以前往“我的乐园-设置-切换安装方式”进行设置"
                    if (SettingsStore.getBoolean("use_browser_to_install")) browserInstallHint else "手机如何解决无法安装问题"
                }

            }


            mDownloadBinding.browserInstallHintTv.text = tvHint

            // 扩大关闭按钮的点击区域
            mDownloadBinding.browserInstallHintCloseIv.enlargeTouchArea(dpToPx(16.0f))

            mDownloadBinding.browserInstallHintCloseIv.setOnClickListener { it ->
                setupCloseHintViewByClause(closeHintText, it)
            }
        } else {
            mDownloadBinding.browserInstallHintContainer.visibility = View.GONE
        }

        // 切换安装方式入口是否可见
        if (SettingsStore.getBoolean("sp_switch_install_visible", false)) {
            mDownloadBinding.ivSwitch.visibility = View.VISIBLE
            mDownloadBinding.tvSwitch.visibility = View.VISIBLE
        } else {
            mDownloadBinding.ivSwitch.visibility = View.GONE
            mDownloadBinding.tvSwitch.visibility = View.GONE
        }
    }

    /**
     * Inflates the menu and wires its items. Inside the main or tab wrapper the back icon is
     * removed and the toolbar is shifted 16 dp.
     */
    fun setupToolbar() {
        // 初始化工具栏
        mBodyBinding.toolbar.inflateMenu(R.menu.menu_game_detail)
        if (isFromMainWrapper || isFromTabWrapper) {
            mBodyBinding.toolbar.navigationIcon = null
            mBodyBinding.toolbarContainer.translationX = dpToPx(16.0f).toFloat()
        }
        mBodyBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }

        // 设置菜单项和它们的点击监听器
        val menu = mBodyBinding.toolbar.menu
        mMenuMoreItem = menu.findItem(R.id.menu_more)
        mMenuSearchItem = menu.findItem(R.id.menu_search)
        menuItem = menu.findItem(R.id.menu_download)
        // The download entry appears only when ApiConfig allows it, and its action view supplies
        // the cover icon.
        menuItem?.isVisible = ApiConfig.shouldShowDownloadMenu()
        mCoverIv = menuItem?.actionView?.findViewById(R.id.menu_download_iv)

        // 统一设置所有菜单项的点击监听器
        val listener = MenuItem.OnMenuItemClickListener { item -> onMenuItemSelected(item) }
        mMenuMoreItem?.setOnMenuItemClickListener(listener)
        mMenuSearchItem?.setOnMenuItemClickListener(listener)

        // 下载图标点击
        menuItem?.actionView?.run {
            setOnClickListener { onDownloadManagerClick(it) }
        }
        // Finds the badge view and paints the current update count.
        initDownloadCountHint()
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Nothing is re-themed before the detail has loaded, since the helpers below need the
        // entities.
        if (mGameDetailEntity == null) return

        checkReserveGuide()

        // Downloader button
        createExposureHelper().progressButton.buttonStyle = createExposureHelper().progressButton.buttonStyle
        if (createExposureHelper().tipsLottie.isVisible) {
            setDownloadTipsAnimation(createExposureHelper().tipsLottie, createExposureHelper().tipsLottie.isAnimating)
        }
        updateDividerStyle()

        mBodyBinding.apply {
            collapsingToolbar.setContentScrimColor(getColor(R.color.ui_surface, requireContext()))
            gamedetailAppbar.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            toolbarGapView.setBackgroundColor(getColor(R.color.ui_background, requireContext()))
            gamedetailTvName.setTextColor(getColor(R.color.text_primary, requireContext()))
            gameBigEvent.background = getDrawable(R.drawable.bg_game_big_event, requireContext())
            gameBigEvent.setTextColor(getColor(R.color.text_tertiary, requireContext()))

            // Tag chips are repainted for the mode; each child's background must be a
            // GradientDrawable or the cast throws.
            gamedetailGametag.children.forEach {
                when (it) {
                    is TextView -> {
                        it.setTextColor(getColor(R.color.text_primary, requireContext()))
                        (it.background as GradientDrawable).apply {
                            setStroke(0.5f.dpToPx(), Color.parseColor(if (nightMode) "#33FFFFFF" else "#CCCCCC"))
                            it.background = this
                        }
                    }
                    is ImageView -> {
                        if (nightMode) {
                            it.setColorFilter(getColor(R.color.text_primary, requireContext()))
                        } else {
                            it.colorFilter = null
                        }

                        (it.background as GradientDrawable).apply {
                            setStroke(0.5f.dpToPx(), Color.parseColor(if (nightMode) "#33FFFFFF" else "#CCCCCC"))
                            it.background = this
                        }
                    }
                }
            }

            // The loop stops at the first tab without a tab_title view, so later tabs keep their
            // old text appearance.
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i) ?: continue
                val title = tab.customView?.findViewById<TextView>(R.id.tab_title) ?: break
                TextViewCompat.setTextAppearance(title, R.style.TabLayoutTextAppearance)
            }
        }

        mBinding.detailLlBottom.detailLlBottom.setBackgroundColor(getColor(R.color.ui_background, requireContext()))

        // With a top video the toolbar style follows the small thumbnail, which is visible only
        // when the header is collapsed; without a video it is always the dark style.
        val hasTopVideo = if (mViewModel.hasTopVideo) {
            mBodyBinding.gamedetailThumbSmall.isVisible
        } else {
            true
        }
        applyToolbarColors(hasTopVideo)

        // The cards are rebuilt so their backgrounds and text colors come from the new theme.
        val data = mViewModel.newGameDetailLiveData.value?.data
        if (data != null && data.isShowContentCard(mGameEntity)) {
            bindContentCards(data.contentCard)
        }
    }

    private fun updateDownloadVisibility() {
        // When switch, reserve and V-mode entries are all visible, the follow entry is hidden to
        // make room and downloadHidden is set for the more dialog. Otherwise follow is shown.
        val notHideSwitch = mDownloadBinding.ivSwitch.isVisible
        val notHideReserve = mDownloadBinding.ivReserve.isVisible
        val notHideVmode = mDownloadBinding.ivVmode.isVisible
        if (notHideSwitch && notHideReserve && notHideVmode) {
            mDownloadBinding.ivConcern.visibility = View.GONE
            mDownloadBinding.tvConcern.visibility = View.GONE
            downloadHidden = true
        } else {
            mDownloadBinding.ivConcern.visibility = View.VISIBLE
            mDownloadBinding.tvConcern.visibility = View.VISIBLE
        }
    }

    override fun onRefreshData() {
        val gameName = mGameEntity?.displayName.orEmpty()
        val gameId = mGameEntity?.id.orEmpty()
        // Logs a game entry with the display name and id, or empty strings before the game has
        // loaded.
        AnalyticsEvents.trackGameEntry(gameName, gameId)
    }

    /**
     * Skips if the guide is already on screen. It needs a guide popup config and the one-time key
     * still true. Tapping opens the configured link, and closing hides the guide for good.
     */
    private fun showInstallGuide() {
        if (mDownloadBinding.installHintContainer.isVisible)
            return
        val changeBgTips = GuidePopupHelper.getGuidePopup()
        if (changeBgTips != null &&
            SettingsStore.getBoolean(gameDetailGuideKey, true)
        ) {
            mDownloadBinding.apply {
                installHintTv.text = changeBgTips.content
                installHintContainer.visibility = View.VISIBLE
                EventTracker2.trackGuideClick(changeBgTips.id)

                installHintContainer.setDebouncedClickListener {
                    GameNavigator.openLink(requireContext(), changeBgTips.jump, entrance, "游戏详情")
                    EventTracker2.trackGuideDetailEvent(changeBgTips.id, changeBgTips.jump.type, changeBgTips.jump.linkText)
                }

                installHintCloseIv.enlargeTouchArea(16f.dpToPx())
                installHintCloseIv.setDebouncedClickListener {
                    refreshContent()
                    SettingsStore.putBoolean(gameDetailGuideKey, false)
                    EventTracker2.trackGuideEvent(changeBgTips.id)
                }
            }
        }
    }

    /**
     * Fills the popup's text, image and link from the matching popup config and sets the link
     * click.
     */
    private fun bindRecommendPopup() {
        val popupList = mViewModel.recommendPopupLiveData.value
        // Returns without change when no popup matches this game, leaving any earlier
        // recommendPopData in place.
        val popup = RecommendPopupHelper.findPopup(mViewModel.game, popupList) ?: return
        recommendPopData = popup
        val detail = popup.popupDetail

        mRecommendBinding.recommendText.text = detail.text
        if (detail.images.isNotEmpty()) {
            ImageUtils.loadImageSimple(mRecommendBinding.recommendImage, detail.images[0])
            mRecommendBinding.recommendImage.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
                override fun onFinished() {
                    mRecommendBinding.recommendImage.post {
                        val params = mRecommendBinding.recommendImage.layoutParams
                        // Once the image has loaded, it is shown 68 dp wide with height from its
                        // aspect ratio; for 204 px at a ratio of 1.5, the height is 136 px.
                        val targetWidth = 68f.dpToPx()
                        params.width = targetWidth
                        params.height = (targetWidth.toFloat() / mRecommendBinding.recommendImage.aspectRatio).toInt()
                        mRecommendBinding.recommendImage.layoutParams = params
                    }
                }
            })
        } else {
            // Without an image, the text moves to a 16 dp left margin and is capped at 150 dp
            // wide.
            mRecommendBinding.recommendImage.visibility = View.GONE
            val params = mRecommendBinding.recommendText.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 16f.dpToPx()
            mRecommendBinding.recommendText.layoutParams = params
            mRecommendBinding.recommendText.maxWidth = 150f.dpToPx()
        }

        mRecommendBinding.recommendLinkTv.text = detail.link?.title
        mRecommendBinding.recommendLinkTv.setOnClickListener {
            onRecommendPopupClick(detail, it)
        }
    }

    private fun showRecommendIfValid() {
        val popup = recommendPopData ?: return
        // The popup is shown only if the mHelper allows it, and is posted so it runs once the
        // recommend view has been laid out.
        if (!RecommendPopupHelper.shouldShow(popup)) return

        mRecommendBinding.recommendView.post {
            showRecommendPopup()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTabs(newGameDetailEntity: NewGameDetailEntity) {
        val toDorsania = arguments?.getBoolean("dorsania") ?: false
        var toServer = arguments?.getBoolean("scroll_to_server") ?: false // 开服
        if (toServer) {
            // With "scroll_to_server", a shown server card is clicked as if tapped, which clears
            // the flag so the child fragment does not scroll as well.
            newGameDetailEntity.contentCard.forEachIndexed { index, it ->
                if (it.type == "func_server") {
                    if (newGameDetailEntity.isShowContentCard(mGameEntity)) {
                        cardClickListener.invoke(it, index)
                        toServer = false // 已由卡片跳转处理
                    }
                }
            }
        }
        // Either deep link still pending collapses the header so the target section has room.
        if (toDorsania || toServer) {
            mBodyBinding.gamedetailAppbar.setExpanded(false, true)
        }

        // Every tab fragment except the link-style zone gets this same Bundle instance, so keys
        // added for later tabs also show up in earlier tabs' arguments.
        val bundle = Bundle()
        bundle.putParcelable("GameEntity", mGameEntity)
        bundle.putString("entrance", entrance)
        bundle.putBoolean("dorsania", toDorsania)
        bundle.putBoolean("scroll_to_server", toServer)
        // This writes the dorsania value a second time, with the same result as the put a few lines
        // above.
        bundle.putBoolean("dorsania", arguments?.getBoolean("dorsania")
                ?: false)
        bundle.putBoolean("openVideoStreaming", arguments?.getBoolean("openVideoStreaming")
                ?: false)

        mFragments.clear()
        mTabTitles.clear()

        // This matches the tag format FragmentPagerAdapter uses, so mFragments the child manager
        // restored are reused and not created a second time. The tabs stay in step because
        // mFragments, mTabTitles and mTabKeys are appended in the same order.
        val makeFragmentName = { tabName: String -> "android:switcher:${mBodyBinding.gamedetailVp.id}:$tabName" }
        // detail
        (childFragmentManager.findFragmentByTag(makeFragmentName("详情"))
            ?: GameDescFragment())
            .let {
            it.arguments = bundle
            mFragments.add(it)
        }
        mTabTitles.add(getString(R.string.game_detail_desc))
        mTabKeys.add("详情")

        if (newGameDetailEntity.showArchive) {
            (childFragmentManager.findFragmentByTag(makeFragmentName("云存档"))
                ?: FenriRexFragment()).let {

                // Only the archive fragment reads "game" and "archive_config_url", but both are
                // written into the shared bundle.
                bundle.putParcelable("game", mGameEntity ?: GameEntity())
                bundle.putString("archive_config_url", newGameDetailEntity.archiveTab.configUrl)
                it.arguments = bundle

                mFragments.add(it)
                mTabTitles.add(getString(R.string.game_detail_cloud_archive))
                mTabKeys.add("云存档")

                AnalyticsEvents.trackGameEvent("cloud_save_tab_show", mGameEntity?.gameId ?: "", mGameEntity?.displayName
                    ?: "")
            }
        }

        // comment
        if (newGameDetailEntity.showComment) {
            (childFragmentManager.findFragmentByTag(makeFragmentName("评价"))
                ?: RatingListFragment()).let {
                // The rating tab is told whether to jump straight to comments, and whether
                // comments open directly.
                bundle.putBoolean("skipGameComment", isFirstLoad)
                bundle.putBoolean("directComment", newGameDetailEntity.directComment)
                it.arguments = bundle
                mFragments.add(it)
            }
            mTabTitles.add(getString(R.string.game_detail_comment))
            mTabKeys.add("评价")

        }

        // zone
        newGameDetailEntity.zone?.let { zone ->
            val isShowZone = newGameDetailEntity.contentCard.any {
                (it.type == "func_zone") && newGameDetailEntity.isShowContentCard(mGameEntity)
            }
            // When a zone content card is shown, the zone tab is left out completely, with no
            // fragment, title or entry in mTabKeys.
            if (!isShowZone) {
                val resolvedGameEntity = mGameEntity
                // This placeholder tab is never shown as a zone: the page-selected listener opens
                // the forum and moves the pager back.
                if (zone.style != "default" && newGameDetailEntity.bbsTab != null && resolvedGameEntity != null && !(resolvedGameEntity.resolveUseMirrorInfo()) ) {
                    // 仅展示占位 fragment
                    mFragments.add(Fragment())
                } else {
                    // A link-style zone gets its own bundle and a web page with the zone URL; any
                    // other style shows the welfare fragment with the shared bundle.
                    if (zone.style == "link") {

                        val fragment = childFragmentManager.findFragmentByTag(makeFragmentName("专区"))
                                ?: WebFragment()

                        val webBundle = Bundle()
                        webBundle.putString("entrance", "游戏专区")
                        webBundle.putString("url", zone.link)
                        webBundle.putBoolean("open_native_page", true)
                        fragment.arguments = webBundle

                        mFragments.add(fragment)
                    } else {
                        (childFragmentManager.findFragmentByTag(makeFragmentName("专区"))
                            ?: FuLiFragment()).let {
                            it.arguments = bundle
                            mFragments.add(it)
                        }
                    }
                }
                // title
                if (!zone.customName.isNullOrEmpty()) {
                    // A custom zone name replaces the default title, but the key stays "专区", so
                    // lookups do not depend on the label.
                    mTabTitles.add(zone.customName!!)
                } else {
                    mTabTitles.add(getString(R.string.game_detail_dongtai))
                }

                mTabKeys.add("专区")
            }
        }

        // 论坛
        newGameDetailEntity.bbsTab?.let {
            var isShowBbs = true
            // With more than one content card, a forum card takes over from the forum tab.
            newGameDetailEntity.contentCard.forEach { card ->
                if (newGameDetailEntity.contentCard.size > 1 && card.type == "func_bbs") {
                    isShowBbs = false
                }
            }
            if (isShowBbs) {
                val resolvedGameEntity = mGameEntity
                // The forum tab is an empty placeholder; selecting it opens the forum link through
                // the page-selected listener.
                if (resolvedGameEntity != null && !(resolvedGameEntity.resolveUseMirrorInfo())) {
                    // 仅展示占位 fragment
                    mFragments.add(Fragment())
                    mTabTitles.add(getString(R.string.game_detail_bbs))
                    mTabKeys.add("论坛")
                }
            }
        }
        // With only the detail tab there is nothing to switch, so the tab bar and its gap are
        // hidden.
        setGone(mBodyBinding.gamedetailTabbar, mTabTitles.size == 1)
        setGone(mBodyBinding.toolbarGapView, mTabTitles.size == 1)

        mBodyBinding.gamedetailVp.adapter = TabPagerAdapter(childFragmentManager, mFragments, mTabTitles)
        // Every page change is logged through trackTabSelected, in addition to the listener added
        // in onLazyLoad.
        mBodyBinding.gamedetailVp.addOnPageSelectedListener {
            trackTabSelected(it)
        }
        // Starts on the detail tab, which is always at index 0.
        mBodyBinding.gamedetailVp.currentItem = getTabPosition("详情")
        mBodyBinding.tabLayout.setupWithViewPager(mBodyBinding.gamedetailVp)
        mBodyBinding.tabIndicator.setupWithTabLayout(mBodyBinding.tabLayout)
        mBodyBinding.tabIndicator.setupWithViewPager(mBodyBinding.gamedetailVp)

        for (i in 0 until mBodyBinding.tabLayout.tabCount) {
            mBodyBinding.tabLayout.getTabAt(i)?.apply { // 修改 TabLayout 的 Tab 样式需要通过定制 Tab 的自定义 View。
                val title = text?.toString() ?: ""
                
                // 云存档 tab 使用自定义布局（包含 tab 文本和角标）
                if (newGameDetailEntity.showArchive && i == getTabPosition("云存档")) {
                    customView = createArchiveTabView(title)
                    this.view.clipChildren = false
                    this.view.setPadding(0, 0, 0, 0)
                    (this.view.parent as? ViewGroup)?.clipChildren = false
                } else {
                    customView = BaseTabsFragment.createTabView(requireContext(), title)
                }

                // The tab's title is passed to handleTabClick on touch; the listener returns
                // false, so normal selection still happens.
                view.setOnTouchListener { v, event ->
                    this@GameDetailFragment.onTabTouch(
                        title,
                        v,
                        event
                    )
                }
            }
        }
        // BaseTabsFragment styles the tabs around the current item.
        BaseTabsFragment.setupTabs(mBodyBinding.tabLayout, mBodyBinding.gamedetailVp.currentItem)

        applyToolbarColors(mBodyBinding.gamedetailThumbSmall.visibility == View.VISIBLE)
    }




    /**
     * The Boolean argument decides whether the reserve entry shows at all. Simulator games always
     * show a manage entry, and otherwise the label reads reserved or reserve from GameIdCache.
     */
    private fun updateDownloadButton(apkCount: Boolean) {
        // 模拟器游戏
        if (mGameEntity != null && DownloadRecordHelper.isSimulatorGame(mGameEntity!!)) {
            mDownloadBinding.ivReserve.visibility = View.VISIBLE
            mDownloadBinding.tvReserve.visibility = View.VISIBLE
            mDownloadBinding.tvReserve.text = "管理"
            mDownloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_simulator_manage)
            return
        }

        if (apkCount) {
            mDownloadBinding.ivReserve.visibility = View.VISIBLE
            mDownloadBinding.tvReserve.visibility = View.VISIBLE
            val gameId = mGameEntity?.gameId ?: ""
            if (GameIdCache.containsGameId(gameId)) {
                mDownloadBinding.tvReserve.text = "已预约"
                mDownloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_reserved)
            } else {
                mDownloadBinding.tvReserve.text = "预约"
                mDownloadBinding.ivReserve.setImageResource(R.drawable.ic_gamedetail_reserve)
            }
        } else {
            mDownloadBinding.ivReserve.visibility = View.GONE
            mDownloadBinding.tvReserve.visibility = View.GONE
        }

    }


    private fun isAppointmentAvailable(): Boolean {
        // Reservation is offered only for a loaded game with at least one valid APK, no
        // download-off status, and the appointment switch on in the detail.
        val gameEntity = mGameEntity ?: return false
        val gameDetailEntity = mGameDetailEntity ?: return false
        return gameEntity.validApkList.isNotEmpty() && gameEntity.downloadOffStatus == null && gameDetailEntity.appointmentSwitchStatus
    }


    private fun setLoadingVisible(visible: Boolean) {
        // Shows or hides the reserve guide overlay, despite the method's name.
        mBinding.popReserverGuide.apply {
            root.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun isSpecialDownloadDialogShown(): Boolean {
        // Same tag that showSpecialDownloadDialog uses to add the dialog.
        return childFragmentManager.findFragmentByTag("special_download_dialog") != null
    }

    /**
     * 判断是否展示安装帮助提示
     */
    private fun canShowInstallTip(downloadEntity: DownloadEntity?): Boolean {
        // The tip needs an install help link in the settings, both entities loaded, and exactly
        // one valid APK. A non-null entity must also not be a smooth or V game, a simulator game,
        // or a dual download; a null entity skips those three checks.
        val linkEntity: LinkEntity? = ApiConfig.getNewApiSettings()?.install?.questionTip?.linkEntity
        if (linkEntity == null) {
            return false
        }

        if (mGameDetailEntity == null || mGameEntity == null) {
            return false
        }

        if (mGameEntity?.validApkList?.size != 1) {
            return false
        }

        if (downloadEntity != null && isSmoothOrVGame(downloadEntity)) {
            return false
        }

        if (downloadEntity != null && hasSimulatorGame(downloadEntity)) {
            return false
        }

        if (downloadEntity != null && isDualDownloadLocal(downloadEntity)) {
            return false
        }

        return true
    }

    override fun onResume() {
        super.onResume()
        // Before setupTabs has run there are no tabs to resize.
        if (mBodyBinding.tabLayout.tabCount == 0) {
            return
        }
        // Every tab text is set to 16 sp, then the selected tab to 17 sp, so only the current tab
        // stands out.
        for (i in 0 until mBodyBinding.tabLayout.tabCount) {
            mBodyBinding.tabLayout.getTabAt(i)?.apply {
                customView?.findViewById<TextView>(R.id.tab_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            }
        }
        mBodyBinding.tabLayout.getTabAt(mBodyBinding.tabLayout.selectedTabPosition)?.apply {
            customView?.findViewById<TextView>(R.id.tab_text)?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        }
    }

    private fun showSpecialDownloadDialog() {
        val data = mGameDetailEntity
        if (data == null) return

        val tag = "special_download_dialog"
        val dialog = childFragmentManager.findFragmentByTag(tag)

        // With the empty key, the activity-scoped default PermissionViewModel is used.
        val permissionViewModel = "".let {
            if (it.isEmpty()) {
                ViewModelProviders.of(requireActivity(), null)[PermissionViewModel::class.java]
            } else {
                ViewModelProviders.of(requireActivity(), null)[it, PermissionViewModel::class.java]
            }
        }

        // The dialog is created only when none is attached under the tag, so repeated taps do not
        // stack copies.
        if (dialog == null) {
            // Only one observer is added, so reopening the dialog does not duplicate permission
            // callbacks.
            if (!permissionViewModel.alertPermissionGranted.hasObservers()) {
                permissionViewModel.alertPermissionGranted.observe(this@GameDetailFragment.viewLifecycleOwner) { permission ->
                    setDontNotAskDownloadPermission(!permission)
                }
            }

            // The server comes from the content cards first, then from the detail entries; the
            // dorsania list comes from the first detail entry that has one.
            SpecialDownloadDialog.newInstance(
                gameEntity = mGameEntity!!,
                installHint = ApiConfig.getNewApiSettings()?.install?.questionTip?.linkEntity ?: LinkEntity(),
                zoneUrl = data.zone?.link,
                dorsaniaList = data.detailEntity.firstOrNull { it.dorsania != null }?.dorsania,
                server = data.contentCard.firstOrNull { it.server != null }?.server ?: data.detailEntity.firstOrNull { it.server != null }?.server
            ).show(childFragmentManager, tag)
        }
    }

    /**
     * The types listed below are handled in place and return; any other type falls through to a
     * generic link open with an exposure event for the card.
     */
    fun handleContentCard(cardEntity: ContentCardEntity) {
        when (cardEntity.type) {
            "func_related_version" -> {
                // Switches to the first tab and collapses the app bar before scrolling. The scroll
                // runs only if mFragments[0] is an attached GameDescFragment.
                mBodyBinding.gamedetailVp.setCurrentItem(0)
                mBodyBinding.gamedetailAppbar.setExpanded(false, true)
                val fragment = mFragments[0]
                if (fragment is GameDescFragment && fragment.isAdded) {
                    fragment.scrollToServerPosition()
                }
                return
            }

            "func_dorsania" -> {
                mBodyBinding.gamedetailVp.setCurrentItem(0)
                mBodyBinding.gamedetailAppbar.setExpanded(false, true)
                val fragment = mFragments[0]
                if (fragment is GameDescFragment && fragment.isAdded) {
                    fragment.scrollToPlayPosition()
                }
                return
            }

            "func_zone" -> {
                // A zone card opens the web page only when it is marked as a zone tab and the zone
                // style is "link"; otherwise nothing happens.
                val data = mViewModel.newGameDetailLiveData.getValue()?.data ?: return
                val zone = data.zone ?: return
                if (cardEntity.zoneTab && zone.style == "link") {
                    requireContext().startActivity(WebActivity.createUrlIntent(requireContext(), zone.link, true))
                }
                return
            }

            "func_server" -> {
                // A server card without server data is ignored; game and server are
                // force-unwrapped for the calendar screen.
                if (cardEntity.server == null) return
                requireContext().startActivity(
                    ServersCalendarActivity.createIntent(
                        context = requireContext(),
                        game = mViewModel.game!!,
                        server = cardEntity.server!!,
                        me = mGameDetailEntity?.me
                    )
                )
                return
            }

            "func_tool_kit" -> {
                // Only the first toolkit entry is used.
                if (cardEntity.toolkit.isEmpty()) return
                val tool = cardEntity.toolkit.getOrNullSafe(0) ?: return
                val url = tool.url
                if (url?.contains("www.gamenews.example/article/") == true) {
                    // The article id sits between the last "/" and the 5-character file suffix
                    val newsId = url.substring(url.lastIndexOf("/") + 1, url.length - 5)
                    requireContext().startActivity(NewsDetailActivity.newsDetailIntent(requireContext(), newsId, "游戏详情->内容卡片"))
                    return
                }

                requireContext().startActivity(WebActivity.createToolBoxIntent(requireContext(), tool, false))
                return
            }

            "func_bbs" -> {
                // A forum card without a link does nothing.
                val linkEntity = cardEntity.funcBbs ?: return
                GameNavigator.openForumDetail(requireContext(), linkEntity.link, "游戏详情->内容卡片")
                return
            }
        }
        GameNavigator.openLink(
            requireContext(),
            cardEntity.toLinkEntity(),
            entrance,
            "游戏详情->内容卡片",
            ExposureEvent.createEvent(
                null,
                arrayListOf(
                    ExposureSource("游戏详情", mGameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", cardEntity.id)
                )
            ),
            "游戏详情页-内容卡片"
        )
    }

    private fun bindDownloadGroup(entity: SimpleGame?, game: GameEntity) {
        // The V-mode group is hidden when there is no related game, the game is type three, the V
        // space is off, or the related game is region-filtered; DownloadButtonSetup handles the
        // visible case.
        setVisibilityGone(mDownloadBinding.groupVmode, entity == null || game.isTypeThree || !VHelper.isVSpaceEnabled() || RegionFilter.isFilteredGame(entity.id), DownloadButtonSetup(entity, this, game))
    }

    /**
     * Replaces the header with the error toolbar. A 404 records the game id, shows the
     * data-exception view, hides the follow entry and toasts; any other failure, including a null
     * exception, shows the no-connection view.
     */
    private fun showLoadResult(exception: HttpException?) {
        mBinding.errorToolbarContainer.setVisibility(View.VISIBLE)
        mBodyBinding.gamedetailAppbar.setVisibility(View.GONE)
        mBinding.errorReuseToolbar.normalToolbar.setNavigationOnClickListener { onBackClick(it) }
        if (exception?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            mViewModel.recordGameId()
            mBinding.reuseLoading.root.visibility = View.GONE
            mBinding.reuseNoConnection.root.visibility = View.GONE
            mBinding.reuseNoneData.root.visibility = View.GONE
            mBinding.reuseDataException.root.visibility = View.VISIBLE
            mDownloadBinding.ivConcern.visibility = View.GONE
            mDownloadBinding.tvConcern.visibility = View.GONE
            toast("内容可能已被删除")
        } else {
            mBinding.reuseLoading.root.visibility = View.GONE
            mBinding.reuseNoConnection.root.visibility = View.VISIBLE
            mBinding.reuseNoneData.root.visibility = View.GONE
            mBinding.reuseDataException.root.visibility = View.GONE
        }
        mSkeletonScreen?.hide()
    }

    private fun postMessageDelayed(what: Int) {
        // Any pending message with the same code is dropped first, so at most one rotation is
        // queued. The delay is fixed at 3000 ms.
        delayedMessageHandler.removeMessages(what)
        delayedMessageHandler.sendEmptyMessageDelayed(what, 3000)
    }

    override fun shouldInterceptBack(): Boolean {
        // Leaving fullscreen orientation comes first, before any other back handling.
        mOrientationUtils?.backToProtVideo()
        // If getTabPosition returns an index that is not valid for mFragments, the lookup below
        // throws.
        val popPosition = getTabPosition("专区")
        // A web zone tab that is current and attached gets the first chance to consume back.
        if (mBodyBinding.gamedetailVp.currentItem == popPosition && mFragments[popPosition] is WebFragment && mFragments[popPosition].isAdded) {
            return (mFragments[popPosition] as WebFragment).shouldInterceptBack()
        }
        // Then a fullscreen player is closed; only after both does the base class decide.
        if (PlayerCache.backFromFullScreen(requireActivity(), mVideoBinding.player.getKey())) return true
        return super.shouldInterceptBack()
    }

    // Shortens the game name so the tag view fits after it, drawing the tag as an inline image
    private fun ellipsizeGameName(tvGameName: TextView, text: CharSequence, llGameTag: FrameLayout) {
        try {
            if (isAdded) {
                if ((tvGameName.lineCount > 2) || (tvGameName.layout != null && tvGameName.layout.getEllipsisCount(1) > 0)) {
                    // The last two characters are dropped and "…" is added, so "ABCDE…" becomes
                    // "ABCD…" and each round removes one visible character. Text shorter than two
                    // characters throws, which is caught and reported.
                    val gameName = "${text.subSequence(0, text.length - 2)}…"
                    tvGameName.text = gameName
                    llGameTag.getChildAt(0)?.run {
                        val lp = layoutParams as FrameLayout.LayoutParams
                        // The tag keeps its 4 dp gap unless the name now fits on one line.
                        lp.setMargins(if (tvGameName.lineCount == 1) 0 else 4F.dpToPx(), 0, 0, 0)
                        layoutParams = lp
                    }
                    val iconBm = llGameTag.toBitmap()
                    val ssb = SpannableStringBuilder("$gameName ")
                    if (iconBm != null) ssb.setSpan(
                        CenteredImageSpan(
                            tvGameName.context,
                            iconBm
                        ), gameName.length, gameName.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    tvGameName.text = ssb
                    // Posted so the new text is laid out before ellipsizeGameName checks line count
                    // and ellipsis again, which can trim the name one more step.
                    tvGameName.post { ellipsizeGameName(tvGameName, gameName, llGameTag) }
                }
            }
        } catch (e: Exception) {
            SentryReporter.sendSentryEvent("GAME_DETAIL_SUBTRACT_GAME_NAME_ERROR", "exception_digest", e.localizedMessage ?: "")
        }
    }

    // 点击 tab 埋点
    fun trackTabSelected(position: Int) {
        if (!isAdded) {
            return
        }
        // A null mGameEntity still logs the tab selection with empty id and name, but the per-key
        // events below are skipped.
        val gameId = mGameEntity?.gameId ?: ""
        val gameName = mGameEntity?.displayName ?: ""
        val currentPageName = PageTracker.getCurrentPage().pageName
        val currentPageId = PageTracker.getCurrentPage().pageId
        val currentBusinessId = PageTracker.getCurrentPage().pageBusinessId
        val lastPageName = PageTracker.getPreviousPage().pageName
        val lastPageId = PageTracker.getPreviousPage().pageId
        val lastBusinessId = PageTracker.getPreviousPage().pageBusinessId
        val downloadStatus = mGameEntity?.downloadStatusText ?: ""
        val categoryCode = mGameEntity?.categoryLabel ?: ""
        // mTabTitles and mTabKeys are indexed by the same position, so both lists must hold one
        // entry per tab in the same order; a position past either list throws.
        val tabName = mTabTitles[position]
        Analytics.logGameDetailTabSelected(gameId, gameName, currentPageName, currentPageId, currentBusinessId, lastPageName, lastPageId, lastBusinessId, downloadStatus, categoryCode, position, tabName)

        // 点击tab的埋点
        val entrance = if (entrance.contains("论坛详情")) "论坛" else "游戏"
        mGameEntity?.let { gameEntity ->
            when (mTabKeys[position]) {
                "详情" -> {
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "详情")
                }
                "专区" -> {
                    EventTracker2.trackGameCollectRecommendClick("view_game_detail_special_area_tab", entrance, gameEntity.gameId, gameEntity.gameType ?: "", gameEntity.bbsId)
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "专区")
                }
                "论坛" -> {
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "论坛")
                }
                "评价" -> {
                    EventTracker2.trackGameCollectRecommendClick("view_game_detail_comment_tab", entrance, gameEntity.gameId, gameEntity.gameType ?: "", gameEntity.bbsId)
                    EventTracker2.trackGameDetailUserInteraction(gameEntity.displayName ?: "", gameEntity.gameId, "评论")
                }
                "云存档" -> {
                    AnalyticsEvents.trackGameEvent("cloud_save_tab_click", this.mGameEntity?.gameId ?: "", this.mGameEntity?.displayName ?: "")
                    Analytics.logEvent("CloudSaveTabSelected", "game_id", this.mGameEntity?.gameId ?: "", "game_name", this.mGameEntity?.displayName ?: "", "page_name", PageTracker.getCurrentPage().pageName, "page_id", PageTracker.getCurrentPage().pageId, "page_business_id", PageTracker.getCurrentPage().pageBusinessId, "last_page_name", PageTracker.getPreviousPage().pageName, "last_page_id", PageTracker.getPreviousPage().pageId, "last_page_business_id", PageTracker.getPreviousPage().pageBusinessId)
                }
            }
        }
    }

    /**
     * Records whether a finger is down, so the EBReuse handler leaves the app bar alone during a
     * touch.
     */
    override fun onMotionEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> appBarLocked = true
            MotionEvent.ACTION_UP -> appBarLocked = false
        }
    }

    /**
     * Binds every view-model stream to this fragment. The game stream must succeed before the
     * detail stream, since the detail observer force-unwraps mGameEntity.
     */
    fun observeViewModel() {
        mViewModel.gameLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                // The record is saved before mGameEntity changes, and the download state is then
                // rebound for the new entity.
                mViewModel.saveGameRecord(it.data!!)
                mGameEntity = it.data
                refreshDownloadState()
                initDownloadCountHint()
                if (entrance.contains("(启动弹窗)")) {
                    // The welcome dialog loads only for launch-popup entrances with at most one
                    // "+": "a+b(启动弹窗)" passes, "a+b+c(启动弹窗)" does not.
                    if (entrance.countOccurrences("+") <= 1) mGameEntity?.loadWelcomeDialog()
                }
                AnalyticsEvents.trackGameDetailEnter(
                    mGameEntity?.displayName ?: "",
                    mGameEntity?.gameId ?: "",
                    mGameEntity?.resolveUseMirrorInfo() ?: false
                )
            } else if (it.status == Status.ERROR) {
                showLoadResult(it.error)
            }
        }
        mViewModel.newGameDetailLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                val gameDetail = it.data ?: return@observeNonNull
                // mGameEntity is force-unwrapped here, so this observer relies on gameLiveData
                // having delivered a success before the detail arrives.
                HomeStatistics.trackGameEntrance(requireContext(), mGameEntity!!.gameId, mGameEntity!!.displayName, entrance)
                // The 120 ms delay lets the download views bind their text before the page-show
                // event reads the button name.
                postDelayedTask({
                    // The button text reported is the first visible, non-blank one of the download area
                    val buttonName = if (mDownloadBinding.detailProgressbar.text.isNotBlank()) {
                        mDownloadBinding.detailProgressbar.text
                    } else if (mDownloadBinding.overlayTv.isVisible && mDownloadBinding.overlayTv.text.isNotBlank()) {
                        mDownloadBinding.overlayTv.text.toString()
                    } else if (mDownloadBinding.multiVersionDownloadTv.isVisible && mDownloadBinding.multiVersionDownloadTv.text.isNotBlank()) {
                        mDownloadBinding.multiVersionDownloadTv.text.toString()
                    } else {
                        ""
                    }
                    val source = mExposureEvent?.source ?: listOf(ExposureSource(entrance))
                    Analytics.trackEvent(
                        "GameDetailPageShow",
                        source,
                        "game_id",
                        mGameEntity?.gameId ?: "",
                        "game_name",
                        mGameEntity?.displayName ?: "",
                        "download_status",
                        mGameEntity?.downloadStatusText ?: "",
                        "cloud_save_tab_status",
                        if (gameDetail.showArchive) "开启" else "关闭",
                        "game_type",
                        mGameEntity?.categoryLabel ?: "",
                        "page_name",
                        PageTracker.getCurrentPage().pageName,
                        "page_id",
                        PageTracker.getCurrentPage().pageId,
                        "page_business_id",
                        PageTracker.getCurrentPage().pageBusinessId,
                        "last_page_name",
                        PageTracker.getPreviousPage().pageName,
                        "last_page_id",
                        PageTracker.getPreviousPage().pageId,
                        "last_page_business_id",
                        PageTracker.getPreviousPage().pageBusinessId,
                        "button_name",
                        buttonName,
                        "game_schema_type",
                        mGameEntity?.bitness ?: "",
                        "download_type",
                        mGameEntity?.downloadType ?: "",
                        "game_type",
                        mGameEntity?.categoryLabel ?: "",
                        *(mGameEntity?.customAlbeDorData?.trackParams ?: arrayOf())
                    )
                }, 120L)
                // The entity is stored before the header, dialog, cards and tabs are built,
                // because they all read it.
                mGameDetailEntity = gameDetail
                refreshDetailViews(false)
                showDetailDialog(gameDetail)
                if (gameDetail.isShowContentCard(mGameEntity)) {
                    bindContentCards(gameDetail.contentCard)
                }

                setupTabs(gameDetail)
                DownloadButtonBinder.updateView(createExposureHelper())

                // The "target" argument, or the detail tab by default, gives the starting tab; an
                // unknown key gives -1 and no selection.
                position = getTabPosition(arguments?.getString("target", TAB_TITLE_DETAIL) ?: TAB_TITLE_DETAIL)

                if (position != -1) {
                    selectTab(position)
                }
                // When autoDownload is set, the download button is clicked once here and the flag is
                // cleared. Otherwise, with isFenriRexShown set, it is clicked only when the game has
                // more than one valid APK.
                if (!autoDownload) {
                    if (isFenriRexShown) {
                        //判断是否有多个安装包
                        if (mGameEntity!!.validApkList.size > 1) {
                            createExposureHelper().progressButton.performClick()
                            autoDownload = false
                        }
                    }

                } else {
                    createExposureHelper().progressButton.performClick()
                    autoDownload = false
                }

                // The player and its placeholder are shown in turn. A detail with a top video
                // starts with the light toolbar, and one without starts dark.
                mVideoBinding.player.setGone(!mViewModel.hasTopVideo)
                mVideoBinding.videoPlaceholder.setGone(mViewModel.hasTopVideo)
                if (mViewModel.hasTopVideo) {
                    val video = gameDetail.topVideo
                    video?.let {
                        setupVideo(video)
                    }
                    applyToolbarColors(false)
                } else {
                    applyToolbarColors(true)
                }
                mBinding.reuseLoading.root.visibility = View.GONE

                refreshDownloadState()
                val smoothRelatedGame = gameDetail.smoothRelatedGame
                bindDownloadGroup(smoothRelatedGame?.toSimpleGame(), mGameEntity!!)
                updateDownloadVisibility()
                // An existing download for this game brings up the install tip at once, without
                // waiting for a download event.
                val draft = DownloadManager.getInstance().getEntryForGame(mGameEntity)
                if (canShowInstallTip(draft) && draft != null) {
                    toggleDownloadView(true)
                }
                // The small special-download icon gets a larger touch area and opens the special
                // download dialog.
                mBinding.expandSpecialDownloadIv.expandTouchArea()
                mBinding.expandSpecialDownloadIv.setOnClickListener {
                    showSpecialDownloadDialog()
                }
                mSkeletonScreen?.hide()
            } else if (it.status == Status.ERROR) {
                showLoadResult(it.error)
            }
        }

        // 更新详情
        mViewModel.detailLiveData.observeNonNull(this) {

            // A cached detail only refreshes the follow state, so the layout stays as it is.
            mGameDetailEntity = it

            refreshDetailViews(true)

        }

        mViewModel.concernLiveData.observeNonNull(this) { resource ->
            if (resource.concern) {
                if (resource.success) {
                    TrackingEvents.reportConcern(
                        context, mGameEntity!!.displayName, mGameEntity!!.gameId, "关注"
                    )
                    setSubscribedState(true)
                    toast(getString(R.string.concern_success))
                } else {
                    toast(getString(R.string.concern_failure))
                }
            } else {
                if (resource.success) {
                    TrackingEvents.reportConcern(
                        context,
                        mGameEntity!!.displayName,
                        mGameEntity!!.gameId,
                        "取消关注"
                    )
                    setSubscribedState(false)
                } else {
                    toast(getString(R.string.cancel_concern_failure))
                }
            }
        }
        // Uses observe rather than observeNonNull, so showGameUpdates must accept whatever value
        // the stream emits.
        mViewModelPackage.updateLiveData.observe(this) {
            showGameUpdates(it)
        }

        mViewModel.bigEventLiveData.observeNonNull(this) {
            // Closing the big-event dialog logs a "关闭弹窗" button click with page context.
            val dialog = BigEventDialog.show(
                requireContext(),
                mGameEntity?.displayName ?: "",
                mGameEntity?.gameId ?: "",
                it,
                LinkClickHandler(this))
            dialog.setOnDismissListener {
                Analytics.trackGameDetailButtonClick(
                    mGameEntity?.gameId ?: "",
                    mGameEntity?.displayName ?: "",
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getPreviousPage().pageName,
                    PageTracker.getPreviousPage().pageId,
                    PageTracker.getPreviousPage().pageBusinessId,
                    mGameEntity?.downloadStatusText ?: "",
                    mGameEntity?.categoryLabel ?: "",
                    "关闭弹窗",
                    "",
                    "",
                    ""
                )
            }
        }

        mViewModel.recommendPopupLiveData.observe(this) {
            // A new popup list first picks the matching popup, then shows it if allowed.
            bindRecommendPopup()
            showRecommendIfValid()
        }

        // 监听云存档的更新
        mViewModel.archiveUpdateLiveData.observeNonNull(this) { res ->
            if (res && mTabTitles.contains(getString(R.string.game_detail_cloud_archive))) {
                // The "new" badge appears only when the archive tab exists.
                showFenriRexNewIcon()
            }
        }
        mHelper.userInfoLiveData.observe(this) {
            if (it != null && mGameEntity != null) {
                // After a user change, the button is refreshed 100 ms later.
                postDelayedTask({
                    refreshDownloadState()
                    DownloadButtonBinder.updateView(createExposureHelper())
                }, 100L)
            }
        }


    }

    /**
     * 根据传入的位置选中 Tab
     *
     * @param titleResId Tab 位置
     */
    private fun selectTab(titleResId: Int) {
        // titleResId is a tab position. The zone and forum positions go through checks that can
        // fall back to their content cards; any other position is selected directly.
        val zonePosition = getTabPosition("专区")
        val bbsPosition = getTabPosition("论坛")
        // With neither zone nor forum tabs both lookups give -1, so selectTab(-1) takes this
        // branch and calls notifyContentCard("func_zone", -1).
        if (titleResId == zonePosition) {
            val zone = mGameDetailEntity?.zone
            // A zone tab is present when its default or custom title is in the list; otherwise the
            // zone content card handles the request.
            if (mTabTitles.contains(getString(R.string.game_detail_dongtai)) || mTabTitles.contains(zone?.customName)) {
                mBodyBinding.gamedetailVp.currentItem = getTabPosition("专区")
            } else {
                notifyContentCard("func_zone", titleResId)
            }
        } else if (titleResId == bbsPosition) {
            if (mTabTitles.contains(getString(R.string.game_detail_bbs))) {
                mBodyBinding.gamedetailVp.currentItem = getTabPosition("论坛")
            } else {
                notifyContentCard("func_bbs", titleResId)
            }
        } else {
            mBodyBinding.gamedetailVp.currentItem = titleResId
        }
    }

    private fun showFenriRexNewIcon() {
        // The badge is looked up in the archive tab's custom view from createArchiveTabView.
        mBodyBinding.tabLayout.getTabAt(getTabPosition("云存档"))?.customView?.findViewById<ImageView>(R.id.newIv)?.visibility = View.VISIBLE
    }

    private fun setSubscribedState(isSubscribed: Boolean) {
        // Sets the follow label and icon; applyToolbarColors also calls this on every style
        // change.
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
        // Night mode uses a flat 1px divider; day mode uses a 7dp shadow drawable. Both match the
        // parent's width.
        if (nightMode) {
            divider.background = getDrawable(R.color.ui_divider, requireContext())
            val layoutParams = divider.layoutParams
            layoutParams.height = 1
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            divider.layoutParams = layoutParams
        } else {
            divider.background = getDrawable(R.drawable.shadow, requireContext())
            val layoutParams = divider.layoutParams
            layoutParams.height = dpToPx(7f)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            divider.layoutParams = layoutParams
        }
    }

    private fun showGameUpdates(list: List<GameUpdateEntity>?) {
        // A null count hides the badge. An empty count shows a 6 dp dot with no padding, and text
        // such as "3" gives a badge that wraps its content, 14 dp high and at least 14 dp wide,
        // with 4 dp side padding.
        val count: CharSequence? = DownloadManager.getInstance().computeHomeBadge(list)
        val layoutParams = downloadCountView?.layoutParams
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
        downloadCountView?.setGone(count == null)
        downloadCountView?.text = count.toString()
    }

    private fun initDownloadCountHint() {
        // The badge is painted from the current update list, and the count view then gets its
        // number-only font.
        showGameUpdates(mViewModelPackage.updateLiveData.value)
        val actionView = mBodyBinding.toolbar.menu.findItem(R.id.menu_download).actionView
        val countView = actionView?.findViewById<TextView>(R.id.menu_download_count_hint)
        downloadCountView = countView
        countView?.typeface = Typeface.createFromAsset(requireContext().assets, "fonts/d_din_bold_only_number.ttf")
    }

    /**
     * Runs the page's one-time setup: arguments, skeleton, view models, pager and app-bar
     * listeners, observers, toolbar, orientation helper and click wiring.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()

        mBinding.reuseNoneData.reuseNoneDataTv.text = "页面不见了"

        mBodyBinding.gamedetailVp.scrollable = true
        // setupTabs builds at most five tabs, so a limit of 5 keeps every tab page alive.
        mBodyBinding.gamedetailVp.offscreenPageLimit = 5

        currentTab = resources.displayMetrics.widthPixels - ScreenUtil.dpToPx(40f)

        val args = arguments ?: Bundle()
        autoDownload = args.getBoolean("auto_download")
        mExposureEvent = args.getParcelable("trace_event")
        isFirstLoad = args.getBoolean("skipGameComment")
        isFenriRexShown = args.getBoolean("openPlatformWindow")
        // 获取骨架滑屏
        mSkeletonScreen = Skeleton.bind(mBinding.listSkeleton)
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
        // View models are activity-scoped and keyed by game id, so two detail pages in one
        // activity get separate instances; an empty id shares the default one.
        mViewModel = if (gameId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), gameDetailFactory)[GameDetailViewModel::class.java]
        } else {
            ViewModelProviders.of(requireActivity(), gameDetailFactory)[gameId, GameDetailViewModel::class.java]
        }

        // The filter and user models are scoped to this fragment.
        mViewModelPackage = ViewModelProviders.of(this, FilterViewModel.Factory())[FilterViewModel::class.java]
        mHelper = ViewModelProviders.of(this, UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application))[UserInfoViewModel::class.java]

        /** 监听 ViewPager 切换结果 **/
        mBodyBinding.gamedetailVp.addOnPageSelectedListener { position: Int ->
            if (!isAdded) return@addOnPageSelectedListener

            // Positions are looked up again on every change, because tabs are rebuilt when the
            // detail arrives.
            val forumTabPosition = getTabPosition("论坛")
            val zoneTabPosition = getTabPosition("专区")
            val bbsTabEntity = mGameDetailEntity?.bbsTab
            if (bbsTabEntity != null && position == forumTabPosition) {
                GameNavigator.openLink(requireContext(), bbsTabEntity, "游戏详情", "")
                EventReporter.reportAccessToBbs(bbsTabEntity.link, "游戏详情")
                // Leaving the forum tab selected would show an empty page behind the opened link,
                // so after 200 ms the pager is moved back to lastSelectedPosition, but only if it still sits
                // on the last tab.
                mBodyBinding.gamedetailVp.postDelayed({
                    // if tab index is the last one, then set to default page
                    if (mBodyBinding.gamedetailVp.currentItem == mTabKeys.size - 1) {
                        mBodyBinding.gamedetailVp.currentItem = lastSelectedPosition
                    }
                }, 200L)
            } else if (mGameDetailEntity?.zone != null
                    && mGameDetailEntity?.zone?.style != "default"
                    && position == zoneTabPosition) {
                // A non-default zone that comes with a forum opens the forum detail, naming the
                // source from the starting tab and the entrance, then moves the pager back.
                // Without a forum the zone counts as a normal tab.
                if (mGameDetailEntity?.bbsTab != null) {
                    val from = if (this.position == getTabPosition("专区")) {
                        if (entrance.contains("搜索")) "搜索页面" else "其他"
                    } else {
                        "游戏详情页"
                    }
                    mGameDetailEntity?.bbsTab?.link?.let {
                        startActivity(ForumDetailActivity.buildIntent(requireContext(), it, from))
                    }
                    mBodyBinding.gamedetailVp.postDelayed({
                        if (mBodyBinding.gamedetailVp.currentItem == zoneTabPosition) {
                            mBodyBinding.gamedetailVp.currentItem = lastSelectedPosition
                        }
                    }, 200L)
                } else {
                    lastSelectedPosition = position
                }
            } else {
                lastSelectedPosition = position
            }
            // The opening tab from the arguments has been used up once the user picks a tab.
            arguments?.remove("target")
        }
        /** 监听头部折叠偏移量 **/
        mBodyBinding.gamedetailAppbar.addOnOffsetChangedListener { layout: AppBarLayout, verticalOffset: Int ->
            onAppBarOffsetChanged(layout, verticalOffset)
        }

        // Observers are registered before the toolbar and click wiring; the toolbar must exist
        // before initDownloadCountHint reads its menu.
        observeViewModel()

        setupToolbar()

        // Auto rotation is off; orientation changes only through resolveByClick when fullscreen
        // starts.
        mOrientationUtils = OrientationUtils(requireActivity(), mVideoBinding.player).apply { isEnable = false }
        bindClickListeners()

        // Inside the tab wrapper the toolbar keeps its margin; inside the main wrapper it is
        // pushed down by the status bar height.
        if (isFromTabWrapper.not()) ViewCompat.setOnApplyWindowInsetsListener(mBodyBinding.gamedetailAppbar) { v, insets -> onApplyInsets(v, insets); insets }
        if (isFromMainWrapper) (mBodyBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtil.getStatusBarHeight(requireContext().resources)
        updateDividerStyle()
    }

    /**
     * fromCache true only refreshes the follow state. false lays out the whole header: rating tab
     * jump, tags, age badge, score, real-name hint, name with tag, rank, icons and the big-event
     * line.
     */
    fun refreshDetailViews(fromCache: Boolean) {
        if (fromCache) {
            // 如果由缓存到达，则只刷新关注状态，不改变布局
            setSubscribedState(mGameDetailEntity!!.me?.isGameConcerned ?: false)
            return
        }
        // 如果由本界面请求接口到达，则刷新所有布局
        mBinding.reuseLoading.root.visibility = View.GONE
        mBodyBinding.gamedetailAppbar.visibility = View.VISIBLE

        // 判断是否要进入评价tab
        if (mGameDetailEntity!!.showComment && isFirstLoad) {
            selectTab(getTabPosition("评价"))
            mBodyBinding.gamedetailAppbar.setExpanded(false)
            isFirstLoad = false
        }

        // 刷新关注状态
        setSubscribedState(mGameDetailEntity!!.me?.isGameConcerned ?: false)
        // 延迟加载标签
        handler.postDelayed({ updateTagStyle() }, 5)
        // 标签 更多
        mBodyBinding.gamedetailGametag.onClickListener = object : FlexLinearLayout.TagClickListener {
            // 点击更多时
            override fun onMoreClick() {
                // Ignored while the fragment is not visible.
                if (!isVisible) return
                GameTagsDialog.show(requireActivity(), mGameDetailEntity?.tagStyle!!, mGameEntity?.gameId ?: "", mGameEntity?.displayName ?: "",
                    mGameEntity?.downloadStatusText ?: "", mGameEntity?.categoryLabel ?: "")
            }

            // 点击标签时
            override fun onTagClick(tag: TagStyleEntity, position: Int) {
                EventTracker2.trackGameTagEvent(mGameEntity?.gameId ?: "", mGameEntity?.displayName ?: "", tag.id, tag.name, tag.isTop)
                Analytics.trackGameTagClick(mGameEntity?.gameId ?: "", mGameEntity?.displayName ?: "",
                    PageTracker.getCurrentPage().pageName, PageTracker.getCurrentPage().pageId, PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getPreviousPage().pageName, PageTracker.getPreviousPage().pageId, PageTracker.getPreviousPage().pageBusinessId,
                    mGameEntity?.downloadStatusText ?: "", mGameEntity?.categoryLabel ?: "", position, listOf(tag.name),
                    tag.id)
                requireContext().startActivity(TagsActivity.createIntent(requireContext(), tag.name, tag.name, entrance, "游戏介绍"))
            }
        }
        // 设置推荐年龄
        val recommendAge = mGameDetailEntity?.recommendAge
        val recommendAgeIv = mBodyBinding.recommendAgeIv
        recommendAgeIv.setGone(recommendAge.isNullOrEmpty())
        if (!recommendAge.isNullOrEmpty()) {
            // Only these six labels map to a badge; any other value gives -1 and leaves the image
            // as it was.
            val drawableId = when (recommendAge) {
                "6+" -> R.drawable.ic_recommend_age6
                "8+" -> R.drawable.ic_recommend_age8
                "12+" -> R.drawable.ic_recommend_age12
                "16+" -> R.drawable.ic_recommend_age16
                "18+" -> R.drawable.ic_recommend_age18
                "21+" -> R.drawable.ic_recommend_age21
                else -> -1
            }
            if (drawableId > 0) {
                mBodyBinding.recommendAgeIv.setImageDrawable(drawableId.getDrawableById())
            }
        }

        // 评分信息
        val ratingScore = mBodyBinding.ratingScoreContainer
        ratingScore.setGone(!mGameDetailEntity!!.showComment)
        // Four or more comments show the score, with 10f written as "10" so it does not read
        // "10.0"; 8.5 shows as "8.5". Three or fewer show the small "评分过少" label.
        if ((mGameEntity?.commentCount ?: 0) > 3) {
            mBodyBinding.ratingScoreAverage.textSize = 18f
            val totalPointText = if (mGameEntity?.star == 10f) "10" else mGameEntity?.star.toString()
            mBodyBinding.ratingScoreAverage.text = totalPointText
        } else {
            mBodyBinding.ratingScoreAverage.textSize = 8f
            mBodyBinding.ratingScoreAverage.text = "评分过少"
        }

        // 实名认证字样
        mGameDetailEntity?.let {
            it.certificateTag?.let { certificateTag ->
                mBodyBinding.realnameHintTv.visibility = View.VISIBLE
                // The real-name hint is clickable only when it has a screenshot.
                if (!TextUtils.isEmpty(certificateTag.screenshot)) {
                    mBodyBinding.realnameHintTv.setOnClickListener {
                        onScreenshotClick(certificateTag, it)
                    }
                }
            }
        }

        // 游戏基本信息
        mBodyBinding.gamedetailTvName.text = mGameEntity!!.displayName
        // The tag goes after the name only for a subtitle or an advance download.
        if (mGameEntity!!.subtitle.isNotEmpty() || mGameEntity!!.isAdvanceDownload) {
            bindNameWithTag(
                mBodyBinding.gamedetailTvName,
                mGameEntity!!.subtitle,
                mGameEntity!!.subtitleStyle,
                mGameEntity!!.isAdvanceDownload
            )
        }
        mBodyBinding.gamedetailTvName.isSelected = true
        // 显示排名，浮标有底部文字且排名在10名以后时不显示
        val ranking = mGameDetailEntity!!.ranking
        val iconFloat = mGameEntity?.iconFloat
        // The rank shows unless the icon's floating badge has bottom text and the rank is worse
        // than 10. No. 12 with bottom text is hidden, and No. 8 shows.
        val showRank = ranking != null && (iconFloat == null || iconFloat.bottomText.isNullOrEmpty() || ranking.no.toInt() <= 10)
        if (ranking != null && showRank) {
            mBodyBinding.gameDetailRankLl.visibility = View.VISIBLE
            mBodyBinding.gameDetailRankTv.text = ranking.columnName + "第" + ranking.no + "名"
            mBodyBinding.gameDetailRankTv.isSelected = true
            mBodyBinding.gameDetailRankLl.setOnClickListener {
                onRankingClick(ranking, it)
            }
        }
        // 游戏icon，显示排名时清空浮标底部文字
        var gameIcon = mBodyBinding.gamedetailIvThumb
        // The floating badge's bottom text is cleared on the shared mGameEntity before both icons
        // are bound, so the rank label and badge text never show together; this mutation persists
        // for later binds of the same entity.
        if (showRank && mGameEntity?.iconFloat != null) mGameEntity?.iconFloat!!.bottomText = ""
        GameDownloadViews.bindGameIcon(gameIcon, mGameEntity)
        gameIcon = mBodyBinding.gamedetailThumbSmall
        GameDownloadViews.bindGameIcon(gameIcon, mGameEntity)

        // 显示大事件
        mGameDetailEntity?.let { body ->
            body.event?.let { bigEvent ->
                mBodyBinding.gameBigEvent.visibility = View.VISIBLE
                if (bigEvent.highLight) {
                    // 高亮
                    mBodyBinding.gameBigEvent.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_2A85FB))
                    mBodyBinding.gameBigEvent.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_game_big_event_light)
                    mBodyBinding.gameBigEvent.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_arrow),
                        null
                    )
                    // Highlighted events always start with the MM-dd date and a relative day
                    // label. Only the first line of the content is kept.
                    var content = "${DateUtils.formatTimestamp(bigEvent.time, "MM-dd")}${DateUtils.getDayRelativeLabel(bigEvent.time)}：${bigEvent.content}"
                    if (content.contains("\n")) {
                        content = content.substring(0, content.indexOf("\n"))
                    }
                    mBodyBinding.gameBigEvent.text = content
                } else {
                    // 非高亮
                    mBodyBinding.gameBigEvent.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_tertiary))
                    mBodyBinding.gameBigEvent.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_game_big_event)
                    mBodyBinding.gameBigEvent.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_gray),
                        null,
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_game_detail_big_event_arrow_gray),
                        null
                    )

                    // A non-highlighted event gets the date prefix only when it is at most 15 days
                    // old; older events show the content alone.
                    var content = if (DateUtils.getDaysAgo(bigEvent.time) <= 15) "${DateUtils.formatTimestamp(bigEvent.time, "MM-dd")}${DateUtils.getDayRelativeLabel(bigEvent.time)}：${bigEvent.content}" else bigEvent.content
                    if (content.contains("\n")) {
                        content = content.substring(0, content.indexOf("\n"))
                    }
                    mBodyBinding.gameBigEvent.text = content
                }
                mBodyBinding.gameBigEvent.setOnClickListener { onExpandPopupClick(it) }
            }
        }
    }

    /**
     * Remembers whether the top video was playing, pauses it at once and again 50 ms later, and
     * saves the play position under the MD5 of the video URL.
     */
    override fun onInvisible() {
        super.onInvisible()
        if (mViewModel.hasTopVideo) {
            mVideoBinding.player.postDelayed({
                pauseVideo()
            }, 50)
            hasPendingInstall = PlayerCache.getCustomManager(mVideoBinding.player.getKey()).isPlaying
            pauseVideo()
            val itemPos = mVideoBinding.player.getCurrentPosition()
            mGameDetailEntity?.topVideo?.let { topVideo ->
                AutoPlayManager.savePlayPosition(Md5Util.stringMd5(topVideo.url), itemPos)
            }
        }
        // The bottom bar's follow entry is re-checked whenever the page is hidden.
        updateDownloadVisibility()
    }

    fun pauseVideo() {
        // Has no effect on a page without a top video.
        if (mViewModel.hasTopVideo) mVideoBinding.player.onVideoPause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //把onActivityResult传递到childFragment
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The restored tab is where the forum and zone tabs move the pager back.
            lastSelectedPosition = savedInstanceState.getInt("last_selected_position")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Video, popup countdown and download watcher are released only here.
        releaseVideo()
        mDisposable?.let {
            it.dispose()
            mDisposable = null
        }
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: EBDownloadStatus) {
        val action = status.status
        // A deleted download with the same URL as the game's only APK rebinds the button. EventBus
        // delivers the same event to onEventMainThread(EBDownloadStatus) as well.
        if ("delete" == action) {
            mGameEntity?.let {
                var updateLayout = false
                if (it.validApkList.size == 1) {
                    val url = it.validApkList[0].url
                    if (status.url == url) {
                        updateLayout = true
                    }
                }

                if (updateLayout) {
                    DownloadButtonBinder.updateView(createExposureHelper())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBScroll) {
        // For this game, it jumps to the detail tab and collapses the header without animation.
        if (mGameEntity?.gameId == status.id) {
            mBodyBinding.gamedetailVp.setCurrentItem(0)
            mBodyBinding.gamedetailAppbar.setExpanded(false, false)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("last_selected_position", mBodyBinding.gamedetailVp.getCurrentItem())
        super.onSaveInstanceState(outState)
    }

    override fun onVisible() {
        super.onVisible()
        // In the main wrapper, the toolbar style is applied again when the page comes back.
        if (isFromMainWrapper) {
            val topVideo = !mViewModel.hasTopVideo ||
                    mBodyBinding.gamedetailThumbSmall.visibility == View.VISIBLE
            applyToolbarColors(topVideo)
        }
        // Playback resumes only if it was running when the page was hidden and the collapsed
        // header did not pause it.
        if (!bbsTabSelected && hasPendingInstall) {
            resumeVideo()
        }
        mGameEntity?.let {
            // The button is refreshed for single-APK or reservable games, then the hint bar and
            // install guide are checked and the download watcher is registered.
            if (it.validApkList.size == 1) {
                DownloadButtonBinder.updateView(createExposureHelper())
            } else if (it.isReservable()) {
                DownloadButtonBinder.updateView(createExposureHelper())
            }
        }
        updateDownloadView()
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        checkInstallGuide()

        mViewModel.saveRecentGame()
    }
    // 插卡的点击事件
    fun notifyContentCard(cardType: String, cardLocation: Int) {
        // The first card of the given type is clicked with cardLocation as its index, and only
        // while content cards are shown for this game.
        val contentCard = mGameDetailEntity?.contentCard?.find { it.type == cardType }
        if (mGameDetailEntity?.isShowContentCard(mGameEntity) == true && contentCard != null) {
            cardClickListener.invoke(contentCard, cardLocation)
        }
    }

    fun releaseVideo() {
        // releaseVideo can run from onDestroy before mViewModel was ever assigned, so it checks
        // initialization first.
        if (::mViewModel.isInitialized) {
            if (mViewModel.hasTopVideo) {
                mVideoBinding.player.release()
                mVideoBinding.player.releaseVideos()
            }
        }
    }

    fun calcCharsPerLine(textView: TextView, viewWidth: Int): Int {
        // Average character width times the count that fits. A 10-character name 300 px wide gives
        // 30 px, so 500 px fits 16 characters. Empty text gives NaN, which converts to 0.
        val charWidth = textView.paint.measureText(textView.text.toString()) / textView.text.length
        return (viewWidth / charWidth).toInt()
    }

    fun resumeVideo() {
        // Has no effect on a page without a top video.
        if (mViewModel.hasTopVideo) mVideoBinding.player.onVideoResume(false)
    }

    /**
     * 在该Fragment在foreground时才去检查是否需要展示安装引导。
     */
    fun checkInstallGuide() {
        // The guide shows only after a download has set its flag, for a game that is not
        // reservable, has no download-off text, and whose button does not read launch or open. In
        // the other non-reservable cases it is hidden.
        mGameEntity?.let {
            val text = DownloadStatusHelper.getDownloadStatusText(requireContext(), it,
                isFromList = false,
                fixedAsVGame = false,
                pluginLocation = PluginLocation.only_game)
            val overlystatus = text == getString(R.string.launch) || text == getString(R.string.open)
            val showGuide = SettingsStore.getBoolean("should_show_game_detail_install_guide", false)
            if (showGuide && mGameEntity?.isReservable() == false) {
                if (mGameEntity?.downloadOffText?.isEmpty() == true && !overlystatus) {
                    showInstallGuide()
                } else {
                    hideDownloadHint()
                }
            }
        }
    }
    // Dialog
    fun findMatchingDialog(dialogs: ArrayList<GameEntity.Dialog>): GameEntity.Dialog? {
        // A dialog whose version list leaves out the current app version ends the search with
        // null. A model mismatch moves on to the next dialog, and empty lists match anything.
        for (detailDialog in dialogs) {
            val currentVersion = PackageUtils.getAppVersionName()
            val versions = detailDialog.rule.versions
            if (versions.isNotEmpty() && !versions.contains(currentVersion)) return null
            val models = detailDialog.rule.models
            if (models.isNotEmpty() && !models.contains(Build.MODEL)) continue
            return detailDialog
        }
        return null
    }

    fun checkReserveGuide() {
        // Shows the reserve entry when appointments are available. The guide overlay appears only
        // on the first qualifying visit, and a configured guide popup hides it again in the same
        // call.
        if (isAppointmentAvailable()) {
            updateDownloadButton(true)
            val isFirstGuide = SettingsStore.getBoolean("game_detail_reserve_guide", true)
            val popup = GuidePopupHelper.getGuidePopup()
            if (isFirstGuide && mGameEntity?.downloadOffStatus == null) {
                setLoadingVisible(true)
                SettingsStore.putBoolean("game_detail_reserve_guide", false)
            }
            if (popup != null) {
                setLoadingVisible(false)
                SettingsStore.putBoolean("game_detail_reserve_guide", false)
            }
        } else {
            updateDownloadButton(false)
        }
    }

    /**
     * Animates the pager by one pager height over 1000 ms with an accelerate-decelerate curve; the
     * attached PagerAnimatorListener handles the animator's events.
     */
    fun updatePager(pager: ViewPager2?) {
        if (pager == null) return
        val va = ValueAnimator.ofInt(0, pager.height)
        val previousValue = Ref.IntRef()

        va.addUpdateListener {
            updatePagerScroll(previousValue, pager, it)
        }

        va.addListener(PagerAnimatorListener(pager))
        va.interpolator = AccelerateDecelerateInterpolator()
        va.duration = 1000
        va.start()
    }

    fun setSpecialDownloadVisible(isSpecTopic: Boolean) {
        // The special-download icon is shown only for special topics.
        mBinding.expandSpecialDownloadIv.setGone(!isSpecTopic)
    }

    // Dialog analytics
    fun showDialog(dialog: GameEntity.Dialog) {
        Analytics.logEvent("GameDetailDialogShow", arrayOf("game_id", mGameEntity?.gameId ?: "",
            "game_name", mGameEntity?.displayName ?: "",
            "game_type", mGameEntity?.categoryLabel ?: ""))
        CommonDialogs.showHtmlDialog(requireContext(),
            dialog.title,
            dialog.content,
            "${dialog.confirmButton.text}",
            dialog.closeButtonText,
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", mGameEntity?.gameId
                        ?: "", "game_name", mGameEntity?.displayName
                        ?: "", "game_type", mGameEntity?.categoryLabel
                        ?: "", "link_type", dialog.confirmButton.type
                        ?: "", "link_id", dialog.confirmButton.link
                        ?: "", "link_text", dialog.confirmButton.linkText
                        ?: "", "button_name", "${dialog.confirmButton.text}"))
                // Confirm overwrites the button text with its link text on the shared dialog
                // entity before the link opens, and the change persists in that entity.
                dialog.confirmButton.text = dialog.confirmButton.linkText
                GameNavigator.openLink(requireContext(),
                    dialog.confirmButton,
                    entrance,
                    "")
            },
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", mGameEntity?.gameId
                        ?: "", "game_name", mGameEntity?.displayName
                        ?: "", "game_type", mGameEntity?.categoryLabel
                        ?: "", "button_name", dialog.closeButtonText))

            },
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", mGameEntity?.gameId
                    ?: "", "game_name", mGameEntity?.displayName
                    ?: "", "game_type", mGameEntity?.categoryLabel
                    ?: "", "button_name", "关闭弹窗"))
            })
    }

    /**
     * useDarkStyle true gives a black title, dark icons, a surface-colored toolbar and dark
     * status-bar icons; false gives white on transparent. Night mode always uses the light icons.
     */
    fun applyToolbarColors(useDarkStyle: Boolean) {
        mBodyBinding.titleTv.setTextColor(ContextCompat.getColor(requireContext(), if (nightMode || !useDarkStyle) R.color.white else R.color.black))
        if (!isFromMainWrapper && !isFromTabWrapper) {
            mBodyBinding.toolbar.setNavigationIcon(
                    if (nightMode || !useDarkStyle) R.drawable.ic_bar_back_light else R.drawable.ic_bar_back)
        }

        mBodyBinding.toolbar.post {
            changeColor(useDarkStyle)
        }

        val gameIsConcerned = mGameDetailEntity?.me?.isGameConcerned ?: false
        setSubscribedState(gameIsConcerned)

        mMenuMoreItem?.setIcon(if (nightMode || !useDarkStyle) R.drawable.ic_menu_more_light else R.drawable.ic_menu_more)
        mMenuSearchItem?.setIcon(if (nightMode || !useDarkStyle) R.drawable.ic_column_search_light else R.drawable.ic_column_search)
        mCoverIv?.setImageResource(if (nightMode || !useDarkStyle) R.drawable.toolbar_download_light else R.drawable.toolbar_download)

        // The status bar is changed only when the page is on screen and not inside the tab
        // wrapper.
        if (!isFromTabWrapper && isVisibleNow()) {
            ScreenUtil.setStatusBarColorAndMode(requireActivity(), if (useDarkStyle) R.color.ui_surface else R.color.transparent, true)
            ScreenUtil.setStatusBarDarkMode(requireActivity(), !nightMode && useDarkStyle)
        }
    }

    fun createArchiveTabView(title: String): ConstraintLayout {
        val archiveView = ArchiveTabItemBinding.inflate(layoutInflater)
        val gameId = mGameEntity?.gameId.orEmpty()
        // The "new" badge shows on the first build for a game, or whenever an archive update is
        // pending. The first build also marks the game as entered, so later builds show it only
        // for updates.
        val hasEnterArchiveGameDetail = SettingsStore.getBoolean(archiveEnterKey(gameId))
        val archiveUpdate = mViewModel.archiveUpdateLiveData.value ?: false
        archiveView.tabTitle.text = title
        archiveView.newIv.setGone(hasEnterArchiveGameDetail && !archiveUpdate)
        if (!hasEnterArchiveGameDetail) {
            SettingsStore.putBoolean(archiveEnterKey(mGameEntity?.gameId.orEmpty()), true)
        }
        return archiveView.root
    }

    /**
     * Preference key for the archive-entered flag, the prefix followed by the game id.
     */
    fun archiveEnterKey(gameId: String) = "$ARCHIVE_ENTERED_PREFIX$gameId"

    fun getArchiveTabCallback(): VoidCallback {
        // The returned callback reruns onGameUpdated each time it is invoked.
        return VoidCallback {
            onGameUpdated()
        }
    }

    fun bindClickListeners() {
        mBodyBinding.toolbar.setOnClickListener { onRefreshClick(it) }
        // The no-connection view retries loading, and both follow views share one handler.
        mBinding.reuseNoConnection.root.setOnClickListener(::retryLoading)
        mDownloadBinding.ivConcern.setOnClickListener(::onFollowClick)
        mDownloadBinding.tvConcern.setOnClickListener(::onFollowClick)
        mDownloadBinding.ivReserve.setOnClickListener { onReserveClick() }
        mDownloadBinding.tvReserve.setOnClickListener { onReserveClick() }
        mDownloadBinding.ivSwitch.setOnClickListener(::onSwitchInstallGuideClick)
        mDownloadBinding.tvSwitch.setOnClickListener(::onSwitchInstallGuideClick)
        mBinding.popReserverGuide.guideContainer.setOnClickListener(::onDownloadButtonClick)
        // The popup's close icon goes through onRecommendButtonClick, which reports the close.
        mRecommendBinding.recommendCloseIv.setOnClickListener(::onRecommendButtonClick)
    }

    override fun scrollToTop() {
        // A position past mFragments gives null, so only the header is expanded.
        val currentFragment = mFragments.getOrNullSafe(mBodyBinding.gamedetailVp.currentItem)
        if (currentFragment is RefreshableTab && currentFragment.isAdded)
            currentFragment.scrollToTop()
        mBodyBinding.gamedetailAppbar.setExpanded(true)
    }

    /**
     * The view is supplied by getContentView.
     */
    override fun getLayoutId() = 0

    fun createExposureHelper(): DetailBottomHolder {
        // Requires mGameEntity to be set; calling before the game is loaded throws.
        val gameEntity = this.mGameEntity!!
        return DetailBottomHolder(
                rootView,
                gameEntity,
                false,
                entrance,
                "游戏详情",
                gameEntity.displayName ?: "",
                mExposureEvent,
                true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Each type selects its fixed tab or clicks the download bar; open and close are skipped
        // while appBarLocked is set.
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
        mGameEntity?.let { gameEntity ->
            if (gameEntity.validApkList.size > 0) {
                // For each APK whose package matches, the uninstalled APKs are filtered out of the
                // game and the button is rebound.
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
    fun onEventMainThread(changed: ConcernChangedEvent) {
        val detailEntity = mGameDetailEntity ?: return
        val fragmentGameEntity = mGameEntity ?: return
        // A successful follow change for this game updates the cached flag, then refreshes only
        // the follow state.
        if (changed.isSuccess && changed.gameId == fragmentGameEntity.gameId) {
            detailEntity.me?.isGameConcerned = changed.isConcerned
            refreshDetailViews(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(data: EBStar) {
        // Same rule as refreshDetailViews: more than 3 comments show the star value, with 10f
        // written as "10".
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
        // Any download status change repaints the toolbar update badge.
        showGameUpdates(mViewModelPackage.updateLiveData.value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBTypeChange) {
        if (status.type == "EB_SCROLLING") {
            // Passes false, so the popup closes without a close report.
            updateRecommendVisibility(false)
        }
    }

    /**
     * Pager messages keep the server card rotating: after the pager has moved, the next move is
     * scheduled.
     */
    private fun handleDelayedMessage(what: Int) {
        if (what == DEFAULT_PAGE) {
            postMessageDelayed(what)
        }
    }

    private fun postDelayedTask(task: () -> Unit, delayMillis: Long) {
        // Tasks run on the main looper through delayedMessageHandler.
        delayedMessageHandler.postDelayed({ task() }, delayMillis)
    }

    /**
     * Shows or hides the install help tip above the download button.
     */
    private fun toggleDownloadView(show: Boolean) {
        mDownloadBinding.hintContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Hides the install guide and reloads the download state, so the bottom bar reflects a
     * finished download.
     */
    private fun refreshContent() {
        hideDownloadHint()
        refreshDownloadState()
    }

    /**
     * Turned off when the special download dialog reports that the alert permission was not
     * granted.
     */
    private var askDownloadPermission = true

    private fun setDontNotAskDownloadPermission(dontAsk: Boolean) {
        askDownloadPermission = !dontAsk
    }
}
