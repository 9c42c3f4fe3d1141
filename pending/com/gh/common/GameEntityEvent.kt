package com.gh.common

import com.gh.gamecenter.feature.entity.GameEntity
import er.a_2

/**
 * Fixes the type argument of a_2 to GameEntity; no body.
 */
class GameEntityEvent : a_2<GameEntity>()
