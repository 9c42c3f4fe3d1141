package gamedetail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.WrapContentDraweeView
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.LayoutGameDetailRecommendViewBinding
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.ethanhua.skeleton.SkeletonScreen
import app.config.ApiConfig
import app.analytics.dpToPx
import app.analytics.enlargeTouchArea
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setDebouncedClickListener
import app.analytics.setDownloadTipsAnimation
import java.lang.ref.WeakReference
import download2.DownloadEntity
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker2
import app.analytics3.RecommendPopupHelper
import app.analytics3.navigateToLink
import app.ui3.LazyFragment
import app.callback2.RefreshableTab
import app.util2.SettingsStore

class GameDetailFragment : LazyFragment(), RefreshableTab {

    companion object {

        const val shortDelayMs: Long = 500
        const val longDelayMs: Long = 3000

        private const val gameDetailGuideKey = "game_detail_install_guide"
    }

    private lateinit var mBinding: FragmentGamedetailBinding
    private lateinit var mBodyBinding: GamedetailBodyBinding
    private lateinit var mDownloadBinding: DetailDownloadItemBinding
    private lateinit var mRecommendBinding: LayoutGameDetailRecommendViewBinding

    private lateinit var mViewModel: GameDetailViewModel

    private var apiService: SkeletonScreen? = null
    private var gameEntity: GameEntity? = null
    private var exposureEvent: ExposureEvent? = null
    private var coverImage: ImageView? = null
    private var downloadCountView: TextView? = null
    private var downloadEntity: DownloadEntity? = null
    private var gameDetailEntity: NewGameDetailEntity? = null
    private var recommendPopup: RecommendPopupEntity? = null
    private var installGuideDismissed = false
    private var downloadHidden = false

    /**
     * Holds the fragment only through a WeakReference, so queued messages on the main looper do
     * not keep a destroyed fragment alive; messages arriving after it is collected are dropped.
     */
    private class FragmentHandler(fragment: GameDetailFragment) : Handler(Looper.getMainLooper()) {

        private val fragmentRef: WeakReference<GameDetailFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            fragmentRef.get()?.apply {
                // Only the pager message id also advances the pager; every message, this one
                // included, is then passed to onHandlerMessage.
                if (msg.what == pagerMessageId) {
                    updatePager(viewPager)
                }
                onHandlerMessage(msg.what)
            }
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Nothing is restyled until detail data has loaded, because the toolbar, divider and
        // content card styling below all depend on it.
        if (gameDetailEntity == null) return

        updateToolbarStyle()
        checkReserveGuide()

