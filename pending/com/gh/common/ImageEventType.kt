package com.gh.common

import er.a_2

/**
 * Fixes the type argument of a_2 to ImageEvent; no body.
 */
class ImageEventType : a_2<DefaultJsApi.ImageEvent>()
