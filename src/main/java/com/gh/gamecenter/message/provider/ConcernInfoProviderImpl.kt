/*
 * Makes ConcernInfoActivity reachable through this class's ARouter path: a caller looks up the
 * provider by route and gets back an Intent carrying its entrance string.
 */
package com.gh.gamecenter.message.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.IConcernInfoProvider
import com.gh.gamecenter.message.view.concern.ConcernInfoActivity

@Route(path = "/message/concernInfo", name = "ConcernInfoActivity暴露服务")
class ConcernInfoProviderImpl : IConcernInfoProvider {

    /**
     * No setup is needed here.
     */
    override fun init(context: Context?) {}
    
    override fun getConcernInfoIntent(context: Context, entrance: String): Intent {
        return ConcernInfoActivity.createIntent(context, entrance)
    }
}
