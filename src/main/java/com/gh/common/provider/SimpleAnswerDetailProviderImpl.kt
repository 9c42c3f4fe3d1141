/*
 * ARouter service that lets other modules get an intent for the simple answer detail screen
 * without referring to SimpleAnswerDetailActivity themselves; it keeps no state.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.feature.provider.ISimpleAnswerDetailProvider
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity

@Route(name = "SimpleAnswerDetailActivity暴露服务",
    path = "/services/simpleAnswerDetail")
class SimpleAnswerDetailProviderImpl : ISimpleAnswerDetailProvider {

    override fun getSimpleAnswerDetailIntent(
        context: Context,
        answerId: String,
        entrance: String,
        path: String,
    ): Intent {
        // All four arguments go to the activity's factory unchanged, and the caller must start the
        // returned intent itself.
        return SimpleAnswerDetailActivity.createIntent(
            context, answerId, entrance, path
        )
    }

    override fun init(context: Context?) {

    }
}
