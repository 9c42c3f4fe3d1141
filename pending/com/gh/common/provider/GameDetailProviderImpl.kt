package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.gh.gamecenter.feature.provider.IGameDetailProvider

@Route(path = "/services/gameDetail", name = "GameDetailActivity暴露服务")
class GameDetailProviderImpl : IGameDetailProvider {
    override fun init(context: Context?) {}

    /**
     * Every argument is forwarded unchanged to GameDetailActivity, so defaults and null handling
     * are decided there.
     */
    override fun startGameDetailActivity(
        context: Context,
        entity: GameEntity?,
        entrance: String,
        defaultTab: String,
        hideCommunity: Boolean,
        setCommunityToDefault: Boolean,
        isFromTimelineVideo: Boolean,
        event: ExposureEvent?
    ) {
        GameDetailActivity.startGameDetailActivity(
            context,
            entity,
            entrance,
            defaultTab,
            hideCommunity,
            setCommunityToDefault,
            isFromTimelineVideo,
            event
        )
    }

    /**
     * resCode and quickDownload are forwarded as given; this overload starts the screen from a
     * game id instead of a full entity.
     */
    override fun startGameDetailActivityAt(
        context: Context,
        gameId: String,
        entrance: String?,
        resCode: Int,
        quickDownload: Boolean,
        isFromTimelineVideo: Boolean,
        hideCommunity: Boolean,
        setCommunityToDefault: Boolean,
        event: ExposureEvent?
    ) {
        GameDetailActivity.startGameDetailActivityAt(
            context,
            gameId,
            entrance,
            resCode,
            quickDownload,
            isFromTimelineVideo,
            hideCommunity,
            setCommunityToDefault,
            event
        )
    }

    /**
     * path may be null; it is forwarded unchanged along with the exposure event.
     */
    override fun startGameDetailActivityById(context: Context, gameId: String, path: String?, event: ExposureEvent?) {
        GameDetailActivity.startGameDetailActivityById(context, gameId, path, event)
    }

    /**
     * entity may be null; null handling is left to GameDetailActivity.
     */
    override fun startGameDetailActivityByEntity(context: Context, entity: GameEntity?, entrance: String, event: ExposureEvent?) {
        GameDetailActivity.startGameDetailActivityByEntity(context, entity, entrance, event)
    }
}
