/*
 * Holds a discovery card's games together with the labels shown on it.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.feature.entity.GameEntity

data class DiscoveryCardEntity(
    val games: ArrayList<GameEntity> = ArrayList(),
    val label: List<DiscoveryGameCardLabel> = emptyList()
)
