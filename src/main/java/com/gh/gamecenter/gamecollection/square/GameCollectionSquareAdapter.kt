/*
 * Feeds a RecyclerView of game collections. On the home variant, the list starts with a banner
 * header row and a sort and tag filter row, then collection rows and a closing footer row.
 * getItemCount and getItemViewType work out the row layout from entityList and mIsHome,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder gives each holder the
 * shared view model, exposure sources and callbacks. onStateChanged only sets the footer flags,
 * while setData and the three update methods decide how much of the list is redrawn. Each
 * collection row builds exposure events for its first three games and stores them on its item, and
 * the header row runs a banner carousel whose timed auto scroll follows the lifecycle owner.
 */
package com.gh.gamecenter.gamecollection.square

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.home.collection.CarouselAdapter
import app.home.collection.GameCollectionSquareFragment
import app.home.collection.GameCollectionListItemData
import app.home.collection.GameCollectionViewModel
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.entity.ExposureEntity
import com.gh.gamecenter.common.exposure.ExposureSource
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.GameCollectionSquareItemBinding
import com.gh.gamecenter.databinding.ItemGameCollectionFilterBinding
import com.gh.gamecenter.databinding.ItemGameCollectionHeaderBinding
import com.gh.gamecenter.entity.BravimexCommentEntity
import com.gh.gamecenter.entity.CarouselEntity
import com.gh.gamecenter.entity.GamesCollectionEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity
import com.gh.gamecenter.gamecollection.tag.GameCollectionTagSelectActivity
import com.fenvifen.view.NoScrollableViewPager
import app.util2.ScreenUtil
import app.download.exposure.ExposureProvider
import app.analytics.Analytics
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getDrawableById
import app.analytics.toColor
import app.analytics.getLayoutInflater
import app.analytics.getOrNullSafe
import app.analytics.setGone
import app.analytics.setVisibilityGone
import ui.holder.FooterViewHolder
import app.analytics3.EventTracker
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.paging.ListAdapter
import app.paging.LoadState
import event.EventType
import app.ui.PagerScrollListener
import java.lang.ref.WeakReference

/**
 * Adapter for the collection square list. mOuterSequence is copied onto every game exposure
 * entity, and mRefreshCallback is run by the filter row when the sort order changes.
 */
