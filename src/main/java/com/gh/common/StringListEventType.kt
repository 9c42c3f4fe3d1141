package com.gh.common

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

/**
 * Fixes the type argument of TypeToken to ArrayList<String>; no body.
 */
class StringListEventType : TypeToken<ArrayList<String>>()
