package com.gh.common

import com.gh.gamecenter.feature.entity.Badge
import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to Badge; no body.
 */
class BadgeEventType : TypeToken<Badge>()
