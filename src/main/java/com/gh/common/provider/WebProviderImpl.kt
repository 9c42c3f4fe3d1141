/*
 * ARouter service that builds WebActivity intents for other modules, each method mapping to one
 * WebActivity factory with its arguments unchanged; callers start the intents themselves, and the
 * service keeps no state.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.core.provider.IWebProvider

@Route(
    name = "WebActivity暴露服务",
    path = "/services/webActivity"
)
class WebProviderImpl : IWebProvider {
    override fun getWebIntentWithTitle(context: Context, title: String, url: String): Intent {
        return WebActivity.createTitledUrlIntent(context, title, url)
    }

    /**
     * The intent comes from createWechatBindIntent, not from any of the URL factories used by the
     * other methods.
     */
    override fun getWebHomeIntent(context: Context): Intent {
        return WebActivity.createWechatBindIntent(context)
    }

    /**
     * Context, url and title may be null here and are handed on as they are, and qaType is passed
     * through without checks.
     */
    override fun getWebIntentWithQa(context: Context?, url: String?, title: String?, isWebPageHandleBackPressed: Boolean, qaType: Int): Intent {
        return WebActivity.createQaIntent(context, url, title, isWebPageHandleBackPressed, qaType)
    }

    override fun getWebIntentAutoTitle(context: Context, url: String, autoCompletionTitle: Boolean): Intent {
        return WebActivity.createUrlIntent(context, url, autoCompletionTitle)
    }

    override fun getConcernWebIntent(context: Context?, concernLink: String?, concernGameName: String, concernId: String?, entrance: String?): Intent {
        return WebActivity.createConcernLinkIntent(context, concernLink, concernGameName, concernId, entrance)
    }

    override fun init(context: Context?) {

    }
}
