/*
 * An ARouter service contract covering debug mode, login and payment, opening a game or web page
 * by appId, a notification count and event reporting by appId, gid and event code.
 */
package com.gh.gamecenter.core.provider

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

 interface IQGameProvider: IProvider {

    fun setDebugMode(isDebug: Boolean)

    /**
     * Login and payQGame both report back through the same callback shape, an Int result plus a
     * Bundle of data.
     */
    fun loginQGame(activity: Activity, appId: String, callback: (result: Int, data: Bundle) -> Unit)

    fun openGame(context: Context, appId: String, webView: Boolean, gid: String)

    fun openGameWebPage(context: Context, appId: String, path: String)

    fun setNotificationCount(context: Context, count: Int)

    fun payQGame(activity: Activity, appId: String, callback: (result: Int, data: Bundle) -> Unit)

    fun reportQGameEvent(context: Context, appId: String, gid: String, eventCode: String)

}
