package gamedetail

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.setVisibilityGone
import app.analytics.toBitmap
import app.analytics3.GameNavigator
import app.gamedetail.PermissionViewModel
import app.gamedetail.SpecialDownloadDialog
import app.gamedetail.desc.GameDescFragment
import logging.ErrorLogger
import app.region.RegionFilter
import app.ui3.LazyFragment
import app.callback2.RefreshableTab
import app.util2.CenteredImageSpan
import app.video.feed.PlayerCache
import app.config.ApiConfig
import gamecenter.install.WebFragment
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.DetailDownloadItemBinding
import com.gh.gamecenter.databinding.FragmentGamedetailBinding
import com.gh.gamecenter.databinding.GamedetailBodyBinding
import com.gh.gamecenter.databinding.PieceGameDetailVideoBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.SimpleGame
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamedetail.entity.ContentCardEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.fuli.vellevan.ServersCalendarActivity
import com.gh.gamecenter.newsdetail.NewsDetailActivity
import com.gh.vspace.VHelper
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.ethanhua.skeleton.ViewSkeletonScreen
import java.net.HttpURLConnection
import retrofit2.HttpException

class GameDetailFragment : LazyFragment(), RefreshableTab {

    private val handler2 = FragmentHandler(this)

    private var gameDetailEntity: NewGameDetailEntity? = null

    private lateinit var binding: FragmentGamedetailBinding

    private lateinit var videoBinding: PieceGameDetailVideoBinding

    private lateinit var bodyBinding: GamedetailBodyBinding

    private lateinit var downloadBinding: DetailDownloadItemBinding

    private lateinit var viewModel: GameDetailViewModel

    private var skeletonScreen: ViewSkeletonScreen? = null

    private var gameEntity: GameEntity? = null

    private var imageView: ImageView? = null

    private var orientationUtils: OrientationUtils? = null

    private var position = -1

    private val fragments = ArrayList<Fragment>()

    private lateinit var cardClickListener: (ContentCardEntity, Int) -> Unit

    private fun showSpecialDownloadDialog() {
        val data = gameDetailEntity
        if (data == null) return

        val tag = "special_download_dialog"
        val dialog = childFragmentManager.findFragmentByTag(tag)

        // The key is always empty, so the first branch always runs and the activity-scoped
        // PermissionViewModel is used. The keyed branch is never reached.
        val permissionViewModel = "".let {
            if (it.isEmpty()) {
                ViewModelProviders.of(requireActivity(), null)[PermissionViewModel::class.java]
            } else {
                ViewModelProviders.of(requireActivity(), null)[it, PermissionViewModel::class.java]
            }
        }

        // Only creates the dialog when none is already attached under this tag, so repeated taps
        // show a single dialog.
        if (dialog == null) {
            // The observer is registered only while permission is not yet granted. Its updates
            // then feed setDontNotAskDownloadPermission with the inverted value.
            if (!permissionViewModel.alertPermissionGranted.hasObservers()) {
                permissionViewModel.alertPermissionGranted.observe(this@GameDetailFragment.viewLifecycleOwner) { permission ->
                    setDontNotAskDownloadPermission(!permission)
                }
            }

            SpecialDownloadDialog.newInstance(
                gameEntity = gameEntity!!,
                supportLinkEntity = ApiConfig.getNewApiSettings()?.install?.questionTip?.linkEntity ?: LinkEntity(),
                downloadLink = data.zone?.link,
                dorsaniaEntities = data.detailEntity.firstOrNull { it.dorsania != null }?.dorsania,
                server = data.contentCard.firstOrNull { it.server != null }?.server ?: data.detailEntity.firstOrNull { it.server != null }?.server
            ).show(childFragmentManager, tag)
        }
    }

