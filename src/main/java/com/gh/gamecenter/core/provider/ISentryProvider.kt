/*
 * An ARouter service contract for Sentry error reporting. It is initialised with dsn, environment
 * and release, and it captures events by id with String varargs, or captures Throwables.
 */
package com.gh.gamecenter.core.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ISentryProvider : IProvider {
    fun initSentry(context: Context, dsn: String, env: String, release: String)
    fun captureEvent(eventId: String, vararg kv: String)
    fun captureException(e: Throwable)
}
