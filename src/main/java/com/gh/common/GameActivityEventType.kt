package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to GameActivityEvent; no body.
 */
class GameActivityEventType : TypeToken<DefaultJsApi.GameActivityEvent>()
