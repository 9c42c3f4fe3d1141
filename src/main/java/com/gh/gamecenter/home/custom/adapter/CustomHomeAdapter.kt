/*
 * Backs the custom home page list. It is a ListAdapter of CardItem that diffs items through the
 * items' own sameness checks and adds a footer to any non-empty list. It builds one of many holder
 * types from each item's itemType and hands binding off to the holders. A scroll listener asks the
 * view model for more data once the footer is visible, and setLoadState drives how the footer is
 * drawn. Download, package and download-status events are sent to the affected positions through
 * findItemsForPackage and performOnHolder, which update game entry maps along the way. The
 * recyclerView field is set on attach and cleared on detach, so event routing and footer refreshes
 * do nothing while the adapter is detached.
 */
package com.gh.gamecenter.home.custom.adapter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.custom.item.CardItem
import app.custom.item.CustomGameTestV2Item
import app.custom.item.CustomRecentGamesItem
import app.custom.item.CustomRecentQqMiniGamesItem
import customitem.CustomItemUtils
import app.custom.item.CustomRecentWeChatMiniGamesItem
import app.download.exposure.ExposureProvider
import app.exposure.CustomAdapter
import app.exposure.CustomPageViewModel
import app.gamelist.GameAndPosition
import app.paging.LoadState
import app.paging.LoadState.LIST_FAILED
import app.paging.LoadState.LIST_LOADING
import app.paging.LoadState.LIST_OVER
import app.video.autoplay.AutoPlayManager
import com.gh.gamecenter.core.R
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.databinding.BigImageRecommendItemCustomBinding
import com.gh.gamecenter.databinding.CommonCollection12ItemCustomBinding
import com.gh.gamecenter.databinding.CommonCollectionListCustomBinding
import com.gh.gamecenter.databinding.GameDoubleCardItemAlCustomBinding
import com.gh.gamecenter.databinding.MelvoLioSlideItemCustomBinding
import com.gh.gamecenter.databinding.GameItemCustomBinding
import com.gh.gamecenter.databinding.GamePluginItemCustomBinding
import com.gh.gamecenter.databinding.GameVerticalSlideItemCustomBinding
import com.gh.gamecenter.databinding.HomeBravimexListCustomBinding
import com.gh.gamecenter.databinding.HomeDiscoverCardItemCustomBinding
import com.gh.gamecenter.databinding.HomeGameCollectionItemCustomBinding
import com.gh.gamecenter.databinding.HomeGameCollectionRefreshItemCustomBinding
import com.gh.gamecenter.databinding.HomeGameCollectionSlideItemCustomBinding
import com.gh.gamecenter.databinding.HomeGameItemCustomBinding
import com.gh.gamecenter.databinding.HomeHorizontalSlideVideoListCustomBinding
import com.gh.gamecenter.databinding.HomeSlideListCustomBinding
import com.gh.gamecenter.databinding.HomeSlideWithCardsCustomBinding
import com.gh.gamecenter.databinding.ItemHomeGameTestV2CustomBinding
import com.gh.gamecenter.databinding.ItemHomeRecentVgameBinding
import com.gh.gamecenter.databinding.ItemHomeRecentVgameCustomBinding
import com.gh.gamecenter.databinding.ItemHomeRecommendListCustomBinding
import com.gh.gamecenter.databinding.LayoutInvalidBinding
import com.gh.gamecenter.databinding.RankCollectionListCustomBinding
import com.gh.gamecenter.databinding.RecyclerAnnouncementBannerBinding
import com.gh.gamecenter.databinding.RecyclerContentLabelLaneCustomBinding
import com.gh.gamecenter.databinding.RecyclerDoubleWelfareCardCustomBinding
import com.gh.gamecenter.databinding.RecyclerFoldSlideLargeImageCustomBinding
import com.gh.gamecenter.databinding.RecyclerHorizontalSlideListCustomBinding
import com.gh.gamecenter.databinding.RecyclerIconMatrixCustomBinding
import com.gh.gamecenter.databinding.RecyclerNavigationCustomBinding
import com.gh.gamecenter.databinding.RecyclerNotificationColumnBinding
import com.gh.gamecenter.databinding.RecyclerRecommendCardCustomBinding
import com.gh.gamecenter.databinding.RecyclerSingleGameCardCustomBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.home.custom.viewholder.CommonCollectionViewHolder
import com.gh.gamecenter.home.custom.viewholder.CustomMelvoLioSlideViewHolder
import com.gh.gamecenter.home.custom.viewholder.CustomMelvoLioViewHolder
import com.gh.gamecenter.home.custom.viewholder.CustomIconMatrixViewHolder
import com.gh.gamecenter.home.custom.viewholder.GameSubjectViewHolder
import com.gh.gamecenter.home.custom.viewholder.GameTestV2ViewHolder
import com.gh.gamecenter.home.custom.viewholder.NotificationColumnViewHolder
import com.gh.gamecenter.home.custom.viewholder.BaseListAdapter as RecommendListViewHolder
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import download2.DownloadEntity
import home.custom.holder.AnnouncementBannerViewHolder
import home.custom.holder.BravimexListViewHolder
import home.custom.holder.BigImageRecommendViewHolder
import home.custom.holder.CommonCollectionViewHolder as CommonCollection12ViewHolder
import home.custom.holder.DiscoverCardViewHolder
import home.custom.holder.FoldSlideLargeImageViewHolder
import home.custom.holder.GameCollectionSlideViewHolder
import home.custom.holder.GameCollectionViewHolder
import home.custom.holder.GameCollectionViewHolder2
import home.custom.holder.GameDoubleCardViewHolder
import home.custom.holder.GameItemViewHolder
import home.custom.holder.GameVerticalViewHolder
import home.custom.holder.HomeSlideViewHolder3
import home.custom.holder.HomeSlideWithCardsViewHolder
import home.custom.holder.HorizontalSlideViewHolder
import home.custom.holder.HorizontalVideoListViewHolder
import home.custom.holder.InvalidLayoutViewHolder
import home.custom.holder.LabelLaneViewHolder
import home.custom.holder.LoadMoreViewHolder
import home.custom.holder.NavigationViewHolder
import home.custom.holder.PluginViewHolder
import home.custom.holder.RankCollectionViewHolder
import home.custom.holder.RecentVGameViewHolder
import home.custom.holder.RecentVgameViewHolder as SingleRecentVgameViewHolder
import home.custom.holder.RecommendCardViewHolder
import home.custom.holder.SingleGameCardViewHolder
import home.custom.holder.VerticalSlideViewHolder
import home.custom.holder.WelfareCardViewHolder

