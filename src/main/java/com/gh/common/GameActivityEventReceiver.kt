/*
 * TypeToken subclass that fixes the type argument to GameActivityEvent and has no body.
 */
package com.gh.common

import com.google.gson.reflect.TypeToken

class GameActivityEventReceiver: TypeToken<DefaultJsApi.GameActivityEvent>()
