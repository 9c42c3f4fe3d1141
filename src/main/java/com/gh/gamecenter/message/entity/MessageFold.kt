/*
 * Pairs a timestamp with a user; defaults allow building it empty.
 */
package com.gh.gamecenter.message.entity

import com.gh.gamecenter.feature.entity.UserEntity

data class MessageFold(
        val time: Long = 0,
        var user: UserEntity = UserEntity()
)
