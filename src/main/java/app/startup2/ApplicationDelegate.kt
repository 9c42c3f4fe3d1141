/*
 * Keeps the Application passed to onAppCreate in a static field so other code can reach it through
 * requireApplication; every other initializer hook does nothing. AutoService registers the class
 * as an AppInitializerContract implementation for ServiceLoader discovery.
 */
package app.startup2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

/**
 * [AppInitializerContract] 的 [Application] 代理类
 */
@AutoService(AppInitializerContract::class)
class ApplicationDelegate : AppInitializerContract {

    override fun onAppCreate(application: Application) {
        mApp = application
    }

    override fun attachBaseContext(base: Context) {}

    override fun onAppInit() {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}

    companion object {
        /**
         * Shared by all instances; a later onAppCreate overwrites it.
         */
        private lateinit var mApp: Application

        @JvmStatic
        fun requireApplication(): Application {
            // Throws if read before onAppCreate has stored an Application, because mApp is
            // lateinit.
            return mApp
        }
    }
}
