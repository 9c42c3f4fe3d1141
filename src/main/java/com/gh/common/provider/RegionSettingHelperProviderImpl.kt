package com.gh.common.provider

import android.content.Context
import app.region.RegionFilter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.IpInfo
import com.gh.gamecenter.feature.provider.IRegionSettingHelperProvider

/**
 * Region checks by game id, from the region setting RegionFilter holds.
 */
@Route(path = "/services/regionSettingHelper", name = "RegionSettingHelper暴露服务")
class RegionSettingHelperProviderImpl : IRegionSettingHelperProvider {

    override fun init(context: Context?) {
    }

    override fun isGameAvailable(gameId: String): Boolean = !RegionFilter.isFilteredGame(gameId)

    /** A game served from a mirror in this region. */
    override fun isGameRestricted(gameId: String): Boolean = RegionFilter.isMirrorGame(gameId)

    override fun isGameBlocked(gameId: String?): Boolean = RegionFilter.isFilteredGame(gameId)

    override fun filterGamesByRegion(list: List<GameEntity>): ArrayList<GameEntity> = RegionFilter.filterGameEntities(list.toMutableList())

    /** 1 or 2 for the mirror set the game is in, -1 for none. */
    override fun getGameRegionType(gameId: String): Int = RegionFilter.getMirrorStatus(gameId)

    override fun getIpInfo(): IpInfo? = RegionFilter.ipInfo
}
