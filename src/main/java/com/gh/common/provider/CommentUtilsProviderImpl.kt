/*
 * Exposes comment time formatting to other modules. setTimeText writes a formatted time straight
 * into a TextView, while formatTimestamp returns the formatted string; both delegate to
 * CommentUtils.
 */
package com.gh.common.provider

import android.content.Context
import android.widget.TextView
import app.analytics3.CommentUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider

@Route(path = "/services/commentUtils", name = "CommentUtils暴露服务")
class CommentUtilsProviderImpl : ICommentUtilsProvider {

    override fun init(context: Context?) {

    }

    override fun setTimeText(textView: TextView, time: Long) {
        CommentUtils.setFormattedTime(textView, time)
    }

    override fun formatTimestamp(timestamp: Long): String {
        return CommentUtils.formatTime(timestamp)
    }
}
