/*
 * Builds the launch intent for CommentDetailActivity from a comment id and a message that arrives
 * as a plain Parcelable.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.CommentDetailActivity
import com.gh.gamecenter.feature.entity.MessageEntity
import com.gh.gamecenter.feature.provider.ICommentDetailProvider

@Route(path = "/services/commentDetail", name = "CommentDetailActivity暴露服务")
class CommentDetailProviderImpl : ICommentDetailProvider {

    override fun init(context: Context?) {

    }

    override fun getIntent(context: Context, commentId: String?, message: Parcelable): Intent {
        // The cast throws ClassCastException unless message is a MessageEntity.Article, so callers
        // must pass that type. commentId may be null and is passed on as is.
        val article = message as MessageEntity.Article
        return CommentDetailActivity.getIntent(context, commentId, article)
    }
}