        // Downloader button
        createExposureHelper().progressButton.setButtonStyle(createExposureHelper().progressButton.getButtonStyle())
        if (createExposureHelper().tipsLottie.isVisible) {
            // The tips animation is re-applied after a night-mode switch, and only while the tips
            // view is visible, so a hidden tip is never started by a theme change.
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

            gamedetailGametag.children.forEach {
                when (it) {
                    is TextView -> {
                        it.setTextColor(getColor(R.color.text_primary, requireContext()))
                        (it.background as GradientDrawable).apply {
                            // The stroke is half a dp wide, translucent white at night and light
                            // grey by day, so the tag outline follows the theme.
                            setStroke(0.5f.dpToPx(), Color.parseColor(if (isNightMode) "#33FFFFFF" else "#CCCCCC"))
                            it.background = this
                        }
                    }
                    is ImageView -> {
                        if (isNightMode) {
                            it.setColorFilter(getColor(R.color.text_primary, requireContext()))
                        } else {
                            // By day the icon drawn in its own colours is kept by clearing the
                            // filter, instead of tinting it with the day text colour.
                            it.colorFilter = null
                        }

                        (it.background as GradientDrawable).apply {
                            setStroke(0.5f.dpToPx(), Color.parseColor(if (isNightMode) "#33FFFFFF" else "#CCCCCC"))
                            it.background = this
                        }
                    }
                }
            }

            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i) ?: continue
                // Stops at the first tab without a custom title view, so tabs after it keep their
                // old text appearance; a missing tab is skipped instead.
                val title = tab.customView?.findViewById<TextView>(R.id.tab_title) ?: break
                TextViewCompat.setTextAppearance(title, R.style.TabLayoutTextAppearance)
            }
        }

        mBinding.detailLlBottom.detailLlBottom.setBackgroundColor(getColor(R.color.ui_background, requireContext()))

        // With a top video, the toolbar is styled by whether the small thumbnail is showing;
        // without one it always uses the hasTopVideo = true style.
        val hasTopVideo = if (mViewModel.getHasTopVideo()) {
            mBodyBinding.gamedetailThumbSmall.isVisible
        } else {
            true
        }
        applyToolbarColors(hasTopVideo)

        val data = mViewModel.newGameDetailLiveData.value?.data
        if (data != null && data.isShowContentCard(gameEntity)) {
            bindContentCards(data.contentCard)
        }
    }

    private fun updateDownloadVisibility() {
        // The concern icon and text are hidden only when the switch, reserve and vmode icons are
        // all visible, leaving room in the bar.
        val notHideSwitch = mDownloadBinding.ivSwitch.isVisible
        val notHideReserve = mDownloadBinding.ivReserve.isVisible
        val notHideVmode = mDownloadBinding.ivVmode.isVisible
        if (notHideSwitch && notHideReserve && notHideVmode) {
            mDownloadBinding.ivConcern.visibility = View.GONE
            mDownloadBinding.tvConcern.visibility = View.GONE
            // downloadHidden is only ever set to true here; showing the concern views again does
            // not reset it.
            downloadHidden = true
        } else {
            mDownloadBinding.ivConcern.visibility = View.VISIBLE
            mDownloadBinding.tvConcern.visibility = View.VISIBLE
        }
    }

    override fun onRefreshData() {
        val gameName = gameEntity?.displayName.orEmpty()
        val gameId = gameEntity?.id.orEmpty()
        AnalyticsEvents.trackGameEntry(gameName, gameId)
    }

    private fun showInstallGuide() {
        // Returns early when the hint is already showing, so clicks and the tracking event are not
        // set up twice.
        if (mDownloadBinding.installHintContainer.isVisible)
            return
        val changeBgTips = ApiConfig.changeBgTips()
        if (changeBgTips != null &&
            SettingsStore.getBoolean(gameDetailGuideKey, true)
        ) {
            mDownloadBinding.apply {
                installHintTv.text = changeBgTips.content
                installHintContainer.visibility = View.VISIBLE
                EventTracker2.trackGuideClick(changeBgTips.id)

                installHintContainer.setDebouncedClickListener {
                    navigateToLink(requireContext(), changeBgTips.jump, mEntrance, "游戏详情")
                    EventTracker2.trackGuideDetailEvent(changeBgTips.id, changeBgTips.jump.type, changeBgTips.jump.linkText)
                }

                installHintCloseIv.enlargeTouchArea(16f.dpToPx())
                installHintCloseIv.setDebouncedClickListener {
                    refreshContent()
                    // Closing refreshes the content before saving the flag, so the guide stays
                    // hidden on later visits as well.
                    SettingsStore.putBoolean(gameDetailGuideKey, false)
                    EventTracker2.trackGuideEvent(changeBgTips.id)
                }
            }
        }
    }

    private fun bindRecommendPopup() {
        val popupList = mViewModel.recommendPopupLiveData.value
        // Returns without change when no popup matches this game, leaving any earlier
        // recommendPopup in place.
        val popup = RecommendPopupHelper.findPopup(mViewModel.getGame(), popupList) ?: return
        recommendPopup = popup
        val detail = popup.popupDetail

        mRecommendBinding.recommendText.text = detail.text
        if (detail.images.isNotEmpty()) {
            ImageUtils.loadImageSimple(mRecommendBinding.recommendImage, detail.images[0])
            mRecommendBinding.recommendImage.setLoadCallback(object : WrapContentDraweeView.ImageLoadCallback {
                override fun onFinished() {
                    // Resizing is posted to run after the image reports loaded, when aspectRatio
                    // reflects the real image.
                    mRecommendBinding.recommendImage.post {
                        val params = mRecommendBinding.recommendImage.layoutParams
                        val targetWidth = 68f.dpToPx()
                        params.width = targetWidth
                        // Fixed width of 68dp with height from the aspect ratio; for example a 2.0
                        // ratio on a 3x screen gives 204px wide by 102px high.
                        params.height = (targetWidth.toFloat() / mRecommendBinding.recommendImage.aspectRatio).toInt()
                        mRecommendBinding.recommendImage.layoutParams = params
                    }
                }
            })
        } else {
            // With no image the text shifts left with a 16dp margin and is capped at 150dp wide,
            // so it does not stretch the popup.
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
        val popup = recommendPopup ?: return
        // The popup is shown only if the helper allows it, and is posted so it runs once the
        // recommend view has been laid out.
        if (!RecommendPopupHelper.shouldShow(popup)) return

        mRecommendBinding.recommendView.post {
            showRecommendPopup()
        }
    }
}
