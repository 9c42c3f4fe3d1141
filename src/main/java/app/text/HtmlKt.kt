package app.text

import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 *  [Html.fromHtml] 的扩展方法
 */
fun String.fromHtml2(
    flags: Int = Html.FROM_HTML_MODE_LEGACY,
    imageGetter: Html.ImageGetter? = null,
    tagHandler: Html.TagHandler? = null,
): Spanned =
    HtmlCompat.fromHtml(this, flags, imageGetter, tagHandler)

/**
 * The opposite of [String.fromHtml2]. Returns an HTML String.
 */

fun Spanned.toHtml2(option: Int = 0): String =
    HtmlCompat.toHtml(this, option)
