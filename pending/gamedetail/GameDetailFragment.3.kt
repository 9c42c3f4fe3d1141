package gamedetail

import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.entity.PopupDetail
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.entity.Ranking
import com.gh.gamecenter.gamedetail.entity.Screenshot
import com.google.android.material.appbar.AppBarLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.ui3.LazyFragment
import app.callback2.RefreshableTab
import download2.DataWatcher
import download2.DownloadEntity
import app.user.UserInfoViewModel
import app.analytics3.RecommendPopupHelper
import app.analytics3.GameNavigator
import app.analytics3.EventReporter
import app.analytics3.EventTracker2
import app.analytics.Analytics
import app.ui2.PageTracker
import app.filter.FilterViewModel
import logging.PageEventLogger

class GameDetailFragment : LazyFragment(), RefreshableTab {
    private val handler2 = UiHandler(this)
    private var bbsTabSelected = false

    private var autoDownload = false

    private var installGuideDismissed = false
    private var viewInitialized = false
    /**
     * Starts as (0, "") until a real entrance is stored.
     */
    private var entranceCache: Pair<Long, String> = Pair(0L, "")

    private lateinit var binding: FragmentGamedetailBinding
    private lateinit var mBodyBinding: GamedetailBodyBinding
    private lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding
    private lateinit var mVideoBinding: PieceGameDetailVideoBinding
    private var viewPager: ViewPager2? = null
    private lateinit var mViewModel: GameDetailViewModel
    private lateinit var filterViewModel: FilterViewModel
    private lateinit var helper: UserInfoViewModel

    private var menuItem: MenuItem? = null
    private var exposureEvent: ExposureEvent? = null
    private var imageView: ImageView? = null
    private var downloadEntity: DownloadEntity? = null
    private var gameEntity: GameEntity? = null
    private var gameDetailEntity: NewGameDetailEntity? = null

    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>()
    private val tabKeys = ArrayList<String>()
    /**
     * -1 means no tab has been selected yet.
     */
    private var lastSelectedPosition = -1
    private var currentPosition = 0
    private var recommendPopup: RecommendPopupEntity? = null

    private var disposable: Disposable? = null
    private val offsetPx: Int
    private val downloadListener: DataWatcher
    private val cardClickListener: (ContentCardEntity, Int) -> Unit

    private fun onRecommendPopupClick(popupDetail: PopupDetail, view: View) {
        val linkEntity = popupDetail.link
        // A popup with no link does nothing when clicked and records no event.
        if (linkEntity != null) {
            PageEventLogger.log(mapOf(Pair("page_game_detail_recommend", "")))
            GameNavigator.openLink(
                requireContext(),
                linkEntity,
                mEntrance,
                "游戏详情"
            )

            EventReporter.reportRecommendPopup(
                "recommend_pop_link_click",
                recommendPopup?.id,
                mViewModel.gameEntity?.id ?: "",
                mViewModel.gameEntity?.name ?: "",
                linkEntity.type,
                linkEntity.text,
                "",
                ""
            )
        }
    }

    private fun showRecommendPopup() {
        // Lets the popup slide in and be counted at most once per fragment instance, because the
        // flag is never reset here.
        if (!installGuideDismissed) {
            // The width must already be measured. With a width of 0 the container starts at x = 0
            // and appears without sliding.
            val distance = mRecommendBinding.recommendContainer.measuredWidth.toFloat()
            mRecommendBinding.recommendContainer.x = -distance
            mRecommendBinding.recommendContainer.visibility = View.VISIBLE
            mRecommendBinding.recommendContainer.animate().x(0f).setDuration(500).start()
            installGuideDismissed = true
            // recommendPopup must be set before this is called, or the !! throws.
            RecommendPopupHelper.recordShow(recommendPopup!!)

            // A duration of 0 or less leaves the popup on screen with no timer.
            if (recommendPopup!!.rule.duration > 0L) {
                val duration = recommendPopup!!.rule.duration
                // Ticks once per second until the popup's display time has passed
                var countdownDisposable: Disposable? = null
                // The first tick fires at once with value 0, so a duration of 3 hides the popup on
                // the tick with value 3, about three seconds after it appears.
                countdownDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { seconds ->
                        if (seconds >= duration) {
                            // Read inside the lambda after assignment. The first tick is observed
                            // on the main thread, so it arrives after the assignment is made.
                            countdownDisposable?.dispose()
                            mRecommendBinding.recommendContainer.visibility = View.GONE
                        }
                    }
                // Kept in a field so the countdown can be disposed from outside this method. An
                // earlier countdown stored here is replaced without being disposed.
                disposable = countdownDisposable
            }

            EventReporter.reportRecommendPopup(
                "recommend_pop_show",
                recommendPopup?.id,
                mViewModel.gameEntity?.id ?: "",
                mViewModel.gameEntity?.name ?: "",
                "",
                "",
                "",
                ""
            )
        }
    }

