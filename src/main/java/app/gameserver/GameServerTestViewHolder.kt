/*
 * Fills a game event card (test, update, appointment or first launch) from a GameEntity. bindItem
 * first calls bindGameInfo, then makes the whole item open the game detail page and log a click.
 * bindGameInfo styles the card, builds the brief line, sets the status badge, and shows an
 * optional article row. It then wires the download button and finally pins the name block's end
 * edge. That last step must come after the download binding, because it reads the button's
 * visibility. All the views come from the one binding, and each step writes to those views.
 */
package app.gameserver

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.setVisibilityGone
import app.analytics.toColor
import app.analytics.toDrawable
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.gameitem.GameItemViewHolder
import app.ui.DrawableFactory
import app.ui2.BaseViewHolder
import app.util2.DateUtils
import app.adapter.GameViewHolder
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.ItemGameServerTestV2Binding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent

/**
 * A card holder whose views all come from binding, so every bind overwrites the same views a
 * recycled holder showed before.
 */
class GameServerTestViewHolder(
    val binding: ItemGameServerTestV2Binding,
) : BaseViewHolder<Any>(binding.root) {

    /**
     * Runs on the given holder, while the click lambda reads this holder's binding for its
     * context.
     */
    fun bindItem(
        holder: GameServerTestViewHolder,
        gameEntity: GameEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        entrance: String,
        exposureEvent: ExposureEvent?,
        location: String,
        linkText: String,
        pageLocation: PageLocation,
    ) {
        // entrance is passed in the path position, so the download binding later receives it as
        // its entrance.
        holder.bindGameInfo(gameEntity, adapter, exposureEvent, entrance, location, linkText, pageLocation)
        holder.itemView.setOnClickListener {
            // The source string wraps entrance and name, e.g. entrance "X" and name "Y" give
            // "(X-游戏[Y])"; a null displayName prints as "null" here.
            GameDetailActivity.openByIdFromEntrance(binding.root.context, gameEntity.gameId, "($entrance-游戏[${gameEntity.displayName}])", exposureEvent)
            // Unlike the source string above, the logged gameName falls back to an empty string
            // when displayName is null.
            Analytics.logClickEvent(location, linkText, "游戏", pageLocation.pageName, pageLocation.pageId, pageLocation.pageBusinessId, pageLocation.position, pageLocation.pageBusinessName, gameId = gameEntity.gameId, gameName = gameEntity.displayName.orEmpty())
        }
    }

    /**
     * Re-applies colors and backgrounds on every call, so values from a previous bind never carry
     * over into the styling.
     */
    fun bindGameInfo(
        entity: GameEntity,
        adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
        exposureEvent: ExposureEvent?,
        path: String,
        location: String,
        linkText: String,
        pageLocation: PageLocation,
    ) {
        binding.root.run {
            setCardBackgroundColor(R.color.ui_surface.toColor(context))
        }

        binding.container.run {
            background = R.drawable.reuse_listview_item_style.toDrawable(binding.root.context)
        }

        binding.infoContainer.run {
            background = R.drawable.reuse_listview_item_style.toDrawable(binding.root.context)
        }

        binding.gameIcon.loadGameIcon(entity)
        binding.gameName.text = entity.displayName
        // A null time is formatted as 0L. For an appointment, the formatted slot is computed but
        // dropped and only brief shows. For any other type, the slot is joined with a middle dot,
        // e.g. slot S and brief "B" give "S · B".
        binding.gameBrief.text = DateUtils.formatHalfHourSlot(entity.time?.time ?: 0L).let {
            if (entity.eventType == "appointment") {
                entity.brief
            } else {
                "$it · ${entity.brief}"
            }
        }

        binding.gameName.run {
            setTextColor(R.color.text_primary.toColor(binding.root.context))
        }

        binding.gameBrief.run {
            setTextColor(R.color.text_tertiary.toColor(binding.root.context))
        }

        // 状态赋值
        when (entity.eventType) {
            "test" -> {
                // The when has no else branch. For any other eventType, statusTv keeps whatever
                // background, color and text it had from an earlier bind. Test, update and first
                // share the theme colors, while appointment uses yellow.
                binding.statusTv.run {
                    background = DrawableFactory.createResColorDrawable(R.color.primary_theme_50, 3f, context)
                    setTextColor(R.color.text_theme.toColor(context))
                    text = "测试"
                }
            }

            "update" -> {
                binding.statusTv.run {
                    background = DrawableFactory.createResColorDrawable(R.color.primary_theme_50, 3f, context)
                    setTextColor(R.color.text_theme.toColor(context))
                    text = "更新"
                }
            }

            "appointment" -> {
                binding.statusTv.run {
                    background = DrawableFactory.createResColorDrawable(R.color.secondary_yellow_50, 3f, context)
                    setTextColor(R.color.secondary_yellow.toColor(context))
                    text = "预约"
                }
            }

            "first" -> {
                binding.statusTv.run {
                    background = DrawableFactory.createResColorDrawable(R.color.primary_theme_50, 3f, context)
                    setTextColor(R.color.text_theme.toColor(context))
                    text = "首发"
                }
            }
        }

        // 是否带有 articleData
        binding.container.setPadding(0, 0, 0, if (entity.articleData == null) dpToPx(12f) else 0)
        // Both the 12dp bottom padding and the info group's gone state key on articleData being
        // null. With an article, the padding is 0 and the info row sits directly under the
        // container.
        binding.infoGroup.setVisibilityGone(entity.articleData == null) {
            binding.cardDashLineView.run {
                setDashLineColor(R.color.ui_divider.toColor(binding.root.context))
            }
            binding.leftCardDividerIv.setImageResource(R.drawable.card_divider_left)
            binding.rightCardDividerIv.setImageResource(R.drawable.card_divider_right)

            binding.infoTv.run {
                setTextColor(R.color.text_secondary.toColor(binding.root.context))
            }

            binding.arrowIv.setImageResource(R.drawable.ic_auxiliary_arrow_right_8)

            // 赋值及点击
            entity.articleData?.let { article ->
                binding.infoTv.text = article.title
                // The click is ignored when link is null. When the link is present, navigation
                // and the click log happen together.
                binding.infoContainer.setOnClickListener {
                    article.link?.let { link ->
                        GameNavigator.openLink(binding.root.context, link, "新游开测", "", "")
                        Analytics.logClickEvent(location, linkText, "资讯信息", pageLocation.pageName, pageLocation.pageId, pageLocation.pageBusinessId, pageLocation.position, pageLocation.pageBusinessName, entrance = link.link, entranceType = link.type, entranceContent = link.text, gameId = entity.gameId, gameName = entity.displayName.orEmpty())
                    }
                }
            }
        }

        // The subtitle is filled from the entity before the download button is bound.
        GameItemViewHolder.applySubtitleWithCallback(entity, binding.gameSubtitleTv)
        // The trailing lambda only logs the button click. The download itself is handled by
        // bindDownloadButtonExposure, and path is passed as its entrance.
        GameDownloadHelper.bindDownloadButtonExposure(
            context = binding.root.context,
            downloadBtn = binding.downloadBtn,
            gameEntity = entity,
            i = layoutPosition,
            adapter = adapter,
            location = "",
            entrance = path,
            exposureEvent = exposureEvent
        ) {
            Analytics.logClickEvent(
                location,
                linkText,
                "按钮",
                pageLocation.pageName,
                pageLocation.pageId,
                pageLocation.pageBusinessId,
                pageLocation.position,
                pageLocation.pageBusinessName,
                gameId = entity.gameId,
                gameName = entity.displayName.orEmpty()
            )
        }
        val cardBinding = binding
        // A throwaway GameViewHolder is built on this card's root and pointed at its download
        // button, multi-version text and lottie view. That way bindGameHolder updates this card's
        // views.
        GameViewHolder(cardBinding.root).run {
            downloadButton = cardBinding.downloadBtn
            infoText = cardBinding.multiVersionDownloadTv
            lottieView = cardBinding.downloadTipsLottie
            GameDownloadHelper.bindGameHolder(cardBinding.root.context, entity, this)
        }

        // 防挤压
        ConstraintSet().run {
            // The constraint is rebuilt after both download calls, so it reads the button's
            // visibility as it stands after them.
            clone(binding.gameNameContainer.parent as ConstraintLayout)
            // The old END link is cleared first, so a link from a previous bind cannot remain
            // alongside the new one.
            clear(binding.gameNameContainer.id, ConstraintSet.END)
            if (binding.downloadBtn.visibility == View.VISIBLE) {
                // A visible button stops the name block at the button's start. Otherwise the block
                // runs to the parent's end, with a 16dp end margin in both cases.
                connect(binding.gameNameContainer.id, ConstraintSet.END, binding.downloadBtn.id, ConstraintSet.START)
            } else {
                connect(binding.gameNameContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }
            setMargin(binding.gameNameContainer.id, ConstraintSet.END, dpToPx(16f))
            // The parent must be a ConstraintLayout, or the cast throws ClassCastException.
            applyTo(binding.gameNameContainer.parent as ConstraintLayout)
        }
    }
}
