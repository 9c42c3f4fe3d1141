/*
 * Feeds the discovery list RecyclerView with four kinds of rows built from DiscoveryItemData: game
 * rows, interest-label cards, interest-image cards, and one closing footer. getItemCount reserves
 * one slot after the data for that footer, and getItemViewType picks each position's kind from the
 * view model's load status and the item's contents. onCreateViewHolder inflates the matching
 * binding and onBindViewHolder fills it. Binding a game row builds an exposure event, keeps it by
 * position for getExposureAt, and passes it to the detail-page click and the download button.
 * Download events from outside find rows through the view model's positionMap and refresh them in
 * place.
 */
package discovery

import app.ui2.BaseViewHolder
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.core.R
import com.gh.gamecenter.databinding.DiscoveryGameItemBinding
import com.gh.gamecenter.databinding.ItemRecommendInterestBinding
import com.gh.gamecenter.databinding.ItemRecommendInterestFooterBinding
import com.gh.gamecenter.databinding.ItemRecommendInterestImageBinding
import com.gh.gamecenter.discovery.DiscoveryItemData
import com.gh.gamecenter.discovery.interestedgame.InterestedGameActivity
import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import app.config.ApiConfig
import download2.DownloadEntity
import event.EventType
import app.download.exposure.ExposureProvider
import ui.holder.FooterViewHolder
import app.analytics3.AnalyticsEvents
import app.analytics3.BottomTabConfig
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.paging.ListAdapter
import app.paging.LoadState
import app.util2.TextUtil
import app.analytics.ForumTracker
import app.analytics.checkLogin
import app.analytics.clearCompoundDrawables
import app.analytics.dp
import app.analytics.drawableById
import app.analytics.getLayoutInflater
import app.analytics.parseHtml
import app.analytics.setCompoundDrawableEndRes
import app.analytics.setCompoundDrawableStart
import app.analytics.setCompoundDrawableStartRes
import app.analytics.setVisibilityGone
import app.analytics.setVisibleOrGone
import app.analytics.toColor
import app.analytics.toDrawable
import app.adapter.GameViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.feature.provider.IBindingAdaptersProvider

/**
 * mOuterSequence is copied onto each bound game only when it is zero or more, so a negative value
 * leaves the entity's own outerSequence alone. mEntrance is the prefix of every entrance string
 * built here, and mDislikeCallback receives the long-pressed row view with its item.
 */
