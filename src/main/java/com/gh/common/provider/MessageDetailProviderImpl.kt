package com.gh.common.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.MessageDetailActivity
import com.gh.gamecenter.feature.entity.ConcernEntity
import com.gh.gamecenter.feature.provider.IMessageDetailProvider

/**
 * The comment pages of news and followed-game updates.
 */
@Route(path = "/services/messageDetail", name = "MessageDetail暴露服务")
class MessageDetailProviderImpl : IMessageDetailProvider {

    override fun init(context: Context?) {
    }

    override fun getMessageDetailIntent(context: Context, newsId: String, commentNum: Int, openSoftInput: Boolean, entrance: String): Intent? =
        MessageDetailActivity.newIntentForNews(context, newsId, commentNum, openSoftInput, entrance)

    override fun getConcernMessageIntent(context: Context, concernEntity: ConcernEntity, entrance: String): Intent? =
        MessageDetailActivity.newIntent(context, concernEntity, entrance)
}