    private fun handleContentCard(cardEntity: ContentCardEntity) {
        when (cardEntity.type) {
            "func_related_version" -> {
                // Switches to the first tab and collapses the app bar before scrolling. The scroll
                // runs only if fragments[0] is an attached GameDescFragment.
                bodyBinding.gamedetailVp.setCurrentItem(0)
                bodyBinding.gamedetailAppbar.setExpanded(false, true)
                val fragment = fragments[0]
                if (fragment is GameDescFragment && fragment.isAdded) {
                    fragment.scrollToServerPosition()
                }
                return
            }

            "func_dorsania" -> {
                bodyBinding.gamedetailVp.setCurrentItem(0)
                bodyBinding.gamedetailAppbar.setExpanded(false, true)
                val fragment = fragments[0]
                if (fragment is GameDescFragment && fragment.isAdded) {
                    fragment.scrollToPlayPosition()
                }
                return
            }

            "func_zone" -> {
                val data = viewModel.newGameDetailLiveData.getValue()?.data ?: return
                val zone = data.zone ?: return
                // Opens the zone in a web page only for a zone tab card whose zone style is
                // "link". Other zone cards do nothing.
                if (cardEntity.zoneTab && zone.style == "link") {
                    requireContext().startActivity(WebActivity.createUrlIntent(requireContext(), zone.link, true))
                }
                return
            }

            "func_server" -> {
                if (cardEntity.server == null) return
                requireContext().startActivity(
                    ServersCalendarActivity.createIntent(
                        context = requireContext(),
                        game = viewModel.game!!,
                        server = cardEntity.server!!,
                        me = gameDetailEntity?.me
                    )
                )
                return
            }

            "func_tool_kit" -> {
                if (cardEntity.toolkit.isEmpty()) return
                val tool = cardEntity.toolkit.getOrNullSafe(0) ?: return
                val url = tool.url
                if (url?.contains("www.gamenews.example/article/") == true) {
                    // The article id sits between the last "/" and the 5-character file suffix
                    val newsId = url.substring(url.lastIndexOf("/") + 1, url.length - 5)
                    requireContext().startActivity(NewsDetailActivity.getIntentById(requireContext(), newsId, "游戏详情->内容卡片"))
                    return
                }

                requireContext().startActivity(WebActivity.createToolBoxIntent(requireContext(), tool, false))
                return
            }

            "func_bbs" -> {
                val linkEntity = cardEntity.funcBbs ?: return
                GameNavigator.openForumDetail(requireContext(), linkEntity.link, "游戏详情->内容卡片")
                return
            }
        }
        // Card types not handled above, including unknown ones, fall through to the generic link
        // navigation with exposure sources for the game and the card.
        GameNavigator.openLink(
            requireContext(),
            cardEntity.toLinkEntity(),
            mEntrance,
            "游戏详情->内容卡片",
            ExposureEvent.createEvent(
                null,
                arrayListOf(
                    ExposureSource("游戏详情", gameEntity?.gameId ?: ""),
                    ExposureSource("内容卡片", cardEntity.id)
                )
            ),
            "游戏详情页-内容卡片"
        )
    }

    private fun bindDownloadGroup(entity: SimpleGame?, game: GameEntity) {
        // Hides the virtual-space download group when there is no SimpleGame, the game is type
        // three, virtual space is disabled, or the region filter excludes it.
        setVisibilityGone(downloadBinding.groupVmode, entity == null || game.isTypeThree || !VHelper.isVSpaceEnabled() || RegionFilter.isFilteredGame(entity.id), DownloadButtonSetup(entity, this, game))
    }

