/*
 * Drives a home feed block made of an auto-sliding horizontal carousel beside two cards.
 * bindCollection stores the collection and hands its slides to setupRecycler. On first use,
 * setupRecycler wires the RecyclerView, snap helper, adapter and BannerInRecyclerController; later
 * calls only resubmit the list. bindSlides then uses useCase.cursor to pick two sub-slides for
 * bindCard. The scroll callbacks, setupRecycler and updateCardMargins share currentPosition, so
 * the listener's background colour follows the visible slide. A card whose game list is still
 * empty registers a GameListCallback and is bound again when games arrive; clicks and exposures go
 * out through listener.
 */
package app.home.custom

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.parseColorSafe
import app.analytics.throwExceptionInDebug
import app.analytics3.AnalyticsEvents
import app.custom.item.HomePageConfig.CommonContentCollection
import app.exposure.FeedItemCache
import androidx.core.graphics.ColorUtils
import app.ui.PagerScrollListener
import app.util2.GradientAlphaTransformation
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.res.R
import com.gh.gamecenter.common.entity.LinkEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.common.view.TouchSlopRecyclerView
import com.gh.gamecenter.databinding.HomeSlideCardItemCustomBinding
import com.gh.gamecenter.databinding.HomeSlideWithCardsCustomBinding
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.entity.HomeSubSlide
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.view.GameIconView
import com.gh.gamecenter.home.custom.BannerInRecyclerController
import com.gh.gamecenter.home.custom.adapter.HomeSlideAdapter
import kotlin.math.abs

