/*
 * An ARouter service contract that records a visited url with a Context and uploads visits of a
 * given type.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IVisitManagerProvider : IProvider {
    fun recordVisit(context: Context, url: String)
    fun uploadVisit(type: String)
}
