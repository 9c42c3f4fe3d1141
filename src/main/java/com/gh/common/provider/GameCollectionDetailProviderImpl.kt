/*
 * Builds intents for the game collection detail screen on behalf of other modules, without
 * starting them.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.IGameCollectionDetailProvider
import com.gh.gamecenter.gamecollection.detail.GameCollectionDetailActivity

@Route(path = "/services/gameCollectionDetail", name = "GameCollectionDetailActivity暴露服务")
class GameCollectionDetailProviderImpl : IGameCollectionDetailProvider {
    override fun init(context: Context?) {}

    /**
     * The intent names both the collection and the comment to show at the top; the caller must
     * start it itself.
     */
    override fun getTopCommentIntent(context: Context, gameCollectionId: String, topCommentId: String): Intent {
        return GameCollectionDetailActivity.buildCommentIntent(context, gameCollectionId, topCommentId)
    }

    /**
     * isFromSquare is passed through to buildSquareIntent, so the screen knows whether it was
     * opened from the square.
     */
    override fun getIntent(context: Context, gameCollectionId: String, isFromSquare: Boolean): Intent {
        return GameCollectionDetailActivity.buildSquareIntent(context, gameCollectionId, isFromSquare)
    }
}
