/*
 * Declares an ARouter service for logging events from a Context plus any number of string
 * arguments.
 */
package com.gh.gamecenter.feature.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IDataCollectionProvider : IProvider {
    fun logEvent(context: Context, vararg args: String);
    fun logEvents(context: Context, vararg args: String)
}
