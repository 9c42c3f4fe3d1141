package com.gh.common

import er.a_2

/**
 * A third a_2 subclass over GameActivityEvent, distinct by class only.
 */
class GameActivityEventListener : a_2<DefaultJsApi.GameActivityEvent>()
