/*
 * Gives other modules an Intent for ConcernActivity, built by ConcernActivity.getIntent from the
 * context and entrance string. It only builds the intent and does not start the activity.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.ConcernActivity
import com.gh.gamecenter.core.provider.IConcernProvider

@Route(path = "/services/concernActivity", name = "ConcernActivity暴露服务")
class ConcernProviderImpl : IConcernProvider {

    override fun init(context: Context?) {

    }

    override fun createConcernIntent(context: Context, entrance: String): Intent {
        return ConcernActivity.getIntent(context, entrance)
    }
}
