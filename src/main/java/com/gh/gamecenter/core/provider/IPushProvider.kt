/*
 * An ARouter service contract for push setup and teardown. The account, alias, channel and token
 * calls return RxJava Singles, each emitting one String or an error. The registration id is
 * returned directly as a String.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Single

interface IPushProvider : IProvider {
    fun initPush(context: Context)
    fun stopPush(context: Context)
    fun bindAccount(account: String): Single<String>
    fun bindAlias(alias: String): Single<String>
    fun unbindAlias(alias: String): Single<String>
    fun subscribeChannel(channel: String): Single<String>
    fun getPushToken(applicationContext: Context): Single<String>
    fun getRegistrationId(context: Context): String
}
