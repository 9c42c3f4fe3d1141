/*
 * Wraps three optional message kinds, each defaulting to null so unset ones stay absent.
 */
package com.gh.gamecenter.message.entity

import com.gh.gamecenter.feature.entity.MessageEntity

data class MessageItemData(
        var normalMessage: MessageEntity? = null,
        var privateMessage: MessageKeFuEntity? = null,// 私信
        var gameMessage: MessageGameEntity? = null, // 游戏圈消息
)
