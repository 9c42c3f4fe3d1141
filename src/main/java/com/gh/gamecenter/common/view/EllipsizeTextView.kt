/*
 * A text view whose ellipsize mode is set to END at construction, so text cut short by its line
 * limit ends with an ellipsis.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 超出最大行数时以省略号结尾的 TextView（评价回复、安利墙评价内容）
 */
class EllipsizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        ellipsize = TextUtils.TruncateAt.END
    }
}
