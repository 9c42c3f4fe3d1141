package app.startup

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import provider.ProviderIndex

/**
 * Registers this class under AppInitializerContract in ProviderIndex.
 */
@ProviderIndex(AppInitializerContract::class)
class AppDelegate: AppInitializerContract {

    override fun setApplication(application: Application) {
        // Stores the instance in the companion so getAppContext can serve it statically; later
        // calls replace the earlier one.
        mApp = application
    }

    override fun attachBaseContext(base: Context) { }

    override fun onCreate() { }

    override fun onConfigurationChanged(newConfig: Configuration) { }

    override fun onTrimMemory(level: Int) { }

    override fun onLowMemory() { }

    companion object {
        // Set once by setApplication; reading it before then throws
        private lateinit var mApp: Application

        @JvmStatic
        fun getAppContext(): Application {
            // Throws UninitializedPropertyAccessException if called before setApplication has run.
            return mApp
        }
    }
}
