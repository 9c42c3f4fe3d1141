package app.startup

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

/**
 * Registers this class under AppInitializerContract through AutoService.
 */
@AutoService(AppInitializerContract::class)
class AppDelegate: AppInitializerContract {

    override fun onAppCreate(application: Application) {
        // Stores the instance in the companion so getAppContext can serve it statically; later
        // calls replace the earlier one.
        mApp = application
    }

    override fun attachBaseContext(base: Context) { }

    override fun onAppInit() { }

    override fun onConfigurationChanged(newConfig: Configuration) { }

    override fun onTrimMemory(level: Int) { }

    override fun onLowMemory() { }

    companion object {
        // Set once by onAppCreate; reading it before then throws
        private lateinit var mApp: Application

        @JvmStatic
        fun getAppContext(): Application {
            // Throws UninitializedPropertyAccessException if called before onAppCreate has run.
            return mApp
        }
    }
}
