/*
 * Typed span lookup over a range that defaults to the whole text, plus conversion to
 * SpannedString.
 */
package app.text

import android.text.Spanned
import android.text.SpannedString

inline fun <reified T : Any> Spanned.getSpansTyped(start: Int = 0, end: Int = length) =
    getSpans(start, end, T::class.java)

fun CharSequence.toSpanned(): Spanned = SpannedString.valueOf(this)
