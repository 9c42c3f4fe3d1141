/*
 * Builds two push ApiService clients when the manager is constructed, using the application
 * context. The companion hands the private constructor to SafeLazy, which controls when the
 * instance is created.
 */
package jpush

import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.common.retrofit.BaseRetrofitManager
import app.analytics.DebugTools
import app.util2.SafeLazy

class PushApiManager private constructor() : BaseRetrofitManager() {

    val normalApi: ApiService

    val altApi: ApiService

    init {
        val okHttpConfig = getOkHttpConfig(HaloApp.getInstance().applicationContext, 0, 2)

        // 两个实例共用同一份 OkHttp 配置，仅传入的地址不同
        normalApi = provideService(okHttpConfig, DebugTools.getFlavorName(), ApiService::class.java)
        // altApi takes its address from the build source, while normalApi takes it from the flavor
        // name.
        altApi = provideService(okHttpConfig, DebugTools.getBuildSource(), ApiService::class.java)
    }

    companion object : SafeLazy<PushApiManager>(::PushApiManager)
}
