/*
 * Each card is bound from one entry of the held collection's item list: an optional user row, the
 * poster and title, up to three game icons, a "+N" count and a stamp. Taps open the user's home, a
 * game's detail or the collection's detail through GameNavigator, and the user-row and card taps
 * first send a block-collection event. setCollection only swaps the list reference, so cards and
 * the item count follow the new list once RecyclerView rebinds.
 */
package com.gh.gamecenter.home.gamecollection.carousel

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.goneIf
import app.analytics.toBinding
import app.analytics3.AnalyticsEvents
import app.analytics3.GameNavigator
import app.util2.ScreenUtil
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.HomeGameCollectionCardItemBinding
import com.gh.gamecenter.entity.GameListCollection
import com.gh.gamecenter.app.R

/**
 * The cards of the home carousel, one per game collection of the bound collection list.
 */
class HomeGameCollectionCarouselAdapter(
    context: Context,
    private val entrance: String,
    private var collection: GameListCollection,
    private val blockId: String,
    private val blockName: String
) : BaseRecyclerAdapter<HomeGameCollectionCarouselAdapter.CardViewHolder>(context) {

    // Cards are the screen width less 50dp, so the cards stacked behind show beside them
    private val cardWidth: Int = ScreenUtil.getScreenWidth() - dpToPx(50f)

    class CardViewHolder(val binding: HomeGameCollectionCardItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun getCollection(): GameListCollection = collection

    fun setCollection(collection: GameListCollection) {
        this.collection = collection
    }

    override fun getItemCount(): Int = collection.gameCollectionItemDataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(parent.toBinding())
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val itemData = collection.gameCollectionItemDataList[position]
        // An entry without card data returns before anything in the holder is set.
        val entity = itemData.homeGameCollectionItem ?: return
        val binding = holder.binding
        val context = binding.root.context
        // A null game list counts as empty, so the count badge and all three icons are hidden.
        val games = entity.games ?: arrayListOf()
        // The width is set on every bind, so recycled views keep the fixed card width.
        binding.root.layoutParams.width = cardWidth

        binding.userContainer.goneIf(entity.user == null)
        entity.user?.let { user ->
            ImageUtils.loadImageSimple(binding.userIv, user.icon)
            binding.userTv.text = user.name
            binding.userContainer.setOnClickListener {
                // The click reads the collection property when it fires, so after setCollection it
                // reports the current collection's name and id.
                AnalyticsEvents.trackBlockCollectionEvent(entrance, blockName, blockId, collection.name, collection.id, "个人主页")
                GameNavigator.openUserHome(context, user.id, 0, entrance, "游戏单合集")
            }
        }
        ImageUtils.loadImageSimple(binding.poster, entity.cover)
        binding.titleTv.text = entity.title

        val gameCount = entity.count?.game ?: 0
        // The "+N" badge counts the games beyond the three icons
        binding.countTv.goneIf(gameCount < 4 || games.isEmpty())
        // For example, a game count of 10 gives "+7". Below 4 the badge is hidden, though its text
        // is still set.
        binding.countTv.text = "+${gameCount - 3}"

        binding.stampIv.goneIf(entity.stamp.isEmpty())
        // Any non-empty stamp other than "official" gets the chosen icon.
        binding.stampIv.setBackgroundResource(if (entity.stamp == "official") R.drawable.ic_official else R.drawable.ic_chosen)

        // Icon i shows the game at index i. With two games the third icon is hidden and keeps no
        // click listener from this bind.
        listOf(binding.iconIvOne, binding.iconIvTwo, binding.iconIvThree).forEachIndexed { index, iconIv ->
            val game = games.getOrNull(index)
            iconIv.goneIf(game == null) {
                game ?: return@goneIf
                iconIv.loadGameIcon(game)
                iconIv.setOnClickListener {
                    GameNavigator.openGameDetail(context, game.id, entrance, "游戏单合集")
                }
            }
        }

        binding.root.setOnClickListener {
            AnalyticsEvents.trackBlockCollectionEvent(entrance, blockName, blockId, collection.name, collection.id, "游戏单")
            // The entry's own exposure event is passed on with the opened collection.
            GameNavigator.openGameCollectionDetail(context, entity.id, entrance, "游戏单合集", itemData.exposureEvent)
        }
    }
}
