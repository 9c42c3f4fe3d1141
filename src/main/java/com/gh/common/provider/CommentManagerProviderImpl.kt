/*
 * Hands the ids string unchanged to trackComment on CommentCountCache's shared instance. It keeps
 * no state, and init does nothing.
 */
package com.gh.common.provider

import android.content.Context
import app.installed2.CommentCountCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.ICommentManagerProvider

@Route(path = "/services/commentManager", name = "CommentManager暴露服务")
class CommentManagerProviderImpl : ICommentManagerProvider {

    override fun init(context: Context?) {

    }

    override fun deleteComment(ids: String) {
        CommentCountCache.getInstance().trackComment(ids)
    }
}
