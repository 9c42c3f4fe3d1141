package com.gh.common

import er.a_2

/**
 * Fixes the type argument of a_2 to SimpleExposureEvent; no body.
 */
class SimpleExposureEventType : a_2<DefaultJsApi.SimpleExposureEvent>()
