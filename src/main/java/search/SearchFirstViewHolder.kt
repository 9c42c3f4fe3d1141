/*
 * Binds one game search result in a RecyclerView row, with an optional banner carousel and a
 * horizontal card strip under it. bindGame fills the game row, builds the exposure event, sets the
 * row click, then clears the extra container and re-adds the banner and card views in the order
 * the game's settings ask for. The banner and card click handlers read the entity and key fields
 * at click time, so they act on the most recent bind. The banner and card layouts are inflated
 * once per holder and reused across binds. attachToRecycler and detachFromRecycler forward a
 * RecyclerView to the banner controller and are meant to be called as a pair.
 */
package search

import android.content.Context
import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawableById
import app.analytics.setCompoundDrawables
import app.analytics.setGone
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.download2.GameDownloadViews
import app.gameitem.GameItemViewHolder
import app.util2.TextUtil
import com.gh.gamecenter.SearchType
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.databinding.ItemSearchFirstBannerBinding
import com.gh.gamecenter.databinding.ItemSearchFirstCardBinding
import com.gh.gamecenter.databinding.SearchGameFirstItemBinding
import com.gh.gamecenter.feature.entity.FirstSetting
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.resource.R
import com.gh.gamecenter.search.BannerController
import event.EventType
import history.HistoryDao

