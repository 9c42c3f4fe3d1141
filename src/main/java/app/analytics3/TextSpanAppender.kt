package app.analytics3

import androidx.annotation.StringRes

/**
 * Appends text segments. The optional [block] lambda receives a [ClickableDialogHost]
 * through which color and click behaviour of the appended segment can be configured.
 */
interface TextSpanAppender {
    /**
     * Appends a plain-text segment.
     */
    fun addText(text: String, block: (ClickableDialogHost.() -> Unit)? = null)

    /**
     * Appends a text segment given by a resource id.
     */
    fun addText(@StringRes textRes: Int, block: (ClickableDialogHost.() -> Unit)? = null)
}
