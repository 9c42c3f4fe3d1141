/*
 * Exposes GameTrendsHelper as an ARouter service.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IGameTrendsHelperProvider

import app.analytics3.GameTrendsHelper

/**
 * [GameTrendsHelper] 暴露服务
 */
@Route(path = "/services/gameTrendsHelper", name = "GameTrendsHelper暴露服务")
class GameTrendsHelperProviderImpl : IGameTrendsHelperProvider {
    override fun init(context: Context?) {}

    /**
     * Here refreshing means marking trends as read through GameTrendsHelper; this method fetches
     * nothing itself.
     */
    override fun refreshTrends() {
        GameTrendsHelper.markTrendsRead()
    }
}
