/*
 * ARouter service at /services/defaultUrlHandler that passes URL interception to
 * DeepLinkRouter.handleUrl and returns its Boolean result.
 */
package com.gh.common.provider

import android.content.Context
import app.deeplink.DeepLinkRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDefaultUrlHandlerProvider

@Route(path = "/services/defaultUrlHandler", name = "DefaultUrlHandler暴露服务")
class DefaultUrlHandlerProviderImpl : IDefaultUrlHandlerProvider{

    override fun init(context: Context?) {
    }

    override fun interceptUrl(context: Context, url: String, entrance: String, bringAppToFront: Boolean, sourceEntrance: String): Boolean {
        // The third argument is always null. The entrance, bringAppToFront and sourceEntrance
        // values keep their order from the interface method.
        return DeepLinkRouter.handleUrl(
            context,
            url,
            null,
            entrance,
            bringAppToFront,
            sourceEntrance
        )
    }

}
