package gamedetail

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui3.LazyFragment
import app.callback2.RefreshableTab
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.analytics.Analytics
import app.analytics.HomeStatistics
import app.analytics.countOccurrences
import app.analytics.expandTouchArea
import app.analytics.observeNonNull
import app.analytics.setGone
import app.download3.DownloadManager
import app.gamedetail.BigEventDialog
import app.filter.FilterViewModel
import app.analytics3.AnalyticsEvents
import app.analytics3.DownloadButtonBinder
import app.analytics3.TrackingEvents
import io.reactivex.disposables.Disposable
import resource.Status
import app.ui2.PageTracker
import app.user.UserInfoViewModel
import java.lang.ref.WeakReference
import com.ethanhua.skeleton.ViewSkeletonScreen

class GameDetailFragment : LazyFragment(), RefreshableTab {

    private var mMenuDownload: MenuItem? = null

    private var isLoaded = false
    private var isLoadedState = false
    private var currentPosition = 0
    private var lastSelectedPosition = 0
    private var mIsPlay: Boolean = false
    private var mDisposable: Disposable? = null
    private var mRecommendPopupEntity: RecommendPopupEntity? = null
    private var mPause = false

    private lateinit var mVideoBinding: PieceGameDetailVideoBinding
    private lateinit var mDownloadBinding: DetailDownloadItemBinding

    lateinit var mViewModel: GameDetailViewModel
    private lateinit var mPackageViewModel: FilterViewModel
    lateinit var mUserViewModel: UserInfoViewModel

    private var skeletonScreenHelper: ViewSkeletonScreen? = null
    private var mIconIv: ImageView? = null
    private var orientationUtils: OrientationUtils? = null
    private var mMenuMore: MenuItem? = null

    private var selectedIndex: Int = -1

    private var mTimeRecord: Pair<Long, String> = Pair(0L, "")

    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    private val tabKeys = ArrayList<String>()

    private val handler2 = FragmentHandler(this)

