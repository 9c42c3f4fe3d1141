/*
 * Keeps the Application passed to setApplication in a static field for app to return; the other
 * lifecycle callbacks do nothing.
 */
package app.resources

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import service.ServiceProvider

@ServiceProvider(AppInitializerContract::class)
class AppInitializer : AppInitializerContract {
    companion object {
        private lateinit var mApp: Application

        /**
         * Reading app before setApplication has run throws UninitializedPropertyAccessException,
         * since mApp is lateinit.
         */
        @JvmStatic
        val app: Application
            get() = mApp
    }

    override fun setApplication(application: Application) {
        mApp = application
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun onCreate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
