package com.gh.common

import com.gh.gamecenter.common.entity.SensorsEvent
import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to SensorsEvent; no body.
 */
class SensorsEventType : TypeToken<SensorsEvent>()
