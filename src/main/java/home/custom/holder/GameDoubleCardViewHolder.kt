/*
 * Lays out a subject's games two per row. Each SplitSubjectItem points at a slice of
 * subject.filteredData that starts at startChildPosition. The left card shows that index and the
 * right card shows the next one, or the right card is hidden when no game exists there. Vertical
 * margins depend on whether the item is the first or last segment. Exposure events are built for
 * every index from startChildPosition to endChildPosition, attached to each game and stored on the
 * item. Cards share one width computed at construction, and each card's click sends its index into
 * filteredData to the presenter.
 */
package home.custom.holder

import app.detail.action.SubjectActionPresenter
import android.view.View
import android.view.ViewGroup
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameDoubleCardItemAlCustomBinding
import com.gh.gamecenter.databinding.GameDoubleCardItemCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.config.dispatch
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.util2.ScreenUtil
import app.gameitem.GameItemViewHolder
import app.custom.item.CardItem
import app.custom.item.SplitSubjectItem
import app.analytics.dpToPx
import app.analytics.loadImage

/**
 * 双列游戏卡片 ViewHolder。
 */
class GameDoubleCardViewHolder(
    viewModel: CustomPageViewModel,
    val binding: GameDoubleCardItemAlCustomBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Half of the screen width after 40dp is removed. For example, a 1080px screen where 40dp is
     * 120px gives (1080 − 120) / 2 = 480px.
     */
    val cardWidth = (ScreenUtil.getScreenWidth() - dpToPx(40f)) / 2

    private val presenter by lazy(LazyThreadSafetyMode.NONE) { SubjectActionPresenter(viewModel) }
    override val eventHelper get() = presenter

    override fun bindItem(item: CardItem) {
        super.bindItem(item)
        item.takeIf { it is SplitSubjectItem }?.let {
            val gameItem = it as SplitSubjectItem
            // let is inline, so this return leaves bindItem entirely when filteredData is null.
            // Exposure, title, margins and cards are then all left untouched.
            val games = gameItem.subject.filteredData ?: return

            reportExposure(gameItem)

            // 标题
            bindSplitSubjectTitle(binding.layoutTitle, gameItem, eventHelper)

            // 首段 top 为 0，否则 8dp；末段 bottom 为 16dp，否则为 0
            val topMargin = if (gameItem.isAtStart) 0 else dpToPx(8f)
            val bottomMargin = if (gameItem.isEndReached) dpToPx(16f) else 0
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = topMargin
                it.bottomMargin = bottomMargin
                // Reassigning the params is how the changed margins are handed back to the view.
                itemView.layoutParams = it
            }

            // 绑定左列
            val leftIdx = gameItem.startChildPosition
            // For example, with startChildPosition 4 and five games, the left card binds index 4.
            // Index 5 then fails the right-hand check, so that card is hidden.
            if (games.size > leftIdx) {
                bindCard(gameItem, games[leftIdx], binding.leftCardView, leftIdx)
            }

            // 绑定右列
            val rightIdx = gameItem.startChildPosition + 1
            if (games.size > rightIdx) {
                binding.rightCardView.posterCardView.visibility = View.VISIBLE
                bindCard(gameItem, games[rightIdx], binding.rightCardView, rightIdx)
            } else {
                // INVISIBLE keeps the right card's space, so the left card does not widen into it.
                binding.rightCardView.posterCardView.visibility = View.INVISIBLE
            }
        }
    }

    private fun reportExposure(item: SplitSubjectItem) {
        val exposures = ArrayList<ExposureEvent>()
        dispatch(true) {
            val index = item.startChildPosition
            val indexEnd = item.endChildPosition
            (index..indexEnd).forEach { i ->
                val gameEntity = item.subject.filteredData?.getOrNull(i) ?: return@dispatch
                val exposure = ExposureEventFactory.createExposureEvent(
                    gameEntity,
                    item.exposureSources,
                    pageInfo.exposureSourceList,
                    i,
                    item.componentPosition,
                    buildTrackData(item)
                )
                // Each game keeps the event created for it, in addition to the list stored on the
                // item.
                gameEntity.exposureEvent = exposure
                exposures.add(exposure)
            }
        }
        item.exposureEvents = exposures
    }

    private fun bindCard(
        item: SplitSubjectItem,
        gameEntity: GameEntity,
        cardBinding: GameDoubleCardItemCustomBinding,
        index: Int
    ) {
        with(cardBinding) {
            // The card width is attached to the poster under ImageUtils' tag key before the image
            // load is queued.
            poster.setTag(ImageUtils.tagIdKey, cardWidth)
            // post runs the load later through the view's message queue, not during this bind
            // call.
            poster.post { loadPoster(gameEntity) }

            gameName.text = gameEntity.displayName
            // The recommendation text is shown when it is non-blank. Otherwise the game's brief is
            // used.
            brief.text = if (gameEntity.columnRecommend?.text.isNullOrBlank()) {
                gameEntity.brief
            } else {
                // The non-null assertion holds because the branch above was taken only when
                // columnRecommend's text is not null or blank.
                gameEntity.columnRecommend!!.text
            }

            // Whether the ad button appears comes from the subject, not from the individual game.
            GameItemViewHolder.applySubtitle(gameEntity, gameSubtitle, isAdBtnVisible = item.subject.adIconActive)

            // index is the game's position in filteredData, not its column. For example, the right
            // card of the segment starting at 4 passes 5.
            root.setOnClickListener { eventHelper.onGameSelected(index, gameEntity) }
        }
    }

    private fun GameDoubleCardItemCustomBinding.loadPoster(gameEntity: GameEntity) {
        // WeChat mini games show their banner. All other games show their column image.
        if (gameEntity.isWechatMiniGame) {
            poster.loadImage(gameEntity.banner)
        } else {
            poster.loadImage(gameEntity.columnImage)
        }
    }
}
