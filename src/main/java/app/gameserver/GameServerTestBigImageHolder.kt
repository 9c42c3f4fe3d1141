/*
 * Binds one game card in a list: an optional large cover image or top video, then the icon, name,
 * brief, an event badge, an optional article strip and a download button. bind first calls
 * bindContent for the text, badge, article strip and download wiring. It then handles the image
 * and video blocks, then sets the card click that opens the detail page. The image's hide
 * condition holds whenever a top video exists, and the video's holds whenever none exists, so at
 * most one of them is meant to show. Card taps, article taps and download-button clicks each log a
 * click event built from the passed pageLocation and linkText.
 */
package app.gameserver

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.parseColor
import app.analytics.setVisibilityGone
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.gameitem.GameItemViewHolder
import app.adapter.GameViewHolder
import app.ui.DrawableFactory
import app.ui2.BaseViewHolder
import app.util2.DateUtils
import app.util2.RandomUtils
import app.util2.ScreenUtil
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemGameServerTestBigImageBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class GameServerTestBigImageHolder(val binding: ItemGameServerTestBigImageBinding) : BaseViewHolder<Any>(binding.root) {

    /**
     * Screen width minus 32dp, computed once per holder; for example, a 1080px screen at density 3
     * gives 1080 - 96 = 984. It is stored under ImageUtils.tagIdKey on the cover image before
     * loading.
     */
    private val itemWidth: Int

    init {
        itemWidth = ScreenUtil.getScreenWidth() - dpToPx(32f)
    }

    /**
     * holder is the instance whose views get bound. Content goes first, then media, then the card
     * click listener. Every call replaces listeners and texts from a previous binding.
     */
    fun bind(
        holder: GameServerTestBigImageHolder,
        gameEntity: GameEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        entrance: String,
        exposureEvent: ExposureEvent,
        linkText: String,
        pageLocation: PageLocation
    ) {
        holder.bindContent(gameEntity, adapter, exposureEvent, entrance, linkText, pageLocation)

        // The hide condition is true when a top video exists or the image URL is empty, so a card
        // with a video never also loads the static image.
        setVisibilityGone(holder.binding.gameImage, gameEntity.topVideo != null || gameEntity.homeSetting.image.isEmpty()) {
            binding.gameImage.setTag(ImageUtils.tagIdKey, itemWidth)
            ImageUtils.loadImageSimple(binding.gameImage, gameEntity.homeSetting.image)
            val hierarchy = binding.gameImage.hierarchy

            // parseColor can throw on a malformed placeholderColor. In that case no placeholder is
            // set, and a random failure image is set instead.
            try {
                hierarchy.setPlaceholderImage(ColorDrawable(parseColor(gameEntity.homeSetting.placeholderColor)))
            } catch (e: Throwable) {
                hierarchy.setFailureImage(RandomUtils.pickRandomChoice())
            }
        }

        // The video area is hidden only when topVideo is null. The thumb gets the same width tag
        // as the image, recomputed from the screen width.
        setVisibilityGone(holder.binding.autoVideoView, gameEntity.topVideo == null) {
            // 预设置Tag 用于封面图加载
            binding.autoVideoView.thumbImage.setTag(ImageUtils.tagIdKey, ScreenUtil.getScreenWidth() - dpToPx(32f))
            // Options are built only when the player is not already playing, so a rebind during
            // scrolling does not reconfigure a video that is playing.
            if (!holder.binding.autoVideoView.isInPlayingState) {
                GSYVideoOptionBuilder()
                        .setIsTouchWiget(false)
                        .setUrl(gameEntity.topVideo?.url ?: "")
                        .setRotateViewAuto(false)
                        .setCacheWithPlay(true)
                        .setRotateWithSystem(false)
                        .setReleaseWhenLossAudio(true)
                        .setLooping(false)
                        .setShowFullAnimation(false)
                        .build(holder.binding.autoVideoView)
                val topVideo = gameEntity.topVideo
                val poster = topVideo?.poster ?: ""
                holder.binding.autoVideoView.loadThumbImage(poster)
                holder.binding.autoVideoView.bindEntity(gameEntity, gameEntity.homeSetting.placeholderColor)
                // Video taps are forwarded to the item view's click, so they open the detail page
                // just as a card tap does.
                holder.binding.autoVideoView.setOnVideoClickListener { holder.itemView.performClick() }
            }
        }

        holder.itemView.setOnClickListener { onDetailClick(gameEntity, entrance, exposureEvent, pageLocation, linkText) }

    }


    /**
     * Fills everything except the media. Colours and backgrounds are reapplied on every bind
     * rather than once at creation.
     */
    private fun bindContent(entity: GameEntity, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, exposureEvent: ExposureEvent, entrance: String, linkText: String, pageLocation: PageLocation) {
        binding.root.setCardBackgroundColor(getColor(com.gh.gamecenter.common.R.color.ui_surface, binding.root.context))
        binding.container.background = getDrawable(com.gh.gamecenter.common.R.drawable.reuse_listview_item_style, binding.root.context)
        binding.infoContainer.background = getDrawable(com.gh.gamecenter.common.R.drawable.reuse_listview_item_style, binding.root.context)
        binding.gameIcon.loadGameIcon(entity)
        binding.gameName.text = entity.displayName
        val time = entity.time
        // A null time is passed on as 0L to the half-hour formatter.
        val date= DateUtils.formatHalfHourSlot(time?.time?: 0L )
        // Appointments show only the brief. Every other type gets "date · brief", for example
        // "<slot> · New season".
        binding.gameBrief.text = if(entity.eventType=="appointment")  entity.brief else "$date · ${entity.brief}"
        binding.gameName.setTextColor(getColor(com.gh.gamecenter.common.R.color.text_primary, binding.root.context))
        binding.gameBrief.setTextColor(getColor(com.gh.gamecenter.common.R.color.text_tertiary, binding.root.context))
        // There is no else branch, so an unknown eventType leaves statusTv with whatever text and
        // background it had from an earlier binding.
        when (entity.eventType) {
            "appointment" -> {
                val color = getColor(com.gh.gamecenter.common.R.color.secondary_yellow, binding.statusTv.context)
                binding.statusTv.background = DrawableFactory.createGradientDrawable(color, color, 3f)
                binding.statusTv.text = "预约"
            }
            "update" -> {
                val color = getColor(com.gh.gamecenter.common.R.color.primary_theme, binding.statusTv.context)
                binding.statusTv.background = DrawableFactory.createGradientDrawable(color, color, 3f)
                binding.statusTv.text = "更新"
            }
            "test" -> {
                val color = getColor(com.gh.gamecenter.common.R.color.primary_theme, binding.statusTv.context)
                binding.statusTv.background = DrawableFactory.createGradientDrawable(color, color, 3f)
                binding.statusTv.text = "测试"
            }
            "first" -> {
                val color = getColor(com.gh.gamecenter.common.R.color.primary_theme, binding.statusTv.context)
                binding.statusTv.background = DrawableFactory.createGradientDrawable(color, color, 3f)
                binding.statusTv.text = "首发"
            }
        }

        // 没有资讯区域时,底部留出间距
        binding.container.setPadding(0, 0, 0, if (entity.articleData == null) dpToPx(12f) else 0)

        // The article strip is hidden when articleData is null. This matches the bottom padding
        // set just above, which is 12dp only in that case.
        setVisibilityGone(binding.infoGroup, entity.articleData == null) {
            binding.cardDashLineView.setDashLineColor(getColor(com.gh.gamecenter.common.R.color.ui_divider, binding.root.context))
            binding.leftCardDividerIv.setImageResource(com.gh.gamecenter.common.R.drawable.card_divider_left)
            binding.rightCardDividerIv.setImageResource(com.gh.gamecenter.common.R.drawable.card_divider_right)
            binding.infoTv.setTextColor(getColor(com.gh.gamecenter.common.R.color.text_secondary, binding.root.context))
            binding.arrowIv.setImageResource(com.gh.gamecenter.common.R.drawable.ic_auxiliary_arrow_right_8)
            entity.articleData?.let { data ->
                binding.infoTv.text = data.title
                binding.infoContainer.setOnClickListener {
                    // The tap does nothing when link is null.
                    data.link?.let { ld ->
                        val gameId = entity.gameId
                        val gameName = entity.displayName ?: ""
                        GameNavigator.openLink(binding.root.context, ld, "新游开测", "", "")
                        // The article's link fields are logged as entrance, entranceType and
                        // entranceContent, while linkText and pageLocation identify where the tap
                        // came from.
                        Analytics.logClickEvent("详情页", linkText, "资讯信息", pageLocation.pageName, pageLocation.pageId, pageLocation.pageBusinessId, pageLocation.position, pageLocation.pageBusinessName, entrance = ld.link, entranceType = ld.type, entranceContent = ld.text, gameId = gameId, gameName = gameName)
                    }
                }
            }
        }

        GameItemViewHolder.applySubtitleWithCallback(entity, binding.gameSubtitleTv)
        // bindingAdapterPosition is read at bind time. Button clicks call back into onButtonClick,
        // which only logs the click.
        GameDownloadHelper.bindDownloadButtonExposure(binding.root.context, binding.downloadBtn, entity, bindingAdapterPosition, adapter, entrance, location = "", exposureEvent = exposureEvent) { onButtonClick(pageLocation, entity, linkText) }

        // A GameViewHolder is wrapped around the same root and given this card's button, info text
        // and lottie view, so bindGameHolder updates those views directly.
        val holder = GameViewHolder(binding.root)
        holder.downloadButton = binding.downloadBtn
        holder.infoText = binding.multiVersionDownloadTv
        holder.lottieView = binding.downloadTipsLottie
        GameDownloadHelper.bindGameHolder(binding.root.context, entity, holder)

        // 根据下载按钮是否可见调整游戏名称区域的右侧约束
        val constraintSet = ConstraintSet()
        // The constraints are cloned from the parent layout's current state, so only the name
        // container's END edge is changed below.
        constraintSet.clone(binding.gameNameContainer.parent as ConstraintLayout)
        // END is cleared before reconnecting so the old anchor does not remain alongside the new
        // one.
        constraintSet.clear(binding.gameNameContainer.id, ConstraintSet.END)
        // This check comes after bindDownloadButtonExposure and bindGameHolder, so it sees the button
        // visibility those calls left behind.
        if (binding.downloadBtn.visibility == View.VISIBLE) {
            // When the button is visible, the name area ends at the button's start and cannot run
            // underneath it.
            constraintSet.connect(binding.gameNameContainer.id, ConstraintSet.END, binding.downloadBtn.id, ConstraintSet.START)
        } else {
            constraintSet.connect(binding.gameNameContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        // A 16dp end margin is applied in both cases, whether the anchor is the button or the
        // parent.
        constraintSet.setMargin(binding.gameNameContainer.id, ConstraintSet.END, dpToPx(16f))
        // applyTo writes the edited constraints back to the parent layout.
        constraintSet.applyTo(binding.gameNameContainer.parent as ConstraintLayout)
    }



    /**
     * Opens the detail page with an entrance tag built from the caller's entrance and the display
     * name. For example, entrance "home" and name "Foo" give "(home-游戏[Foo])". It then logs the
     * tap with the target "游戏".
     */
    private fun onDetailClick(entity: GameEntity, entrance: String, exposureEvent: ExposureEvent, pageLocation: PageLocation, linkText: String) {
        GameDetailActivity.openByIdFromEntrance(
                binding.root.context,
                entity.gameId, "($entrance-游戏[${entity.displayName}])", exposureEvent)
        Analytics.logClickEvent("详情页", linkText, "游戏", pageLocation.pageName, pageLocation.pageId, pageLocation.pageBusinessId, pageLocation.position, pageLocation.pageBusinessName, gameId = entity.gameId, gameName = entity.displayName ?: "")
    }

    /**
     * Logs a download-button tap with the target "按钮". It does not navigate; the download helper
     * handles the button's own action.
     */
    private fun onButtonClick(pageLocation: PageLocation, entity: GameEntity, linkText: String) {
        Analytics.logClickEvent("详情页", linkText, "按钮", pageLocation.pageName, pageLocation.pageId, pageLocation.pageBusinessId, pageLocation.position, pageLocation.pageBusinessName, gameId = entity.gameId, gameName = entity.displayName ?: "")

    }
}
