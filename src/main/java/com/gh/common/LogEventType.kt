package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to LogEvent; no body.
 */
class LogEventType : TypeToken<DefaultJsApi.LogEvent>()