class GameCollectionSquareAdapter(context: Context,
                                  private val mLifecycleOwner: LifecycleOwner,
                                  private val mIsHome: Boolean = false,
                                  private val mFragment: GameCollectionSquareFragment,
                                  private val mViewModel: GameCollectionViewModel,
                                  private var mBasicExposureSource: MutableList<ExposureSource>,
                                  private val mOuterSequence: Int = -1,
                                  private val mRefreshCallback: () -> Unit) :
    ListAdapter<GameCollectionListItemData>(context), ExposureProvider {

    /**
     * Width of the content area, the screen width less 32dp. It is set as a tag on each poster
     * view before that poster's image is loaded.
     */
    private val contentWidth = ScreenUtil.getScreenWidth() - 32f.dpToPx()


    /**
     * Binds by holder class rather than by view type, so the branch taken follows what
     * onCreateViewHolder built for the type from getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameCollectionHeaderItemViewHolder -> {
                val item = entityList[position]
                holder.bind(mLifecycleOwner, item, mBasicExposureSource, mViewModel)
            }
            is FilterItemViewHolder -> {
                // The filter row reads all its state from the view model, so it takes no item from
                // entityList.
                holder.bind(mFragment, mViewModel, mRefreshCallback)
            }
            is GameItemViewHolder -> {
                val item = entityList[position]
                val sort = mViewModel.tagLabel
                val exposureList = arrayListOf<ExposureEvent>()
                // The extra source joins the collection title and id, the current tab label and
                // the tag label with plus signs.
                val sourceList = listOf(
                    ExposureSource("游戏单", "${item.gamesCollection?.title} + ${item.gamesCollection?.id} + ${GameCollectionViewModel.tabLabelOf(mViewModel.tabType)} + $sort"))
                item.gamesCollection.let { collection ->
                    collection?.games?.let { list ->
                        list.take(3).forEachIndexed { index, it ->
                            it.toGameEntity().let { entity ->
                                entity.adData = item.gamesCollection?.adIconActive ?: false
                                // Every game entity carries the adapter-wide outer sequence, which
                                // is -1 when none was given.
                                entity.outerSequence = mOuterSequence
                                // The sequence is one-based and continues from gameStartPosition,
                                // so a collection whose games start at 6 gives its three icons 7,
                                // 8 and 9.
                                entity.sequence = item.gameStartPosition + index + 1
                                exposureList.add(ExposureEvent.createEvent(entity, mBasicExposureSource, sourceList))
                            }
                        }
                    }
                }
                // Stored on the item so that getExposuresAt and the icon click handlers can look
                // events up by icon index. A collection with no games gets an empty list.
                item.exposureEventList = exposureList
                item.gamesCollection?.let {
                    // Copied so the per-collection source is never appended to the shared
                    // mBasicExposureSource list that every row uses.
                    val exposureSourceCopy = mBasicExposureSource.toMutableList()
                    exposureSourceCopy.addAll(sourceList)
                    holder.bind(mViewModel, it, item, exposureSourceCopy) }
            }
            is FooterViewHolder -> {
                // The footer is reset before it reads the loading, error and end flags that
                // onStateChanged keeps.
                holder.reset()
                holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver)
                holder.hint.setTextColor(ContextCompat.getColor(context, R.color.text_B3B3B3))
                val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                // Sets a fixed 48dp height and full width on every bind.
                layoutParams.height = ScreenUtil.dpToPx(48f)
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    // View types: 100 game collection item, 101 footer, 102 header, VIEW_TYPE_FILTER filter bar
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> {
                // Each binding is built by looking up its static inflate method through reflection
                // and calling it with the parent's inflater, passing false so the view is not
                // attached to the parent.
                GameItemViewHolder(GameCollectionSquareItemBinding::class.java.run {
                    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as GameCollectionSquareItemBinding
                })
            }
            101 -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footerView)
            }
            102 -> {
                GameCollectionHeaderItemViewHolder(ItemGameCollectionHeaderBinding::class.java.run {
                    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameCollectionHeaderBinding
                })
            }
            VIEW_TYPE_FILTER -> {
                FilterItemViewHolder(ItemGameCollectionFilterBinding::class.java.run {
                    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as ItemGameCollectionFilterBinding
                })
            }
            else -> {
                // Any view type not listed falls back to a collection row.
                GameItemViewHolder(GameCollectionSquareItemBinding::class.java.run {
                    getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java).invoke(null, parent.getLayoutInflater(), parent, false) as GameCollectionSquareItemBinding
                })
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is GameCollectionHeaderItemViewHolder) {
            // Registering here ties the banner auto scroll to the lifecycle only while the header
            // is on screen; the owner's resume and pause then restart and stop it.
            holder.addLifecycleObserver(mLifecycleOwner.lifecycle)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is GameCollectionHeaderItemViewHolder) {
            // Removed on detach so that a header which is off screen or recycled no longer reacts
            // to lifecycle events.
            holder.removeLifecycleObserver(mLifecycleOwner.lifecycle)
        }
    }

    /**
     * Only the footer flags change here; the list contents arrive through setData.
     */
    override fun onStateChanged(state: LoadState?) {
        when (state) {
            LoadState.INIT_OVER, LoadState.LIST_OVER -> {
                mIsOver = true
                mIsNetworkError = false
                mIsLoading = false
            }
            LoadState.LIST_FAILED -> {
                mIsOver = false
                mIsNetworkError = true
                mIsLoading = false
            }
            LoadState.LIST_LOADED -> {
                mIsNetworkError = false
                mIsOver = false
                mIsLoading = false
            }
            LoadState.LIST_LOADING -> {
                mIsNetworkError = false
                mIsOver = false
                mIsLoading = true
            }
            LoadState.INIT -> {
                // INIT keeps the header and filter rows, drops every collection row and redraws
                // the whole list. It then returns before the footer update below.
                entityList?.removeAll { it.isGameCollectionItem }
                mIsOver = false
                mIsNetworkError = false
                mIsLoading = false
                notifyDataSetChanged()
                return
            }
            else -> {}
        }
        // For every other state the last row, the footer, is redrawn with the new flags.
        // LIST_LOADED is skipped, and nothing is redrawn when itemCount is 0.
        if (itemCount > 0 && state != LoadState.LIST_LOADED) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Returns the single exposure event stored on the row's item.
     */
    override fun getExposureAt(pos: Int): ExposureEvent? = entityList[pos].exposureEvent

    override fun setData(list: List<GameCollectionListItemData>?) {
        // A null list is replaced by an empty one and everything is redrawn.
        if (list == null) {
            entityList = mutableListOf()
            notifyDataSetChanged()
        } else {
            // On the home list, going from only header and filter to a longer list inserts the
            // rows from position 2 onward (the collections and the footer) and leaves the header
            // and filter rows in place, so the banner is not rebuilt.
            if (mIsHome && entityList.size == 2 && list.size > entityList.size) {
                // Example: the header and filter are shown, then a list of 5 arrives. itemCount
                // goes from 2 to 6, and the inserted range covers positions 2 to 5, which is
                // list.size - 1 rows: three collections and the footer.
                entityList = list.toMutableList()
                notifyItemRangeInserted(2, list.size - 1)
                return
            }
            // Any list shorter than the current one is swapped in whole and redrawn in full.
            if (entityList != null && entityList.size > list.size) {
                entityList = list.toMutableList()
                notifyDataSetChanged()
                return
            }
            // Growing or same-size lists outside that home case go to the base class setData.
            super.setData(list)
        }
    }

    /**
     * Returns the per-game events built in onBindViewHolder, or for the header row the banner
     * events built in its bind.
     */
    override fun getExposuresAt(pos: Int): List<ExposureEvent>? = entityList[pos].exposureEventList

    /**
     * Two rows are the same only when both are of one kind: headers with the same banners and
     * comments, filter bars, or rows of the same collection.
     */
    override fun areItemsTheSame(oldItem: GameCollectionListItemData?, newItem: GameCollectionListItemData?): Boolean {
        return when {
            oldItem?.isHeaderItem == true && newItem?.isHeaderItem == true -> {
                oldItem?.carouselList == newItem?.carouselList && oldItem?.bravimexList == newItem?.bravimexList
            }
            oldItem?.isFilterItem == true && newItem?.isFilterItem == true -> {
                true
            }
            oldItem?.isGameCollectionItem == true && newItem?.isGameCollectionItem == true -> {
                oldItem?.gamesCollection == newItem?.gamesCollection
            }
            else -> false
        }
    }

    /**
     * Reports equal contents as soon as old and new agree on isHeaderItem; failing that on
     * isFilterItem; failing that on isGameCollectionItem.
     */
    override fun areContentsTheSame(oldItem: GameCollectionListItemData?, newItem: GameCollectionListItemData?): Boolean {
        return when {
            oldItem?.isHeaderItem == newItem?.isHeaderItem -> {
                true
            }
            oldItem?.isFilterItem == newItem?.isFilterItem -> {
                true
            }
            oldItem?.isGameCollectionItem == newItem?.isGameCollectionItem -> {
                true
            }
            else -> false
        }
    }

    /**
     * Fills the header's comment list only while it is null or empty, so the first non-empty
     * delivery wins and later ones are ignored. Rebinding row 0 then passes the list to the
     * existing carousel adapter through updateLists.
     */
    fun updateBravimexComments(bravimexList: MutableList<BravimexCommentEntity>) {
        if (mIsHome) {
            if (entityList.isNotEmpty()) {
                val headerData = entityList[0]
                if (headerData.bravimexList.isNullOrEmpty()) {
                    headerData.bravimexList = bravimexList
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Follows the same rule as the comment update: banners are set once, only on the home list and
     * only while the header has none, and then row 0 is rebound.
     */
    fun updateBanners(bannerList: MutableList<CarouselEntity>) {
        if (mIsHome) {
            if (entityList.isNotEmpty()) {
                val headerData = entityList[0]
                if (headerData.carouselList.isNullOrEmpty()) {
                    headerData.carouselList = bannerList
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Sets the hot list tab name only while the header's name is still empty; rebinding row 0
     * writes it into tabNameTv.
     */
    fun updateTabName(tabName: String) {
        if (mIsHome) {
            if (entityList.isNotEmpty()) {
                val headerData = entityList[0]
                if (headerData.hotListTabName.isEmpty()) {
                    headerData.hotListTabName = tabName
                    notifyItemChanged(0)
                }
            }
        }
    }

    /**
     * Adds one row for the footer, except on the home list when only the header and filter exist.
     * For example, 5 entries give 6 rows, 2 home entries give 2 rows, and an empty or null list
     * gives 0.
     */
    override fun getItemCount(): Int {
        if (entityList.isNullOrEmpty()) return 0
        return if (mIsHome && entityList.size == 2) entityList.size else entityList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Home layout: row 0 is the header, row 1 the filter, the last row the footer, and the
        // rest are collections. Position 1 is matched before the footer test, so with only two
        // rows the footer type is never returned.
        if (mIsHome) {
            when(position) {
                0 -> return 102
                1 -> return VIEW_TYPE_FILTER
                itemCount - 1 -> return 101
                else -> return 100
            }
        }
        // Outside home, every row except the last is a collection; with 3 entries, rows 0 to 2 are
        // collections and row 3 is the footer.
        return if (position == itemCount - 1) {
            101
        }else {
            100
        }
    }

    /**
     * Inner class, so it can read contentWidth. It fills one collection card and wires its clicks.
     */
    inner class GameItemViewHolder(val binding: GameCollectionSquareItemBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(viewModel: GameCollectionViewModel, gamesCollectionEntity: GamesCollectionEntity, itemData: GameCollectionListItemData, exposureSource: MutableList<ExposureSource>) {
            val context = binding.root.context
            binding.poster.setTag(ImageUtils.tagIdKey, contentWidth)
            ImageUtils.loadImageSimple(binding.poster, gamesCollectionEntity.cover)
            ImageUtils.loadImageSimple(binding.userIv, gamesCollectionEntity.user?.icon)
            binding.titleTv.text = gamesCollectionEntity.title
            // Only the first three games get icons, and the index picks which of the three icon
            // views is loaded.
            gamesCollectionEntity.games?.take(3)?.forEachIndexed { index, simpleGame ->
                when(index) {
                    0 -> { binding.iconIvOne.loadGameIcon(simpleGame.toGameEntity()) }
                    1 -> { binding.iconIvTwo.loadGameIcon(simpleGame.toGameEntity()) }
                    2 -> { binding.iconIvThree.loadGameIcon(simpleGame.toGameEntity()) }
                }
            }
            // Hides icons beyond the game count; for example, 2 games hide only the third icon.
            // When games is null, the icons keep whatever visibility they had before.
            gamesCollectionEntity.games?.size?.let { size ->
                binding.iconIvOne.setGone(size == 0)
                binding.iconIvTwo.setGone(size < 2)
                binding.iconIvThree.setGone(size < 3)
            }
            // The badge shows how many games lie past the three icons; for example, 10 games show
            // + 7. It is hidden below 4 games or when the games list is empty, and left untouched
            // when the count is null.
            gamesCollectionEntity.count?.game?.let { gameCount ->
                val gamesEmpty = if (gameCount < 4) {
                    true
                } else {
                    gamesCollectionEntity.games?.size == 0
                }
                binding.countTv.setGone(gamesEmpty)
                binding.countTv.text = "+ ${gameCount - 3}"
            }
            gamesCollectionEntity.count?.hot?.let { hotCount ->
                val text = if (hotCount > 10000) "10000+" else hotCount.toString()
                binding.hotTv.text = text
            }
            binding.userTv.text = gamesCollectionEntity.user?.name
            // The bar runs from 0 to the total game count, with played games as progress; missing
            // counts become 0.
            binding.playedGameProgress.max = gamesCollectionEntity.count?.game ?: 0
            binding.playedGameProgress.progress = gamesCollectionEntity.count?.playedGame ?: 0
            binding.playedGameTv.text = "玩过 " + (gamesCollectionEntity.count?.playedGame ?: 0) + " / " + (gamesCollectionEntity.count?.game
                    ?: 0) + " 款"
            // An empty stamp hides the badge, and any non-empty stamp other than official uses the
            // chosen icon.
            binding.stampIv.setGone(gamesCollectionEntity.stamp.isEmpty())
            binding.stampIv.setBackgroundResource(if (gamesCollectionEntity.stamp == "official") R.drawable.ic_official else R.drawable.ic_chosen)
            // Old tag views are cleared first because a recycled holder keeps the views added by
            // an earlier bind.
            binding.tagContainer.removeAllViews()
            gamesCollectionEntity.tags?.let { tagList ->
                if (tagList.isNotEmpty()) {
                    for ((i, tag) in tagList.withIndex()) {
                        // A 1 by 14dp divider goes before each tag except the first, so n tags add
                        // n - 1 dividers.
                        if (i != 0) {
                            View(context).apply {
                                layoutParams = ViewGroup.LayoutParams(1f.dpToPx(), 14f.dpToPx())
                                setBackgroundColor(Color.parseColor("#33FFFFFF"))
                                binding.tagContainer.addView(this)
                            }
                        }
                        TextView(context).apply {
                            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // The first tag has no left padding so it lines up with the container
                            // edge; the others get 6dp on each side.
                            setPadding(if (i == 0) 0 else 6f.dpToPx(), 0, 6f.dpToPx(), 0)
                            text = tag.name
                            setTextColor(R.color.white.toColor())
                            textSize = 10f
                            binding.tagContainer.addView(this)
                        }
                    }
                }
            }
            // The tag row shows only for a logged-in user with a non-zero game count; the played
            // games row is shown in exactly the opposite case.
            binding.tagContainer.setVisibilityGone(!LoginGuard.isLoggedIn() || gamesCollectionEntity.count?.game == 0)

            binding.playedGamesContainer.setVisibilityGone(LoginGuard.isLoggedIn() && gamesCollectionEntity.count?.game != 0)

            // The ad label follows adIconActive, the same flag copied into each game entity's
            // adData for exposure.
            binding.adLabelTv.setGone(!gamesCollectionEntity.adIconActive)

            // 三个游戏的GameIconView的点击事件
            binding.iconIvOne.setOnClickListener { onFirstGameClick(gamesCollectionEntity, context, viewModel, itemData) }
            binding.iconIvTwo.setOnClickListener { onSecondGameClick(gamesCollectionEntity, context, viewModel, itemData) }
            binding.iconIvThree.setOnClickListener { onThirdGameClick(gamesCollectionEntity, context, viewModel, itemData) }

            // 用户名称点击事件
            binding.userContainer.setOnClickListener {
                onUserClick(gamesCollectionEntity, context, viewModel)
            }

            // 游戏单整个的点击事件
            binding.root.setOnClickListener {
                // The sources passed here are the row's own copy, which includes the collection
                // source.
                onCollectionClick(gamesCollectionEntity, context, exposureSource)
            }
        }

        /**
         * Handles the third icon. It logs the collection and the game's short name and id, then
         * opens the game detail with the third exposure event. The icon is hidden when there are
         * fewer than three games.
         */
        private fun onThirdGameClick(
                gamesCollectionEntity: GamesCollectionEntity,
                context: Context,
                viewModel: GameCollectionViewModel,
                itemData: GameCollectionListItemData
        ) {
            // When games is null the value is null, so the log gets empty strings and no page is
            // opened.
            gamesCollectionEntity.games?.get(2).let {
                EventTracker.trackGameTitleEvent(
                    gamesCollectionEntity.title,
                    gamesCollectionEntity.id,
                    it?.getShortName() ?: "",
                    it?.id ?: ""
                )
                it?.id?.let { id ->
                    GameDetailActivity.openByIdFromEntrance(
                        context,
                        id,
                        BaseActivity.joinEntranceAndPath(viewModel.entrance,"游戏单广场"),
                        itemData.exposureEventList?.getOrNullSafe(2)
                    )
                }
            }
        }

        /**
         * Takes the same steps for the second icon, using game index 1 and the exposure event at
         * the same index.
         */
        private fun onSecondGameClick(
                gamesCollectionEntity: GamesCollectionEntity,
                context: Context,
                viewModel: GameCollectionViewModel,
                itemData: GameCollectionListItemData
        ) {
            gamesCollectionEntity.games?.get(1).let {
                EventTracker.trackGameTitleEvent(
                    gamesCollectionEntity.title,
                    gamesCollectionEntity.id,
                    it?.getShortName() ?: "",
                    it?.id ?: ""
                )
                it?.id?.let { id ->
                    GameDetailActivity.openByIdFromEntrance(
                        context,
                        id,
                        BaseActivity.joinEntranceAndPath(viewModel.entrance,"游戏单广场"),
                        itemData.exposureEventList?.getOrNullSafe(1)
                    )
                }
            }
        }

        private fun onFirstGameClick(
                gamesCollectionEntity: GamesCollectionEntity,
                context: Context,
                viewModel: GameCollectionViewModel,
                itemData: GameCollectionListItemData
        ) {
            // first() takes game index 0, matching the exposure event at index 0.
            gamesCollectionEntity.games?.first().let {
                EventTracker.trackGameTitleEvent(
                    gamesCollectionEntity.title,
                    gamesCollectionEntity.id,
                    it?.getShortName() ?: "",
                    it?.id ?: ""
                )
                it?.id?.let { id ->
                    GameDetailActivity.openByIdFromEntrance(
                        context,
                        id,
                        BaseActivity.joinEntranceAndPath(viewModel.entrance,"游戏单广场"),
                        itemData.exposureEventList?.getOrNullSafe(0)
                    )
                }
            }
        }

        /**
         * Logs the collection title and id, then opens the author's home page with the view
         * model's entrance and a fixed path. A null user passes a null id.
         */
        private fun onUserClick(gamesCollectionEntity: GamesCollectionEntity, context: Context, viewModel: GameCollectionViewModel) {
            EventTracker.trackTitleEvent(
                gamesCollectionEntity.title,
                gamesCollectionEntity.id
            )
            GameNavigator.openUserHome(
                context,
                gamesCollectionEntity.user?.id,
                0,
                viewModel.entrance,
                "游戏单广场"
            )
        }

        /**
         * Opens the collection detail page; the sources are copied into an ArrayList for the
         * intent builder.
         */
        private fun onCollectionClick(gamesCollectionEntity: GamesCollectionEntity, context: Context, exposureSource: MutableList<ExposureSource>) {
            EventTracker.trackTitleIdEvent(
                gamesCollectionEntity.title, gamesCollectionEntity.id
            )
            context.startActivity(
                GameCollectionDetailActivity.buildIntent(
                    context,
                    gameCollectionId = gamesCollectionEntity.id,
                    isFromSquare = true,
                    exposureSourceList = ArrayList(exposureSource)
                )
            )
        }
    }

    /**
     * Holder for the sort switch and tag filter row. Everything it shows comes from the view model
     * passed to bind.
     */
    class FilterItemViewHolder(val binding: ItemGameCollectionFilterBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(fragment: GameCollectionSquareFragment,
                 viewModel: GameCollectionViewModel,
                 refreshCallback: () -> Unit
        ) {
            binding.orderSfv.apply {
                setContainerBackground(R.drawable.button_round_f5f5f5.getDrawable(context))
                setIndicatorBackground(R.drawable.bg_game_collection_sfv_indicator.getDrawable(context))
                updateTextColors(R.color.text_secondary.getColor(context), R.color.text_tertiary.getColor(context))
                // Posted so the switch has been laid out and has a width. The tag label then gets
                // the screen width less 80dp and less the switch width.
                post {
                    binding.tagTv.maxWidth = ScreenUtil.getScreenWidth() - 80f.dpToPx() - binding.orderSfv.width
                }
            }
            viewModel.run {
                val selectedTabIndex = GameCollectionViewModel.tabIndexOf(tabType)
                // The three sort labels are set only on the first bind. Later binds just move the
                // check to the view model's tab when the two differ.
                if (binding.orderSfv.itemList.isEmpty()) {
                    binding.orderSfv.setItems(listOf("推荐", "热门", "最新"), selectedTabIndex)
                } else if (binding.orderSfv.getCurrentPosition() != selectedTabIndex) {
                    binding.orderSfv.setChecked(selectedTabIndex)
                }
                // Choosing a sort writes the new tab type into the view model, logs it, then runs
                // the refresh callback so the list reloads with that sort.
                binding.orderSfv.setOnCheckedCallback { index ->
                    tabType = GameCollectionViewModel.tabTypeAt(index)
                    Analytics.trackEvent("GameCollectSquareSortClick",
                            "text", GameCollectionViewModel.tabLabelOf(tabType))
                    refreshCallback.invoke()
                }
                binding.tagTv.text = tagInfo?.name ?: "全部标签"
                // The tag box uses the selected background whenever a tag is set; otherwise the
                // label falls back to the all tags text.
                binding.tagFilter.background = if (viewModel.tagInfo != null) R.drawable.bg_game_collection_tag_select.getDrawableById() else R.drawable.bg_game_collection_tag_unselect.getDrawableById()
                binding.tagFilter.setOnClickListener {
                    onTagClick(viewModel, fragment)
                }
            }
        }

        /**
         * Logs the tag entry with the current keyword and tag. It then opens single choice tag
         * selection through the fragment with request code 100, so the result goes to the
         * fragment, not to this holder.
         */
        private fun onTagClick(viewModel: GameCollectionViewModel, fragment: GameCollectionSquareFragment) {
            EventTracker.trackSourceEvent("首页tab栏")
            Analytics.trackEvent("GameCollectTagEnter", "label_category",
                    viewModel.searchKeyword,
                    "label_name", viewModel.tagInfo?.name ?: "",
                    "label_id", viewModel.tagInfo?.id ?: "")
            fragment.run {
                startActivityForResult(
                    GameCollectionTagSelectActivity.createSingleChoiceIntent(
                        requireContext(),
                        true,
                        viewModel.tagInfo
                    ), 100)
            }
        }
    }

    /**
     * Holds the banner carousel at the top of the home list. It builds the carousel on the first
     * bind only and drives auto scroll through a main-thread handler.
     */
    class GameCollectionHeaderItemViewHolder(val binding: ItemGameCollectionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The handler keeps only a weak reference, so a pending scroll message does not keep this
         * holder alive.
         */
        private val handler = AutoScrollHandler(this)
        private val MSG_AUTO_SCROLL = 111

        private lateinit var bannerAdapter: CarouselAdapter
        private lateinit var snapHelper: PagerSnapHelper
        private lateinit var bannerLayoutManager: LinearLayoutManager

        /**
         * Pause stops the auto scroll and resume restarts it. The adapter adds and removes this
         * observer as the row attaches and detaches.
         */
        private val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                cancelAutoScroll()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                resumeAutoScroll()
            }
        }

        fun bind(
            lifecycleOwner: LifecycleOwner,
            itemData: GameCollectionListItemData,
            mBasicExposureSource: MutableList<ExposureSource>,
            viewModel: GameCollectionViewModel
        ) {
            val context = binding.root.context
            val bannerList = itemData.carouselList ?: emptyList()
            val bravimexList = itemData.bravimexList
            // The first bind builds the carousel adapter, snap helper and layout manager; later
            // binds take the else branch and only update data.
            if (!this::bannerAdapter.isInitialized) {
                snapHelper = PagerSnapHelper()
                bannerLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                bannerAdapter = CarouselAdapter(context, lifecycleOwner, viewModel, bannerList, bravimexList, "顶部tab-游戏单广场", mBasicExposureSource)
                // The indicator size comes from the carousel adapter's banner count, not from the
                // raw list.
                binding.bannerIndicator.pageSize = bannerAdapter.getBannerCount()
                binding.bannerIndicator.refresh()
                binding.bannerRv.apply {
                    adapter = bannerAdapter
                    layoutManager = bannerLayoutManager
                    snapHelper.attachToRecyclerView(this)

                    // The touch listener pauses auto scroll while the banner is touched and locks
                    // the outer pager.
                    addOnItemTouchListener(BannerTouchListener(this, this@GameCollectionHeaderItemViewHolder))
                    val recyclerPageListener =
                        PagerScrollListener(this)
                    // Page scrolls become indicator updates through getRealPosition, which maps
                    // the carousel's adapter position to a banner index.
                    recyclerPageListener.registerPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            binding.bannerIndicator.onPageScrolled(bannerAdapter.getRealPosition(position), positionOffset)
                        }
                    })
                    addOnScrollListener(recyclerPageListener)
                    // With more than one banner the list starts at the adapter's chosen start
                    // position. A single banner stays at 0, and resumeAutoScroll then schedules
                    // nothing.
                    if (bannerAdapter.getBannerCount() > 1) {
                        scrollToPosition(
                            bannerAdapter.findStartPosition()
                        )
                    }
                    resumeAutoScroll()
                }
            }else {
                // Compared before updateLists, which replaces the adapter's banner list.
                val bannerCountChanged = bannerAdapter.bannerList.size != bannerList.size
                bannerAdapter.updateLists(bannerList, bravimexList)
                binding.tabNameTv.text = itemData.hotListTabName
                itemData.exposureEventList = getBannerExposureList(bannerList, mBasicExposureSource)
                // Only a change in the number of banners resets the indicator, jumps back to the
                // start position and restarts the timer. Equal counts leave the current page and
                // timer as they are.
                if (bannerCountChanged) {
                    binding.bannerIndicator.pageSize = bannerAdapter.getBannerCount()
                    binding.bannerIndicator.refresh()
                    if (bannerAdapter.getBannerCount() > 1) {
                        binding.bannerRv.scrollToPosition(
                            bannerAdapter.findStartPosition()
                        )
                    }
                    resumeAutoScroll()
                }
                // This path returns before the click listener below, so the listener set on the
                // first bind stays in place.
                return
            }
            binding.tabNameTv.text = itemData.hotListTabName


            binding.hotListCv.setOnClickListener {
                onHomeTabClick(context, it)
            }

            // The header's exposure list holds one event per banner, and getExposuresAt reads it
            // back.
            itemData.exposureEventList = getBannerExposureList(bannerList, mBasicExposureSource)
        }

        /**
         * Builds one exposure event per banner, each with its own copy of the base sources plus
         * the carousel source. The sequence is the zero-based banner index, so three banners give
         * 0, 1 and 2.
         */
        fun getBannerExposureList(
            bannerList: List<CarouselEntity>,
            mBasicExposureSource: List<ExposureSource>
        ): ArrayList<ExposureEvent> {
            val bannerExposure = arrayListOf<ExposureEvent>()
            bannerList.forEachIndexed { index, carouselEntity ->
                val sources = ArrayList(mBasicExposureSource)
                sources.add(ExposureSource("轮播图"))
                bannerExposure.add(
                    ExposureEvent(
                        ExposureEntity(entrance = carouselEntity.idText, sequence = index),
                        sources,
                        event = EventType.EXPOSURE
                    )
                )
            }
            return bannerExposure
        }

        fun addLifecycleObserver(lifecycle: Lifecycle) {
            lifecycle.addObserver(lifecycleObserver)
        }

        fun removeLifecycleObserver(lifecycle: Lifecycle) {
            lifecycle.removeObserver(lifecycleObserver)
        }

        private class AutoScrollHandler(viewHolder: GameCollectionHeaderItemViewHolder) : Handler(Looper.getMainLooper()) {
            private val viewHolderRef = WeakReference(viewHolder)
            /**
             * Each auto scroll message moves the carousel one page and schedules the next, so it
             * advances every 3500ms until cancelled.
             */
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                viewHolderRef.get()?.let { viewHolder ->
                    if (msg.what == viewHolder.MSG_AUTO_SCROLL) {
                        viewHolder.scrollToNextBanner()
                        viewHolder.resumeAutoScroll()
                    }
                }
            }
        }

        private fun onHomeTabClick(context: Context, view: View) {
            GameNavigator.openGameCollectionSquare(context, "首页tab栏")
        }

        /**
         * Scrolls smoothly from the snapped page to the next position. When no page is snapped,
         * such as before layout, nothing moves.
         */
        private fun scrollToNextBanner() {
            snapHelper.findSnapView(bannerLayoutManager)?.let {
                binding.bannerRv.run {
                    bannerLayoutManager.smoothScrollToPosition(
                        this,
                        null,
                        bannerLayoutManager.getPosition(
                            it
                        ) + 1
                    )
                }
            }
        }

        /**
         * Any pending message is removed first so at most one is queued. With one banner or none,
         * it returns without scheduling.
         */
        private fun resumeAutoScroll() {
            if (bannerAdapter.getBannerCount() <= 1) return
            cancelAutoScroll()
            handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, 3500L)
        }

        private fun cancelAutoScroll() {
            handler.removeMessages(MSG_AUTO_SCROLL)
        }

        /**
         * Reacts to touches on the banner list without consuming them.
         */
        private class BannerTouchListener(private val view: RecyclerView, private val holder: GameCollectionHeaderItemViewHolder) : RecyclerView.SimpleOnItemTouchListener() {

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Lock the enclosing pager while the banner is being touched
                view.parent.parent.parent.parent.parent.parent.parent.parent.run {
                    // The eighth parent up is checked on each event. It changes only when that
                    // view is a NoScrollableViewPager: scrolling is disabled on down and enabled
                    // again on up.
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            if (this is NoScrollableViewPager) {
                                setScrollable(false)
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            if (this is NoScrollableViewPager) {
                                setScrollable(true)
                            }
                        }
                    }
                }
                // Down and move stop the timer; any other action, such as up, schedules the next
                // scroll.
                when(e.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        holder.cancelAutoScroll()
                    }
                    else -> holder.resumeAutoScroll()
                }
                // Returning false leaves the touch events to the banner list and its children.
                return false
            }
        }
    }

    companion object {
        /**
         * Kept apart from the literal types 100, 101 and 102, which are used for collection,
         * footer and header rows.
         */
        const val VIEW_TYPE_FILTER = 103
    }
}
