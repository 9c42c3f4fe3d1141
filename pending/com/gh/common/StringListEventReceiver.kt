package com.gh.common

import er.a_2
import java.util.ArrayList

/**
 * Same type argument as StringListEventType, declared as a separate class.
 */
class StringListEventReceiver: a_2<ArrayList<String>>()
