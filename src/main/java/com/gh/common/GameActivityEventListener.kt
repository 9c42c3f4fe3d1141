package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * A third TypeToken subclass over GameActivityEvent, distinct by class only.
 */
class GameActivityEventListener : TypeToken<DefaultJsApi.GameActivityEvent>()
