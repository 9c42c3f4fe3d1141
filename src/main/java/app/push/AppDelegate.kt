/*
 * Registered through AutoService as an AppInitializerContract implementation. Of its callbacks,
 * only onAppCreate does anything: it stores the Application so that getApplication can return it
 * statically.
 */
package app.push

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

@AutoService(AppInitializerContract::class)
class AppDelegate : AppInitializerContract {
    override fun attachBaseContext(base: Context) {

    }

    override fun onAppCreate(application: Application) {
        mApp = application
    }

    override fun onAppInit() {
    }

    override fun onTerminate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {

    }

    companion object {

        /**
         * This is lateinit, so calling getApplication before onAppCreate throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        @JvmStatic
        fun getApplication(): Application {
            return mApp
        }
    }
}
