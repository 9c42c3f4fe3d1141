/*
 * Runs a home-page item that pairs a slide carousel with right-side cards by wiring a
 * HomeSlideWithCardsController to exposure tracking, link clicks and a background that follows the
 * carousel. bindItem hands the collection's tagData and adapter position to the controller.
 * Controller callbacks come back through the listener, which builds exposure events, sends
 * analytics and calls refreshPosition. onAttached registers visibilityObserver on the adapter's
 * position LiveData and onDetached removes it. The observer keeps fullyVisible current, and that
 * flag chooses the card margins, whether the tab switches, and a gradient or plain background.
 * setCardAlpha fades only the background view.
 */
package home.custom.holder

import android.graphics.drawable.GradientDrawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.getColor
import app.custom.item.CardItem
import app.custom.item.CommonContentCollectionItem
import app.custom.item.HomePageConfig
import app.detail.action.LinkItemPresenter
import app.download.exposure.ExposureManager
import app.exposure.CardAlphaHolder
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.home.custom.HomeSlideWithCardsController
import app.json2.json
import app.ui.DrawableFactory
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.HomeSlideWithCardsCustomBinding
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.adapter.CustomHomeAdapter
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import event.EventType

class HomeSlideWithCardsViewHolder(
    viewModel: CustomPageViewModel,
    private val lifecycleOwner: LifecycleOwner,
    val binding: HomeSlideWithCardsCustomBinding
) :
    SubjectTitleViewHolder(viewModel, binding.root), CardAlphaHolder {

    // 卡片是否完全可见
    private var fullyVisible = false
    private var alpha = 1F

    /**
     * LazyThreadSafetyMode.NONE builds the presenter on first access without locking, so it must
     * only be touched from one thread. It is the instance returned by eventHelper.
     */
    private val cardViewModel by lazy(LazyThreadSafetyMode.NONE) { LinkItemPresenter(viewModel) }
    /**
     * The controller is created on first use, by bindItem, onAttached or the observer, whichever
     * runs first. The listener reads currentItem at call time, so callbacks act on the most
     * recently bound item.
     */
    private val cardPresenter by lazy {
        HomeSlideWithCardsController(
            viewModel.dataSource, lifecycleOwner, binding,
            object : HomeSlideWithCardsController.Listener {
                override fun onSlideGameClicked(
                    game: GameEntity,
                    homeSubSlide: HomeSubSlide,
                    text: String
                ) {
                    // Clicks are ignored unless the bound item is a CommonContentCollectionItem.
                    val item = currentItem as? CommonContentCollectionItem ?: return
                    // The click event carries two extra sources: the collection as name+layout+id,
                    // and the card's id.
                    val event = ExposureEvent.createEvent(
                        game, pageInfo.exposureSourceList, listOf(
                            ExposureSource("通用内容合集", "${item.tagData.nameOrEmpty}+${item.tagData.layoutName}+${item.tagData.idOrEmpty}"),
                            ExposureSource("右侧卡片", homeSubSlide.id)
                        ), event = EventType.CLICK
                    )
                    val link = homeSubSlide.toLinkEntity()
                    // The event is tracked here only for non-game links. For every link type it is
                    // still passed to eventHelper.onLinkExposed below.
                    if (link.type != "game") {
                        ExposureManager.trackEvent(event)
                    }
                    // This analytics event is sent on every card click, whatever the link type.
                    Analytics.trackEvent(
                        "RightSideCardClick",
                        json {
                            this["position"] = homeSubSlide.sequence
                            this["title"] = homeSubSlide.title
                            this["card_id"] = homeSubSlide.id
                        }
                    )

                    eventHelper.onLinkExposed(link, "右侧卡片-游戏", event)
                }

                override fun onGameExposed(position: Int, game: GameEntity, subSlideId: String) {
                    (currentItem as? CommonContentCollectionItem)?.let {
                        // The event is appended to the bound item's exposureEvents.
                        // createExposureEvent also stamps the game's sequence fields.
                        currentItem.exposureEvents.add(
                            createExposureEvent(
                                it.tagData,
                                subSlideId,
                                game,
                                position,
                                pageInfo.exposureSourceList
                            )
                        )
                    }
                }

                override fun onGameDisplayed(game: GameEntity, subSlideId: String) {
                    (currentItem as? CommonContentCollectionItem)?.let { item ->
                        ExposureEvent.build(
                            game, pageInfo.exposureSourceList, listOf(
                                ExposureSource("通用内容合集", "${item.tagData.nameOrEmpty}+${item.tagData.layoutName}+${item.tagData.idOrEmpty}"),
                                ExposureSource("右侧卡片", subSlideId)
                            )
                        )
                    }
                }

                // Returns null when the bound item is not a collection. Otherwise it builds a
                // carousel event with an empty carousel id, the item's componentPosition and its
                // track data.
                override fun getExposureEvent(
                    actualPosition: Int,
                    game: GameEntity?
                ): ExposureEvent? = (currentItem as? CommonContentCollectionItem)?.let {
                    ExposureEventFactory.createExposureEvent(
                        game,
                        listOf(
                            ExposureSource(
                                "通用内容合集",
                                "${it.tagData.nameOrEmpty}+${it.tagData.layoutName}+${it.tagData.idOrEmpty}"
                            ),
                            ExposureSource("轮播图", "")
                        ),
                        pageInfo.exposureSourceList,
                        actualPosition,
                        currentItem.componentPosition,
                        this@HomeSlideWithCardsViewHolder.buildTrackData(it)
                    )
                }

                override fun onLinkClicked(link: LinkEntity, text: String, event: ExposureEvent?) {
                    eventHelper.onLinkExposed(link, text, event)
                }

                override fun onGameClicked(
                    position: Int,
                    gameEntity: GameEntity,
                    text: String,
                    link: LinkEntity?
                ) {
                    eventHelper.onGameClick(position, gameEntity, text, link)
                }

                // The controller reports a carousel position here, and that position drives both
                // the tab and the background.
                override fun setBackgroundColor(position: Int) {
                    this@HomeSlideWithCardsViewHolder.refreshPosition(position)
                }
            })
    }

    /**
     * The card counts as fully visible once the emitted value reaches this holder's getBindingAdapterPosition() value. For
     * example, getBindingAdapterPosition() = 3 with an emitted 5 gives true, and with 2 gives false.
     */
    private val visibilityObserver = Observer<Int> {
        fullyVisible = getBindingAdapterPosition() <= it
        // The margins are recomputed on every emitted position, not only when fullyVisible
        // changes.
        cardPresenter.updateCardMargins(fullyVisible)
    }

    override val eventHelper: LinkItemPresenter get() {
        return cardViewModel
    }

    /**
     * This removal pairs with the observe in onAttached. If the adapter is not a
     * CustomHomeAdapter, both steps are skipped and only the controller is notified.
     */
    override fun onDetached(recyclerView: RecyclerView?) {
        (getBindingAdapter() as? CustomHomeAdapter)?.getPositionLiveData()?.removeObserver(
            visibilityObserver
        )
        cardPresenter.onRecyclerDetached(recyclerView)
    }

    /**
     * The observer is registered with lifecycleOwner, so emissions also stop once that owner is
     * destroyed.
     */
    override fun onAttached(recyclerView: RecyclerView?) {
        (getBindingAdapter() as? CustomHomeAdapter)?.getPositionLiveData()?.observe(
            lifecycleOwner,
            visibilityObserver
        )
        cardPresenter.onRecyclerAttached(recyclerView)
    }

    /**
     * This mutates the passed game before building the event: sequence becomes the position, and
     * outerSequence becomes the view model's refreshCount. The entity keeps these values
     * afterwards.
     */
    private fun createExposureEvent(
        collectionData: HomePageConfig.CommonContentCollection,
        subSlideId: String,
        gameEntity: GameEntity,
        position: Int,
        basicExposureSource: List<ExposureSource>
    ): ExposureEvent {
        gameEntity.sequence = position
        gameEntity.outerSequence = viewModel.refreshCount
        return ExposureEvent.build(
            gameEntity,
            basicExposureSource, listOf(
                ExposureSource(
                    "通用内容合集",
                    "${collectionData.nameOrEmpty}+${collectionData.layoutName}+${collectionData.idOrEmpty}"
                ),
                ExposureSource("右侧卡片", subSlideId)
            )
        )
    }

    private fun updateBackground(position: Int) {
        if (fullyVisible) {
            // 卡片完全可见时使用渐变背景
            val context = binding.root.context
            // The gradient is derived from the carousel position, with ui_surface as the base
            // color, top-to-bottom orientation and 0f as the last argument.
            binding.backgroundView.background = DrawableFactory.createOrientedGradientDrawable(
                position,
                getColor(
                    R.color.ui_surface,
                    context
                ),
                GradientDrawable.Orientation.TOP_BOTTOM,
                0f
            )
        } else {
            // 卡片被滑走时使用纯色背景
            binding.backgroundView.setBackgroundColor(
                getColor(
                    R.color.ui_surface,
                    itemView.context
                )
            )
        }
    }

    /**
     * Does nothing outside a tab wrapper page. The tab is changed only when fully visible, but the
     * background is updated whenever the page sits in a tab wrapper.
     */
    private fun refreshPosition(position: Int) {
        if (pageInfo.isInSearchToolbarTabWrapperPage) {
            if (fullyVisible) {
                viewModel.onTabSelected(position)
            }
            // 更新背景色
            updateBackground(position)
        }
    }

    /**
     * Only backgroundView is faded, so the cards and carousel keep full opacity.
     */
    override fun setCardAlpha(alpha: Float) {
        this.alpha = alpha
        binding.backgroundView.alpha = alpha
    }

    override fun bindItem(item: CardItem) {
        // The superclass bind runs first. The controller is bound only for collection items, with
        // this holder's adapter position at bind time.
        super.bindItem(item)
        if (item is CommonContentCollectionItem) {
            cardPresenter.bindCollection(item.tagData, getBindingAdapterPosition())
        }
    }
}
