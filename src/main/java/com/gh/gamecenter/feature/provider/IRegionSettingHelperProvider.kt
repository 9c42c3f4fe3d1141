/*
 * Declares an ARouter service for region checks on games by id: availability, restriction,
 * blocking and a region type code. It also filters a game list into an ArrayList and returns
 * IpInfo, which may be null.
 */
package com.gh.gamecenter.feature.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.entity.IpInfo

interface IRegionSettingHelperProvider : IProvider {
    fun isGameAvailable(gameId: String): Boolean
    fun isGameRestricted(gameId: String): Boolean
    /**
     * The only check here that accepts a null id.
     */
    fun isGameBlocked(gameId: String?): Boolean
    fun filterGamesByRegion(list: List<GameEntity>): ArrayList<GameEntity>
    fun getGameRegionType(gameId: String): Int
    fun getIpInfo(): IpInfo?
}
