package gamedetail

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.analytics.checkLoginThenFragment
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setGone
import app.analytics3.DownloadButtonBinder
import app.analytics3.EventReporter
import app.callback2.RefreshableTab
import app.download.exposure.ExposureManager
import app.ui3.LazyFragment
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailContentCardLargeBinding
import com.gh.gamecenter.databinding.LayoutGameDetailContentCardSmallBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import loading.LoadingSkeleton

class GameDetailFragment : LazyFragment(), RefreshableTab {

    companion object {
        const val TAB_TITLE_2 = "专区"
        const val KEY_SPECIAL_DOWNLOAD_DIALOG = "special_download_dialog"
    }

    private lateinit var mBinding: FragmentGamedetailBinding

    private lateinit var mViewModel: GameDetailViewModel

    private var gameDetailEntity: NewGameDetailEntity? = null

    private var apiService: LoadingSkeleton? = null

    private var gameEntity: GameEntity? = null

    private var exposureEvent: ExposureEvent? = null

    private var coverImage: ImageView? = null

    private var isFirstLoad: Boolean = false

    private var moreMenuItem: MenuItem? = null

    private var searchMenuItem: MenuItem? = null

    private var isFenriRexShown = false

    private val tabKeys = arrayListOf<String>()

    private lateinit var mBodyBinding: GamedetailBodyBinding
    private lateinit var mDownloadBinding: DetailDownloadItemBinding
    private lateinit var recommendBinding: LayoutGameDetailRecommendViewBinding
    private lateinit var videoBinding: PieceGameDetailVideoBinding
    private var viewPager: ViewPager2? = null

    private val defaultPage: Int
    private var currentPosition = 0

    private var lastSelectedPosition = -1

    private var orientationUtils: OrientationUtils? = null

    private fun updatePagerScroll(
        previousValue: Ref.IntRef,
        thisRun: ViewPager2,
        valueAnimator: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Int
        // fakeDragBy takes an increment, so only the change since the last animation frame is
        // applied. The sign is flipped so a rising value moves the pager forward. Example:
        // previous 0, value 30 gives fakeDragBy(-30), and previous becomes 30.
        val dragAmount = (value - previousValue.element).toFloat()
        thisRun.fakeDragBy(-dragAmount)
        // Stores this frame's value so the next frame drags only the new delta.
        previousValue.element = value
    }

    private fun changeColor(isChange: Boolean) {
        // The toolbar colour is changed only while the fragment is attached, since requireContext
        // throws when it is not.
        if (context != null) {
            mBodyBinding.toolbar.setBackgroundColor(getColor(if (isChange) R.color.ui_surface else R.color.transparent, requireContext()))
        }
    }

    override fun getContentView(): View {
        // All lateinit bindings are assigned here. Any method touching them must run after this.
        mBinding = FragmentGamedetailBinding.inflate(LayoutInflater.from(requireContext()))
        mBodyBinding = mBinding.bodyContainer
        videoBinding = mBodyBinding.gameDetailVideo
        mDownloadBinding = mBinding.detailLlBottom
        recommendBinding = mBinding.gameDetailRecommendView
        return mBinding.root
    }


    private fun onGameUpdated() {
        EventReporter.reportGameExposure(gameEntity, exposureEvent)
        DownloadButtonBinder.updateView(createExposureHelper())


        // The download button is refreshed only while the reserve icon is showing.
        if (mDownloadBinding.ivReserve.visibility == View.VISIBLE) {
            updateDownloadButton(isAppointmentAvailable())
        }
    }

    fun onRefreshClick(view: View) {
        refreshData()
    }

    fun retryLoading(view: View) {
        // Shows the loading layout and hides the error views before reloading, so only one state
        // is visible.
        mBinding.reuseLoading.loadingLayout.visibility = View.VISIBLE
        mBinding.reuseNoConnection.noConnectionLayout.visibility = View.GONE
        mBinding.errorToolbarContainer.visibility = View.GONE
        apiService?.show()
        mViewModel.loadData()
    }