    private fun onTabTouch(tabTitle: String, view: View, event: MotionEvent): Boolean {
        // Returns false so the touch is not consumed and the tab still handles its own press and
        // selection.
        if (event.action == MotionEvent.ACTION_DOWN) {
            onTabPressed(tabTitle)
        }
        return false
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun refreshTagView(textView: TextView, displayName: String, tagLayout: FrameLayout) {
        updateTagView(textView, displayName, tagLayout)
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // Offset callbacks can arrive after the fragment is detached, and requireContext would
        // then throw.
        if (!isAdded) {
            return
        }
        val offset = Math.abs(verticalOffset)
        val scrollRange = layout.totalScrollRange

        mBodyBinding.run {
            val isTransparentToolbar = mViewModel.hasTopVideo
            if (isTransparentToolbar) {
                // Collapsing past half the range (offset > 50 when the range is 100) shows the
                // game name and icon. Checking whether the title is empty makes each switch run
                // once per crossing instead of on every offset callback.
                if (offset > scrollRange / 2) {
                    if (toolbarTitle.text.isNullOrEmpty()) {
                        toolbarTitle.text = gameEntity?.name ?: ""
                        toolbarIcon.visibility = View.VISIBLE
                        // Changes the toolbar style only for a transparent toolbar over a top
                        // video; the plain toolbar keeps its style.
                        updateToolbarStyle(true)
                    }
                } else {
                    if (!toolbarTitle.text.isNullOrEmpty()) {
                        toolbarTitle.text = ""
                        toolbarIcon.visibility = View.GONE
                        updateToolbarStyle(false)
                    }
                }
            } else {
                if (offset > scrollRange * 0.5) {
                    if (toolbarTitle.text.isNullOrEmpty()) {
                        toolbarTitle.text = gameEntity?.name ?: ""
                        toolbarIcon.visibility = View.VISIBLE
                    }
                } else {
                    if (!toolbarTitle.text.isNullOrEmpty()) {
                        toolbarTitle.text = ""
                        toolbarIcon.visibility = View.GONE
                    }
                }
            }
        }
        // Both checks use the absolute offset, so offset equals scrollRange only when the app bar
        // is fully collapsed and 0 only when it is fully expanded. The player state 2 is paused
        // here and only state 5 is resumed, so a video the user had already stopped is left alone.
        if (offset == scrollRange) {
            if (mVideoBinding.videoPlayer.currentState == 2) {
                pauseVideo()
                // Set only when this handler paused the video, so reopening the app bar resumes
                // playback just once.
                bbsTabSelected = true
            }
            mBodyBinding.toolbar.setTitleTextColor(
                ContextCompat.getColor(requireContext(), com.gh.gamecenter.common.R.color.black)
            )
        } else if (bbsTabSelected && offset == 0) {
            if (mVideoBinding.videoPlayer.currentState == 5) {
                resumeVideo()
                bbsTabSelected = false
            }
        }
    }

    private fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = mBodyBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar below the status bar. Returning CONSUMED keeps child views from
        // applying the same inset again.
        params.topMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        return WindowInsetsCompat.CONSUMED
    }

    private fun startVideoAutoPlay() {
        mVideoBinding.videoPlayer.startAutoPlay()
    }

    private fun updateTagStyle() {
        // Joins the tag names with "-", for example "a-b" from two tags, or uses "" when there are
        // no tags.
        gameEntity?.tagStyleNames = gameDetailEntity?.tagStyle?.let {
            it.joinToString("-") { tag -> tag.name }
        } ?: ""

        // tagStyle must be non-null here, or the !! throws even though the line above tolerates
        // null.
        mBodyBinding.tagsContainer.setTags(gameDetailEntity?.tagStyle!!)
    }

    private fun onScreenshotClick(screenshot: Screenshot, view: View) {
        requireContext().let {
            startActivity(ImageViewerActivity.getViewImageIntent(
                it,
                arrayListOf(screenshot.screenshot),
                0,
                "游戏详情"
            ))
        }
    }

    private fun onRankingClick(ranking: Ranking, view: View) {
        GameNavigator.openGameCollectionDetail(
            requireContext(),
            ranking.collectionId,
            mEntrance,
            ranking.columnName,
            null
        )
    }

    // 点击展开按钮
    private fun onExpandPopupClick(view: View) {
        EventTracker2.trackExpandClick(
            mViewModel.gameEntity?.name ?: "",
            mViewModel.gameEntity?.id ?: ""
        )
        Analytics.trackGameDetailButtonClick(
            gameEntity?.id ?: "",
            gameEntity?.name ?: "",
            PageTracker.currentPage.pageName,
            PageTracker.currentPage.pageType,
            PageTracker.currentPage.tabName,
            PageTracker.previousPage.pageName,
            PageTracker.previousPage.pageType,
            PageTracker.previousPage.tabName,
            gameEntity?.collectionId ?: "",
            gameEntity?.gcType ?: "",
            "展开弹窗",
            "",
            "",
            ""
        )

        // Analytics are reported first, then the view model expands the game info.
        mViewModel.expandGameInfo()
    }

    companion object {

        const val TAB_TITLE_1 = "详情"
        const val TAB_TITLE_2 = "专区"
        const val TAB_TITLE_3 = "云存档"
        const val TAB_TITLE_4 = "评价"
        const val TAB_TITLE_5 = "论坛"

        const val KEY_SKIP_DESC = "skipDesc"
        const val KEY_SKIP_FULI = "skipFuli"
        const val KEY_SKIP_RATTING = "skipRatting"
        const val KEY_OPEN_APPBAR = "openappbar"
        const val CLOSE_APPBAR = "closeappbar"

        const val shortDelayMs = 500L
        const val longDelayMs = 3000L

        const val ARCHIVE_ENTERED_PREFIX = "has_enter_archive_game_detail_prefix_"
    }
}
