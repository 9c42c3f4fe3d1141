package app.platform

import com.gh.gamecenter.core.provider.ISentryProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Sentry 事件上报工具。
 *
 * 通过路由获取 Sentry 服务并上报事件。
 */
object SentryReporter {
    /**
     * 发送 Sentry 事件。
     *
     * @param eventId 事件 ID
     * @param kv 键值对（key1, value1, key2, value2, ...）
     */
    fun sendSentryEvent(eventId: String, vararg kv: String) {
        // If no provider is registered at this route, the event is dropped without any error.
        val sentryProvider = ARouter.getInstance().build("/sentry/sentry").navigation() as? ISentryProvider ?: return
        // kv is forwarded as a flat key, value, key, value sequence.
        sentryProvider.captureEvent(eventId, *kv)
    }
}
