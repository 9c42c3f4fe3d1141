package com.gh.common.provider

import android.content.Context
import app.search2.MiniGameStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IMiniGameRecentlyPlayedProvider

/**
 * The recently played mini games that MiniGameStore keeps, by mini-game type ("qq", "wechat").
 */
@Route(path = "/services/miniGameRecentPlayed", name = "MiniGameRecentPlayed暴露服务")
class MiniGameRecentlyPlayedProviderImpl : IMiniGameRecentlyPlayedProvider {

    override fun init(context: Context?) {
    }

    /** A game of that type was played: its recently played list is loaded again. */
    override fun addToRecentlyPlayed(gameId: String) {
        MiniGameStore.loadRecentGames(gameId)
    }

    override fun clearRecentlyPlayed() {
        MiniGameStore.resetGames()
    }
}