class HomeSlideWithCardsController(
    internal val useCase: FeedItemCache,
    private val lifecycleOwner: LifecycleOwner,
    val binding: HomeSlideWithCardsCustomBinding,
    internal val listener: Listener
) {
    /**
     * Receives the block's outward events: link and game clicks, exposure events, and the page
     * background colour that follows the carousel.
     */
    interface Listener {
        fun onLinkClicked(link: LinkEntity, text: String, event: ExposureEvent?)
        fun getExposureEvent(actualPosition: Int, game: GameEntity?): ExposureEvent?
        fun onGameClicked(i: Int, game: GameEntity, text: String, entity: LinkEntity?)
        fun setBackgroundColor(color: Int)
        fun onGameExposed(i: Int, entity: GameEntity, id: String)
        fun onGameDisplayed(entity: GameEntity, id: String)
        fun onSlideGameClicked(entity: GameEntity, slide: HomeSubSlide, id: String)
    }

    /**
     * Holds the last list passed to setupRecycler; it is compared with the next list so that an
     * equal list is not resubmitted to the adapter.
     */
    private var slides: MutableList<HomeSlide>? = null

    private val context get() = binding.root.context

    /**
     * One instance is shared by the RecyclerView, the adapter, the snap-view lookups and the
     * scroll-to-start call, so all of them read the same positions.
     */
    private val linearLayoutManager by lazy {
        FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    private val snapHelper by lazy { PagerSnapHelper() }

    /**
     * Each auto-slide step asks the adapter to scroll to its next item. The touch listener in
     * setupRecycler pauses and resumes it, and init registers it as a lifecycle observer.
     */
    private val bannerController = BannerInRecyclerController { cardAdapter.scrollToNext() }

    private val cardAdapter: HomeSlideAdapter by lazy {
        HomeSlideAdapter(
            context = context,
            snapHelper = snapHelper,
            layoutManager = linearLayoutManager,
            hasCards = true,
            listener = CardListenerForwarder(this)
        )
    }

    init {
        // With no item animator, resubmitted lists and rebinds are not animated.
        binding.recyclerView.itemAnimator = null
        lifecycleOwner.lifecycle.addObserver(bannerController)
    }

    //当前显示的Slide位置
    private var currentPosition = 0

    /**
     * Attach and detach are forwarded so that bannerController works on the RecyclerView that is
     * currently attached.
     */
    fun onRecyclerAttached(recyclerView: RecyclerView?) = bannerController.attachToRecyclerView(recyclerView)
    fun onRecyclerDetached(recyclerView: RecyclerView?) = bannerController.detachFromRecyclerView(recyclerView)

    private fun applyCardVisibility(
        b: HomeSlideCardItemCustomBinding,
        isOffset: Boolean,
        cardType: String
    ) {
        // Only collection cards have their masks toggled; for every other card type this method
        // changes nothing.
        if (cardType == "column_collection" || cardType == "common_collection") {
            val visibility = if (isOffset) View.VISIBLE else View.GONE
            b.cardMask.visibility = visibility
            b.cardGradientMask.visibility = visibility
        }
    }

    /**
     * With the offset, the carousel gets 8dp top and 16dp bottom margins; without it, 16dp and
     * 24dp. The side-card masks and the background colour are then set again for the same state.
     */
    fun updateCardMargins(isOffset: Boolean) {
        val topMargin = if (isOffset) dpToPx(8f) else dpToPx(16f)
        val carouselLp = binding.bannerCv.layoutParams as? ViewGroup.MarginLayoutParams
        carouselLp?.apply {
            this.topMargin = topMargin
            bottomMargin = if (isOffset) dpToPx(16f) else dpToPx(24f)
            this@HomeSlideWithCardsController.binding.bannerCv.layoutParams = this
        }

        // A local copy lets the mutable property be smart-cast and read once.
        val collection = collection
        val subSlides = collection?.slidesOrDefault?.subSlideOrEmpty
        // The guard matters because the modulo below would divide by zero on an empty list. The
        // indices match those bindSlides picks for the same cursor.
        if (!subSlides.isNullOrEmpty()) {
            val firstIdx = (useCase.cursor * 2) % subSlides.size
            val secondIdx = (useCase.cursor * 2 + 1) % subSlides.size
            subSlides.getOrNull(firstIdx)?.cardType?.let { type -> applyCardVisibility(binding.firstCv, isOffset, type) }
            subSlides.getOrNull(secondIdx)?.cardType?.let { type -> applyCardVisibility(binding.secondCv, isOffset, type) }
        }

        val slides = collection?.slidesOrDefault?.slideOrEmpty
        if (slides != null) {
            // Uses currentPosition, or the adapter's startPosition when currentPosition is -1,
            // mapped through getRealPosition. A missing slide or an unparsable placeholderColor
            // falls back to ui_surface.
            listener.setBackgroundColor(
                slides.getOrNull(cardAdapter.getRealPosition(if (currentPosition != -1) currentPosition else cardAdapter.startPosition))?.placeholderColor?.parseColorSafe()
                    ?: R.color.ui_surface.getColor(context)
            )
        }
    }

    /**
     * Set by bindCollection; until then, updateCardMargins only adjusts margins.
     */
    private var collection: CommonContentCollection? = null

    fun bindCollection(collection: CommonContentCollection, position: Int) {
        this@HomeSlideWithCardsController.collection = collection
        val lp = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
        lp?.apply {
            // The negative bottom margin pulls the next feed item up by 8dp.
            bottomMargin = -dpToPx(8f)
            binding.root.layoutParams = this
        }

        // carousel
        setupRecycler(collection.slidesOrDefault.slideOrEmpty.toMutableList())

        // right cards
        if (collection.slidesOrDefault.subSlideOrEmpty.isEmpty()) return
        // Reached only with at least one sub-slide, which the modulo in bindSlides requires.
        bindSlides(collection, collection.slidesOrDefault.subSlideOrEmpty)
    }

    /**
     * The sub-slides shown in the first and second card. GameListCallback compares against them to
     * drop results for a card that has since been rebound.
     */
    internal var firstSlide: HomeSubSlide? = null
    internal var secondSlide: HomeSubSlide? = null

    private fun bindSlides(collection: CommonContentCollection, subSlides: List<HomeSubSlide>) {
        // Picks two sub-slides per cursor step, wrapping around. With 3 sub-slides and cursor 2,
        // firstPosition is 4 % 3 = 1 and secondPosition is 5 % 3 = 2, and both get repeatCount 4 /
        // 3 = 1 and 5 / 3 = 1. With a single sub-slide, both cards show the same one.
        val firstPosition = (useCase.cursor * 2) % subSlides.size
        val secondPosition = (useCase.cursor * 2 + 1) % subSlides.size

        subSlides.getOrNull(firstPosition)?.let {
            firstSlide = it

            // These values are written onto the sub-slide object itself before binding, so a later
            // bind with another cursor overwrites them.
            it.sequence = firstPosition
            it.repeatCount = (useCase.cursor * 2) / subSlides.size
            bindCard(collection, binding.firstCv, it, 0)
        }
        subSlides.getOrNull(secondPosition)?.let {
            secondSlide = it

            it.sequence = secondPosition
            it.repeatCount = (useCase.cursor * 2 + 1) / subSlides.size
            bindCard(collection, binding.secondCv, it, 1)
        }
    }

    /**
     * Fills one side card from a sub-slide: the title and colours for every type, then a layout
     * chosen by card type. position is 0 for the first card and 1 for the second, and it is reused
     * in exposure and click reports. A card type not listed in the when only gets its title and
     * the click listener.
     */
    @SuppressLint("SetTextI18n")
    internal fun bindCard(
        collection: CommonContentCollection,
        b: HomeSlideCardItemCustomBinding,
        subSlide: HomeSubSlide,
        position: Int
    ) {
        val rootLayout = b.root
        val cardContainer = b.cardContainer
        val cardIv = b.cardIv
        val titleTv = b.titleTv
        val descTv = b.descTv
        val textContainer = b.textContainer
        val countTv = b.countTv
        val labelIv = b.labelIv
        val iv1 = b.gameIconIv1
        val iv2 = b.gameIconIv2
        val iv3 = b.gameIconIv3
        val gameIcons = listOf(iv1, iv2, iv3)

        // Common setup
        titleTv.text = subSlide.title
        titleTv.setTextColor(R.color.text_primary.getColor(titleTv.context))
        descTv.setTextColor(R.color.text_secondary.getColor(descTv.context))

        when (subSlide.cardType) {
            "game_explore" -> {
                // An empty game_explore card registers a GameListCallback tied to lifecycleOwner,
                // asks the cache to load games, and returns before the click listener is set. The
                // callback calls bindCard again once games arrive.
                if (subSlide.cardData.gameList.isEmpty()) {
                    // Fetch games asynchronously
                    useCase.gameLiveData.observe(lifecycleOwner, GameListCallback(position, this@HomeSlideWithCardsController, subSlide, collection, b))
                    useCase.loadGames(subSlide)
                    return
                }
                commonSetupGameBased(subSlide, position, cardContainer, cardIv, titleTv, descTv, textContainer, countTv, labelIv, iv1, iv2, iv3, gameIcons)
            }
            "column", "server", "game_list_detail", "column_test_v2" -> {
                commonSetupGameBased(subSlide, position, cardContainer, cardIv, titleTv, descTv, textContainer, countTv, labelIv, iv1, iv2, iv3, gameIcons)
            }
            "column_collection", "common_collection" -> {
                titleTv.setVisibility(View.VISIBLE)
                descTv.setVisibility(View.VISIBLE)

                countTv.setVisibility(View.GONE)
                labelIv.setVisibility(View.GONE)
                b.cardIv.visibility = View.VISIBLE
                gameIcons.forEach { it.visibility = View.GONE }

                descTv.text = subSlide.cardDesc

                // The image URL is kept as a view tag, so a rebind with the same URL skips the
                // reload.
                if (subSlide.image != cardIv.getTag(R.string.tag_img_url_id)) {
                    ImageUtils.loadImage(cardIv, subSlide.image, false, GradientAlphaTransformation())
                    cardIv.setTag(R.string.tag_img_url_id, subSlide.image)
                }
                // Constraints are rebuilt from the live layout on each bind because these views
                // may have held the game-based layout before. Here the text block is tied to both
                // the top and bottom of the parent, which centres it vertically.
                val set = ConstraintSet()
                set.clone(cardContainer)

                set.clear(textContainer.id, ConstraintSet.TOP)
                set.clear(textContainer.id, ConstraintSet.BOTTOM)
                set.connect(textContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(textContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                set.applyTo(cardContainer)

                // Collection cards have no games, so exposure is reported with a placeholder
                // GameEntity that carries the card position and the cursor.
                listener.onGameExposed(position, GameEntity(sequence = position, outerSequence = useCase.cursor), subSlide.id)
            }
        }

        // Set on every bind so the lambda captures the current sub-slide rather than one from an
        // earlier bind.
        rootLayout.setOnClickListener { onCardClicked(subSlide, position, it) }
    }

    /**
     * Lays out cards that show a cover image with up to three game icons, a "+N" counter and an
     * optional stamp label.
     */
    private fun commonSetupGameBased(
        subSlide: HomeSubSlide,
        position: Int,
        cardContainer: ConstraintLayout,
        cardIv: SimpleDraweeView,
        titleTv: TextView,
        descTv: TextView,
        textContainer: View,
        countTv: TextView,
        labelIv: ImageView,
        iv1: GameIconView,
        iv2: GameIconView,
        iv3: GameIconView,
        gameIcons: List<View>
    ) {
        titleTv.setVisibility(View.VISIBLE)
        descTv.setVisibility(View.GONE)

        // Icons follow the list size: none for an empty list, the first for one game, two for two
        // games, and all three from three games up.
        gameIcons.forEach { it.visibility = if (subSlide.cardData.gameList.isNotEmpty()) View.VISIBLE else View.GONE }
        if (subSlide.cardData.gameList.size == 1) iv2.visibility = View.GONE.also { iv3.visibility = View.GONE }
        if (subSlide.cardData.gameList.size == 2) iv3.visibility = View.GONE

        // Each of the first three games is reported as exposed and bound into the icon at the same
        // index.
        subSlide.cardData.gameList.take(3).forEachIndexed { subPosition, game ->
            listener.onGameExposed(position, game, subSlide.id)
            when (subPosition) {
                0 -> bindGameIcon(iv1, subSlide, subPosition, game)
                1 -> bindGameIcon(iv2, subSlide, subPosition, game)
                2 -> bindGameIcon(iv3, subSlide, subPosition, game)
            }
        }

        // The counter shows the games beyond the three icons, so a total of 10 shows "+7". At 3 or
        // fewer it is hidden, though its text is still set.
        countTv.visibility = if (subSlide.cardData.gameTotalOrDefault.game > 3) View.VISIBLE else View.GONE
        countTv.typeface = Typeface.createFromAsset(countTv.context.assets, "fonts/d_din_bold_only_number.ttf")
        countTv.text = "+${(subSlide.cardData.gameTotalOrDefault.game - 3)}"

        // A non-empty stamp shows the label. Only "official" and "special_choice" have drawables;
        // any other value leaves the label visible with no image.
        labelIv.visibility = if (subSlide.cardData.stampText.isNotEmpty()) View.VISIBLE else View.GONE
        labelIv.setImageDrawable(when (subSlide.cardData.stampText) {
            "official" -> R.drawable.label_official.getDrawable(labelIv.context)
            "special_choice" -> R.drawable.label_premium.getDrawable(labelIv.context)
            else -> null
        })

        // Default constraints setup
        cardIv.visibility = View.VISIBLE
        // Applies the same URL-tag check as collection cards.
        if (subSlide.image != cardIv.getTag(R.string.tag_img_url_id)) {
            ImageUtils.loadImage(cardIv, subSlide.image, false, GradientAlphaTransformation())
            cardIv.setTag(R.string.tag_img_url_id, subSlide.image)
        }
        val set = ConstraintSet()
        set.clone(cardContainer)
        // The text block is anchored 8dp from the top with no bottom constraint, which undoes the
        // centring that the collection layout may have applied.
        set.clear(textContainer.id, ConstraintSet.TOP)
        set.clear(textContainer.id, ConstraintSet.BOTTOM)
        set.connect(textContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(8f))
        // Without a stamp, the counter sits 10dp from the parent's end; with one, it follows the
        // third icon at 4dp.
        if (subSlide.cardData.stampText.isEmpty()) {
            set.clear(countTv.id, ConstraintSet.START)
            set.connect(countTv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(10f))
        } else {
            set.clear(countTv.id, ConstraintSet.END)
            set.connect(countTv.id, ConstraintSet.START, iv3.id, ConstraintSet.END, dpToPx(4f))
        }
        set.applyTo(cardContainer)
    }

    private fun bindGameIcon(iv: GameIconView, subSlide: HomeSubSlide, subPosition: Int, entity: GameEntity) {
        // Each icon gets a listener that captures its own game and index, replacing the one from
        // any earlier bind.
        iv.loadGameIconWithCheck(entity, true)
        iv.setOnClickListener { onGameIconClicked(subSlide, subPosition, entity, it) }
    }

    /**
     * On a whole-card click, tracks the event with the cursor, then reports a placeholder
     * GameEntity that holds the card position and cursor, together with the sub-slide.
     */
    private fun onCardClicked(subSlide: HomeSubSlide, subPosition: Int, view: View) {
        AnalyticsEvents.trackHomeSubSlideEvent(subSlide, useCase.cursor, "卡片")
        listener.onSlideGameClicked(GameEntity(sequence = subPosition, outerSequence = useCase.cursor), subSlide, "右侧卡片")
    }
    /**
     * On an icon click, tracks the event, then reports the tapped game with its index among the
     * three icons and the sub-slide turned into a link.
     */
    private fun onGameIconClicked(subSlide: HomeSubSlide, subPosition: Int, entity: GameEntity, view: View) {
        AnalyticsEvents.trackHomeSubSlideEvent(subSlide, useCase.cursor, "游戏")
        listener.onGameClicked(subPosition, entity, "右侧卡片-游戏", subSlide.toLinkEntity())
    }

    /**
     * Runs on every bindCollection. The first call, detected by the missing adapter, wires the
     * layout manager, adapter, snap helper, touch handling and page tracking; later calls only
     * resubmit the list when it differs. Both paths then scroll to the saved slide and refresh the
     * background, the indicator and auto-slide.
     */
    private fun setupRecycler(newSlides: MutableList<HomeSlide>) {
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = cardAdapter
            snapHelper.attachToRecyclerView(binding.recyclerView)
            // Never consumes touches, since it returns false. It only settles scrolling with the
            // ancestors and pauses auto-slide while a finger is down.
            binding.recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                private var downX = 0
                private var downY = 0
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    val x = e.x.toInt()
                    val y = e.y.toInt()
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = e.x.toInt()
                            downY = e.y.toInt()
                            // On DOWN, asks rv.parent.parent not to intercept, so the carousel
                            // holds the gesture.
                            rv.parent.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Horizontal drags stay in the carousel and vertical ones go back to
                            // the ancestor. For example, dx 30 and dy 10 keeps the claim, while dx
                            // 5 and dy 20 releases it.
                            val disallowIntercept = abs(x - downX) > abs(y - downY)
                            rv.parent.parent.requestDisallowInterceptTouchEvent(disallowIntercept)
                        }
                        MotionEvent.ACTION_UP -> {
                            rv.parent.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    // UP, CANCEL and any other action fall into the else branch and resume
                    // auto-sliding.
                    val isMoveOrDown = e.action == MotionEvent.ACTION_DOWN || e.action == MotionEvent.ACTION_MOVE
                    // Auto sliding pauses while the user touches the carousel
                    if (isMoveOrDown) {
                        bannerController.pauseAutoSlide()
                    } else {
                        bannerController.resumeAutoSlide()
                    }
                    // Touch slop on the third ancestor is enabled only during DOWN or MOVE; any
                    // other ancestor type calls throwExceptionInDebug.
                    val view = binding.recyclerView.parent.parent.parent
                    if (view is TouchSlopRecyclerView) {
                        view.touchSlopEnabled = isMoveOrDown
                    } else {
                        throwExceptionInDebug()
                    }
                    return false
                }
            })
            // Page callbacks registered here come from PagerScrollListener, which is added as the
            // RecyclerView's scroll listener below.
            val scrollTracker = PagerScrollListener(binding.recyclerView)
            scrollTracker.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // Once scrolling stops, the snapped view's real position becomes
                    // currentPosition and sets the background colour. With no snapped view, index
                    // 0 picks the colour and currentPosition is left unchanged.
                    if (scrollTracker.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val realPosition = snapHelper.findSnapView(linearLayoutManager)?.let { cardAdapter.getRealPosition(linearLayoutManager.getPosition(it)).also { this@HomeSlideWithCardsController.currentPosition = it } } ?: 0
                        listener.setBackgroundColor(
                            cardAdapter.items.getOrNullSafe(realPosition)?.placeholderColor?.parseColorSafe()
                                ?: R.color.ui_surface.getColor(context)
                        )
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.bannerIndicator.onPageScrolled(cardAdapter.getRealPosition(position), positionOffset)

                    val startPosition = cardAdapter.getRealPosition(position)
                    val endPosition = cardAdapter.getRealPosition(position + 1)
                    currentPosition = startPosition

                    // The background is blended between the slide being left and the next one by
                    // positionOffset; at 0.25 it is 75% start colour and 25% end colour. A missing
                    // next slide keeps the start colour, so the blend never drifts toward
                    // ui_surface.
                    val startColor = cardAdapter.items.getOrNullSafe(startPosition)?.placeholderColor?.parseColorSafe()
                        ?: R.color.ui_surface.getColor(context)
                    val endColor = cardAdapter.items.getOrNullSafe(endPosition)?.placeholderColor?.parseColorSafe()
                        ?: startColor // Fallback to start color if next is null
                    val color = ColorUtils.blendARGB(startColor, endColor, positionOffset)
                    listener.setBackgroundColor(color)
                }

                override fun onPageSelected(position: Int) {
                    // Keeps currentPosition in step, so the next setupRecycler call returns to
                    // this slide.
                    currentPosition = cardAdapter.getRealPosition(position)
                }
            })
            binding.recyclerView.addOnScrollListener(scrollTracker)
            cardAdapter.submitList(newSlides)
        } else if (slides != newSlides) { // same content or not
            cardAdapter.submitList(newSlides)
        }
        slides = newSlides
        // Scrolls to the adapter's startPosition offset by the saved slide, so a rebind resumes
        // where the user was; for example, startPosition 100 and currentPosition 2 give 102.
        val startPosition = cardAdapter.startPosition + currentPosition
        linearLayoutManager.scrollToPosition(startPosition)
        listener.setBackgroundColor(
            newSlides.getOrNull(cardAdapter.getRealPosition(startPosition))?.placeholderColor?.parseColorSafe()
                ?: R.color.ui_surface.getColor(context)
        )

        binding.bannerIndicator.apply {
            // The indicator's page count is read from the adapter's slideCount after the submit.
            pageSize = cardAdapter.slideCount
            refresh()
        }

        // Auto-slide is resumed at the end of every setup call.
        bannerController.resumeAutoSlide()
    }
}
