/*
 * A RecyclerView adapter that shows a horizontal row of game collections in one of two card
 * styles, chosen by the constructor flag: a large card whose layout inflates asynchronously and
 * lists up to three games with download buttons, or a small card with up to three game icons.
 * Every large-card holder is kept in a SparseArray when created, so updateData, clearItemData and
 * onDownloadUpdate can reach them directly without an adapter rebind. User, game and collection
 * clicks all report through sendEvent before navigating. Each large holder builds a key-to-row map
 * in bindItemData, and onDownloadUpdate uses it to route download progress to the matching game
 * row.
 */
package com.gh.gamecenter.home.gamecollection.slide

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.home.collection.GameCollectionListItemData
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.ItemHomeGameCollectionBigSlideCardBinding
import com.gh.gamecenter.databinding.ItemHomeGameCollectionBigSlideCardGameBinding
import com.gh.gamecenter.databinding.ItemHomeGameCollectionSmallSlideCardBinding
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.entity.HomeGameCollectionEntity
import com.gh.gamecenter.feature.entity.GameEntity
import download2.DownloadEntity
import app.adapter.GameViewHolder
import app.analytics.Analytics
import app.analytics.clearCompoundDrawables
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.getOrNullSafe
import app.analytics.layoutInflater
import app.analytics.setGone
import app.analytics.setVisibilityGone
import app.json2.JsonBuilder
import app.json2.jsonObject
import app.analytics3.AnalyticsEvents
import app.analytics3.GameDownloadHelper
import app.analytics3.GameNavigator
import app.ui2.BaseViewHolder

