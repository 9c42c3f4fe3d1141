package com.gh.common

import com.gh.gamecenter.feature.entity.GameEntity
import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to GameEntity; no body.
 */
class GameEntityEvent : TypeToken<GameEntity>()
