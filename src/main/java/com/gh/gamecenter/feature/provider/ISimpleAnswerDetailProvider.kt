/*
 * Declares an ARouter service that builds an answer detail Intent from an answer id, an entrance
 * and a path. The Intent may be null.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider

interface ISimpleAnswerDetailProvider : IProvider {
    fun getSimpleAnswerDetailIntent(context: Context, answerId: String, entrance: String, path: String): Intent?
}
