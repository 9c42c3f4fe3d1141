/*
 * Turns marked-up strings into styled spannables and limits text input. The comment builders split
 * on <tag> markers and restyle each tag name as a colored "#name#" or as a shrunken bordered chip
 * from createTagStyle. The highlight path goes from setHighlightedText or setClickableText through
 * createHighlightedText into applyHighlight, which strips each wrapper match down to its captured
 * text and covers it with a HighlightClickSpan; a click passes that text to a callback such as
 * LinkClickListener. The InputFilter factories and limitTextLength cap input, each counting length
 * differently.
 */
package app.analytics

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.annotation.ColorRes
import app.ui.BorderedTextSpan
import app.ui.LinkClickMovement
import app.util.AppUtils
import app.util2.ClickThrottle
import app.util2.ScreenUtil
import app.util2.ToastUtils
import callback.ValueCallback2
import com.gh.gamecenter.core.provider.IDirectProvider
import app.config.AppHolder
import com.alibaba.android.arouter.launcher.ARouter
import java.util.regex.Pattern
import com.gh.gamecenter.R

object RichTextHelper {
    /**
     * Two alternatives, {{text}} and ###text###, each with its own capture group; the lazy .+?
     * stops at the first closing marker, so neighbouring tags stay separate.
     */
    private const val DEFAULT_TAG_WRAPPER = "\\{\\{(.+?)\\}\\}|###(.+?)###"