    fun onFollowClick(view: View) {
        checkLoginThenFragment(this, "游戏详情-[关注]", LoginGuardAction(this))
    }

    private fun createContentCardView(
        contentCardEntity: ContentCardEntity,
        isHighlightBg: Boolean,
        isLastView: Boolean,
        position: Int,
    ): ConstraintLayout {
        val contentCardBinding =
            LayoutGameDetailContentCardLargeBinding.inflate(layoutInflater)

        // When the card is both highlighted and last, no branch matches and the background stays
        // as inflated.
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

        // The last card gets 20dp start and 8dp end padding. All other cards get 12dp on both
        // sides.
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
                // Only the server card's pager is kept, and a later server card replaces the
                // earlier reference.
                viewPager = contentCardBinding.contentPager
            }

            contentCardBinding.contentPager.apply {
                // The pager is driven only by code and scrolls vertically; the user cannot swipe
                // it.
                isUserInputEnabled = false
                orientation = ViewPager2.ORIENTATION_VERTICAL
                adapter = ContentCardAdapter(requireContext(), contentCardEntity, isHighlightBg)
            }

            if (contentCardEntity.type == "func_server") {
                // 定位到与当前时间最接近的开服项
                val currentMillis = System.currentTimeMillis()
                var minDifference: Long = 0
                var minDifferenceIndex = 0
                // Picks the calendar entry whose time is closest to now, before or after. Entry
                // times are in seconds, so they are scaled to milliseconds. Index 0 always seeds
                // the minimum, so the starting value of 0 never wins a comparison. If the calendar
                // is empty, the pager stays at index 0.
                contentCardEntity.server!!.calendar.forEachIndexed { index, entity ->
                    val difference = abs(currentMillis - entity.time * 1000L)
                    if (difference < minDifference || index == 0) {
                        minDifferenceIndex = index
                        minDifference = difference
                    }
                }
                contentCardBinding.contentPager.setCurrentItem(minDifferenceIndex, false)
                // Auto-advance is only scheduled when there is more than one entry to rotate
                // through.
                if (contentCardEntity.server!!.calendar.size > 1) {
                    postMessageDelayed(defaultPage)
                }

            }
        }

        // && binds tighter than ||. The dot is hidden for a server card with total 0, and for any
        // card that is neither a server nor a dorsania card.
        val shouldHideRedDot = contentCardEntity.type == "func_server" &&
                contentCardEntity.server?.total == 0 ||
                !(contentCardEntity.type == "func_server" ||
                        contentCardEntity.type == "func_dorsania")
        contentCardBinding.redDotTv.setGone(shouldHideRedDot)

        // The server count is written only when the calendar has entries. Otherwise the dot keeps
        // its layout text.
        if (contentCardEntity.type == "func_server") {
            contentCardEntity.server?.run {
                if (calendar.isNotEmpty()) {
                    contentCardBinding.redDotTv.text = total.toString()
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
            onContentCardClick(contentCardEntity, position, it)
        }

        // Each card reports its own exposure, with position carried as the sequence and the game
        // id falling back to an empty string.
        ExposureManager.trackEvent(
            ExposureEvent.createEvent(
                GameEntity(sequence = position),
                arrayListOf(
                    ExposureSource("游戏详情", gameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", contentCardEntity.id)
                )
            )
        )

        return contentCardBinding.root
    }

    private fun createContentCard(
        contentCardEntity: ContentCardEntity,
        isLastView: Boolean,
        position: Int
    ): ConstraintLayout {
        val contentCardBinding =
            LayoutGameDetailContentCardSmallBinding.inflate(layoutInflater)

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
        // Reassigning the same params object makes the view pick up the margins changed above.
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
                    ExposureSource("游戏详情", gameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", contentCardEntity.id)
                )
            )
        )

        return contentCardBinding.root
    }

    /**
     * Returns -1 when the tab type is not in tabKeys.
     */
    private fun getTabPosition(tabType: String) = tabKeys.indexOf(tabType)



}