/**
 * Each holder receives the shared viewModel. Some holders also get lifecycleOwner, and the
 * horizontal video list gets the AutoPlayManager, so each of these must outlive the adapter's use.
 */
class CustomHomeAdapter(
    private val viewModel: CustomPageViewModel, private val lifecycleOwner: LifecycleOwner,
    private val scrollCalculatorHelper: AutoPlayManager
) : ListAdapter<CardItem, SubjectTitleViewHolder>(
    DIFF_CALLBACK), ExposureProvider, CustomAdapter {

    companion object{
        const val PAYLOAD_GAME_CHANGED: String = "payload_refresh_game_changed"
        const val PAYLOAD_GAME_LIST: String = "payload_refresh_game_list"
        /**
         * Item identity and content equality both come from CardItem itself, so DiffUtil only
         * reports a card as moved or changed according to isSameItem and isSameContent.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CardItem>() {
            override fun areItemsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
                return oldItem.isSameItem(newItem)
            }

            override fun areContentsTheSame(oldItem: CardItem, newItem: CardItem): Boolean {
                return oldItem.isSameContent(newItem)
            }

        }
    }

    /**
     * Stays null until setLoadState is first called. A null state counts as neither loading,
     * failed nor over, so the footer shows no flag and scrolling to the end still triggers a load.
     */
    private var loadState: LoadState? = null

    /**
     * Set in onAttachedToRecyclerView and cleared on detach. performOnHolder, onFooterClick and
     * setLoadState all become no-ops while it is null.
     */
    private var recyclerView: RecyclerView? = null

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // itemCount - 1 is the footer when the list is non-empty. For example, 5 cards
                // submitted give 6 items, so the check fires when position 5 is the last visible
                // one.
                if (lastVisibleItem == itemCount - 1) {
                    // This guard keeps repeated scroll callbacks from asking again while a load is
                    // already running or after the data has ended. A failed or unset state does
                    // allow another request.
                    if (loadState != LIST_OVER && loadState != LIST_LOADING) {
                        viewModel.onRetry()
                    }
                }
            }
        }
    }

    /**
     * The listener is added here and removed in onDetachedFromRecyclerView, so attaching the
     * adapter to a second RecyclerView without detaching it first would leave two listeners
     * calling onRetry.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * RecyclerView binds through the payload overload below. All binding work happens there, and
     * payloads are not inspected.
     */
    override fun onBindViewHolder(holder: SubjectTitleViewHolder, position: Int) {
        // Do nothing
    }

    /**
     * Holds the index found by updateFirstEmptyPosition. It starts at 0 and keeps its old value
     * when no item qualifies.
     */
    private val firstEmptyPosition = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Exposes the same LiveData object as read-only, so observers cannot write the index.
     */
    private val positionLiveData: LiveData<Int> = firstEmptyPosition

    /**
     * Each holder type gets the extra data it needs, such as the position or the adapter itself.
     * Any holder not matched here falls through to the plain bindItem(item) call.
     */
    override fun onBindViewHolder(holder: SubjectTitleViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        when (holder) {
            is GameSubjectViewHolder -> holder.bindItemWithAdapter(item, this)
            is GameItemViewHolder -> holder.bindGameItem(item, position, this)
            is PluginViewHolder -> holder.bindPluginItem(item) {
                // The plugin holder calls this back to ask for its own position to be rebound.
                notifyItemChanged(position)
            }

            is GameTestV2ViewHolder -> holder.bindItem(item, position)
            is DiscoverCardViewHolder -> holder.bindItem(item, position)
            is SingleGameCardViewHolder -> holder.bindItem(item, this)
            else -> {
                // The footer reads the adapter's loadState instead of the item, so the footer
                // item's own content is never bound.
                if (holder is LoadMoreViewHolder) {
                    val loadingStatus = loadState == LIST_LOADING
                    val failedStatus = loadState == LIST_FAILED
                    val overStatus = loadState == LIST_OVER
                    // At most one of the three flags is true, because they compare the same value.
                    // Footer clicks are sent to onFooterClick.
                    holder.applyFooterState(loadingStatus, failedStatus, overStatus, R.string.load_over_with_click_hint) { v: View ->
                        onFooterClick(v)
                    }
                } else {
                    holder.bindItem(item)
                }
            }
        }
    }

    /**
     * Exposure data comes straight from the item at that adapter position, so pos must be inside
     * the current list.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? {
        return getItem(pos).exposureEvent
    }

    override fun getExposuresAt(position: Int): List<ExposureEvent>? {
        return getItem(position).exposureEvents
    }

    /**
     * The recyclerView passed on can be null if a holder is attached after the adapter has been
     * detached.
     */
    override fun onViewAttachedToWindow(holder: SubjectTitleViewHolder) {
        holder.onAttached(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: SubjectTitleViewHolder) {
        holder.onDetached(recyclerView)
    }

    /**
     * Clearing the field stops later package and download events from reaching holders of a
     * RecyclerView that is no longer shown.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnScrollListener(scrollListener)
        this.recyclerView = null
    }

    /**
     * Observers get the index computed by updateFirstEmptyPosition.
     */
    fun getPositionLiveData(): LiveData<Int> {
        return positionLiveData
    }

    /**
     * 找到受到 [packageName] 影响的项目
     */
    fun findItemsForPackage(packageName: String): List<GameAndPosition> {
        // Filter by package name and position
        val gameMapIndex = viewModel.gameIndex.positionMap.entries
            .filter { it.key.contains(packageName) && it.value < itemCount }

        // Entries come from the view model's gameIndex, and a key matches when it contains
        // packageName. The position check drops indexes at or past itemCount, so getItem is never
        // asked for a position that is out of range. Each surviving position is then expanded into
        // zero or more GameAndPosition values, depending on the card's type.
        return gameMapIndex.flatMap { entry ->
            when (val item = getItem(entry.value)) {
                is CustomRecentGamesItem -> item.data.map {
                    // Recent-game cards give one entry per data element, each with no game entity.
                    // The download handlers then skip the entry-map update for these cards and
                    // only forward the event.
                    GameAndPosition(null, entry.value)
                }

                is CustomGameTestV2Item -> {
                    val list = ArrayList<GameAndPosition>()
                    // Games loaded for the item's link
                    val loader = viewModel.getOrCreateLinkLoader(item.link.link ?: "none")
                    // The loader's current list is read once and not observed. If it has not
                    // loaded yet, value is null and this card adds no entries.
                    val liveData = loader.gameList.value

                    liveData?.forEach {
                        val gameData = it.gameData
                        if (gameData != null) {
                            // Match package name
                            gameData.validApkList.forEach { entity ->
                                if (entity.packageName == packageName) {
                                    // One entry is added per matching APK, so a game with two APKs
                                    // under the same package name appears twice at the same
                                    // position.
                                    list += GameAndPosition(gameData, entry.value)
                                }
                            }
                        }
                    }

                    list
                }

                else -> {
                    val list = ArrayList<GameAndPosition>()
                    // Every displayed game on the card is returned, whether or not its own APKs
                    // match the package, so the whole card's games receive the event.
                    item.displayGames.forEach { entity ->
                        list += GameAndPosition(entity, entry.value)
                    }

                    list
                }
            }
        }
    }

    /**
     * The package name of the download picks the affected cards. For each card, the game's entry
     * map is updated first and then the holder is notified.
     */
    override fun onGeneralEvent(download: DownloadEntity) {
        val id = download.packageName
        findItemsForPackage(id).forEach {
            val game = it.entity
            val position = it.position
            // The display-name check limits the update to the game the download belongs to. Other
            // games returned for the same position are left untouched, and their holders are still
            // notified.
            if (game != null && game.displayName == download.name) {
                game.entryMap[download.platform] = download
            }
            // A position may be notified more than once when several games on one card match,
            // because there is one call per GameAndPosition.
            performOnHolder(position) { holder ->
                holder.onGeneralEvent(download)
            }
        }
    }

    /**
     * Unlike the download handlers, this one changes no game data and only forwards the package
     * event.
     */
    override fun onPackageEvent(busFour: EBPackage) {
        val id = busFour.packageName
        // Only updates the position which is visible
        findItemsForPackage(id).forEach {
            performOnHolder(it.position) { holder ->
                holder.onPackageEvent(busFour)
            }
        }
    }

    /**
     * The viewType comes from getItemViewType, which means it is the item's own itemType. Types
     * with no branch here, including any not listed, get InvalidLayoutViewHolder, so an unknown
     * card still has a holder instead of crashing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectTitleViewHolder {
        return when (viewType) {
            -1 -> {
                // The -1 branch builds the LoadMoreViewHolder footer, the one holder type that
                // onBindViewHolder binds from loadState.
                LoadMoreViewHolder(viewModel, RefreshFooterviewBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            1 -> {
                GameDoubleCardViewHolder(viewModel, GameDoubleCardItemAlCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            2 -> {
                HorizontalVideoListViewHolder(
                    viewModel, scrollCalculatorHelper,
                    HomeHorizontalSlideVideoListCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            3 -> {
                VerticalSlideViewHolder(viewModel, GameVerticalSlideItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            4 -> {
                GameSubjectViewHolder(viewModel, GameItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            5 -> {
                CustomIconMatrixViewHolder(viewModel, RecyclerIconMatrixCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            6 -> {
                HorizontalSlideViewHolder(viewModel, RecyclerHorizontalSlideListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            // Types 6 and 7 build the same holder with the same layout, so they cannot be told
            // apart once created.
            7 -> {
                HorizontalSlideViewHolder(viewModel, RecyclerHorizontalSlideListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            8 -> {
                CustomMelvoLioViewHolder(viewModel, CustomMelvoLioViewHolder.MelvoLioItemCell(parent.context).also {
                    it.inflateLayout()
                })
            }

            9 -> {
                CustomMelvoLioSlideViewHolder(
                    viewModel, MelvoLioSlideItemCustomBinding.inflate(
                        getLayoutInflater(parent),
                        parent, false
                    ), lifecycleOwner
                )
            }

            10 -> {
                FoldSlideLargeImageViewHolder(viewModel, RecyclerFoldSlideLargeImageCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            11 -> {
                GameItemViewHolder(viewModel, HomeGameItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            12 -> {
                RankCollectionViewHolder(viewModel, RankCollectionListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            17 -> {
                PluginViewHolder(true, viewModel, GamePluginItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            // Types 13 and 14 share the holder and layout and differ only in the boolean passed
            // first.
            13 -> {
                GameCollectionSlideViewHolder(
                    true, viewModel,
                    HomeGameCollectionSlideItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )

            }

            14 -> {
                GameCollectionSlideViewHolder(
                    false, viewModel,
                    HomeGameCollectionSlideItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )

            }

            15 -> {
                GameCollectionViewHolder2(
                    viewModel, lifecycleOwner,
                    HomeGameCollectionItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            16 -> {
                RecentVGameViewHolder(
                    true, viewModel,
                    ItemHomeRecentVgameCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )

            }

            18 -> {
                GameTestV2ViewHolder(viewModel, lifecycleOwner, ItemHomeGameTestV2CustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            19 -> {
                DiscoverCardViewHolder(viewModel, HomeDiscoverCardItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            20 -> {
                BigImageRecommendViewHolder(
                    viewModel,
                    BigImageRecommendItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            21 -> {
                BravimexListViewHolder(viewModel, HomeBravimexListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            22 -> {
                HomeSlideViewHolder3(viewModel, lifecycleOwner, HomeSlideListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            23 -> {
                HomeSlideWithCardsViewHolder(
                    viewModel, lifecycleOwner,
                    HomeSlideWithCardsCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            24 -> {
                NavigationViewHolder(viewModel, RecyclerNavigationCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            25 -> {
                RecommendListViewHolder(viewModel, ItemHomeRecommendListCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            26 -> {
                CommonCollectionViewHolder(
                    viewModel,
                    CommonCollectionListCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            27 -> {
                CommonCollection12ViewHolder(
                    viewModel,
                    CommonCollection12ItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            // Types 28 and 29 differ only in the third constructor argument. Both take the
            // parent's context.
            28 -> {
                GameCollectionViewHolder(
                    parent.context,
                    viewModel,
                    true,
                    HomeGameCollectionRefreshItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            29 -> {
                GameCollectionViewHolder(
                    parent.context,
                    viewModel,
                    false,
                    HomeGameCollectionRefreshItemCustomBinding.inflate(getLayoutInflater(parent), parent, false)
                )
            }

            30 -> {
                GameVerticalViewHolder(viewModel, GameVerticalSlideItemCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            31 -> {
                LabelLaneViewHolder(viewModel, RecyclerContentLabelLaneCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }
            32 -> {
                NotificationColumnViewHolder(viewModel, lifecycleOwner, RecyclerNotificationColumnBinding.inflate(getLayoutInflater(parent), parent, false))
            }
            33 -> {
                AnnouncementBannerViewHolder(viewModel, lifecycleOwner, RecyclerAnnouncementBannerBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            34 -> {
                RecommendCardViewHolder(viewModel, RecyclerRecommendCardCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }
            35 -> {
                SingleRecentVgameViewHolder(viewModel, ItemHomeRecentVgameBinding.inflate(getLayoutInflater(parent), parent, false))
            }
            36 -> {
                SingleGameCardViewHolder(viewModel, RecyclerSingleGameCardCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }
            37 -> {
                WelfareCardViewHolder(viewModel, RecyclerDoubleWelfareCardCustomBinding.inflate(getLayoutInflater(parent), parent, false))
            }

            else -> {
                InvalidLayoutViewHolder(viewModel, LayoutInvalidBinding.inflate(getLayoutInflater(parent), parent, false))
            }
        }
    }

    /**
     * The platform entry is removed here, while onGeneralEvent stores it. Holders at every
     * affected visible position are notified afterwards.
     */
    override fun onDownloadStatus(status: EBDownloadStatus) {
        val id = status.packageName
        findItemsForPackage(id).forEach {
            val game = it.entity
            val position = it.position
            if (game != null && game.displayName == status.name) {
                // This mirrors onGeneralEvent: the platform entry is cleared only on the game
                // whose display name matches.
                game.entryMap.remove(status.platform)
            }
            performOnHolder(position) { holder ->
                holder.onDownloadStatus(status)
            }
        }
    }

    /**
     * The item's own itemType is returned unchanged, so onCreateViewHolder's branches must match
     * the values CardItem subclasses report.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType
    }

    /**
     * A null or empty list is replaced by a fresh empty ArrayList, so no lone footer is ever
     * shown. Any other list is copied with CustomItemUtils.FOOTER_ITEM added at the end. For
     * example, 3 cards become 4 items.
     */
    override fun submitList(list: List<CardItem>?) {
        super.submitList(
            if (list.isNullOrEmpty()) {
                // The copy also turns null into an empty list, because ListAdapter treats a null
                // submission as clearing the list.
                ArrayList(list.orEmpty())
            } else list + CustomItemUtils.FOOTER_ITEM
        )
    }

    /**
     * When the data is over, a footer click scrolls back to the top. When the load failed, it
     * requests a retry and redraws the footer. In the loading or unset state, the click does
     * nothing.
     */
    private fun onFooterClick(v: View) {
        if (loadState == LIST_OVER) {
            recyclerView?.scrollToPosition(0)
        } else if (loadState == LIST_FAILED) {
            viewModel.onRetry()
            // The footer is rebound right away so it reflects the retry. The retry itself does not
            // change loadState here.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Only the footer depends on loadState, so only the last position is refreshed.
     */
    fun setLoadState(loadState: LoadState) {
        this.loadState = loadState
        // Refresh the footer
        recyclerView?.post {
            // Posting defers the notify until after the current message, so it is not run inside
            // an ongoing scroll or layout callback. If the adapter is detached, nothing is posted.
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Walks the current list in order and stores the index of the first item that is not an empty
     * recent-games, WeChat mini-games or QQ mini-games list. For example, with [empty recent
     * games, empty QQ list, banner], the stored index is 2. If every item is an empty recent list
     * or the list is empty, the previous value is kept.
     */
    fun updateFirstEmptyPosition() {
        currentList.forEachIndexed { index, item ->
            when (item) {
                is CustomRecentGamesItem -> {
                    if (item.data.isNotEmpty()) {
                        firstEmptyPosition.value = index
                        return
                    }
                }

                is CustomRecentWeChatMiniGamesItem -> {
                    if (item.data.isNotEmpty()) {
                        firstEmptyPosition.value = index
                        return
                    }
                }

                is CustomRecentQqMiniGamesItem -> {
                    if (item.data.isNotEmpty()) {
                        firstEmptyPosition.value = index
                        return
                    }
                }
                else -> {
                    // Any other card type ends the search at its index, whatever its content.
                    firstEmptyPosition.value = index
                    return
                }
            }
        }
    }

    /**
     * 在 holder 上执行函数
     */
    fun performOnHolder(position: Int, action: (CustomAdapter) -> Unit) {
        // Only holders currently laid out are found, so off-screen positions are skipped. They
        // pick up fresh data when they are bound again.
        recyclerView?.findViewHolderForAdapterPosition(position)?.let {
            if (it is SubjectTitleViewHolder) {
                // A holder that reports canLoadMore is rebound through notifyItemChanged and never
                // receives the event. All other holders get the action, called with the holder as
                // the CustomAdapter.
                if (it.canLoadMore()) {
                    notifyItemChanged(position)
                } else {
                    action.invoke(it)
                }
            }
        }
    }
}
