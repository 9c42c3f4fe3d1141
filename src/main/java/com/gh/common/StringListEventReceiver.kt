/*
 * TypeToken subclass that fixes the type argument to ArrayList<String> and has no body.
 */
package com.gh.common

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class StringListEventReceiver: TypeToken<ArrayList<String>>()
