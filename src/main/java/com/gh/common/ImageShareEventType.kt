/*
 * TypeToken subclass that fixes the type argument to ImageShareEvent and has no body.
 */
package com.gh.common

import com.google.gson.reflect.TypeToken

class ImageShareEventType: TypeToken<DefaultJsApi.ImageShareEvent>()
