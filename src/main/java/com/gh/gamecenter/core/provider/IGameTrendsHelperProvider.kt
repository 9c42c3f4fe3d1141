package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 游戏趋势助手提供者
 *
 * 用于刷新游戏趋势数据
 */
interface IGameTrendsHelperProvider : IProvider {

    /**
     * 刷新游戏趋势
     */
    fun refreshTrends()
}
