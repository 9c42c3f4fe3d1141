package app.analytics

import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.ISensorsProvider

/**
 * Resolved once, on first access, and the result is cached, including a null when the route yields
 * no ISensorsProvider.
 */
private val sensorsProvider: ISensorsProvider? by lazy {
    ARouter.getInstance().build("/sensors/sensors").navigation() as? ISensorsProvider
}
