/*
 * Binds the shared title bar layout for subject cards and subject collection cards in a custom
 * page list, and relays download and package events to an optional listener. bindItem must run
 * first on each bind: it stores the item, hands it to the presenter, and records whether the
 * system dark mode flipped since the last bind, which the title binders read. Each title binder
 * compares new values with what the holder last showed and only touches the views that differ.
 * Click listeners are set again on every bind so they capture the current item and route taps to
 * the presenter passed in.
 */
package com.gh.gamecenter.home.custom.viewholder

import app.detail.action.BaseItemPresenter
import app.detail.action.GameItemPresenter
import app.detail.action.SubjectActionPresenter
import app.analytics3.AnalyticsEvents
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.LayoutTitleCustomBinding
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.entity.CustomAlbeDorData
import com.gh.gamecenter.feature.entity.PageLocation
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.resource.R
import app.home.gameitem.CustomPageInfo
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.exposure.ExposureAware
import download2.DownloadEntity
import app.download.exposure.ExposureProvider
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getStringRes
import app.analytics.setGone
import app.analytics.setVisible
import app.custom.item.CardItem
import app.custom.item.CustomSubjectItem
import app.custom.item.SplitSubjectItem
import app.custom.item.SubjectCollectionItem

/**
 * Abstract base holder: subclasses supply the presenter and call the title binders with their own
 * binding objects.
 */
