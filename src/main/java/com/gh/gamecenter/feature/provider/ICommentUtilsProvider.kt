/*
 * Declares an ARouter service that formats a timestamp as a string or writes it into a TextView.
 */
package com.gh.gamecenter.feature.provider

import android.widget.TextView
import com.alibaba.android.arouter.facade.template.IProvider

interface ICommentUtilsProvider : IProvider {
    fun setTimeText(textView: TextView, timestamp: Long)
    fun formatTimestamp(timestamp: Long) : String
}
