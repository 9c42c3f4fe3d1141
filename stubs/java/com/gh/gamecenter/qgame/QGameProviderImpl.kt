// Stand-in for the QQ mini-game module (its SDK is served by no registry): behaves as a phone where QQ mini games cannot run.
package com.gh.gamecenter.qgame

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IQGameProvider

@Route(path = "/qGame/qGame", name = "QQ小游戏服务")
class QGameProviderImpl : IQGameProvider {

    override fun init(context: Context?) {}

    override fun setDebugMode(isDebug: Boolean) {}

    /** Login fails with -1: no mini-game runtime. */
    override fun loginQGame(activity: Activity, appId: String, callback: (result: Int, data: Bundle) -> Unit) {
        callback(-1, Bundle())
    }

    override fun openGame(context: Context, appId: String, webView: Boolean, gid: String) {
        Toast.makeText(context, "当前设备不支持QQ小游戏", Toast.LENGTH_SHORT).show()
    }

    override fun openGameWebPage(context: Context, appId: String, path: String) {}

    override fun setNotificationCount(context: Context, count: Int) {}

    /** Payment fails with -1, as nothing can be paid without the runtime. */
    override fun payQGame(activity: Activity, appId: String, callback: (result: Int, data: Bundle) -> Unit) {
        callback(-1, Bundle())
    }

    override fun reportQGameEvent(context: Context, appId: String, gid: String, eventCode: String) {}
}
