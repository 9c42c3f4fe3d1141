/*
 * Exposes IntentRouter navigation as an ARouter service. One method launches with a completion
 * callback when the context allows it. The other two pass a bundle or an activity name straight
 * through.
 */
package com.gh.common.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IEntranceUtilsProvider

import activityresult.ActivityResultCallback

import app.analytics3.IntentRouter

import app.util.ActivityStack

/**
 * [IntentRouter] 暴露服务
 */
@Route(path = "/services/entranceUtils", name = "EntranceUtils暴露服务")
class EntranceUtilsProviderImpl : IEntranceUtilsProvider {
    override fun init(context: Context?) {}

    /**
     * On the fallback path the launch goes through the top activity, and block is never invoked.
     */
    override fun handleEntrance(context: Context, meta: Bundle, block: () -> Unit) {
        // 满足条件时通过当前 context 跳转并回调，否则使用栈顶 Activity 直接跳转
        if (context is FragmentActivity && !context.supportFragmentManager.isStateSaved()) {
            IntentRouter.launchWithRedirect(context, meta, null, ActivityResultCallbackWrapper(block))
        } else {
            IntentRouter.launchRedirectSilently(ActivityStack.getInstance().topActivity, meta)
        }
    }

    override fun startEntrance(context: Context, meta: Bundle) {
        IntentRouter.launchRedirect(context, meta)
    }

    override fun openEntrance(activityName: String, bundle: Bundle?) {
        IntentRouter.handleActivityName(activityName, bundle)
    }

    /**
     * Adapts the no-argument lambda to ActivityResultCallback; resultCode and data are ignored, so
     * block runs on every result delivered, whatever its code.
     */
    private class ActivityResultCallbackWrapper(private val callback: () -> Unit) : ActivityResultCallback {
        override fun onResult(resultCode: Int, data: Intent?) {
            callback.invoke()
        }
    }
}
