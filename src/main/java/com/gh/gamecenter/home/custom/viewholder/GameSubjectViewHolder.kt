/*
 * Binds one game from a split subject card into a reused game row and sets its subtitle, ad label
 * and server label. bindItemWithAdapter first calls dispatchExposureEvent, which sets
 * item.exposureEvent inside a dispatch(true) block. It then finds the game at the item's
 * startChildPosition, styles the row and hands names, ratings, download and entrance binding to
 * helpers. Clicks and download tracking go to the lazily built SubjectActionPresenter. The
 * companion helpers work only from the game's fields, and they post their width checks so that
 * they run against measured views.
 */
package com.gh.gamecenter.home.custom.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.parseColorOrDefault
import app.analytics.setMaxWidthIfNotZero
import app.analytics3.GameDownloadHelper
import app.config.dispatch
import app.custom.item.CardItem
import app.custom.item.SplitSubjectItem
import app.detail.action.SubjectActionPresenter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureEventFactory
import app.ui.DrawableFactory
import game.action.MiniAppLauncher
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.GameItemCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.provider.IBindingAdaptersProvider
import com.gh.gamecenter.home.custom.adapter.GameBriefBinder
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

class GameSubjectViewHolder(viewModel: CustomPageViewModel, val binding: GameItemCustomBinding) :
    SubjectTitleViewHolder(viewModel, binding.root) {
    /**
     * LazyThreadSafetyMode.NONE builds the presenter once, on first access, without locking, so it
     * should only be touched from the thread that binds the views.
     */
    override val eventHelper: SubjectActionPresenter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectActionPresenter(viewModel)
    }

    //子卡片复用，只能使用 childPosition
    fun bindItemWithAdapter(item: CardItem, adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        // The base title binding runs for any CardItem before the type check, so an item that is
        // not a SplitSubjectItem gets only that and stops here.
        super.bindItem(item)
        if (item !is SplitSubjectItem) return

        dispatchExposureEvent(item)

        val header = binding.layoutTitle
        bindSplitSubjectTitle(header, item, eventHelper, "title_type_small")
        val subject = item.subject
        // If the subject has no filtered data, or startChildPosition is out of range, the method
        // returns and the row views keep whatever an earlier bind left on this reused holder.
        val gameList = subject.filteredData ?: return
        val game = gameList.getOrNull(item.startChildPosition) ?: return
        // Only the last split item of a subject gets an 8dp bottom padding. Every other item sets
        // it back to 0 so a recycled holder does not keep the gap.
        val endSpace = if (item.isEndReached) 8f.dpToPx() else 0
        binding.root.updatePadding(bottom = endSpace)
        val context = binding.root.context
        // Backgrounds and text colours are set again on every bind because the holder is reused
        // across items.
        binding.container.background = R.drawable.reuse_listview_item_style.getDrawable(context)
        binding.selectIv.setImageDrawable(DrawableFactory.createSelectorDrawable(context))
        binding.gameVellevanType.setBackgroundColor(R.color.primary_theme.getColor(context))
        binding.gameName.setTextColor(R.color.text_primary.getColor(context))
        binding.gameDes.setTextColor(R.color.text_tertiary.getColor(context))
        binding.recommendStarPref.setTextColor(R.color.text_tertiary.getColor(context))
        binding.gameIconView.setGameIcon(game, subject.showIndexIconSubscript)
        // The provider is looked up through ARouter on every bind. If the route gives nothing of
        // that type, the safe cast yields null and the name text and label list are left unbound.
        val provider = ARouter.getInstance().build("/services/bindingAdapters").navigation()
            as? IBindingAdaptersProvider
        provider?.bindGameText(binding.gameName, game, false)
        provider?.bindGameLayout(binding.labelList, game)
        GameBriefBinder.bindRating(binding.gameRating, subject.briefStyle, game)
        GameBriefBinder.bindBrief(binding.gameDes, subject.briefStyle, game)
        binding.recommendStar.setRating(game.recommendStar.toFloat())

        bindGameSubtitle(
            game,
            binding.gameSubtitle,
            binding.gameNameContainer,
            binding.gameName,
            game.isAdIconActive,
            binding.adLabel,
            subject.showIndexSubtitle
        )

        MiniAppLauncher.bindPlayCount(binding.gamePlayCount, game)
        // The track data is stored on the game entity before the download button is bound, so the
        // game handed to the download helper already carries it.
        game.customAlbeDorData = buildTrackData(item)
        // The position text is 1-based and comes from the adapter position, so adapter position 4
        // gives "列表[5]". Exposure, clicks and download tracking use startChildPosition instead.
        GameDownloadHelper.bindDownloadButtonExposure(
            itemView.context,
            binding.downloadButton,
            game,
            getBindingAdapterPosition(),
            adapter,
            "(游戏-专题:${subject.name}-列表[${(getBindingAdapterPosition() + 1).toString()}])",
            location = "游戏-专题-${subject.name}:${subject.name}",
            exposureEvent = item.exposureEvent,
            handleDownloadCallBack = { eventHelper.onGameTrack(item.startChildPosition, game) })
        // A new GameItemBindingHolder wraps the current binding on each bind, so the entrance
        // helper always works on this item's views.
        GameDownloadHelper.bindHolderEntrance(
            itemView.context,
            game,
            GameItemBindingHolder(binding),
            subject.briefStyle
        )

        binding.container.setOnClickListener {
            val gameId =
                if (game.pluggable) "(游戏-专题:插件化-列表[${item.startChildPosition}])" else "(游戏-专题:${subject.name}-列表[${item.startChildPosition}])"
            // The click reports startChildPosition, not the adapter position, which matches the
            // rule above about reused child cards.
            eventHelper.onGameSelected(item.startChildPosition, game)
        }

        // The server label is bound last. bindServerLabel finishes by asking the name view for a
        // new layout.
        bindServerLabel(binding.gameName, binding.gameVellevanType, game)
    }

    fun dispatchExposureEvent(item: SplitSubjectItem) {
        // When the game cannot be resolved, no new event is built and item.exposureEvent keeps its
        // earlier value.
        val game = item.subject.filteredData?.getOrNull(item.startChildPosition) ?: return
        dispatch(true) {
            item.exposureEvent = ExposureEventFactory.createExposureEvent(
                game,
                item.exposureSources,
                pageInfo.exposureSourceList,
                item.startChildPosition,
                item.componentPosition,
                buildTrackData(item)
            )
        }
    }

    override fun canLoadMore(): Boolean {
        // Always reports that more can be loaded.
        return true
    }

    /**
     * Adapts the generated binding to the GameItemViewHolder fields that bindHolderEntrance
     * expects.
     */
    class GameItemBindingHolder(binding: GameItemCustomBinding) :
        app.adapter.GameItemViewHolder(binding.root) {
        /**
         * These are the views the base holder exposes, mapped onto the views generated in the
         * custom layout.
         */
        init {
            downloadButton = binding.downloadButton
            briefView = binding.gameDes
            recommendView = binding.recommendContainer
            recommendIcon = binding.recommendIv
            recommendText = binding.recommendTv
            infoText = binding.multiVersionDownloadTv
            lottieView = binding.downloadTipsLottie
        }
    }

    companion object {

        /**
         * These are dp values turned into pixels where they are used: the ad icon width, the room
         * kept beside a pre-download subtitle, the room kept beside a normal subtitle, and the gap
         * between the subtitle and the icon.
         */
        const val ICON_WIDTH = 25f
        const val PRE_DOWNLOAD_OFFSET = 34f
        const val TAG_OFFSET = 24f
        const val SPACING = 4f

        @JvmStatic
        fun bindGameSubtitle(
            game: GameEntity,
            gameSubtitleTv: TextView,
            gameNameContainer: LinearLayout? = null,
            gameName: TextView? = null,
            isAdIconActive: Boolean = false,
            adLabel: TextView? = null,
            showIndexSubtitle: Boolean
        ): Unit = with(game) {
            // If this TextView's tag already holds the same game id, the whole method is skipped.
            // A view rebound to the same game keeps its earlier subtitle state, and a different
            // game replaces the tag.
            if (game.gameId == gameSubtitleTv.getTag(R.string.tag_game_name_id)) return
            gameSubtitleTv.setTag(R.string.tag_game_name_id, gameId)
            // A normal subtitle needs showIndexSubtitle, no server label, a non-empty subtitle and
            // no advance download. A game with a subtitle and isAdvanceDownload therefore shows
            // "预下载" instead.
            val intentHasSubtitle = showIndexSubtitle && serverLabel == null &&
                    (subtitle.isNotEmpty() && !isAdvanceDownload)
            val intentAdvanceDownload = isAdvanceDownload
            if (intentHasSubtitle) {
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = subtitle
                subtitleStyle?.let {
                    // The style is applied only when it has a non-empty colour. The "#" prefix is
                    // added here, and a bad hex value falls back to the default of
                    // parseColorOrDefault.
                    if (!TextUtils.isEmpty(subtitleStyle?.color)) {
                        gameSubtitleTv.setTextColor("#${subtitleStyle?.color}".parseColorOrDefault())
                        val drawable = GradientDrawable()
                        drawable.cornerRadius = 2f.dpToPx().toFloat()
                        // The "border" style gives a transparent fill with a 0.5dp stroke in the
                        // background colour. Any other style gives a solid fill in that colour.
                        if (subtitleStyle?.style == "border") {
                            drawable.setColor(Color.TRANSPARENT)
                            drawable.setStroke(
                                0.5f.dpToPx(),
                                "#${subtitleStyle?.background}".parseColorOrDefault()
                            )
                        } else {
                            drawable.shape = GradientDrawable.RECTANGLE
                            drawable.setColor("#${subtitleStyle?.background}".parseColorOrDefault())
                        }
                        gameSubtitleTv.background = drawable
                    }
                }
            }
            if (intentAdvanceDownload) {
                gameSubtitleTv.visibility = View.VISIBLE
                gameSubtitleTv.text = "预下载"
                val context = gameSubtitleTv.context
                gameSubtitleTv.setTextColor(R.color.text_secondary.getColor(context))
                gameSubtitleTv.background =
                    R.drawable.bg_advance_download_game_subtitle.getDrawable(context)
            }
            // When there is no subtitle, it is hidden and the ad label is decided after adLabel
            // lays out. If the name leaves less than the icon width free, the name is capped. For
            // example, at density 2 the icon is 50px, so a 300px container with a 290px name caps
            // the name at 250px.
            if (!intentHasSubtitle && !intentAdvanceDownload) {
                gameSubtitleTv.visibility = View.GONE
                adLabel?.post {
                    if (isAdIconActive && gameNameContainer != null && gameName != null) {
                        val indicatorRemaining =
                            gameNameContainer.width - gameName.width
                        if (indicatorRemaining < ICON_WIDTH.dpToPx()) gameName.setMaxWidthIfNotZero(
                            gameNameContainer.width - ICON_WIDTH.dpToPx()
                        )
                        adLabel?.visibility = View.VISIBLE
                    } else adLabel?.visibility = View.GONE
                }
            } else {
                // The room kept beside the subtitle is 24dp for a normal subtitle and 34dp for
                // pre-download.
                val offset = when {
                    intentHasSubtitle -> TAG_OFFSET.dpToPx()
                    intentAdvanceDownload -> PRE_DOWNLOAD_OFFSET.dpToPx()
                    else -> 0
                }
                // This is posted so the container, name and subtitle widths are measured before
                // they are compared.
                gameSubtitleTv.post {
                    if (isAdIconActive && gameNameContainer != null && gameName != null && adLabel != null) {
                        val indicatorRemaining =
                            gameNameContainer.width - gameName.width
                        // The ad label is shown only if the free width covers the icon, the gap
                        // and the offset. At density 2 that means 50 + 8 + 48 = 106px. With 120px
                        // free, the subtitle is capped at 120 - 50 - 8 = 62px.
                        val lastLineText = if (indicatorRemaining
                            //宽度如果不足就不显示广告角标
                            >= ICON_WIDTH.dpToPx() + SPACING.dpToPx() + offset
                        ) {
                            gameSubtitleTv.setMaxWidthIfNotZero(
                                indicatorRemaining -
                                        ICON_WIDTH.dpToPx() -
                                        SPACING.dpToPx()
                            )
                            adLabel.visibility = View.VISIBLE
                            gameSubtitleTv.layout?.text?.toString()
                        } else {
                            adLabel.visibility = View.GONE
                            gameSubtitleTv.layout?.text?.toString()
                        }
                        //宽度如果不足就不显示副标题
                        if (lastLineText != null) {
                            // The subtitle is hidden when it is narrower than the offset and its
                            // laid-out text contains U+FEFF or is at most 2 characters long. If
                            // there is no layout yet, visibility is left as it is.
                            val shouldHideSubtitle = gameSubtitleTv.width < offset && (
                                    lastLineText.contains("\uFEFF") || lastLineText.length <= 2)
                            if (shouldHideSubtitle) {
                                gameSubtitleTv.visibility = View.GONE
                            } else {
                                gameSubtitleTv.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        // Without an active ad icon and all of the views, the ad label is hidden
                        // and only the subtitle width check runs.
                        adLabel?.visibility = View.GONE
                        val lastLineText = gameSubtitleTv.layout?.text?.toString()
                        //宽度如果不足就不显示副标题
                        if (lastLineText != null) {
                            val shouldHideSubtitle = gameSubtitleTv.width < offset && (
                                    lastLineText.contains("\uFEFF") || lastLineText.length <= 2)
                            if (shouldHideSubtitle) {
                                gameSubtitleTv.visibility = View.GONE
                            } else {
                                gameSubtitleTv.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }

        /**
         * Order of checks: a test label hides the label and clears its text. Otherwise, a missing
         * server label or an advance download hides it. Otherwise, the label shows the server
         * label's name.
         */
        fun bindServerLabel(
            gameName: TextView,
            gameServerType: TextView,
            game: GameEntity
        ) = with(game) {
            val serverLabel = game.serverLabel
            val testLabel = test
            when {
                testLabel != null -> {
                    gameServerType.visibility = View.GONE
                    gameServerType.text = ""
                }
                serverLabel == null || isAdvanceDownload -> {
                    gameServerType.visibility = View.GONE
                }
                else -> {
                    gameServerType.visibility = View.VISIBLE
                    gameServerType.text = serverLabel?.name ?: ""
                    gameServerType.setTextColor(Color.WHITE)
                    // Test-style labels use the default background with secondary text. Other
                    // labels get a solid background made from the label's hex colour, with white
                    // text.
                    if (isTestLabel) {
                        val context = gameName.context
                        gameServerType.background =
                            R.drawable.server_label_default_bg.getDrawable(context)
                        gameServerType.setTextColor(R.color.text_secondary.getColor(context))
                    } else {
                        gameServerType.background =
                            DrawableFactory.createSolidColorDrawableFromHex(serverLabel?.color ?: "")
                        gameServerType.setTextColor(R.color.white.getColor(gameName.context))
                    }
                }
            }
            // The name is laid out again so its width follows the label's new visibility.
            gameName.requestLayout()
        }
    }
}
