/*
 * Runs a SpannableBuilder lambda, shows the resulting spannable, and makes its links clickable
 * through LinkMovementMethod.
 */
package app.analytics3

import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.setupRichText(
    init: (TextSpanAppender.() -> Unit),
) {
    val context = context
    val builder = SpannableBuilder(context).apply(init)
    movementMethod = LinkMovementMethod.getInstance()
    val spannable = builder.spannable
    text = spannable
}
