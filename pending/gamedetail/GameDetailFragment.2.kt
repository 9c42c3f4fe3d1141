package gamedetail

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.logContent
import app.analytics.parseColor
import app.analytics.toBitmap
import app.analytics3.DownloadButtonBinder
import app.analytics3.EventReporter
import app.analytics3.ReservationHelper
import app.gamedetail.GameDetailMoreDialog
import app.ui3.LazyFragment
import app.callback2.RefreshableTab
import app.util2.CenteredImageSpan
import apk.server.InstallTrackerHolder
import com.gh.gamecenter.DownloadManagerActivity
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.TagStyleEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.entity.Video
import com.gh.gamecenter.gamedetail.video.TopVideoView
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import io.reactivex.disposables.Disposable
import com.ethanhua.skeleton.SkeletonScreen
import java.lang.ref.WeakReference

// This file holds one section of the GameDetailFragment class: its click handlers,
// the recommendation popup and the rendering of tags on the game title.
// Members declared in other sections that this section uses:
//   init block that assigns cardClickListener
//   val pagerMessageId: Int
//   val tabPager: ViewPager2
//   fun calcCharsPerLine(textView: TextView, width: Int): Int
//   fun animatePagerHeight(pager: ViewPager2)
//   fun createExposureHelper(): DetailBottomHolder
//   fun ellipsizeGameName(view: TextView, sequence: CharSequence, layout: FrameLayout)
//   fun isAppointmentAvailable(): Boolean
//   fun updateDownloadButton(z1: Boolean)
//   fun setLoadingVisible(z1: Boolean)
//   fun updateRecommendVisibility(z1: Boolean)
//   fun handleFragmentMessage(i1: Int)
class GameDetailFragment : LazyFragment(), RefreshableTab {

    /**
     * The handler holds the fragment only weakly, so messages still queued after the fragment is
     * gone are dropped instead of keeping it alive.
     */
    class FragmentHandler(fragment: GameDetailFragment): Handler(Looper.getMainLooper()) {

