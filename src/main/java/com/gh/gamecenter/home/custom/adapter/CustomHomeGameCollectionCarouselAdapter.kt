/*
 * Turns a list of CustomSubject collections into fixed-width carousel cards, each with an optional
 * author row, a poster, a title, up to three game icons, a "+N" label and a stamp. setCarouselData
 * keeps the SubjectCollectionItem and submits its data list. onCreateViewHolder builds an async
 * cell and starts inflating it. onBindViewHolder waits for that inflation, then fills the card
 * through ItemViewHolder.bindItem. Clicks on the author, each icon and the card go to the
 * GameItemPresenter.
 */
package com.gh.gamecenter.home.custom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ui2.BaseViewHolder
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.common.view.AsyncCell
import com.gh.gamecenter.databinding.HomeGameCollectionCardItemCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.custom.item.HomePageConfig.LinkColumnCollection.CustomSubject
import app.custom.item.SubjectCollectionItem
import app.util2.ScreenUtil
import app.analytics.dpToPx
import app.analytics.getOrNullSafe
import app.analytics.goneIf
import app.analytics.goneIfOrElse
import app.home.gameitem.CustomPageInfo
import app.detail.action.GameItemPresenter

class CustomHomeGameCollectionCarouselAdapter(context: Context, private val pageConfigure: CustomPageInfo, private val eventHelper: GameItemPresenter) : AbstractGameListAdapter<CustomSubject, CustomHomeGameCollectionCarouselAdapter.ItemViewHolder>(context) {

    /**
     * Card width is the screen width minus dpToPx(50f); for example, on a 1080px screen where 50dp
     * is 150px, each card is 930px wide.
     */
    private val cardWidth: Int = ScreenUtil.getScreenWidth() - dpToPx(50f)

    class HomeGameCollectionCarouselItemCell(context: Context) : AsyncCell(context) {
        override val layoutId: Int get() = R.layout.home_game_collection_card_item_custom
        override val delayFirstTimeBindView: Boolean get() = firstBindDelayed
        private var firstBindDelayed: Boolean = false

        var binding: HomeGameCollectionCardItemCustomBinding? = null

        // The binding is stored only here, when inflation finishes, so it stays null until then
        // and onBindViewHolder skips binding in that case.
        override fun decorateView(inflatedView: View): View? {
            binding = HomeGameCollectionCardItemCustomBinding.bind(inflatedView)
            return inflatedView.rootView
        }
    }

    inner class ItemViewHolder(nestedAsyncCell: HomeGameCollectionCarouselItemCell) : BaseViewHolder<Any>(nestedAsyncCell) {

        @SuppressLint("SetTextI18n")
        fun bindItem(binding: HomeGameCollectionCardItemCustomBinding, itemData: CustomSubject, @Suppress("unused") entrance: String, position: Int) {
            val adapterThis = this@CustomHomeGameCollectionCarouselAdapter
            val context = binding.root.context
            // The width is set again on every bind so each card keeps cardWidth whatever layout
            // params it was inflated with.
            binding.root.layoutParams.width = cardWidth
            // The author row is shown only when the user has an id; otherwise it is hidden, so a
            // recycled card does not keep the previous author.
            if (itemData.userOrDefault.hasId()) {
                binding.userContainer.goneIf(false)
                ImageUtils.loadImageSimple(binding.userIv, itemData.userOrDefault.iconOrEmpty)
                binding.userTv.text = itemData.userOrDefault.nameOrEmpty
                binding.userContainer.setOnClickListener {
                    adapterThis.eventHelper.onUserAction(itemData.userOrDefault.idOrEmpty)
                }
            } else {
                binding.userContainer.goneIf(true)
            }
            // The card width is tagged onto the poster before the image load starts, so the tag is
            // already there when loadImageSimple runs.
            binding.poster.setTag(ImageUtils.tagIdKey, cardWidth)
            ImageUtils.loadImageSimple(binding.poster, itemData.imageOrEmpty)
            binding.titleTv.text = itemData.titleOrEmpty
            // Only the first three resolved games fill the icon slots, by index; any further games
            // are not shown.
            itemData.resolvedGames.take(3)
                    .forEachIndexed { i, game: GameEntity ->
                        when (i) {
                            0 -> binding.iconIvOne.loadGameIcon(game)
                            1 -> binding.iconIvTwo.loadGameIcon(game)
                            2 -> binding.iconIvThree.loadGameIcon(game)
                        }
                    }

            // The label is shown only when the count is at least 4 and some games resolved. Its
            // text is count minus 3, so a count of 7 reads "+4".
            binding.moreTv.goneIf(itemData.countOrDefault.gameValue < 4 || itemData.resolvedGames.isEmpty())
            binding.moreTv.text = "+${itemData.countOrDefault.gameValue - 3}"

            val stampNotNeedToShow = itemData.stampOrEmpty.isEmpty()
            binding.stampIv.goneIf(stampNotNeedToShow)
            // A stamp of "official" uses ic_official; any other value uses ic_chosen, and an empty
            // stamp leaves the view hidden.
            binding.stampIv.setBackgroundResource(if (itemData.stampOrEmpty == "official") R.drawable.ic_official else R.drawable.ic_chosen)

            mutableListOf(binding.iconIvOne, binding.iconIvTwo, binding.iconIvThree).forEachIndexed { iconIndex, iconIv ->
                // Icons without a matching game are hidden; the others get a click listener
                iconIv.goneIfOrElse(itemData.resolvedGames.size < iconIndex + 1) {
                    val gameItemClicked = itemData.resolvedGames.getOrNullSafe(iconIndex)
                    iconIv.setOnClickListener {
                        gameItemClicked?.let {
                            adapterThis.eventHelper.onGameItemClick(iconIndex, it, itemData)
                        }
                    }
                }
            }
            binding.root.setOnClickListener {
                // The position is the one captured at bind time.
                adapterThis.eventHelper.onSubjectClick(position, itemData)
            }
        }
    }

    private var currentData: SubjectCollectionItem? = null

    fun setCarouselData(item: SubjectCollectionItem) {
        currentData = item
        submitList(item.data.dataOrEmpty, true)
    }

    fun getItemKey(position: Int): Int {
        return position
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemData = getItem(position)
        (holder.itemView as HomeGameCollectionCarouselItemCell).bindWhenInflated {
            val binding = (holder.itemView as HomeGameCollectionCarouselItemCell).binding ?: return@bindWhenInflated
            holder.bindItem(binding, itemData, pageConfigure.entrance, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(HomeGameCollectionCarouselItemCell(context).apply {
            // Inflation starts as soon as the holder is created, so it can be ready before the
            // first bind.
            inflateLayout()
        })
    }

}
