/*
 * Puts the Sentry SDK behind ISentryProvider as a routed service. initSentry starts SentryAndroid
 * with options from configureSentry, then tags the global scope with a version alias and the
 * channel. Those options set ANR reporting by channel, session tracking, the environment, a
 * fragment lifecycle integration and hooks before sending and before breadcrumbs. The breadcrumb
 * hook adds business ids from the top activity. captureEvent builds tagged INFO events and sends
 * them only when one device token matches.
 */
package com.lg

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.config.AppHolder
import app.util.ActivityStack
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.core.provider.IAppProvider
import com.gh.gamecenter.core.provider.ISentryProvider
import io.sentry.Breadcrumb
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.Scope
import io.sentry.protocol.Message
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.ScopeCallback
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/sentry/sentry", name = "Sentry 暴露服务")
class SentryProviderImpl : ISentryProvider {

    override fun init(context: Context?) {

    }

    override fun captureException(e: Throwable) {
        Sentry.captureException(e)
    }

    /**
     * flavor becomes the Sentry environment, and versionName is used only for the alias tag set on
     * the scope after init.
     */
    override fun initSentry(context: Context, channel: String, flavor: String, versionName: String) {
        SentryAndroid.init(context) {
            configureSentry(channel, flavor, it)
        }
        Sentry.configureScope(ScopeTagger(versionName, channel))
    }

    /**
     * 自定义日志上报
     */
    override fun captureEvent(eventId: String, vararg kv: String) {
        val event = SentryEvent()
        val message = Message()
        message.setMessage(eventId)
        event.setMessage(message)
        // 自定义 event 的级别为 INFO
        event.setLevel(SentryLevel.INFO)
        // Pairs are read at odd indexes. For kv = ("a","1","b"), index 1 sets tag a=1, and the
        // trailing "b" has no partner, so it is ignored. A pair with an empty key or value is
        // skipped.
        kv.forEachIndexed { index, s ->
            if (index % 2 != 0) {
                if (!TextUtils.isEmpty(kv[index - 1]) && !TextUtils.isEmpty(kv[index])) {
                    event.setTag(kv[index - 1], kv[index])
                }
            }
        }
        // The app service is looked up by route on every call. If it is missing or is not an
        // IAppProvider, the token comparison is false and the event is built but not sent.
        val app = ARouter.getInstance().build("/services/app").navigation()
        val appProvider = app as? IAppProvider
        if ("GH_206" == appProvider?.getDeviceToken()) {
            Sentry.captureEvent(event)
        }
    }

    /**
     * Returns true at the first char in U+4E00..U+9FA5. Null or empty input returns false.
     */
    fun containsChinese(str: String?): Boolean {
        if (str == null) return false
        str.toCharArray().forEach {
            if (it in '\u4e00'..'\u9fa5') return true
        }
        return false
    }

    /**
     * Passed to Sentry.configureScope. The alias tag puts a fixed prefix before the version.
     */
    private class ScopeTagger(private val version: String, private val channel: String) :
        ScopeCallback {

        override fun run(scope: Scope) {
            scope.setTag("alias", "正式版$version")
            scope.setTag("channel", channel)
        }
    }

    /**
     * Returns every event unchanged, so nothing is dropped here before sending.
     */
    private class BeforeSendCallback : SentryOptions.BeforeSendCallback {
        override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
            return event
        }
    }

    companion object {
        fun configureSentry(channel: String, env: String, options: SentryAndroidOptions) {
            // Only this exact channel gets ANR reporting, with a 6000 ms timeout. Every other
            // channel has it turned off.
            if ("GH_206" == channel) {
                // 只在 GH_206 渠道开启 Sentry ANR 上报
                options.setAnrEnabled(true)
                // 开启 ANR 上报 并 Custom ANR timeout interval
                options.setAnrTimeoutIntervalMillis(6000)
            } else {
                // 其他渠道关闭 Sentry Anr 上报
                options.setAnrEnabled(false)
            }

            options.setDebug(false)
            // enables session tracking
            options.setEnableAutoSessionTracking(true)
            // env is the flavor passed to initSentry.
            options.setEnvironment(env)
            options.setEnableRootCheck(false)
            // disables system event breadcrumbs
            options.setEnableSystemEventBreadcrumbs(false)
            // sentry dsn
            options.setDsn("https://SENTRY_DSN_KEY@sentry.example/22")
            // 自动记录fragment的生命周期
            options.addIntegration(
                FragmentLifecycleIntegration(
                    AppHolder.getApp(), false, false
                )
            )
            // Specify a callback that is executed before an event is sent. 发送前处理调用
            options.setBeforeSend(BeforeSendCallback())
            // Specify a callback that is executed before a breadcrumb is added. Can be used to filter or change the breadcrumb data. 添加面包屑前处理调用
            options.setBeforeBreadcrumb { b, h -> filterBreadcrumb(b, h) }
        }

        // 面包屑 数据过滤
        fun filterBreadcrumb(b: Breadcrumb, h: Hint): Breadcrumb {
            // Only "started" lifecycle breadcrumbs are enriched, and only when the top of
            // ActivityStack is a BaseActivity. Every breadcrumb is returned, and none is dropped.
            if ("ui.lifecycle" == b.category && "started" == b.getData("state")
                && ActivityStack.getInstance().getTopActivity() is BaseActivity
            ) {
                val activity: Activity? = ActivityStack.getInstance().getTopActivity()
                val baseActivity: BaseActivity? = if (activity is BaseActivity) activity else null
                val ids = baseActivity?.getBusinessIds()
                if (ids != null) {
                    // component1 and component2 take the first two values returned by
                    // getBusinessIds.
                    b.setData("businessId1", ids.component1())
                    b.setData("businessId2", ids.component2())
                }
            }
            return b
        }
    }
}
