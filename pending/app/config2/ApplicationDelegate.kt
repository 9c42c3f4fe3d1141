package app.config2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.annotation.AppInitializer
import app.callback2.AppInitializerContract

/**
 * Keeps the Application it is given so code with no Context can reach it.
 */
@AppInitializer(AppInitializerContract::class)
class ApplicationDelegate : AppInitializerContract {

    override fun attachApplication(application: Application) {
        mApp = application
    }

    override fun onCreate() {
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }

    companion object {
        /**
         * Reading this before attachApplication has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        @JvmStatic
        fun requireApplication(): Application = mApp
    }
}