abstract class SubjectTitleViewHolder(val viewModel: CustomPageViewModel, itemView: View) :
    RecyclerView.ViewHolder(itemView), CustomAdapter, ExposureProvider, ExposureAware {
    /**
     * Receives every item in bindItem before the subclass binds its views.
     */
    abstract val eventHelper: BaseItemPresenter

    /**
     * Set only in bindItem, so reading it before the first bind throws.
     */
    lateinit var currentItem: CardItem

    // What the title views currently show, so unchanged values are not set again
    private val titleState = TitleData()
    val pageInfo: CustomPageInfo
        get() = viewModel.pageConfigure
    val pageLocation: PageLocation
        get() = viewModel.pageLocation
    /**
     * Stays null unless a subclass overrides it, in which case the three event callbacks below do
     * nothing.
     */
    open val busListener: CustomAdapter? = null

    /**
     * Captured at construction, then updated on each bind to the mode seen at that bind.
     */
    var isDarkMode = DarkModeManager.isSystemDarkMode(itemView.context)
    /**
     * True only during a bind whose dark mode differs from the previous bind's.
     */
    var isThemeChanged = false

    /**
     *  是否有更多
     */
    open fun canLoadMore(): Boolean = false

    /**
     * Subclasses must call through, or currentItem and the theme flags go stale.
     */
    @CallSuper
    open fun bindItem(item: CardItem) {
        this.currentItem = item

        eventHelper.bindItem(item)

        // Example: created in light mode, system switches to dark, next bind gives isDarkMode
        // false vs true, so isThemeChanged becomes true and isDarkMode true; the bind after that
        // sees no change.
        val newIsDarkModeSwitch = DarkModeManager.isSystemDarkMode(itemView.context)
        isThemeChanged = this.isDarkMode != newIsDarkModeSwitch
        this.isDarkMode = newIsDarkModeSwitch
    }

    /**
     * Null link text or link become empty strings.
     */
    fun buildTrackData(item: CardItem) =
        CustomAlbeDorData(viewModel.pageLocation, item.title, item.subtitle, item.link.text ?: "", item.link.link ?: "")

    fun bindSplitSubjectTitle(
        titleBinding: LayoutTitleCustomBinding, item: SplitSubjectItem, eventHelper: SubjectActionPresenter,
        titleType: String = TITLE_TYPE_REGULAR
    ) {
        // Only the split piece at the start shows a title, rebuilt as a CustomSubjectItem; all
        // other pieces hide the whole title root.
        if (item.isAtStart) {
            titleBinding.root.setGone(false)
            bindSubjectTitle(
                titleBinding,
                CustomSubjectItem(
                    item.link,
                    item.subject,
                    item.position,
                    item.componentPosition
                ),
                eventHelper, titleType
            )
        } else titleBinding.root.setGone(true)
    }

    fun bindSubjectTitle(
        titleBinding: LayoutTitleCustomBinding,
        item: CustomSubjectItem,
        eventHelper: SubjectActionPresenter,
        titleType: String = TITLE_TYPE_REGULAR
    ) {
        // Text colour is reapplied only when the theme flipped, because views keep colours
        // resolved under the old mode.
        if (isThemeChanged) {
            applyTitleTextColor(titleBinding)
        }

        // Falls back to the given string resource when the subject has no right text of its own
        fun resolveRightText(entity: SubjectEntity, textRes: Int): String? =
            if (entity.homeText.isNullOrBlank()) getStringRes(textRes) else entity.homeText

        val entity = item.data
        with(entity) {
            // When the name is hidden, the whole title container is hidden and nothing else
            // in it is bound or cleared.
            if (!showName) {
                titleBinding.containerTitle.setGone(true)
                return
            }

            titleBinding.containerTitle.setGone(false)
            if (this@SubjectTitleViewHolder.titleState.name != name) {
                this@SubjectTitleViewHolder.titleState.name = name
                titleBinding.titleText.text = name ?: ""
            }
            // Null values map to "", so the cache key is the pair of home type and raw homeText.
            val rightHome = entity.home ?: ""
            val rightText = homeText ?: ""
            if (this@SubjectTitleViewHolder.titleState.rightHome != rightHome || this@SubjectTitleViewHolder.titleState.rightText != rightText) {
                this@SubjectTitleViewHolder.titleState.rightHome = rightHome
                this@SubjectTitleViewHolder.titleState.rightText = rightText
                // Example: home "more" with blank homeText shows the "more" resource, with
                // homeText "Top 10" shows "Top 10"; null or any unknown home shows the "all"
                // resource.
                titleBinding.rightText.text = when (entity.home) {
                    TYPE_HIDE -> ""
                    TYPE_CHANGE -> getStringRes(R.string.custom_home_text_change)
                    TYPE_MORE -> resolveRightText(entity, R.string.custom_home_text_more)
                    TYPE_ALL -> resolveRightText(entity, R.string.custom_home_text_all)
                    else -> getStringRes(R.string.custom_home_text_all)
                }

                // A drawable id of 0 tells setCompoundDrawablesWithIntrinsicBounds to show no
                // drawable, so hide and change get no arrow.
                val arrowIcon =
                    if (entity.home == TYPE_HIDE || entity.home == TYPE_CHANGE) 0 else R.drawable.ic_home_head_arrow
                titleBinding.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowIcon, 0)
            }

            applyTitlePadding(titleType, titleBinding.containerTitle)

            // Taps follow the home type: change and more have their own actions, more does nothing
            // when moreLink is null, and every other value opens the subject.
            titleBinding.rightText.setOnClickListener { v ->
                when (entity.home) {
                    TYPE_CHANGE -> eventHelper.onSubjectTopClick(entity)
                    TYPE_MORE -> entity.moreLink?.run { eventHelper.onLinkTrack(this) }
                    else -> {
                        entity.name
                        eventHelper.onSubjectClick(entity)
                    }
                }
            }

            // The layout is shared with collection titles, so a recycled holder may still show
            // their refresh icon and user row.
            titleBinding.refreshAnimation.setGone(true)
            titleBinding.userGroup.setGone(true)
        }
    }

    /**
     * Bottom padding is 8dp for the small title type and 16dp for any other; it is set only when
     * the type differs from the last one applied, which is null before the first call.
     */
    private fun applyTitlePadding(titleType: String, view: View) {
        if (this.titleState.titleType != titleType) {
            this.titleState.titleType = titleType
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, (if (titleType == TITLE_TYPE_SMALL) 8f else 16f).dpToPx())
        }
    }

    /**
     * Reads the colour from the item view's context, so it follows the current theme.
     */
    fun applyTitleTextColor(titleBinding: LayoutTitleCustomBinding) {
        titleBinding.titleText.setTextColor(getColor(R.color.text_primary, itemView.context))
    }

    /**
     * Besides recolouring both texts, it stops the refresh animation and reloads the light or dark
     * asset at progress 0 so the icon matches the new mode.
     */
    private fun updateTitleTheme(titleBinding: LayoutTitleCustomBinding) {
        if (isThemeChanged) {
            titleBinding.titleText.setTextColor(getColor(R.color.text_primary, titleBinding.root.context))
            titleBinding.userNameText.setTextColor(getColor(R.color.text_tertiary, titleBinding.root.context))
            titleBinding.refreshAnimation.cancelAnimation()
            titleBinding.refreshAnimation.setAnimation(if (DarkModeManager.isSystemDarkMode(titleBinding.root.context)) "lottie/icon_title_change_dark.json" else "lottie/icon_title_change_light.json")
            titleBinding.refreshAnimation.setProgress(0f)
        }
    }

    /**
     * visibleCallback is told whether the title container ended up shown or hidden.
     */
    fun bindSubjectCollectionTitle(
        item: SubjectCollectionItem, titleBinding: LayoutTitleCustomBinding, eventHelper: GameItemPresenter,
        topGap: Boolean = false, titleType: String = TITLE_TYPE_REGULAR, visibleCallback: (Boolean) -> Unit = {}
    ) {
        if (item.data.styleSettingOrDefault.isHideName) {
            titleBinding.containerTitle.setGone(true)
            visibleCallback(false)
            return
        }

        // Any style containing "refresh" makes the title follow the selected subject and shows the
        // refresh icon.
        val refreshTitle = item.data.styleOrEmpty.contains("refresh")
        titleBinding.containerTitle.setGone(false)
        visibleCallback(true)
        // With no selected subject the container stays visible but keeps whatever it showed
        // before.
        val subject = item.selectedItem ?: return

        updateTitleTheme(titleBinding)

        // Refresh titles show the selected subject's title; others show the collection's name.
        val titleText = if (refreshTitle) subject.titleOrEmpty else item.data.nameOrEmpty
        if (this.titleState.name != titleText) {
            this.titleState.name = titleText
            titleBinding.titleText.text = titleText
        }

        // The author row appears only when the caller asks for it and the subject's user has an
        // id.
        if (topGap && subject.userOrDefault.hasId()) {
            titleBinding.userGroup.setGone(false)
            if (this.titleState.icon != subject.userOrDefault.iconOrEmpty) {
                this.titleState.icon = subject.userOrDefault.iconOrEmpty
                ImageUtils.loadImageSimple(titleBinding.userAvatar, subject.userOrDefault.iconOrEmpty)
            }

            if (this.titleState.userName != subject.userOrDefault.nameOrEmpty) {
                this.titleState.userName = subject.userOrDefault.nameOrEmpty
                titleBinding.userNameText.text = subject.userOrDefault.nameOrEmpty
            }
            titleBinding.userGroup.setOnClickListener {
                eventHelper.onUserAction(subject.userOrDefault.idOrEmpty)
            }
        } else titleBinding.userGroup.setGone(true)

        applyTitlePadding(titleType, titleBinding.containerTitle)

        // Here the cache holds the raw right-top key, not the text shown.
        if (this.titleState.rightText != item.data.styleSettingOrDefault.rightTopOrEmpty) {
            this.titleState.rightText = item.data.styleSettingOrDefault.rightTopOrEmpty
            val rightText = when (item.data.styleSettingOrDefault.rightTopOrEmpty) {
                TYPE_LINK -> getStringRes(R.string.custom_home_text_more)
                TYPE_RIGHT_TOP_ALL -> getStringRes(R.string.custom_home_text_all)
                TYPE_GAME_LIST_SQUARE -> {
                    getStringRes(R.string.custom_home_text_game_list_square)
                }

                else -> ""
            }
            // A blank label (an unknown key) hides the right text, and the old text is left in
            // place.
            titleBinding.rightText.setVisible(!rightText.isBlank())
            if (!rightText.isBlank()) {
                titleBinding.rightText.text = rightText
            }
        }

        val styleSetting = item.data.styleSettingOrDefault
        titleBinding.rightText.setOnClickListener {
            // Column collections skip the key mapping below: link opens the link, every other key
            // loads all.
            if (item.isColumnCollection) {
                if (styleSetting.rightTopOrEmpty == TYPE_LINK) {
                    eventHelper.onLinkAction(styleSetting.rightTopLinkOrDefault)
                } else {
                    eventHelper.loadAll()
                }
                return@setOnClickListener
            }
            when (styleSetting.rightTopOrEmpty) {
                TYPE_LINK -> {
                    eventHelper.onLinkAction(styleSetting.rightTopLinkOrDefault)
                }

                TYPE_RIGHT_TOP_ALL -> {
                    eventHelper.loadAll()
                }

                TYPE_GAME_LIST_SQUARE -> {
                    AnalyticsEvents.trackBlockCollectionEvent("版块内容列表", "", "", item.data.nameOrEmpty, item.data.idOrEmpty, "游戏单广场")
                    eventHelper.onGameBannerClick()
                }

                else -> {}
            }
        }

        // Visibility and asset follow the current system mode on each bind, independent of
        // isThemeChanged.
        titleBinding.refreshAnimation.setGone(!refreshTitle)
        if (refreshTitle) {
            titleBinding.refreshAnimation.setAnimation(if (DarkModeManager.isSystemDarkMode(itemView.context)) "lottie/icon_title_change_dark.json" else "lottie/icon_title_change_light.json")
        }

        titleBinding.refreshAnimation.setOnClickListener {
            // Taps during a running animation are ignored, so one play triggers one refresh and
            // one tracking event.
            if (!titleBinding.refreshAnimation.isAnimating) {
                titleBinding.refreshAnimation.playAnimation()
                eventHelper.onRefresh()

                AnalyticsEvents.trackBlockCollectionEvent(pageInfo.entrance, "", "", item.data.nameOrEmpty, item.data.idOrEmpty, "刷新")
            }
        }
    }

    /**
     * Title holders report no exposure of their own.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? = null

    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = listOf()

    /**
     * Uses the ExposureAware implementation for attach and detach.
     */
    override fun onAttached(recyclerView: RecyclerView?) = super<ExposureAware>.onAttached(recyclerView)

    override fun onDetached(recyclerView: RecyclerView?) = super<ExposureAware>.onDetached(recyclerView)

    /**
     * All three event callbacks are pure pass-throughs to busListener.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        busListener?.onGeneralEvent(download)
    }

    override fun onPackageEvent(busFour: EBPackage) {
        busListener?.onPackageEvent(busFour)
    }

    override fun onDownloadStatus(status: EBDownloadStatus) {
        busListener?.onDownloadStatus(status)
    }

    /**
     * One instance per holder; fields start null so the first bind sets every view.
     */
    private data class TitleData(
        var name: String? = null,
        var rightHome: String? = null,
        var rightText: String? = null,
        var isRefresh: Boolean = false,
        var icon: String? = null,
        var userName: String? = null,
        var titleType: String? = null
    )

    companion object {
        const val TYPE_CHANGE = "change"
        const val TYPE_MORE = "more"
        const val TYPE_HIDE = "hide"
        const val TYPE_ALL = "all"
        /**
         * Same value as TYPE_ALL; this one is matched against collection right-top keys, TYPE_ALL
         * against subject home types.
         */
        const val TYPE_RIGHT_TOP_ALL = "all"
        const val TYPE_LINK = "link"
        const val TYPE_GAME_LIST_SQUARE = "game_list_square"

        /**
         * Only TITLE_TYPE_SMALL changes anything: it gives the smaller bottom padding.
         */
        const val TITLE_TYPE_REGULAR = "title_type_regular"
        const val TITLE_TYPE_SMALL = "title_type_small"
    }
}