        private val fragmentRef = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = fragmentRef.get()
            fragment?.let {
                // For the pager message, the pager height is animated first. Every message,
                // including this one, is then passed on to handleFragmentMessage.
                if (msg.what == fragment.pagerMessageId) {
                    fragment.animatePagerHeight(fragment.tabPager)
                }
                fragment.handleFragmentMessage(msg.what)
            }
        }
    }

    companion object {
        const val SHORT_DELAY = 500L
        const val EVENT_SCROLLING = "EB_SCROLLING"
    }

    lateinit var binding: FragmentGamedetailBinding
    lateinit var mViewModel: GameDetailViewModel
    lateinit var mVideoBinding: PieceGameDetailVideoBinding
    lateinit var bodyBinding: GamedetailBodyBinding
    lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding
    lateinit var mDownloadBinding: DetailDownloadItemBinding
    var viewPager: ViewPager2? = null

    private var gameDetailEntity: NewGameDetailEntity? = null
    private var gameEntity: GameEntity? = null
    private var exposureEvent: ExposureEvent? = null
    private var hasPendingInstall = false
    private var autoDownload = false
    private var downloadHidden = false
    private var isFirstLoad = false
    private var isFenriRexShown = false
    private var currentPosition = 0
    private var currentTab = 0
    private var bbsTabSelected = false
    private var apiService: SkeletonScreen? = null
    private var moreMenuItem: MenuItem? = null
    private var lastSelectedPosition: Int = -1
    private var orientationUtils: OrientationUtils? = null
    private var recommendPopup: RecommendPopupEntity? = null
    private var installGuideDismissed = false
    private var disposable: Disposable? = null
    private var coverImage: ImageView? = null
    private var entranceCache: Pair<Long, String> = Pair(0L, "")
    private val tabTitles = arrayListOf<String>()
    private val tabKeys = arrayListOf<String>()
    private val cardClickListener: (ContentCardEntity, Int) -> Unit

    /**
     * 重新拉取下载状态
     */
    fun refreshDownloadState() {
        DownloadButtonBinder.updateView(createExposureHelper())
        updateDownloadButton(isAppointmentAvailable())
    }

    fun onCardClicked(contentCardEntity: ContentCardEntity, index: Int, v: View) {
        cardClickListener.invoke(contentCardEntity, index)
    }

    private fun onGameEntityReady() {
        // The download button is refreshed only in the callback passed to addReservation. The `!!`
        // throws if gameEntity has not been set yet.
        ReservationHelper.addReservation(gameEntity!!) {
            DownloadButtonBinder.updateView(createExposureHelper())
            updateDownloadButton(isAppointmentAvailable())
        }
    }

    fun onDownloadButtonClick(v: View) {
        // Forwards the click to the reserve view in the download item, so both paths share one
        // handler.
        mDownloadBinding.ivReserve.performClick()
    }

    fun onSwitchInstallMethodClick(v: View) {
        requireActivity().startActivity(
            ShellActivity.getStartIntentWithData(
                requireContext(),
                ShellActivity.FragmentType.SWITCH_INSTALL_METHOD,
                null
            )
        )
    }

    fun onPauseButtonClick(v: View) {
        mDownloadBinding.ivSwitch.performClick()
    }

    fun onRecommendCloseClick(v: View) {
        setLoadingVisible(false)
    }

    fun onRecommendButtonClick(v: View) {
        updateRecommendVisibility(true)
    }

    fun resume() {
        if (activity?.isFinishing == false) {
            mVideoBinding.player.startPlay(true)
        }
    }

    fun onFullscreenClick(topVideo: Video, view: View) {
        val top = mVideoBinding.player.startWindowFullscreen(requireContext(), true, true)
        // startWindowFullscreen may return a view of another type. In that case the failure is
        // logged and fullscreen setup stops before orientation or video state is changed.
        val topVideoView = top as? TopVideoView ?: run {
            logContent("全屏失败，请向技术人员提供具体的操作步骤")
            return
        }
        orientationUtils?.resolveByClick()
        topVideoView.uuid = mVideoBinding.player.uuid
        topVideoView.viewModel = mViewModel
        topVideoView.setVideo(topVideo)
        topVideoView.setPoster(topVideo.poster)
        topVideoView.startFullscreenPlay()
        // "Start playing" is reported before "click fullscreen", so reports record both events for
        // a fullscreen start.
        mVideoBinding.player.reportPlayEvent("开始播放")
        mVideoBinding.player.reportPlayEvent("点击全屏")
    }

    private fun addTagToTitle(gameTitleTv: TextView, isPreDownload: Boolean, gameSubtitle: String, tag: TagStyleEntity?) {
        if (!isAdded) return
        // Horizontal offset just past the last character of the title; if the layout is missing or
        // the call throws, 0 is used, so the free width falls back to the full view width.
        val isSingleLine = try {
            gameTitleTv.layout.getSecondaryHorizontal(gameTitleTv.text.length)
        } catch (e: Throwable) {
            0F
        }
        // Free space left on the title's last line. For example, a 300 px wide title whose text
        // ends at 220 px leaves 80 px for the tag.
        val singleLineWidth = (gameTitleTv.width - isSingleLine).toInt()

        var containEllipse = false
        // The tag is treated as embedded when the title already fills exactly two lines and the
        // second line is not ellipsized. In that case the tag must fit into the remaining space of
        // the second line.
        val isEmbeddedTag = gameTitleTv.lineCount == 2 && gameTitleTv.layout.getEllipsisCount(1) == 0

        val tagLayout = FrameLayout(gameTitleTv.context)
        val tagView = TextView(gameTitleTv.context)
        tagView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(14f))
        tagView.text = if (isPreDownload) "预下载" else gameSubtitle
        tagView.textSize = 10f
        tagView.setPadding(dpToPx(2f), 0, dpToPx(2f), 0)
        tagView.setSingleLine()
        tagView.ellipsize = TextUtils.TruncateAt.END
        // An embedded tag is limited to the free space on the last line minus the 4dp left margin
        // added below. Otherwise it may use a whole line.
        tagView.maxWidth = if (isEmbeddedTag) singleLineWidth - dpToPx(4f) else gameTitleTv.width

        if (tag != null && !isPreDownload) {
            tagView.setTextColor(parseColor("#" + tag.color))
            val bg = GradientDrawable()
            bg.cornerRadius = dpToPx(2f).toFloat()
            if (tag.styleValue == "border") {
                bg.setColor(0)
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

        // Measuring with unspecified specs creates the tag's layout, so its ellipsis count can be
        // read on the next line.
        tagView.measure(0, 0)

        // A tag that will not be embedded but was still cut off gets the full title width and is
        // measured again, so its text shows whole where possible.
        if (tagView.layout.getEllipsisCount(0) > 0 && !isEmbeddedTag) {
            tagView.maxWidth = gameTitleTv.width
            tagView.measure(0, 0)
        }

        // 标签内嵌
        val displayName: CharSequence = if ((gameTitleTv.lineCount == 2 && gameTitleTv.layout.getEllipsisCount(1) > 0) || (gameTitleTv.lineCount == 2 && tagView.measuredWidth > singleLineWidth)) {
            // The space available to the title text is two full lines minus the tag width. For
            // example, 300 px lines with a 60 px tag leave 540 px.
            val inSpineWidth = gameTitleTv.width * 2 - tagView.measuredWidth
            // One character is dropped to make room for the "…" appended below. A negative or
            // out-of-range index keeps the title unchanged.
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
        // The shortened text must be laid out before the end offset below is read, because the tag
        // margin depends on where the new text ends.
        gameTitleTv.text = displayName

        // On failure the previously measured offset is reused
        val isSingleLineEnd = try {
            gameTitleTv.layout.getSecondaryHorizontal(gameTitleTv.text.length)
        } catch (e: Throwable) {
            isSingleLine
        }
        val currentSingleLineWidth = (gameTitleTv.width - isSingleLineEnd).toInt()
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, dpToPx(14f))
        // The 4dp gap is added only when the tag fits on the same line as the end of the title. A
        // tag that wraps to a new line starts flush left.
        layoutParams.leftMargin = if (currentSingleLineWidth >= tagView.measuredWidth) dpToPx(4f) else 0
        tagLayout.addView(tagView, layoutParams)

        // The tag is drawn into a bitmap so it can be placed inline as an image span. If no bitmap
        // is produced, the title is shown without a tag.
        val tag2Bitmap = toBitmap(tagLayout)
        if (containEllipse) {
            // After manual truncation the view's own ellipsizing is turned off, so the added span
            // is not cut away a second time.
            gameTitleTv.ellipsize = null
        }

        // The trailing space is the single character that the image span replaces. The span covers
        // the range [displayName.length, displayName.length + 1).
        val builder = SpannableStringBuilder("$displayName ")
        if (tag2Bitmap != null) {
            builder.setSpan(CenteredImageSpan(gameTitleTv.context, tag2Bitmap), displayName.length, displayName.length + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        gameTitleTv.text = builder

        // Posted so that the final pass runs after the spanned text has been laid out.
        gameTitleTv.post { ellipsizeGameName(gameTitleTv, displayName, tagLayout) }
    }

    fun onSwitchInstallGuideClick(v: View) {
        requireActivity().startActivity(ShellActivity.getStartIntentWithData(requireContext(), ShellActivity.FragmentType.SWITCH_INSTALL_METHOD, null))
        InstallTrackerHolder.track(InstallTrackerHolder.Event.SWITCH_INSTALL_GUIDE_ACCESS)
    }

    fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                EventReporter.reportSearchDefault("access_to_search", "游戏详情", "", "")
                startActivity(SearchActivity.createIntent(requireContext(), false, "", "游戏详情", "游戏详情"))
            }

            R.id.menu_more -> {
                val entity = gameEntity
                val detail = gameDetailEntity
                // The menu item is consumed even while data is still loading, so the dialog never
                // opens with partial data.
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

    private fun closeRecommendPopup(onTimeOut: Boolean) {
        // The popup closes only while the flag is set. Clearing it and disposing the subscription
        // make repeated calls, such as a timeout firing after a manual close, do nothing.
        if (installGuideDismissed) {
            // Slides the popup left by its own measured width, moving it fully off screen.
            mRecommendBinding.recommendView.animate().x(-mRecommendBinding.recommendView.measuredWidth.toFloat()).setDuration(500).start()
            installGuideDismissed = false
            disposable?.dispose()
            disposable = null

            // The close event is reported only when the popup closes on timeout.
            if (onTimeOut) {
                EventReporter.reportRecommendPopup("recommend_pop_close", recommendPopup?.id, mViewModel.game?.gameId ?: "", mViewModel.game?.displayName ?: "", "", "", "", "")
            }
        }
    }

    private fun setupCloseHintViewByClause(closeHintText: String, v: View) {
        CommonDialogs.buildAlertDialog(requireContext(), "温馨提示", closeHintText, "确定", "取消", InstallGuideDismiss(this))
    }

    fun onDownloadManagerClick(v: View) {
        startActivity(DownloadManagerActivity.newIntent(requireContext(), entrance))
    }

    fun onBackClick(v: View) {
        requireActivity().finish()
    }
}
