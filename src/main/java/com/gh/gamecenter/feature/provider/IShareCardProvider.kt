/*
 * Declares an ARouter service that builds a non-null share-card Intent from a ConcernEntity and
 * the text to share.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.ConcernEntity

interface IShareCardProvider : IProvider {
    fun getShareCardIntent(context: Context, concernEntity: ConcernEntity, shareContent: String): Intent
}
