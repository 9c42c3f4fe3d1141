package com.gh.common

import er.a_2
import java.util.HashSet

/**
 * Fixes the type argument of a_2 to HashSet<String>; no body.
 */
class StringSetEventType : a_2<HashSet<String>>()
