package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 评论管理提供者
 */
interface ICommentManagerProvider : IProvider {

    /**
     * 删除评论
     * @param commentId String 评论ID
     */
    fun deleteComment(commentId: String)
}
