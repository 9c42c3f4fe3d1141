/*
 * Declares an ARouter service that shares a ConcernEntity as a picture card, tagged with a from
 * string.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.gh.gamecenter.feature.entity.ConcernEntity

interface IShareCardPicProvider : IProvider {
    fun sharePicCard(context: Context, message: ConcernEntity, from: String)
}
