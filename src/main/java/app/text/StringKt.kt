package app.text

import android.text.TextUtils

/**
 * Returns a string where HTML special characters have been replaced by the equivalent
 * escape sequences.
 */
fun String.htmlEncode2(): String = TextUtils.htmlEncode(this)