class HomeGameCollectionSlideAdapter(
    context: Context,
    private var mIsBigSlide: Boolean,
    private val mEntrance: String,
    private var mGameListCollection: GameListCollection,
    private val mBlockId: String = "",
    private val mBlockName: String = "",
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Keys come from holders.size() at creation time, so they run 0, 1, 2… in creation order
     * rather than adapter position. Nothing here removes entries, so the array holds every large
     * holder this adapter has created, recycled ones included. In small-card mode it stays empty.
     */
    private val holders = SparseArray<BigSlideViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The card style depends only on mIsBigSlide; viewType is ignored, so one adapter never
        // mixes the two styles.
        return if (mIsBigSlide) {
            val cell = HomeGameCollectionBigSlideCardCell(mContext)
            // The cell's binding stays null until inflation finishes, which is why
            // onBindViewHolder binds the views inside bindWhenInflated and reads binding through a
            // safe call.
            cell.inflateLayout()
            BigSlideViewHolder(cell).apply {
                holders.put(holders.size(), this)
            }
        } else {
            SmallSlideViewHolder(ItemHomeGameCollectionSmallSlideCardBinding.inflate(parent.layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position with no item data leaves entity null, so the card gets empty text and an
        // empty games list, and all three game slots are hidden.
        val gameCollectionItemData = mGameListCollection.gameCollectionItemDataList.getOrNullSafe(position)
        val entity = gameCollectionItemData?.homeGameCollectionItem
        val games = entity?.games ?: arrayListOf()

        // For the large card, item data is bound immediately, but views are bound only once the
        // cell has inflated. In both styles, every card except the first gets a -24dp left margin
        // so it overlaps its neighbour. The layout params are cast to MarginLayoutParams, which
        // throws if the parent supplies another type.
        if (holder is BigSlideViewHolder) {
            if (gameCollectionItemData != null) {
                // This runs before the view binding, so entity and keyToPosition are ready for
                // download updates even while the cell is still inflating.
                holder.bindItemData(gameCollectionItemData)
            }

            (holder.itemView as HomeGameCollectionBigSlideCardCell).bindWhenInflated {
                (holder.itemView as HomeGameCollectionBigSlideCardCell).binding?.run {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                        if (position == 0) 0 else (-24F).dpToPx()
                    ImageUtils.loadImageSimple(coverImage, entity?.cover)
                    ImageUtils.loadImageSimple(userIv, entity?.user?.icon)
                    titleTv.text = entity?.title
                    userTv.text = entity?.user?.name
                    listOf(userIv, userTv).forEach {
                        it.setOnClickListener {
                            onUserClick(entity)
                        }
                    }
                    // Row index is hidden when the list holds index or fewer games. For example,
                    // two games hide only gameItem3, and an empty list hides all three.
                    listOf(gameItem1, gameItem2, gameItem3).forEachIndexed { index, binding ->
                        binding.root.setVisibilityGone(games.size < index + 1) {
                            holder.bindGameItem(binding, games[index])
                        }
                    }
                    entity?.count?.let {
                        // The total comes from entity.count, not from the size of the preview
                        // list, so it can exceed three.
                        moreTv.text = "查看全部${it.game}款游戏"
                    }
                    root.setOnClickListener {
                        onCollectionClick(entity, gameCollectionItemData, it)
                    }
                }
            }
        }

        if (holder is SmallSlideViewHolder) {
            holder.binding.run {
                (root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    if (position == 0) 0 else (-24F).dpToPx()
                // The small card re-applies its background and text colours on every bind. The
                // large card's colours are re-applied only in updateData's refresh branch.
                container.background = getDrawable(R.drawable.bg_item_game_test_v2, mContext)
                titleTv.setTextColor(getColor(R.color.text_primary, mContext))
                userTv.setTextColor(getColor(R.color.text_secondary, mContext))
                ImageUtils.loadImageSimple(coverImage, entity?.cover)
                ImageUtils.loadImageSimple(userIv, entity?.user?.icon)
                titleTv.text = entity?.title
                userTv.text = entity?.user?.name
                // The count is hidden only when the preview list is empty; a missing count leaves
                // the previous text in place.
                gameCountTv.setGone(games.isEmpty())
                entity?.count?.let {
                    // Worked example: count.game of 10 with 3 preview games shows "+7".
                    gameCountTv.text = "+${it.game - games.size}"
                }
                listOf(userIv, userTv).forEach {
                    it.setOnClickListener {
                        onUserClick(entity)
                    }
                }

                // The same visibility rule as the large card: icon index shows only when games has
                // more than index items.
                listOf(gameIcon1, gameIcon2, gameIcon3).forEachIndexed { index, gameIcon ->
                    gameIcon.setVisibilityGone(games.size < index + 1) {
                        val gameEntity = games[index]
                        gameIcon.loadGameIcon(gameEntity)
                        // The border colour is passed as a resource id, not a resolved colour.
                        gameIcon.setBorderColor(R.color.ui_surface)
                        gameIcon.setOnClickListener {
                            sendEvent("游戏") {
                                this["game_name"] = gameEntity.displayName
                                this["game_id"] = gameEntity.gameId
                            }

                            // The entrance passed to the detail page is mEntrance joined with this
                            // list's path segment.
                            GameDetailActivity.openByIdFromEntrance(
                                mContext,
                                gameEntity.gameId,
                                BaseActivity.joinEntranceAndPath(mEntrance, "游戏单合集"),
                                gameEntity.exposureEvent
                            )
                        }
                    }
                }

                root.setOnClickListener {
                    onCollectionClick(entity, gameCollectionItemData, it)
                }
            }
        }
    }

    /**
     * Reports the click with the user id under its own key, then opens that user's home page. Both
     * steps receive the id even when entity or user is null.
     */
    private fun onUserClick(entity: HomeGameCollectionEntity?) {
        sendEvent("个人主页") {
            this["mongold_id"] = entity?.user?.id
        }

        GameNavigator.openUserHome(mContext, entity?.user?.id, 0, mEntrance, "游戏单合集")
    }

    /**
     * Reports the collection's title and id, then opens its detail page. It uses the clicked
     * view's context rather than mContext, and passes an empty id when entity is null.
     */
    private fun onCollectionClick(
        entity: HomeGameCollectionEntity?,
        gameCollectionItemData: GameCollectionListItemData?,
        view: View,
    ) {
        sendEvent("游戏单") {
            this["game_collect_title"] = entity?.title
            this["game_collect_id"] = entity?.id
        }

        GameNavigator.openGameCollectionDetail(view.context,
            entity?.id ?: "",
            mEntrance,
            "游戏单合集",
            gameCollectionItemData?.exposureEvent)
    }

    override fun getItemCount(): Int {
        return mGameListCollection.gameCollectionItemDataList.size
    }

    /**
     * Swaps in the new collection, then chooses the cheapest refresh. A full notifyDataSetChanged
     * happens unless the id and style are unchanged and the number of large holders created equals
     * the new list size. Otherwise, refreshBindings restyles the existing holders in place, and a
     * false flag falls back to notifyItemRangeChanged. In small-card mode holders is empty, so the
     * in-place paths are reachable only with an empty new list. Example: five large holders, same
     * id and style, five new items, refreshBindings true → no adapter notification at all.
     */
    fun updateData(updateGameListCollection: GameListCollection, refreshBindings: Boolean) {
        // The old id and style must be read before mGameListCollection is replaced, because the
        // comparison below needs them.
        val oldId = mGameListCollection.id
        val oldBigSlide = mGameListCollection.style

        mGameListCollection = updateGameListCollection

        val sameAppidAndAbility = updateGameListCollection.id == oldId &&
                updateGameListCollection.style == oldBigSlide &&
                holders.size() == updateGameListCollection.gameCollectionItemDataList.size
        if (!sameAppidAndAbility) {
            notifyDataSetChanged()
        } else if (refreshBindings) {
            // 直接更新已创建的 holder 及其卡片样式
            for (i in 0 until holders.size()) {
                // The key is the creation index, not the adapter position, so the item data is
                // fetched by the holder's current adapter position; getOrNullSafe returns null
                // past the end, and updateItemData then keeps the holder's current data.
                val position = holders.keyAt(i)
                val holder = holders[position]
                // updateItemData also rebuilds the holder's keyToPosition through bindItemData.
                holder.updateItemData(updateGameListCollection.gameCollectionItemDataList.getOrNullSafe(holder.bindingAdapterPosition))
                val cell = holder.itemView as HomeGameCollectionBigSlideCardCell
                cell.binding?.run {
                    // Colours and drawables are re-resolved from mContext and applied directly to
                    // the bound views, without going through onBindViewHolder.
                    container.background = getDrawable(R.drawable.bg_item_game_test_v2, mContext)
                    divider.setBackgroundColor(getColor(R.color.ui_divider, mContext))
                    moreTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                    moreTv.clearCompoundDrawables(AppCompatResources.getDrawable(mContext, R.drawable.ic_home_game_collection_slide_jump))
                    listOf(gameItem1, gameItem2, gameItem3).forEach {
                        it.gameIconIv.setBorderColor(R.color.resource_border)
                        it.gameNameTv.setTextColor(getColor(R.color.text_primary, mContext))
                        it.gameDesTv.setTextColor(getColor(R.color.text_tertiary, mContext))
                    }
                }
            }
        } else {
            // 只刷新 item 内容
            notifyItemRangeChanged(0, itemCount)
        }
    }

    /**
     * Each holder gets updateItemData with no argument, which re-applies the item data it already
     * holds. Holders that were never bound have null data and return early.
     */
    fun clearItemData() {
        for (i in 0 until holders.size()) {
            val position = holders.keyAt(i)
            val holder = holders[position]
            holder.updateItemData()
        }
    }

    /**
     * The update is forwarded to every large holder created; each one ignores downloads that match
     * none of its keys.
     */
    fun onDownloadUpdate(downloadEntity: DownloadEntity) {
        for (i in 0 until holders.size()) {
            val position = holders.keyAt(i)
            val holder = holders[position]
            holder.onDownloadUpdate(downloadEntity)
        }
    }

    /**
     * Sends each click to two sinks: the block collection tracker and a "GameListCollectionClick"
     * event carrying the same block and collection fields.
     */
    private fun sendEvent(entityText: String, extraProperties: JsonBuilder.() -> Unit) {
        AnalyticsEvents.trackBlockCollectionEvent(
            mEntrance,
            mBlockName,
            mBlockId,
            mGameListCollection.name,
            mGameListCollection.id,
            entityText
        )

        Analytics.sendEvent(
            "GameListCollectionClick", jsonObject {
                // The first match wins, so an entrance containing both markers reports the first
                // one; an entrance with neither reports an empty string.
                this["location"] = if (mEntrance.contains("首页")) {
                    "首页"
                } else if (mEntrance.contains("版块")) {
                    "版块"
                } else {
                    ""
                }
                this["block_name"] = mBlockName
                this["block_id"] = mBlockId
                this["game_list_collection_name"] = mGameListCollection.name
                this["game_list_collection_id"] = mGameListCollection.id
                this["text"] = entityText
                // The caller's properties are applied last, so they can overwrite any of the base
                // keys above.
                extraProperties()
            },
        )
    }

    /**
     * A card view whose layout inflates asynchronously. binding is set in decorateView once the
     * layout exists, and stays null before that.
     */
    inner class HomeGameCollectionBigSlideCardCell(context: Context) : AsyncCell(context) {

        var binding: ItemHomeGameCollectionBigSlideCardBinding? = null

        override val layoutId: Int
            get() = R.layout.item_home_game_collection_big_slide_card

        override var switchToWrapContentWhenInflated: Boolean = true

        override fun decorateView(view: View): View? {
            binding = ItemHomeGameCollectionBigSlideCardBinding.bind(view)
            return view.rootView
        }
    }

    /**
     * Holds the card's current item data and entity, plus keyToPosition, which maps each game's
     * download key to its index in the games list.
     */
    inner class BigSlideViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        // 游戏数量与游戏 ID 拼接串
        private var summary: Pair<Int, String>? = null
        private var entity: HomeGameCollectionEntity? = null
        private var itemData: GameCollectionListItemData? = null
        /**
         * Key format: gameId, then the package name of each valid APK, then the list index. For
         * example, gameId "g" with one package "p" at index 1 gives "gp1".
         */
        val keyToPosition = hashMapOf<String, Int>()

        /**
         * The argument defaults to the stored itemData, so a call with no argument re-binds the
         * current data, and null data does nothing.
         */
        fun updateItemData(itemData: GameCollectionListItemData? = this.itemData) {
            if (itemData == null) return
            bindItemData(itemData)
            var summary = ""
            this.itemData = itemData
            entity = itemData.homeGameCollectionItem
            entity?.games?.forEach { summary += it.gameId }
            val games = entity?.games ?: arrayListOf()
            (itemView as HomeGameCollectionBigSlideCardCell).binding?.run {
                listOf(gameItem1, gameItem2, gameItem3).forEachIndexed { index, binding ->
                    binding.root.setVisibilityGone(games.size < index + 1) {
                        bindGameItem(binding, games[index])
                    }
                }
            }
            // A null list counts as empty here, as in the lines above.
            this.summary = games.size to summary
        }

        fun bindItemData(gameCollectionListItemData: GameCollectionListItemData) {
            gameCollectionListItemData.let { gameCollection ->
                itemData = gameCollection
                var summary = ""
                entity = gameCollection.homeGameCollectionItem
                entity?.games?.let { dataList ->
                    for (entity in dataList) summary += entity.gameId
                    // The summary is replaced only when the concatenated ids are non-empty, so an
                    // empty games list keeps the previous summary.
                    if (summary.isNotEmpty()) this.summary = dataList.size to summary
                    // The map is rebuilt only when games is non-null. Item data with null games
                    // leaves the keys from the previous item in place.
                    keyToPosition.clear()
                    for (index in dataList.indices) {
                        val entity = dataList[index]
                        var key = entity.gameId
                        entity.validApkList.let {
                            for (apk in it) key += apk.packageName
                        }
                        // Appending the index keeps keys distinct when the same game appears twice
                        // in the list.
                        key += index
                        keyToPosition[key] = index
                    }
                }
            }
        }

        fun onDownloadUpdate(download: DownloadEntity) {
            entity?.games?.let { dataList ->
                for (key in keyToPosition.keys) {
                    // A key matches when it contains both the download's package name and its game
                    // id as substrings, wherever they appear in the key.
                    if (key.contains(download.packageName) && key.contains(download.gameId)) {
                        val position = keyToPosition[key]
                        // This bounds check guards against keys whose index no longer fits the
                        // current games list.
                        if (position != null && position < dataList.size) {
                            // 更新 entryMap 中的下载状态，并重新绑定对应的游戏项
                            dataList[position].entryMap[download.platform] = download
                            (itemView as HomeGameCollectionBigSlideCardCell).binding?.run {
                                // Only the first three games have rows. A match at a higher index
                                // updates entryMap but redraws nothing.
                                when (position) {
                                    0 -> bindGameItem(gameItem1, dataList[position])
                                    1 -> bindGameItem(gameItem2, dataList[position])
                                    2 -> bindGameItem(gameItem3, dataList[position])
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Forces the row visible, then wires its download button twice: once for exposure and
         * click handling, with openGameCard as the download callback, and once for the game holder
         * state. The position passed is the card's adapter position, not the game's index within
         * the card.
         */
        fun bindGameItem(binding: ItemHomeGameCollectionBigSlideCardGameBinding, gameEntity: GameEntity) {
            binding.root.visibility = View.VISIBLE
            binding.gameIconIv.loadGameIcon(gameEntity)
            binding.gameNameTv.text = gameEntity.displayName
            binding.gameDesTv.text = gameEntity.brief

            GameDownloadHelper.bindDownloadButtonExposure(mContext,
                binding.downloadBtn,
                gameEntity,
                bindingAdapterPosition,
                null,
                mEntrance,
                location = "游戏单合集",
                exposureEvent = gameEntity.exposureEvent,
                handleDownloadCallBack = { openGameCard(gameEntity, binding) })

            GameDownloadHelper.bindGameHolder(mContext,
                gameEntity,
                GameViewHolder(binding.root).apply {
                    downloadButton = binding.downloadBtn
                    lottieView = binding.downloadTipsLottie
                    infoText = binding.multiVersionDownloadTv
                })

            binding.root.setOnClickListener {
                onGameItemClick(gameEntity)
            }
        }

        /**
         * Repeats the bindGameHolder step from bindGameItem so the row's button, tips animation
         * and info text reflect the game's current state after a download action.
         */
        private fun openGameCard(gameEntity: GameEntity, binding: ItemHomeGameCollectionBigSlideCardGameBinding) {
            GameDownloadHelper.bindGameHolder(mContext,
                gameEntity,
                GameViewHolder(binding.root).apply {
                    downloadButton = binding.downloadBtn
                    lottieView = binding.downloadTipsLottie
                    infoText = binding.multiVersionDownloadTv
                })
        }

        /**
         * Reports the game's name and id, then opens its detail page with the same joined entrance
         * path as the small-card icons.
         */
        private fun onGameItemClick(gameEntity: GameEntity) {
            sendEvent("游戏") {
                this["game_name"] = gameEntity.displayName
                this["game_id"] = gameEntity.gameId
            }

            GameDetailActivity.openByIdFromEntrance(mContext,
                gameEntity.gameId,
                BaseActivity.joinEntranceAndPath(mEntrance, "游戏单合集"),
                gameEntity.exposureEvent)
        }
    }

    /**
     * A plain wrapper around the small card binding; the adapter does all of its binding.
     */
    class SmallSlideViewHolder(val binding: ItemHomeGameCollectionSmallSlideCardBinding) : RecyclerView.ViewHolder(binding.root)
}
