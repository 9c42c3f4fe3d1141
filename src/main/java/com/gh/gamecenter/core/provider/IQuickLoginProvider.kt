/*
 * An ARouter service contract for quick login. It covers setup with the Application, support and
 * availability checks, page preload, one-click login, closing the page, phone-number prefetch and
 * release.
 */
package com.gh.gamecenter.core.provider

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IQuickLoginProvider : IProvider {

    fun initQuickLogin(application: Application)

    fun isQuickLoginSupported(context: Context): Boolean

    fun checkLoginAvailable(application: Context, callback: () -> Unit)

    fun preloadLoginPage(activity: Activity)

    /**
     * dismiss is nullable, so callers may pass null when they have nothing to run.
     */
    fun oneClickLogin(application: Context, entrance: String, dismiss: (() -> Unit)?)

    fun finishLoginPage()

    fun release()

    fun prefetchPhoneNumber(application: Context)
}
