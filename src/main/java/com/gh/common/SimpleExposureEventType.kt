package com.gh.common

import com.google.gson.reflect.TypeToken

/**
 * Fixes the type argument of TypeToken to SimpleExposureEvent; no body.
 */
class SimpleExposureEventType : TypeToken<DefaultJsApi.SimpleExposureEvent>()
