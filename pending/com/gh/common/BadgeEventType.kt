package com.gh.common

import com.gh.gamecenter.feature.entity.Badge
import er.a_2

/**
 * Fixes the type argument of a_2 to Badge; no body.
 */
class BadgeEventType : a_2<Badge>()