    private val pagerMessageId: Int

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Holds the fragment only through a WeakReference, so a queued message cannot keep a destroyed
     * fragment alive; once it is collected, the message is dropped.
     */
    class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {
        val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.let {
                // Pager messages rebuild the pager first; every message, including a pager one, is
                // then still passed to onHandlerMessage.
                if (msg.what == it.pagerMessageId) {
                    it.updatePager(it.viewPager)
                }
                it.onHandlerMessage(msg.what)
            }
        }
    }

    fun observeViewModel() {
        mViewModel.gameLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                mViewModel.saveGameRecord(it.data!!)
                gameEntity = it.data
                updateGameInfo()
                updateToolbarMenu()
                // The welcome dialog is only considered when the entrance marks a launch popup,
                // and is skipped once the entrance chain has more than one "+", so it is not shown
                // again on later hops.
                if (mEntrance.contains("(启动弹窗)")) {
                    if (mEntrance.countOccurrences("+") <= 1) gameEntity?.loadWelcomeDialog()
                }
                AnalyticsEvents.trackGameDetailEnter(
                    gameEntity?.displayName ?: "",
                    gameEntity?.gameId ?: "",
                    gameEntity?.resolveUseMirrorInfo() ?: false
                )
            } else if (it.status == Status.ERROR) {
                handleLoadError(it.error)
            }
        }
        mViewModel.newGameDetailLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                val gameDetail = it.data ?: return@observeNonNull
                // gameEntity is force-unwrapped here, so this observer relies on gameLiveData
                // having delivered a success before the detail arrives.
                HomeStatistics.trackGameEntrance(context, gameEntity!!.gameId, gameEntity!!.displayName, mEntrance)
                // Runs after 120 ms so the download area has had time to set its button text
                // before that text is reported as button_name.
                postDelayedRunnable({
                    // The button text reported is the first visible, non-blank one of the download area
                    val buttonName = if (mDownloadBinding.downloadBtn.text.isNotBlank()) {
                        mDownloadBinding.downloadBtn.text
                    } else if (mDownloadBinding.overlayTv.isVisible && mDownloadBinding.overlayTv.text.isNotBlank()) {
                        mDownloadBinding.overlayTv.text.toString()
                    } else if (mDownloadBinding.multiVersionDownloadTv.isVisible && mDownloadBinding.multiVersionDownloadTv.text.isNotBlank()) {
                        mDownloadBinding.multiVersionDownloadTv.text.toString()
                    } else {
                        ""
                    }
                    // Falls back to a single source built from the entrance when no trace event
                    // was passed in.
                    val source = mTraceEvent?.source ?: listOf(ExposureSource(mEntrance))
                    Analytics.trackEvent(
                        "GameDetailPageShow",
                        source,
                        "game_id",
                        gameEntity?.gameId ?: "",
                        "game_name",
                        gameEntity?.displayName ?: "",
                        "download_status",
                        gameEntity?.downloadStatusText ?: "",
                        "cloud_save_tab_status",
                        if (gameDetail.showArchive) "开启" else "关闭",
                        "game_type",
                        gameEntity?.categoryLabel ?: "",
                        "page_name",
                        PageTracker.getCurrentPage().pageName,
                        "page_id",
                        PageTracker.getCurrentPage().pageId,
                        "page_business_id",
                        PageTracker.getCurrentPage().pageBusinessId,
                        "last_page_name",
                        PageTracker.getLastPage().pageName,
                        "last_page_id",
                        PageTracker.getLastPage().pageId,
                        "last_page_business_id",
                        PageTracker.getLastPage().pageBusinessId,
                        "button_name",
                        buttonName,
                        "game_schema_type",
                        gameEntity?.schemaType ?: "",
                        "download_type",
                        gameEntity?.downloadType ?: "",
                        "game_type",
                        gameEntity?.categoryLabel ?: "",
                        *(mTraceEvent?.additional ?: arrayOf())
                    )
                }, 120L)
                // The detail is applied, handled and announced before the pager is built, so the
                // tabs are created from the new detail.
                updateGameDetail(gameDetail)
                handleGameDetail(gameDetail)
                onGameDetailLoaded(gameDetail)
                if (gameDetail.isShowContentCard(gameEntity)) {
                    onRecommendListLoaded(gameDetail.contentCard)
                }

                initViewPager()
                DownloadButtonBinder.updateView(pageState)

                // The "target" argument picks the opening tab, defaulting to the detail tab; -1
                // means no tab matched and the pager keeps its default.
                selectedIndex = getTabIndex(arguments?.getString("target", TAB_DETAIL) ?: TAB_DETAIL)

                if (selectedIndex != -1) {
                    selectTab(selectedIndex)
                }
                // When isLoaded is set, the download button is clicked once here and the flag is
                // cleared. Otherwise, with isLoadedState set, it is clicked only when the game has
                // more than one valid APK.
                if (!isLoaded) {
                    if (isLoadedState) {
                        //判断是否有多个安装包
                        if (gameEntity!!.validApkList.size > 1) {
                            pageState.progressButton.performClick()
                            isLoaded = false
                        }
                    }

                } else {
                    pageState.progressButton.performClick()
                    isLoaded = false
                }

                // Player and placeholder are shown as exact opposites, and the toolbar style
                // follows whether a top video exists.
                mVideoBinding.player.setGone(!mViewModel.hasTopVideo)
                mVideoBinding.videoPlaceholder.setGone(mViewModel.hasTopVideo)
                if (mViewModel.hasTopVideo) {
                    val video = gameDetail.topVideo
                    video?.let {
                        handleVideo(video)
                    }
                    updateToolbarStyle(false)
                } else {
                    updateToolbarStyle(true)
                }
                mBinding.loadingContainer.visibility = View.GONE

                refreshUserRelatedViews()
                val smoothRelatedGame = gameDetail.smoothRelatedGame
                handleSmoothRelatedGame(smoothRelatedGame, gameEntity!!)
                updateBottomViews()
                val draft = DownloadManager.getInstance().getEntryForGame(gameEntity)
                // Both checks must pass before the download view is opened; a null entry never
                // opens it.
                if (isDownloadable(draft) && draft != null) {
                    toggleDownloadView(true)
                }
                mBinding.expandSpecialDownloadIv.expandTouchArea()
                mBinding.expandSpecialDownloadIv.setOnClickListener {
                    expandSpecialDownload()
                }
                // The skeleton is only dismissed after all views above are filled, so partial
                // content is never uncovered.
                skeletonScreenHelper?.hide()
            } else if (it.status == Status.ERROR) {
                handleLoadError(it.error)
            }
        }

        // 更新详情
        mViewModel.updateDetailLiveData.observeNonNull(this) {

            // Unlike the full load, an update only refreshes the detail and notifies the tabs; the
            // pager and tabs are left as they are.
            updateGameDetail(it)

            notifyDetailUpdated(true)

        }

        // Follow and unfollow share one stream; isConcern tells which action this result belongs
        // to. A failed unfollow leaves the menu unchanged.
        mViewModel.concernLiveData.observeNonNull(this) { resource ->
            if (resource.isConcern) {
                if (resource.isSuccess) {
                    TrackingEvents.reportConcern(
                        context, gameEntity!!.displayName, gameEntity!!.gameId, "关注"
                    )
                    updateConcernMenu(true)
                    showToastRes(R.string.concern_success)
                } else {
                    showToastRes(R.string.concern_failure)
                }
            } else {
                if (resource.isSuccess) {
                    TrackingEvents.reportConcern(
                        context,
                        gameEntity!!.displayName,
                        gameEntity!!.gameId,
                        "取消关注"
                    )
                    updateConcernMenu(false)
                } else {
                    showToastRes(R.string.cancel_concern_failure)
                }
            }
        }
        // Uses observe rather than observeNonNull, so handleGameUpdates must accept whatever value
        // the stream emits.
        mPackageViewModel.updateLiveData.observe(this) {
            handleGameUpdates(it)
        }

        mViewModel.bigEventLiveData.observeNonNull(this) {
            val dialog = BigEventDialog.show(
                requireContext(),
                gameEntity?.displayName ?: "",
                gameEntity?.gameId ?: "",
                it,
                object : LinkClickHandler {
                    override fun onLinkClick(link: String) {
                    }
                })
            // The dismiss report is sent however the dialog closes, always labelled as a close.
            dialog.setOnDismissListener {
                Analytics.trackGameDetailButtonClick(
                    gameEntity?.gameId ?: "",
                    gameEntity?.displayName ?: "",
                    PageTracker.getCurrentPage().pageName,
                    PageTracker.getCurrentPage().pageId,
                    PageTracker.getCurrentPage().pageBusinessId,
                    PageTracker.getLastPage().pageName,
                    PageTracker.getLastPage().pageId,
                    PageTracker.getLastPage().pageBusinessId,
                    gameEntity?.downloadStatusText ?: "",
                    gameEntity?.categoryLabel ?: "",
                    "关闭弹窗",
                    "",
                    "",
                    ""
                )
            }
        }

        mViewModel.recommendPopupLiveData.observe(this) {
            showRecommendPopup()
        }

        // 监听云存档的更新
        mViewModel.archiveUpdateLiveData.observeNonNull(this) { res ->
            if (res && tabTitles.contains(getString(R.string.game_detail_cloud_archive))) {
                refreshFenriRexTab()
            }
        }
        // Waits 100 ms and needs a loaded game, so views depending on the user are only redrawn
        // once the page has content.
        mUserViewModel.userInfoLiveData.observe(this) {
            if (it != null && gameEntity != null) {
                postDelayedRunnable({
                    refreshUserRelatedViews()
                    DownloadButtonBinder.updateView(pageState)
                }, 100L)
            }
        }


    }

    companion object {
        const val TAB_DETAIL = "详情"
        const val TAB_ZONE = "专区"
        const val TAB_RATING = "评价"
        const val TAB_FORUM = "论坛"
        const val SKIP_DESC = "skipDesc"
        const val SKIP_FULI = "skipFuli"
        const val SKIP_RATTING = "skipRatting"
        const val OPEN_APPBAR = "openappbar"
        const val CLOSE_APPBAR = "closeappbar"
        /**
         * Default delay in milliseconds.
         */
        const val DELAY_TIME = 500L
        /**
         * The game id is appended to this prefix to make a per-game key.
         */
        const val HAS_ENTER_ARCHIVE_GAME_DETAIL_PREFIX = "has_enter_archive_game_detail_prefix_"
    }
}