    /**
     * 将评论中的 <tag>标签</tag> 转换为带颜色的 #标签#
     */
    @JvmStatic
    fun createTaggedComment(comment: CharSequence, @ColorRes colorRes: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        // Segment 0 is the text before any marker and is copied as is; each later segment gets its
        // <tag> prefix back before matching. The variable start always equals ssb's current
        // length.
        val texts = comment.split("<tag>")

        var start = 0
        for (i in texts.indices) {
            val text = texts[i]
            if (i != 0) {
                var tagText = "<tag>$text"
                val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
                val matcher = pattern.matcher(tagText)
                // The tag name must be non-blank and at least one character must follow </tag>; a
                // segment that fails, such as a tag at the very end, appends nothing.
                if (matcher.find()) {
                    val insertText = matcher.group(1)
                    tagText = tagText.substring(tagText.indexOf("</tag>") + "</tag>".length)

                    // 最后新加入一个空格
                    if (i == texts.size - 1) {
                        tagText += " "
                    }
                    // Example: "hi<tag>game</tag>fun" gives "hi", then "#game#  " at 2..10 colored
                    // over 2..9 so the last space stays plain, then "fun " because it is the last
                    // segment: "hi#game#  fun ".
                    val contentText = "#$insertText#  "
                    ssb.append(contentText)
                    val end = start + contentText.length - 1
                    ssb.setSpan(ForegroundColorSpan(ContextCompat.getColor(AppHolder.getApp(), colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start += contentText.length
                    ssb.append(tagText)
                    start += tagText.length
                }
            } else {
                ssb.append(text)
                start += text.length
            }
        }

        return ssb
    }

    fun createStyledTagComment(comment: CharSequence, bravimexStyle: Boolean = false, tagStrokeColor: String = "#FA8E00", tagTextColor: String = "#FA8E00"): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        val texts = comment.split("<tag>")

        var start = 0
        for (i in texts.indices) {
            val text = texts[i]
            if (i != 0) {
                var tagText = "<tag>$text"
                val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
                val matcher = pattern.matcher(tagText)
                if (matcher.find()) {
                    val insertText = matcher.group(1)
                    tagText = tagText.substring(tagText.indexOf("</tag>") + "</tag>".length)

                    // 最后新加入一个空格
                    if (i == texts.size - 1) {
                        tagText += " "
                    }
                    // Same splitting as createTaggedComment, but the name is padded with spaces,
                    // shrunk to 80% and drawn with createTagStyle's span; the last padding space
                    // stays outside both spans.
                    val contentText = "  ${insertText}   "
                    ssb.append(contentText)
                    val end = start + contentText.length - 1
                    ssb.setSpan(RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ssb.setSpan(createTagStyle(bravimexStyle, tagStrokeColor, tagTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start += contentText.length
                    ssb.append(tagText)
                    start += tagText.length
                }
            } else {
                ssb.append(text)
                start += text.length
            }
        }

        return ssb
    }

    @JvmStatic
    fun createLengthFilter(maxLength: Int, msg: String): InputFilter {
        // saved is the room left after the edit: maxLength minus the dest characters that survive
        // it. Example: maxLength 10, dest length 8, inserting 5 characters with nothing selected
        // gives 2, so a toast shows and only the first 2 are kept; saved <= 0 rejects input with
        // "", and null accepts it unchanged.
        return InputFilter { source, start, end, dest, dstart, dend ->
            val saved = maxLength - (dest.length - (dend - dstart))
            if (saved < end - start) {
                ToastUtils.showToast(msg)
            }
            if (saved <= 0) {
                ""
            } else if (saved >= end - start) {
                null
            } else {
                source.subSequence(start, start + saved)
            }
        }
    }

    /**
     * 做特殊处理：已有和加入的空格不计入长度
     */
    @JvmStatic
    fun createSpaceAwareFilter(maxLength: Int, msg: String): InputFilter {
        // Works like createLengthFilter, but each ' ' in the incoming source and in the whole dest
        // is added back to the room, so spaces do not use up maxLength.
        return InputFilter { source, start, end, dest, dstart, dend ->
            val saved = maxLength + countSpaces(source.toString()) + countSpaces(dest.toString()) - (dest.length - (dend - dstart))
            if (saved < end - start) {
                ToastUtils.showToast(msg)
            }
            if (saved <= 0) {
                ""
            } else if (saved >= end - start) {
                null
            } else {
                source.subSequence(start, start + saved)
            }
        }
    }

    /**
     * The characters that take two UTF-16 units (emoji and others past the basic plane), which a
     * String's length counts twice.
     */
    private fun countDoubleWidthChars(text: String): Int = text.length - text.codePointCount(0, text.length)

    /**
     * 做特殊处理：过滤已有和加入的双倍长度字符
     */
    @JvmStatic
    fun createWeightedFilter(maxLength: Int, msg: String): InputFilter {
        // Each character outside the basic plane adds one unit back, so it costs 1 instead of its
        // String length of 2; when cutting, the end is pulled back by the count of such characters
        // in the whole source.
        return InputFilter { source, start, end, dest, dstart, dend ->
            val saved = maxLength + countDoubleWidthChars(source.toString()) + countDoubleWidthChars(dest.toString()) - (dest.length - (dend - dstart))
            if (saved < end - start) {
                ToastUtils.showToast(msg)
            }
            if (saved <= 0) {
                ""
            } else if (saved >= end - start) {
                null
            } else {
                source.subSequence(start, start + saved - countDoubleWidthChars(source.toString()))
            }
        }
    }

    /**
     * 高亮，并处理高亮标签点击回调
     * @param wrapper 标签包裹的正则，第一个匹配到的分组即为高亮文字
     * @param highlightedTextClickListener 高亮文字点击事件
     */
    @JvmStatic
    @JvmOverloads
    fun createHighlightedText(
            context: Context,
            text: CharSequence,
            wrapper: String = DEFAULT_TAG_WRAPPER,
            @ColorRes highlightColorId: Int = R.color.highlight,
            highlightedTextClickListener: ValueCallback2<String>? = null
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        return applyHighlight(context, ssb, wrapper, highlightColorId, highlightedTextClickListener)
    }

    /**
     * 解析富文本同时，设置链接点击事件
     * @param wrapper 标签包裹的正则
     */
    @JvmStatic
    fun setHighlightedText(
            textView: TextView,
            text: CharSequence,
            wrapper: String = DEFAULT_TAG_WRAPPER, // 隐式超链接支持
            @ColorRes highlightColorId: Int,
            listener: ValueCallback2<String>? = null // tag点击自定义监听
    ) {
        val context = textView.context
        textView.text = createHighlightedText(context, text, wrapper, highlightColorId, listener)
        // A TextView needs a movement method for taps to reach its ClickableSpans; the transparent
        // highlight color hides the tint while pressing.
        textView.movementMethod = LinkClickMovement.sharedInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * 解析富文本同时，设置链接点击事件
     */
    @JvmStatic
    @JvmOverloads
    fun setClickableText(
        textView: TextView,
        text: String?,
        wrapper: String = DEFAULT_TAG_WRAPPER, // 隐式超链接支持
        listener: ValueCallback2<String>? = null // 自定义点击监听
    ) {
        val context = textView.context
        textView.text = createHighlightedText(context, text ?: "", wrapper, R.color.highlight, listener)
        textView.movementMethod = LinkClickMovement.sharedInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    // 长度限制
    @JvmStatic
    fun limitTextLength(editText: EditText, maxLength: Int, listener: OnLimitReachedListener? = null) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Length is counted in UTF-16 units of the whole field; setText fires this watcher
                // again, but the text is then no longer than maxLength, so the inner call changes
                // nothing.
                if (editText.text.toString().length > maxLength) {
                    val newText = editText.text.toString().substring(0, maxLength)
                    editText.setText(newText)
                    // setText resets the caret, so it is moved to the end; the listener runs only
                    // when ClickThrottle.checkThrottle returns false for this view id and a 2000
                    // ms window.
                    editText.setSelection(newText.length)
                    // 对回调做节流
                    if (!ClickThrottle.checkThrottle(editText.id, 2000L)) {
                        listener?.onLimitReached()
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    fun applyHighlight(
            context: Context,
            ssb: SpannableStringBuilder,
            wrapper: String = DEFAULT_TAG_WRAPPER,
            @ColorRes highlightColorId: Int = R.color.highlight,
            highlightedTextClickListener: ValueCallback2<String>? = null
    ): SpannableStringBuilder {
        // 在末尾加一个空格
        if (ssb.contains(wrapper)) {
            ssb.append(" ")
        }

        // DOTALL lets a match span line breaks; the matcher scans a snapshot taken before any
        // replacement, so its positions refer to the unmodified text.
        val pattern = Pattern.compile(wrapper, Pattern.DOTALL)
        val matcher = pattern.matcher(ssb.toString())

        // Running sum of (new - old) lengths, mapping snapshot positions onto the edited ssb.
        // Example: "a{{bc}}d{{ef}}" first replaces 1..7 with "bc" (sum -4), so the second match at
        // 8 maps to 4 in "abcd{{ef}}".
        var excessLength = 0
        while (matcher.find()) {
            // 替换 "{{ }}"
            val wrappedText = matcher.group()

            var text: String? = null
            var index = 0
            // Takes the first non-null group: {{x}} fills group 1, while ###x### leaves group 1
            // null and fills group 2. A wrapper with no groups never enters this loop, so its
            // matches stay unchanged.
            while (text == null && index < matcher.groupCount()) {
                text = matcher.group(++index)
            }

            if (text != null) {
                val oldLength = wrappedText.length
                val newLength = text.length
                // 需要去掉 wrapper
                val start = matcher.start() + excessLength
                val end = oldLength + start

                // 超出的长度
                excessLength += newLength - oldLength
                ssb.replace(start, end, text)

                ssb.setSpan(
                    HighlightClickSpan(
                        context,
                        highlightColorId,
                        highlightedTextClickListener,
                        text
                    ),
                    start,
                    newLength + start,
                    0
                )
            }
        }
        return ssb
    }

    /**
     * 统计空格
     */
    fun countSpaces(input: String): Int {
        // Counts only the ASCII space; tabs, newlines and full-width spaces are not counted.
        return input.toCharArray().filter { it == ' ' }.count()
    }

    /**
     * Keeps the unwrapped text it covers and passes it to the listener on click, doing nothing
     * when the listener is null; drawing uses the resource color and removes ClickableSpan's
     * default underline.
     */
    class HighlightClickSpan(
        private val context: Context,
        @ColorRes private val highlightColorId: Int,
        private val listener: ValueCallback2<String>?,
        private val text: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onValue(text)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(context, highlightColorId)
            ds.isUnderlineText = false
        }
    }

    interface OnLimitReachedListener {
        /**
         * 超出长度限制时触发
         */
        fun onLimitReached()
    }

    // 网址交给 IDirectProvider 打开，其余文本复制到剪贴板
    class LinkClickListener(
        private val context: Context,
        private val entrance: String? = null
    ) : ValueCallback2<String> {
        companion object {
            const val URL_PATTERN = "(?:http|https)://.+"
        }

        override fun onValue(arg: String) {
            val pattern = Pattern.compile(URL_PATTERN)
            val matcher = pattern.matcher(arg)
            if (matcher.find()) {
                (ARouter.getInstance().build("/services/directUtils").navigation() as? IDirectProvider)?.let {
                    it.directToWebView(context, arg, entrance)
                }
            } else {
                val application = AppHolder.getApp()
                val cm = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = arg
                AppUtils.showToastText(application, "已复制：$arg")
            }
        }
    }

    /**
     * Copies every clicked text, URL or not, with the same toast as LinkClickListener's copy
     * branch.
     */
    class ClipboardCopyListener : ValueCallback2<String> {
        override fun onValue(arg: String) {
            val application = AppHolder.getApp()
            val cm = application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = arg
            AppUtils.showToastText(application, "已复制：$arg")
        }
    }

    fun createTagStyle(
        bravimexStyle: Boolean,
        tagStrokeColor: String,
        tagTextColor: String
    ): BorderedTextSpan {
        // 解析颜色字符串并创建 BorderedTextSpan
        return if (bravimexStyle) {
            // 创建带边框 Style
            // 边框尺寸
            val size = ScreenUtil.dpToPx(1f)
            // With bravimexStyle the span also gets a 1 dp size and a 10 sp value; otherwise only
            // the two parsed colors are passed.
            BorderedTextSpan(
                parseColor(tagStrokeColor),
                parseColor(tagTextColor),
                size,
                ScreenUtil.spToPx(AppHolder.getApp(), 10f)
            )
        } else {
            BorderedTextSpan(parseColor(tagStrokeColor), parseColor(tagTextColor))
        }
    }
}
