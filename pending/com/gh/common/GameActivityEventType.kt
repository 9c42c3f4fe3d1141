package com.gh.common

import er.a_2

/**
 * Fixes the type argument of a_2 to GameActivityEvent; no body.
 */
class GameActivityEventType : a_2<DefaultJsApi.GameActivityEvent>()
