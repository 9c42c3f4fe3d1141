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
     * Opens the game from its entity when there is one, else from its id. openForComment and
     * trackReadGame have no counterpart on the detail screen.
     */
    override fun startGameDetailActivity(
        context: Context,
        gameEntity: GameEntity?,
        gameId: String,
        entrance: String,
        openComment: Boolean,
        openForComment: Boolean,
        trackReadGame: Boolean,
        exposureEvent: ExposureEvent?
    ) {
        if (gameEntity != null) {
            GameDetailActivity.openWithTab(context, gameEntity, entrance, openComment = openComment, event = exposureEvent)
        } else {
            GameDetailActivity.openById(context, gameId, entrance, openComment = openComment, event = exposureEvent)
        }
    }

    override fun startGameDetailActivityByEntity(context: Context, entity: GameEntity?, entrance: String, exposureEvent: ExposureEvent?) {
        GameDetailActivity.openWithEntity(context, entity, entrance, exposureEvent)
    }

    override fun startGameDetailActivityById(context: Context, gameId: String, entrance: String?, exposureEvent: ExposureEvent?) {
        GameDetailActivity.openByIdFromEntrance(context, gameId, entrance, exposureEvent)
    }

    /**
     * position is the tab to open (-1 for the default one) and forComment opens the comments.
     * showDialog, clearTop and trackReadGame have no counterpart on the detail screen.
     */
    override fun startGameDetailActivity(
        activity: Context,
        gameId: String,
        from: String?,
        position: Int,
        forComment: Boolean,
        trackReadGame: Boolean,
        showDialog: Boolean,
        clearTop: Boolean,
        exposureEvent: ExposureEvent?
    ) {
        GameDetailActivity.openById(activity, gameId, from, target = position, openComment = forComment, event = exposureEvent)
    }
}
