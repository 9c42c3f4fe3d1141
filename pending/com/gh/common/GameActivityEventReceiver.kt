package com.gh.common

import er.a_2

/**
 * Same type argument as GameActivityEventType, declared as a separate class.
 */
class GameActivityEventReceiver: a_2<DefaultJsApi.GameActivityEvent>()
