package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to ImageEvent; no body.
 */
class ImageEventType : TypeToken<DefaultJsApi.ImageEvent>()
