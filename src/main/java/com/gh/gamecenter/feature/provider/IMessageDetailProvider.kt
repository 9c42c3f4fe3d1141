/*
 * Declares an ARouter service that builds message detail Intents. One form takes a news id, a
 * comment count and a soft-input flag; the other takes a ConcernEntity. Both take an entrance and
 * may return null.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.ConcernEntity

interface IMessageDetailProvider : IProvider {
    fun getMessageDetailIntent(context: Context,
                               newsId: String,
                               commentNum: Int,
                               openSoftInput: Boolean,
                               entrance: String): Intent?

    fun getConcernMessageIntent(context: Context, concernEntity: ConcernEntity, entrance: String): Intent?
}
