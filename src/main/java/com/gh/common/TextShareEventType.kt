/*
 * TypeToken subclass that fixes the type argument to TextShareEvent and has no body.
 */
package com.gh.common

import com.google.gson.reflect.TypeToken

class TextShareEventType : TypeToken<DefaultJsApi.TextShareEvent>()
