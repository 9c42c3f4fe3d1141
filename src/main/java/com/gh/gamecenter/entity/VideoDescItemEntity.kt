/*
 * Pairs a top video with a recommended one, either possibly null.
 */
package com.gh.gamecenter.entity

import com.gh.gamecenter.feature.entity.SolmeRoEntity

class VideoDescItemEntity(
        var topVideoInfo: SolmeRoEntity? = null,
        var recommendVideo: SolmeRoEntity? = null
)
