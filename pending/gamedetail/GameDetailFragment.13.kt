package gamedetail

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.setGone
import app.analytics3.DownloadButtonBinder
import app.analytics3.DownloadStatusHelper
import app.analytics3.GameNavigator
import app.analytics3.PackageUtils
import app.callback2.RefreshableTab
import app.config.GuidePopupHelper
import app.download3.DownloadManager
import app.ui3.LazyFragment
import app.util2.Md5Util
import app.util2.SettingsStore
import app.video.autoplay.AutoPlayManager
import app.video.feed.PlayerCache
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBScroll
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PluginLocation
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.resource.R
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameDetailFragment : LazyFragment(), RefreshableTab {

    companion object {

        const val KEY_SKIP_RATTING = "skipRatting"

        const val EVENT_SCROLLING = "EB_SCROLLING"

        const val shortDelayMs = 500L

        const val longDelayMs = 3000L

        const val KEY_OPENED_DIALOG_TIME_PREFIX = "opened_dialog_time_prefix_"
    }

    private var bbsTabSelected = false

    private var coverImage: ImageView? = null
    private lateinit var binding: FragmentGamedetailBinding
    private lateinit var videoBinding: PieceGameDetailVideoBinding
    private lateinit var bodyBinding: GamedetailBodyBinding

    /**
     * 用户上次ViewPager选中项的位置
     */
    private var lastSelectedPosition = -1
    private lateinit var cardClickListener: (ContentCardEntity, Int) -> Unit

    private lateinit var viewModel: GameDetailViewModel

    private var gameDetailEntity: NewGameDetailEntity? = null
    private var gameEntity: GameEntity? = null

    private var disposable: Disposable? = null

    private var lastPair: Pair<Long, String> = Pair(0L, "")

    private lateinit var downloadListener: ScrollListener
    // Video block
    // ==================================================================================
    private var hasPendingInstall = false
    override fun onInvisible() {
        super.onInvisible()
        if (viewModel.hasTopVideo) {
            // Pauses again 50 ms later, in case playback is restarted after this call returns.
            videoBinding.player.postDelayed({
                pauseVideo()
            }, 50)
            // Reads the playing state before the pause below, so onVisible can resume only a video
            // that was playing when the fragment was hidden.
            hasPendingInstall = PlayerCache.getCustomManager(videoBinding.player.getKey()).isPlaying
            pauseVideo()
            // The position saved here is keyed by the MD5 of the top video URL, so the same video
            // resumes from this point elsewhere.
            val itemPos = videoBinding.player.getCurrentPosition()
            gameDetailEntity?.topVideo?.let { topVideo ->
                AutoPlayManager.savePlayPosition(Md5Util.stringMd5(topVideo.url), itemPos)
            }
        }
        updateVisibility()
    }

    fun pauseVideo() {
        if (viewModel.hasTopVideo) videoBinding.player.onVideoPause()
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
            // Missing key yields 0, not the -1 default.
            lastSelectedPosition = savedInstanceState.getInt("last_selected_position")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        releaseVideo()
        // Cleared after dispose so a second call does nothing.
        disposable?.let {
            it.dispose()
            disposable = null
        }
        DownloadManager.getInstance().unregisterDataWatcher(downloadListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(status: EBDownloadStatus) {
        val action = status.status
        if ("delete" == action) {
            gameEntity?.let {
                var updateLayout = false
                // Only a game with exactly one valid APK is matched against the deleted URL; games
                // with several APKs keep their button as is.
                if (it.getValidApkList().size == 1) {
                    val url = it.getValidApkList()[0].getUrl()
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
        // Only the scroll event for this fragment's game resets the pager to the first tab.
        if (gameEntity?.gameId == status.id) {
            bodyBinding.gamedetailVp.setCurrentItem(0)
            bodyBinding.appBar.setExpanded(false, false)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so onCreate can restore the selected page after recreation.
        outState.putInt("last_selected_position", bodyBinding.gamedetailVp.getCurrentItem())
        super.onSaveInstanceState(outState)
    }

    override fun onVisible() {
        super.onVisible()
        if (isFromMainWrapper) {
            // True when there is no top video or the small thumbnail is showing, and
            // applyToolbarColors is passed that value.
            val topVideo = !viewModel.hasTopVideo ||
                    bodyBinding.gamedetailThumbSmall.visibility == View.VISIBLE
            applyToolbarColors(topVideo)
        }
        // Playback is not resumed while the bbs tab is selected, even if it was playing when
        // hidden.
        if (!bbsTabSelected && hasPendingInstall) {
            resumeVideo()
        }
        gameEntity?.let {
            // The button is refreshed for single-APK games and for reservable ones; other games
            // rely on updateDownloadView below.
            if (it.getValidApkList().size == 1) {
                DownloadButtonBinder.updateView(createExposureHelper())
            } else if (it.isReservable) {
                DownloadButtonBinder.updateView(createExposureHelper())
            }
        }
        updateDownloadView()
        // Registered on every onVisible so download progress updates while the page is shown.
        DownloadManager.getInstance().registerDataWatcher(downloadListener)
        checkInstallGuide()

        viewModel.saveRecentGame()
    }
    // 插卡的点击事件
    fun notifyContentCard(cardType: String, cardLocation: Int) {
        // The card is only dispatched when the entity says content cards are shown and a card of
        // this type exists.
        val contentCard = gameDetailEntity?.contentCard?.find { it.type == cardType }
        if (gameDetailEntity?.isShowContentCard(gameEntity) == true && contentCard != null) {
            cardClickListener.invoke(contentCard, cardLocation)
        }
    }

    fun releaseVideo() {
        // releaseVideo can run from onDestroy before viewModel was ever assigned, so it checks
        // initialization first.
        if (::viewModel.isInitialized) {
            if (viewModel.hasTopVideo) {
                videoBinding.player.release()
                videoBinding.player.cleanUp()
            }
        }
    }

    fun calcCharsPerLine(textView: TextView, viewWidth: Int): Int {
        // Average glyph width of the current text; an empty text divides by zero length, giving a
        // non-finite width.
        val charWidth = textView.paint.measureText(textView.text.toString()) / textView.text.length
        // Example: 20 characters measuring 200 px give 10 px each, so a 350 px view fits 35
        // characters.
        return (viewWidth / charWidth).toInt()
    }

    fun resumeVideo() {
        if (viewModel.hasTopVideo) videoBinding.player.onVideoResume(false)
    }

    /**
     * 在该Fragment在foreground时才去检查是否需要展示安装引导。
     */
    fun checkInstallGuide() {
        gameEntity?.let {
            val text = DownloadStatusHelper.getDownloadStatusText(requireContext(), it,
                isSimulatorMode = false,
                forceInstalledStatus = false,
                PluginLocation.only_game)
            // Launch or open status means the game is already usable, so the install guide is
            // hidden instead.
            val overlystatus = text == getString(R.string.launch) || text == getString(R.string.open)
            val showGuide = SettingsStore.getBoolean("should_show_game_detail_install_guide", false)
            // The guide applies only when the stored flag is on and the game is known to be
            // non-reservable; a null entity reads as neither.
            if (showGuide && gameEntity?.isReservable == false) {
                if (gameEntity?.getDownloadOffText2()?.isEmpty() == true && !overlystatus) {
                    showInstallGuide()
                } else {
                    hideDownloadHint()
                }
            }
        }
    }
    // Dialog
    fun findMatchingDialog(dialogs: ArrayList<GameEntity.Dialog>): GameEntity.Dialog? {
        for (detailDialog in dialogs) {
            // Read per dialog; the first dialog whose rules pass is returned, so list order
            // decides priority.
            val currentVersion = PackageUtils.getAppVersionName()
            val versions = detailDialog.rule.versions
            // A version list that is present but lacks the running app version ends the whole
            // search with null, so later dialogs are not tried; a model mismatch only skips to the
            // next dialog.
            if (versions.isNotEmpty() && !versions.contains(currentVersion)) return null
            val models = detailDialog.rule.models
            if (models.isNotEmpty() && !models.contains(Build.MODEL)) continue
            return detailDialog
        }
        return null
    }

    fun checkReserveGuide() {
        if (isAppointmentAvailable()) {
            updateDownloadButton(true)
            // The first-guide flag is cleared once shown, so the loading state is set at most once
            // per install unless a popup exists.
            val isFirstGuide = SettingsStore.getBoolean("game_detail_reserve_guide", true)
            val popup = GuidePopupHelper.getGuidePopup()
            if (isFirstGuide && gameEntity?.downloadOffStatus2 == null) {
                setLoadingVisible(true)
                SettingsStore.putBoolean("game_detail_reserve_guide", false)
            }
            // An available guide popup hides loading and also consumes the first-guide flag.
            if (popup != null) {
                setLoadingVisible(false)
                SettingsStore.putBoolean("game_detail_reserve_guide", false)
            }
        } else {
            updateDownloadButton(false)
        }
    }

    fun animatePagerHeight(pager: ViewPager2?) {
        if (pager == null) return
        // Animates from 0 to the pager's current height; previousValue holds the last step so each
        // update can apply only the delta.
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
        binding.expandSpecialDownloadIv.setGone(!isSpecTopic)
    }

    // Dialog analytics
    fun showDialog(dialog: GameEntity.Dialog) {
        // Missing game fields are logged as empty strings so the key/value array keeps its
        // pairing.
        Analytics.logEvent("GameDetailDialogShow", arrayOf("game_id", gameEntity?.gameId ?: "",
            "game_name", gameEntity?.displayName ?: "",
            "game_type", gameEntity?.categoryLabel ?: ""))
        CommonDialogs.showHtmlDialog(requireContext(),
            dialog.title,
            dialog.content,
            "${dialog.confirmButton.text}",
            dialog.closeButtonText,
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", gameEntity?.gameId
                        ?: "", "game_name", gameEntity?.displayName
                        ?: "", "game_type", gameEntity?.categoryLabel
                        ?: "", "link_type", dialog.confirmButton.type
                        ?: "", "link_id", dialog.confirmButton.link
                        ?: "", "link_text", dialog.confirmButton.linkText
                        ?: "", "button_name", "${dialog.confirmButton.text}"))
                // The link text replaces the button text before opening, so the opened link uses
                // linkText.
                dialog.confirmButton.text = dialog.confirmButton.linkText
                GameNavigator.openLink(requireContext(),
                    dialog.confirmButton,
                    mEntrance,
                    "")
            },
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", gameEntity?.gameId
                        ?: "", "game_name", gameEntity?.displayName
                        ?: "", "game_type", gameEntity?.categoryLabel
                        ?: "", "button_name", dialog.closeButtonText))

            },
            {
                Analytics.logEvent("GameDetailDialogClick", arrayOf("game_id", gameEntity?.gameId
                    ?: "", "game_name", gameEntity?.displayName
                    ?: "", "game_type", gameEntity?.categoryLabel
                    ?: "", "button_name", "关闭弹窗"))
            })
    }
}