class DiscoveryAdapter constructor(
        context: Context,
        private val mFragment: DiscoveryFragment,
        private val mViewModel: DiscoveryListViewModel,
        private val mBaseExposureSource: ArrayList<ExposureSource>,
        private val mOuterSequence: Int,
        private val mEntrance: String,
        private val mDislikeCallback: (View, DiscoveryItemData) -> Unit
) : ListAdapter<DiscoveryItemData>(context), ExposureProvider {


    /**
     * View types for the card rows. Game rows use the literal 2 and the loading footer uses 101,
     * so both must stay distinct from these values.
     */
    companion object {
        const val TYPE_INTEREST = 200
        const val TYPE_INTEREST_IMAGE = 201
        const val TYPE_INTEREST_FOOTER = 202
    }

    /**
     * Exposure events keyed by adapter position. A game-row bind writes or overwrites its slot,
     * and nothing in this class removes entries.
     */
    private val mExposureEvents = SparseArray<ExposureEvent>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val discoveryItemData = mEntityList[position]
            // getItemViewType gives a position the game type only when both label getters return
            // null, so the game entity is expected here; a null throws at this point.
            val entity = discoveryItemData.getGameEntity()!!

            GameDownloadHelper.bindHolderEntrance(mContext, entity, holder, "star")
            holder.bind(entity)

            // The second exposure source is labelled by the game's type. Unknown types get an
            // empty label.
            val extraParam = when (entity.type) {
                "recommend" -> {
                    "专题推荐"
                }
                "ad" -> {
                    "游戏广告"
                }
                "filter" -> {
                    "算法过滤"
                }
                else -> {
                    ""
                }
            }

            val exposureSources = arrayListOf(ExposureSource("发现", extraParam))
            // The row index is written onto the shared entity before the event is created, so the
            // exposure and the detail page carry the position this row was last bound at.
            entity.sequence = position
            if (mOuterSequence >= 0) {
                entity.outerSequence = mOuterSequence
            }
            // The event combines the caller's base sources with the discovery source chosen above.
            // The same instance is captured by the click handler and the download button, so all
            // three report the same exposure.
            val exposureEvent = ExposureEvent.createEvent(entity, mBaseExposureSource, exposureSources, null, EventType.EXPOSURE)

            mExposureEvents.put(position, exposureEvent)

            // Tracks the tap first, then opens the detail page. For position 3 the entrance string
            // is "(" + mEntrance + "-列表[3])".
            holder.itemView.setOnClickListener {
                ForumTracker.trackEvent(source = "游戏",
                        item = "详情页",
                        itemId = entity.gameId,
                        itemName = entity.name ?: "")
                GameDetailActivity.openWithEntity(mContext,
                        entity,
                        TextUtil.concat("(" + mEntrance,
                                "-列表[",
                                position.toString(),
                                "])"), exposureEvent)
            }

            // Returning true consumes the long press, so the click listener does not also fire.
            holder.itemView.setOnLongClickListener {
                mDislikeCallback(holder.itemView, discoveryItemData)
                true
            }

            val downloadBtn = holder.binding.downloadButton

            // Built in the same format as the click entrance, so detail clicks and download clicks
            // report the same module for a row.
            val moduleName = TextUtil.concat("(" + mEntrance, "-列表[", position.toString(), "])")
            val downloadLocation = TextUtil.concat(mEntrance, ":", entity.name)
            // The trailing lambda only sends the tracking event; the download itself is handled by
            // GameDownloadHelper.
            GameDownloadHelper.bindDownloadButtonExposure(mContext, downloadBtn, entity, position, this,
                    entrance = moduleName,
                    location = downloadLocation, exposureEvent = exposureEvent) {
                ForumTracker.trackEvent(source = "按钮",
                        item = "详情页",
                        itemId = entity.gameId,
                        itemName = entity.name ?: "")
            }

        } else if (holder is InterestViewHolder) {
            // Colours and backgrounds are reapplied on every bind, so a recycled holder always
            // shows current theme resources.
            holder.binding.root.setBackgroundColor(R.color.ui_surface.toColor(mContext))

            with(holder.binding.backgroundView) {
                background = R.drawable.bg_shape_space_radius_8.toDrawable(mContext)
            }

            holder.binding.interestTv.setTextColor(R.color.text_primary.toColor(mContext))

            // With no label list the bind stops here. The three label views keep whatever state an
            // earlier binding gave them.
            val interestGameLabels = mEntityList[position].getInterestCardLabels() ?: return

            // Each of the three text views takes the label at its own index, and the first
            // argument is true when no label exists there. With two labels, labelTv3 gets true (2
            // < 3) while labelTv1 and labelTv2 get false and are filled.
            listOf(holder.binding.labelTv1, holder.binding.labelTv2, holder.binding.labelTv3).forEachIndexed { index, textView ->
                textView.setVisibilityGone(interestGameLabels.size < index + 1) {

                    textView.setTextColor(R.color.text_secondary.toColor(mContext))
                    textView.background = R.drawable.bg_shape_white_radius_4.toDrawable(mContext)
                    textView.setCompoundDrawableEndRes(R.drawable.ic_interest_arrow)

                    interestGameLabels[index].position = interestGameLabels[index].position
                    textView.text = interestGameLabels[index].title

                    // Index and list are captured when the row is bound, so a tap opens the label
                    // that was shown, even if the row is later rebound.
                    textView.setOnClickListener {
                        val cardLabel = interestGameLabels[index]
                        ForumTracker.trackEvent(source = "内容标签",
                                item = "详情页",
                                linkText = cardLabel.text ?: "",
                                linkType = cardLabel.name ?: "",
                                linkValue = cardLabel.subtitle ?: "",
                                linkTitle = cardLabel.title ?: "")
                        // Opens the label's link with the adapter entrance and an empty extra
                        // argument, then reports the card through trackCardExposure.
                        GameNavigator.openLink(holder.binding.root.context, cardLabel, mEntrance, "")

                        // 上报埋点
                        trackCardExposure(mEntityList[position].cardPosition, cardLabel)
                    }
                }
            }
        } else if (holder is InterestImageViewHolder) {

            holder.binding.root.setBackgroundColor(R.color.ui_surface.toColor(mContext))

            // A missing image label ends the bind early, and the root keeps any click listener
            // from a previous binding.
            val interestImageCardLabel = mEntityList[position].getInterestImageCardLabel() ?: return

            interestImageCardLabel.position = interestImageCardLabel.position

            holder.binding.root.setOnClickListener {

                ForumTracker.trackEvent(source = "内容标签",
                        item = "详情页",
                        linkText = interestImageCardLabel.text ?: "",
                        linkType = interestImageCardLabel.name ?: "",
                        linkValue = interestImageCardLabel.subtitle ?: "")
                GameNavigator.openLink(holder.binding.root.context, interestImageCardLabel, mEntrance, "")

                // 上报埋点
                trackCardExposure(mEntityList[position].cardPosition, interestImageCardLabel)

            }

        } else if (holder is InterestFooterViewHolder) {
            val binding = holder.binding

            // Visitor mode is read on each bind: it removes the top padding and passes true for
            // the hint view, so the preference entry follows the current mode.
            val visitorMode = ApiConfig.isVisitorMode()
            val paddingTop = if (visitorMode) 0 else 16F.dp
            binding.root.setPadding(16F.dp, paddingTop, 16F.dp, 16F.dp)

            binding.root.setBackgroundColor(R.color.ui_surface.toColor(mContext))

            with(binding.interestedGameTv) {
                setVisibilityGone(visitorMode) {
                    text = mContext.getString(R.string.interested_game_footer_hint).parseHtml()
                    binding.interestedGameTv.setOnClickListener { v ->
                        ForumTracker.trackEvent(source = "偏好设置",
                                item = "详情页")
                        // The preference screen opens only through checkLogin. Request code 100
                        // comes back to mFragment's onActivityResult, not to this adapter.
                        checkLogin(mContext, "发现页-底部") {
                            mFragment.startActivityForResult(InterestedGameActivity.createIntent(mContext, "发现页-底部"), 100)
                            AnalyticsEvents.trackEntranceBlockEvent("发现页底部")
                        }
                    }
                }
            }

            binding.recommendIv.setOnClickListener {
                // The recommendation is fetched when the image is tapped, not at bind time, so it
                // reflects the config current at the moment of the click.
                val recommend = BottomTabConfig.getGameBarRecommend()
                ForumTracker.trackEvent(source = "内容标签",
                        item = "详情页",
                        linkText = recommend.text ?: "",
                        linkType = recommend.type ?: "",
                        linkValue = recommend.link ?: "")
                mContext.startActivity(BlockActivity.createIntent(mContext, recommend, mBaseExposureSource, mEntrance))
                AnalyticsEvents.trackBareEvent()
            }
        } else if (holder is FooterViewHolder) {
            // The loading footer shows whichever of the loading, network-error and finished flags
            // the base adapter holds at bind time.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * Returns null for positions that never held a game row, such as card rows and the footer.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return mExposureEvents.get(pos)
    }

    /**
     * This adapter gives no list of exposures per position, only the single event from
     * getExposureAt.
     */
    override fun getExposuresAt(pos: Int): MutableList<ExposureEvent>? {
        return null
    }

    /**
     * View types not listed here throw, so any new type added to getItemViewType also needs a
     * branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // game item
            2 -> {
                val binding = DiscoveryGameItemBinding.inflate(getLayoutInflater(parent), parent, false)
                GameItemViewHolder(binding)
            }
            // loading footer
            101 -> {
                val v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(v)
            }
            TYPE_INTEREST -> {
                val binding = ItemRecommendInterestBinding.inflate(getLayoutInflater(parent), parent, false)
                InterestViewHolder(binding)
            }
            TYPE_INTEREST_IMAGE -> {
                val binding = ItemRecommendInterestImageBinding.inflate(getLayoutInflater(parent), parent, false)
                InterestImageViewHolder(binding)
            }
            TYPE_INTEREST_FOOTER -> {
                val binding = ItemRecommendInterestFooterBinding.inflate(getLayoutInflater(parent), parent, false)
                InterestFooterViewHolder(binding)
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

    override fun getItemCount(): Int {
        // One slot past the data holds the footer. An empty or null list gives 0, so no footer
        // appears until data arrives: 5 items give a count of 6.
        return if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0
    }

    /**
     * Items are matched by kind: games by gameId, interest cards by the id of their first label,
     * image cards by label id. Two different kinds never match. Two interest cards with empty
     * label lists both yield null ids and count as the same item.
     */
    override fun areItemsTheSame(oldItem: DiscoveryItemData?, newItem: DiscoveryItemData?): Boolean {
        val oldGame = oldItem?.getGameEntity()
        val newGame = newItem?.getGameEntity()
        if (oldGame != null && newGame != null) {
            return oldGame.gameId == newGame.gameId
        }
        val oldInterestGame = oldItem?.getInterestCardLabels()
        val newInterestGame = newItem?.getInterestCardLabels()
        if (oldInterestGame != null && newInterestGame != null) {
            return oldInterestGame.firstOrNull()?.id == newInterestGame.firstOrNull()?.id
        }
        val oldInterestImageGame = oldItem?.getInterestImageCardLabel()
        val newInterestImageGame = newItem?.getInterestImageCardLabel()
        if (oldInterestImageGame != null && newInterestImageGame != null) {
            return oldInterestImageGame.id == newInterestImageGame.id
        }
        return false
    }

    /**
     * Clears the view model's position map, which makes the two download callbacks below skip
     * every row until the map is filled again.
     */
    fun clearExposureCache() {
        mViewModel.positionMap.clear()
    }

    /**
     * With 5 items the count is 6, so position 5 is the footer. It becomes the interest footer
     * once the status is INIT_OVER or LIST_OVER, and the loading footer (101) in every other
     * state.
     */
    override fun getItemViewType(position: Int): Int {
        val status = mViewModel.status.value

        if(position == itemCount - 1){
            if(status == LoadState.INIT_OVER || status == LoadState.LIST_OVER){
                return TYPE_INTEREST_FOOTER
            }else{
                // loading footer
                return 101
            }
        }
        // Interest labels take precedence over an image label; an item with neither is treated as
        // a game row.
        mEntityList[position].let { item ->
            return when {
                item.getInterestCardLabels() != null -> {
                    TYPE_INTEREST
                }
                item.getInterestImageCardLabel() != null -> {
                    TYPE_INTEREST_IMAGE
                }
                else -> {
                    // game item
                    2
                }
            }
        }
    }

    /**
     * Without a card position nothing is reported; the card's link fields are sent with empty
     * strings for nulls.
     */
    fun trackCardExposure(cardPosition: Int?, cardLabel: DiscoveryGameCardLabel) {
        cardPosition ?: return

        // 上报埋点
        AnalyticsEvents.trackLinkEvent(cardPosition,
                cardLabel.subtitle ?: "",
                cardLabel.text ?: "",
                cardLabel.name ?: "",
                "发现详情页")
    }

    /**
     * The init block points the base GameViewHolder's shared fields at this layout's views, so
     * download helpers that work through those fields update this row.
     */
    class GameItemViewHolder(val binding: DiscoveryGameItemBinding) : GameViewHolder(binding.root) {
        init {
            downloadButton = binding.downloadButton
            tagText = binding.gameDescription
            badgeText = binding.gameRating
            recommendView = binding.recommendContainer
            recommendIcon = binding.recommendImage
            infoText = binding.multiVersionDownload
            lottieView = binding.downloadTipsAnimation
        }

        fun bind(gameEntity: GameEntity) {
            with(binding.root) {
                setBackground(R.drawable.reuse_listview_item_style.toDrawable(context))
            }
            binding.gameVellevanType.setBackgroundColor(R.color.primary_theme.toColor(binding.root.context))
            binding.gameName.setTextColor(R.color.text_primary.toColor(binding.root.context))
            binding.gameDescription.setTextColor(R.color.text_tertiary.toColor(binding.root.context))

            binding.gameIcon.loadGameIcon(gameEntity)
            // Ratings count only when commentCount is above 3. At 3 or fewer the star icon, the
            // text and the end padding all go away and the text size drops to 10.
            binding.gameRating.setTextSize(if (gameEntity.commentCount > 3) 12f else 10f)

            (ARouter.getInstance().build("/services/bindingAdapters").navigation() as? IBindingAdaptersProvider)
                    ?.bindGameText(binding.gameName, gameEntity, false)

            val starDrawable = if (gameEntity.commentCount > 3) {
                R.drawable.game_horizontal_rating.drawableById
            } else {
                null
            }
            binding.gameRating.setCompoundDrawableStart(starDrawable)
            // A perfect 10.0f star is shown as "10" instead of "10.0"; other values use
            // Float.toString, for example "8.6".
            binding.gameRating.text = if (gameEntity.commentCount > 3) {
                if (gameEntity.star == 10.0f) {
                    "10"
                } else {
                    gameEntity.star.toString()
                }
            } else {
                ""
            }
            binding.gameRating.setPadding(0, 0, if (gameEntity.commentCount > 3) 8F.dp else 0, 0)
            binding.gameRating.setTextColor(if (gameEntity.commentCount > 3) R.color.text_theme.toColor(binding.root.context) else R.color.primary_theme.toColor(binding.root.context))
            // The description is shown only for a non-empty recommendTag, which is wrapped in the
            // fixed interest-recommendation sentence.
            binding.gameDescription.setVisibleOrGone(gameEntity.recommendTag.isNotEmpty()) {
                binding.gameDescription.text = "根据 \u201c${gameEntity.recommendTag}\u201d 兴趣推荐"
            }
            // A row is treated as an ad only when its type is "ad" and its ad icon flag is set;
            // the result also decides the subtitle and ad label below.
            val isAds = gameEntity.type == "ad" && gameEntity.isAdIconActive
            if (isAds) {
                binding.recommendReason.setVisibility(View.GONE)
            } else {
                binding.recommendReason.setVisibility(View.GONE)
                // A column rank wins over the "recommend" type: a ranked game shows "name·第N名"
                // with the rank icon, and an unranked "recommend" game shows the fixed
                // recommendation text with no icon.
                val columnRank = gameEntity.columnRank
                if (columnRank != null) {
                    binding.recommendReason.text = "${columnRank.name}·第${columnRank.position}名"
                    binding.recommendReason.setTextColor(R.color.secondary_yellow.toColor(binding.root.context))
                    binding.recommendReason.setCompoundDrawableStartRes(R.drawable.ic_discovery_rank)
                    binding.recommendReason.setBackground(R.drawable.bg_discovery_recommend.toDrawable(binding.root.context))
                    binding.recommendReason.setVisibility(View.VISIBLE)
                } else if (gameEntity.type == "recommend") {
                    binding.recommendReason.text = "其他玩家推荐"
                    binding.recommendReason.setTextColor(R.color.text_theme.toColor(binding.root.context))
                    clearCompoundDrawables(binding.recommendReason)
                    binding.recommendReason.setBackground(R.drawable.bg_discovery_rank.toDrawable(binding.root.context))
                    binding.recommendReason.setVisibility(View.VISIBLE)
                }
            }
            // Subtitle and ad-label layout are delegated to the shared game-item helper, which
            // gets the ad flag computed above.
            app.gameitem.GameItemViewHolder.applySubtitleWithCallback(gameEntity,
                    binding.gameSubtitle,
                    binding.gameNameContainer,
                    binding.gameName,
                    isAds,
                    binding.adLabel
            )
        }
    }

    class InterestViewHolder(val binding: ItemRecommendInterestBinding) : BaseViewHolder<Any>(binding.root) {

    }

    class InterestImageViewHolder(val binding: ItemRecommendInterestImageBinding) : BaseViewHolder<Any>(binding.root) {


    }

    class InterestFooterViewHolder(val binding: ItemRecommendInterestFooterBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * Each positionMap key that contains the package name as a substring counts as a match. Its
     * stored position is bounds-checked against the current list, then the platform's download
     * entry is removed from that game and the row is redrawn.
     */
    fun onDownloadStatusChanged(status: EBDownloadStatus) {
        val positionMap = mViewModel.positionMap
        for (key in positionMap.keys) {
            if (key.contains(status.packageName)) {
                val value = positionMap[key]
                if (value != null && mEntityList != null && value < mEntityList.size) {
                    mEntityList[value].getGameEntity()?.entryMap?.remove(status.platform)
                    notifyItemChanged(value)
                }
            }
        }
    }

    /**
     * Uses the same substring lookup as onDownloadStatusChanged, but stores the new download under
     * its platform in the game's entryMap before redrawing that row.
     */
    fun onDownloadChanged(download: DownloadEntity) {
        val positionMap = mViewModel.positionMap
        for (key in positionMap.keys) {
            if (key.contains(download.packageName)) {
                val value = positionMap[key]
                if (value != null && mEntityList != null && value < mEntityList.size) {
                    mEntityList[value].getGameEntity()?.entryMap?.put(download.platform, download)
                    notifyItemChanged(value)
                }
            }
        }
    }

}
