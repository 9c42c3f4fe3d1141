package com.gh.common

import com.gh.gamecenter.entity.SensorsEvent
import er.a_2

/**
 * Fixes the type argument of a_2 to SensorsEvent; no body.
 */
class SensorsEventType : a_2<SensorsEvent>()
