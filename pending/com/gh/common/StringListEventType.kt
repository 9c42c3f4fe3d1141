package com.gh.common

import er.a_2
import java.util.ArrayList

/**
 * Fixes the type argument of a_2 to ArrayList<String>; no body.
 */
class StringListEventType : a_2<ArrayList<String>>()
