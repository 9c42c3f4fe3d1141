/*
 * Shows a collection's games as cells with an icon and a name, reports each bound position through
 * exposureInvoke and passes clicks to the GameItemPresenter. updateCollection stores the
 * collection's name, id and subject before it calls submitList. The click handler reads those
 * fields when the click happens, not when the cell is bound, so a click always logs the latest
 * collection that was set. Items are keyed by gameId through keyOf.
 */
package com.gh.gamecenter.home.custom.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getColor
import app.analytics.layoutInflater
import app.analytics.dpToPx
import app.analytics3.AnalyticsEvents
import app.custom.item.HomePageConfig
import app.detail.action.GameItemPresenter
import app.subject.column2.GameSimpleItemHolder
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.RecyclerRefreshIconItemCustomBinding
import com.gh.gamecenter.feature.entity.GameEntity

class CollectionGameAdapter(
    context: Context,
    private val eventHelper: GameItemPresenter,
    private val exposureInvoke: (pos: Int, GameEntity) -> Unit
) :
    AbstractGameListAdapter<GameEntity, CollectionGameAdapter.CollectionViewHolder>(context) {

    /**
     * Both values are empty until updateCollection runs. Only the click analytics event reads
     * them.
     */
    var collectionName: String = ""
    var collectionId: String = ""

    /**
     * Stays null until updateCollection sets it. It is passed on to onGameItemClick with each
     * click.
     */
    var subject: HomePageConfig.LinkColumnCollection.CustomSubject? = null


    /**
     * This is the identity the base adapter uses, so two entries with the same gameId share a key.
     */
    override fun keyOf(t: GameEntity): String {
        return t.gameId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding = RecyclerRefreshIconItemCustomBinding.inflate(parent.layoutInflater, parent, false)
        return CollectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val gameEntity = getItem(position)


        // Exposure fires on every bind, so a position that is rebound, for example after it
        // scrolls back into view, is reported again.
        exposureInvoke.invoke(position, gameEntity)

        val binding = holder.binding

        // Padding is set again on every bind because holders are recycled. Every cell gets 16dp on
        // the left, and only the last one also gets 16dp on the right. A holder that moves from
        // the last position to position 0 therefore loses its right padding.
        if (position == (itemCount - 1)) {
            binding.root.setPadding(dpToPx(16f), 0, dpToPx(16f), 0)
        } else {
            binding.root.setPadding(dpToPx(16f), 0, 0, 0)
        }
        binding.gameName.setTextColor(getColor(R.color.text_primary, context))

        binding.gameIcon.loadGameIcon(gameEntity)

        GameSimpleItemHolder.setTrimmedText(binding.gameName, gameEntity.name)

        // The listener keeps the position and gameEntity from this bind.
        binding.root.setOnClickListener {
            AnalyticsEvents.trackBlockCollectionEvent(
                "",
                "",
                "",
                collectionName,
                collectionId,
                "游戏"
            )
            eventHelper.onGameItemClick(position, gameEntity, subject)
        }
    }

    class CollectionViewHolder(val binding: RecyclerRefreshIconItemCustomBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun updateCollection(
        collectionName: String,
        collectionId: String,
        subject: HomePageConfig.LinkColumnCollection.CustomSubject,
        list: List<GameEntity>
    ) {
        /**
         * The fields are assigned before submitList, so cells bound from the new list already see
         * the new collection.
         */
        this.collectionName = collectionName
        this.collectionId = collectionId
        this.subject = subject
        submitList(list)
    }

}