    private fun showLoadResult(exception: HttpException?) {
        binding.toolbarContainer.setVisibility(View.VISIBLE)
        bodyBinding.gamedetailAppbar.setVisibility(View.GONE)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackClick() }
        // A 404 means the game is gone. It records the id, shows the exception view, hides the
        // follow controls and shows a toast. Any other error, including a null exception, shows
        // the no-connection view.
        if (exception?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            viewModel.recordGameId()
            binding.reuseLoading.loadingContainer.visibility = View.GONE
            binding.reuseNoConnection.noConnectionContainer.visibility = View.GONE
            binding.reuseNoneData.noneDataContainer.visibility = View.GONE
            binding.reuseDataException.exceptionContainer.visibility = View.VISIBLE
            downloadBinding.ivConcern.visibility = View.GONE
            downloadBinding.tvConcern.visibility = View.GONE
            toast("内容可能已被删除")
        } else {
            binding.reuseLoading.loadingContainer.visibility = View.GONE
            binding.reuseNoConnection.noConnectionContainer.visibility = View.VISIBLE
            binding.reuseNoneData.noneDataContainer.visibility = View.GONE
            binding.reuseDataException.exceptionContainer.visibility = View.GONE
        }
        // Dismisses the skeleton in both branches so the result views are visible.
        skeletonScreen?.hide()
    }

    private fun postMessageDelayed(what: Int) {
        // Removes any pending message of the same kind first, so only the latest request fires,
        // 3000 ms after the last call.
        handler2.removeMessages(what)
        handler2.sendEmptyMessageDelayed(what, 3000)
    }

    override fun shouldInterceptBack(): Boolean {
        orientationUtils?.backToProtVideo()
        // If getTabPosition returns an index that is not valid for fragments, the lookup below
        // throws.
        val popPosition = getTabPosition("专区")
        // When the zone tab is showing an attached WebFragment, that page alone decides whether
        // back is consumed, and the video player check is skipped.
        if (bodyBinding.gamedetailVp.currentItem == popPosition && fragments[popPosition] is WebFragment && fragments[popPosition].isAdded) {
            return (fragments[popPosition] as WebFragment).shouldInterceptBack()
        }
        // Back is consumed when the player cache handles it, for example by leaving full screen.
        if (PlayerCache.backFromFullScreen(requireActivity(), videoBinding.videoPlayer.getKey())) return true
        return super.shouldInterceptBack()
    }

    // Shortens the game name so the tag view fits after it, drawing the tag as an inline image
    private fun ellipsizeGameName(tvGameName: TextView, text: CharSequence, llGameTag: FrameLayout) {
        try {
            if (isAdded) {
                // Acts when the name needs more than two lines or its second line is ellipsized.
                if ((tvGameName.lineCount > 2) || (tvGameName.layout != null && tvGameName.layout.getEllipsisCount(1) > 0)) {
                    // Drops the last two characters and adds "…", so each pass shortens the name
                    // by one visible character. A text shorter than two characters makes
                    // subSequence throw, which the catch below reports.
                    val gameName = "${text.subSequence(0, text.length - 2)}…"
                    tvGameName.text = gameName
                    llGameTag.getChildAt(0)?.run {
                        val lp = layoutParams as FrameLayout.LayoutParams
                        // The tag gets a 4dp left margin only when the name wraps to a second
                        // line.
                        lp.setMargins(if (tvGameName.lineCount == 1) 0 else 4F.dpToPx(), 0, 0, 0)
                        layoutParams = lp
                    }
                    val iconBm = llGameTag.toBitmap()
                    val ssb = SpannableStringBuilder("$gameName ")
                    // The trailing space is replaced by the tag bitmap. When the bitmap is null
                    // the name keeps a plain space.
                    if (iconBm != null) ssb.setSpan(
                        CenteredImageSpan(
                            tvGameName.context,
                            iconBm
                        ), gameName.length, gameName.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    tvGameName.text = ssb
                    // Posted so the new text is laid out before updateTagView checks line count
                    // and ellipsis again, which can trim the name one more step.
                    tvGameName.post { updateTagView(tvGameName, gameName, llGameTag) }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.report("GAME_DETAIL_SUBTRACT_GAME_NAME_ERROR", "exception_digest", e.localizedMessage)
        }
    }

    companion object {
        const val TAB_TITLE_4 = "评价"

        const val KEY_SKIP_RATTING = "skipRatting"

        const val KEY_OPEN_APPBAR = "openappbar"
    }
}
