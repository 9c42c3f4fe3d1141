/*
 * Receives application lifecycle callbacks through an AppInitializerContract implementation
 * registered with AutoService. It keeps only the Application passed to onAppCreate, in a companion
 * field that getApplication exposes statically; every other callback does nothing.
 */
package app.config2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.google.auto.service.AutoService
import app.callback2.AppInitializerContract

@AutoService(AppInitializerContract::class)
class ApplicationDelegate : AppInitializerContract {

    override fun onAppCreate(application: Application) {
        mApp = application
    }

    override fun onAppInit() {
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
         * Reading this before onAppCreate has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        /**
         * JvmStatic lets Java callers write ApplicationDelegate.getApplication() without going
         * through Companion.
         */
        @JvmStatic
        fun getApplication(): Application = mApp
    }
}
