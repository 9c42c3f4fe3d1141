package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 迷你游戏最近玩过提供者
 *
 * 用于管理迷你游戏的最近玩过列表
 */
interface IMiniGameRecentlyPlayedProvider : IProvider {

    /**
     * 添加到最近玩过
     *
     * @param gameId String 游戏ID
     */
    fun addToRecentlyPlayed(gameId: String)

    /**
     * 清空最近玩过记录
     */
    fun clearRecentlyPlayed()
}
