/*
 * ARouter service that routes article visit tracking to ArticleVisitCache: a visit raises the
 * local view count, and ids meant for upload are queued as pending rather than sent here.
 */
package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IVisitManagerProvider
import app.installed2.ArticleVisitCache

@Route(
    name = "VisitManager暴露服务",
    path = "/services/visitManager"
)
class VisitManagerProviderImpl : IVisitManagerProvider {
    override fun init(context: Context?) {}
    override fun recordVisit(context: Context, newsId: String) {
        ArticleVisitCache.incrementViews(context, newsId)
    }

    override fun uploadVisit(ids: String) {
        ArticleVisitCache.getInstance().addPendingVisit(ids)
    }
}
