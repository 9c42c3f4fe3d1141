package com.gh.common

import er.a_2

/**
 * Fixes the type argument of a_2 to LogEvent; no body.
 */
class LogEventType : a_2<DefaultJsApi.LogEvent>()