class SearchFirstViewHolder(
    private val type: String,
    private val searchMap: ArrayMap<String, String>,
    private val entrance: String,
    private val sourceEntrance: String,
    fragment: Fragment,
    val binding: SearchGameFirstItemBinding,
    private val dao: HistoryDao,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflated without attaching to the container; bindBanners adds it. The init block reads it,
     * so it is in fact inflated when the holder is built.
     */
    private val bannerBinding: ItemSearchFirstBannerBinding by lazy {
        ItemSearchFirstBannerBinding.inflate(LayoutInflater.from(binding.root.context), binding.llFirstSettingContainer, false)
    }

    /**
     * Assigned in init, after bannerBinding exists. The factory lambda builds the BannerAdapter
     * whose click handler reports and opens the banner link.
     */
    private val bannerController: BannerController<FirstSetting.Banner, BannerAdapter.BannerViewHolder>
    private val cardBinding: ItemSearchFirstCardBinding by lazy {
        ItemSearchFirstCardBinding.inflate(LayoutInflater.from(binding.root.context), binding.llFirstSettingContainer, false)
    }
    /**
     * Created on the first bind that has a card. A click is ignored until a game is bound or when
     * the card has no link.
     */
    private val cardAdapter: CardAdapter by lazy {
        CardAdapter { position, card ->
            if (entity == null || card.link == null) return@CardAdapter
            // The card position goes unchanged to both trackers, unlike the banner handler.
            AnalyticsEvents.trackGameSearchBannerClick(
                entity!!.gameId,
                TextUtil.stripHtml(entity!!.name),
                card.cardName,
                position,
                card.link!!.type,
                card.link!!.link,
                card.link!!.text
            )
            Analytics.trackCardClick(
                entity!!.gameId,
                TextUtil.stripHtml(entity!!.name),
                position,
                card.link!!.type,
                card.link!!.link,
                card.link!!.text
            )
            // The search keyword is saved to history before the link opens.
            dao.addKeyword(key)
            GameNavigator.openLink(binding.root.context, card.link!!, "搜索卡片栏", "")
        }
    }

    /**
     * Both stay at their defaults until bindGame receives an item with a game.
     */
    private var entity: GameEntity? = null
    private var key: String = ""

    init {
        bannerController = BannerController(
            bannerBinding.vpBanner,
            bannerBinding.bannerIndicator,
            {
                // AnalyticsEvents gets pos + 1 while Analytics gets pos, so the first banner (pos
                // 0) is reported as 1 and 0.
                BannerAdapter { pos, banner ->
                    if (entity == null || banner.link == null) return@BannerAdapter
                    AnalyticsEvents.trackFirstGameBannerClick(
                        entity!!.gameId,
                        TextUtil.stripHtml(entity!!.name),
                        pos + 1,
                        banner.link!!.type,
                        banner.link!!.link,
                        banner.link!!.text
                    )
                    Analytics.trackBannerClick(
                        entity!!.gameId,
                        TextUtil.stripHtml(entity!!.name),
                        pos,
                        banner.link!!.type,
                        banner.link!!.link,
                        banner.link!!.text
                    )
                    dao.addKeyword(key)
                    GameNavigator.openLink(binding.root.context, banner.link!!, "搜索banner", "")
                }
            }
        )
        // Registers the controller as an observer of the fragment's lifecycle, so it receives that
        // lifecycle's events.
        fragment.lifecycle.addObserver(bannerController)
    }

    private fun bindBanners(list: List<FirstSetting.Banner>?) {
        // A null list adds nothing. An empty list still adds the banner view.
        list?.let {
            // Works only because bindGame calls removeAllViews first; Android throws if a view
            // that already has a parent is added again.
            binding.llFirstSettingContainer.addView(bannerBinding.root)
            bannerController.submitData(it)
        }
    }

    private fun bindCard(card: FirstSetting.Card?) {
        card?.let {
            binding.llFirstSettingContainer.addView(cardBinding.root)
            cardBinding.tvTitle.text = it.title

            // The adapter and layout manager are set only once, so a rebind keeps them and only
            // replaces the data.
            if (cardBinding.rvCards.adapter == null) {
                cardBinding.rvCards.adapter = cardAdapter
                cardBinding.rvCards.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Guarded so that rebinding does not stack decorations and add up the spacing.
            if (cardBinding.rvCards.itemDecorationCount == 0) {
                cardBinding.rvCards.addItemDecoration(SpacingDecoration(binding.root.context))
            }
            cardAdapter.replaceData(it.preview)
        }
    }

    fun bindGame(
        key: String,
        item: SearchItem?,
        array: SparseArray<ExposureEvent>?,
        downloadListener: ((exposureEvent: ExposureEvent) -> Unit)
    ) {
        // A null item or a missing game returns before any view changes, so the row keeps what it
        // showed before.
        if (item == null) return
        val entity = item.game ?: return
        this.entity = entity
        this.key = key
        val context = binding.root.context
        val commentCount = entity.commentCount
        val subBinding = binding.gameItemIncluded
        val gameItemView = subBinding.gameRating
        subBinding.run {
            val iconView = subBinding.iconView
            iconView.loadGameIcon(entity)

            // With commentCount above 3, the rating shows the star value in 12sp with a drawable
            // and 8dp end padding. Otherwise the text is empty and shown in 10sp with no drawable.
            gameItemView.textSize = if (commentCount > 3) 12f else 10f
            GameDownloadViews.setGameName(gameName, entity, false)
            GameDownloadViews.bindGameTags(labelList, entity)
            gameItemView.setCompoundDrawables(if (commentCount > 3) getDrawableById(R.drawable.game_horizontal_rating) else null)
            gameItemView.setPadding(0, 0, if (commentCount > 3) 8f.dpToPx() else 0, 0)
            // A star of 10f prints "10" instead of "10.0", while 8.5f prints "8.5".
            gameItemView.text = if (commentCount > 3) entity.star.run { if (this == 10f) 10.toString() else toString() } else ""
            gameItemView.setTextColor(
                if (commentCount > 3) getColor(R.color.text_theme, context)
                else getColor(R.color.primary_theme, context)
            )
            gameDes.text = entity.descriptionText
            ratingBar.setRating(entity.recommendStar.toFloat())
            GameItemViewHolder.applySubtitleWithCallback(entity, gameSubtitleTv, tagLayout, gameName, entity.isAdIconActive, firstText)
            root.setPadding(16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx(), 16f.dpToPx())
        }

        SearchGameViewHolder.bindTag(entity, subBinding)

        // 曝光相关
        val sources = arrayListOf(
            ExposureSource("首页搜索", ""),
            ExposureSource(SearchType.fromValue(type).toChinese(), key),
        )
        // Built on every bind and shared by the content tags, the row click and downloadListener.
        val exposureEvent = ExposureEvent.create(entity, sources, null, EventType.EXPOSURE)
        // Keyed by adapter position. A null array skips recording.
        array?.put(bindingAdapterPosition, exposureEvent)

        binding.run {
            val contentTag = entity.contentTag
            // Any one of these fields present is enough to count as having content tags.
            val hasContentTag = contentTag != null && (contentTag.custom.isNotEmpty()
                    || contentTag.zoneEntity.link.isNotEmpty()
                    || contentTag.server
                    || contentTag.dorsaniaExists
                    || contentTag.bbsExists)
            // Entries shown through their mirror game only show tags when that game switches them on
            val show = if (entity.resolveUseMirrorInfo()) {
                // An entry shown through its mirror game shows tags only when the mirror's switch
                // is exactly "on"; a null mirror or any other value hides them.
                hasContentTag && entity.mirrorGame?.contentTagSwitch == "on"
            } else {
                hasContentTag
            }
            // Hides the container when show is false and shows it otherwise.
            tagContainer.setGone(!show)
            // Content tags are rebuilt on every bind while shown, so a recycled holder never keeps
            // tag views bound to a previous game.
            if (show) {
                SearchResultAdapter.bindContentTags(entrance, type, key, bindingAdapterPosition, exposureEvent, entity, tagContainer, sourceEntrance, 0)
            }

            // The listener is replaced on each bind, so it captures this bind's item and event.
            root.setOnClickListener {
                dao.addKeyword(key)
                SearchResultAdapter.onSearchItemClick(
                    entrance, type, key, searchMap, exposureEvent, item, bindingAdapterPosition, context, sourceEntrance
                )
            }
            // Runs once per bind with the new event.
            downloadListener(exposureEvent)
        }

        // Cleared before the firstSetting check, so a game without settings shows no banner or
        // card left over from an earlier game.
        binding.llFirstSettingContainer.removeAllViews()
        val firstSetting = entity.firstSetting ?: return

        // Only the order differs: banner above card, or card above banner.
        if (firstSetting.isBannerPosition()) {
            bindBanners(firstSetting.banner)
            bindCard(firstSetting.card)
        } else {
            bindCard(firstSetting.card)
            bindBanners(firstSetting.banner)
        }
    }

    /**
     * Passes the RecyclerView, which may be null, on to the banner controller.
     */
    fun attachToRecycler(recyclerView: RecyclerView?) {
        bannerController.attachScrollListener(recyclerView)
    }

    fun detachFromRecycler(recyclerView: RecyclerView?) {
        bannerController.detachScrollListener(recyclerView)
    }

    /**
     * Puts 8dp of space to the left of each card except the first.
     */
    class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val spacing = 8f.dpToPx()

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view with no adapter position gets -1, so it is treated as not first and gets the
            // spacing.
            val first = parent.getChildAdapterPosition(view) == 0
            outRect.left = if (first) 0 else spacing
        }
    }
}
