/*
 * Declares an ARouter service that builds Intents for a game collection detail screen, either
 * plain or aimed at a given top comment. Both may return null.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface IGameCollectionDetailProvider : IProvider {
    fun getIntent(context: Context, gameCollectionId: String, isFromSquare: Boolean = false): Intent?
    fun getTopCommentIntent(context: Context, gameCollectionId: String, topCommentId: String): Intent?
}
