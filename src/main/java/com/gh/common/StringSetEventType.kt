package com.gh.common

import com.google.gson.reflect.TypeToken
import java.util.HashSet

/**
 * Fixes the type argument of TypeToken to HashSet<String>; no body.
 */
class StringSetEventType : TypeToken<HashSet<String>>()
