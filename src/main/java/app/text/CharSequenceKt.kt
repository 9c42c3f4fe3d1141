/*
 * Extension shortcuts that delegate to the TextUtils digit and trimmed-length checks.
 */
package app.text

import android.text.TextUtils

inline fun CharSequence.isDigitsOnly(): Boolean = TextUtils.isDigitsOnly(this)

inline fun CharSequence.getTrimmedLength(): Int = TextUtils.getTrimmedLength(this)
