package com.gh.gamecenter.discovery

import com.gh.gamecenter.entity.DiscoveryGameCardLabel
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * A row of the discovery list: a game, or a label card (labelType 1 to 4 is the card's place,
 * 卡片一 to 卡片四) holding several labels or, for the image card, one label.
 */
data class DiscoveryItemData(
    val game: GameEntity? = null,
    val labels: ArrayList<DiscoveryGameCardLabel>? = null,
    val label: DiscoveryGameCardLabel? = null,
    val labelType: Int = 0
) {
    val cardPosition: Int
        get() = labelType

    fun getGameEntity(): GameEntity? = game

    fun getInterestCardLabels(): ArrayList<DiscoveryGameCardLabel>? = labels

    fun getInterestImageCardLabel(): DiscoveryGameCardLabel? = label
}
