/*
 * Registers itself through AutoService as an AppInitializerContract so the app lifecycle hooks
 * reach it. Of those hooks only onAppCreate acts, storing the Application in a companion field
 * that getApp then returns to any caller in the process.
 */
package app.config

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

@AutoService(AppInitializerContract::class)
class AppHolder : AppInitializerContract {
    companion object {
        /**
         * Unset until onAppCreate runs; getApp before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        @JvmStatic
        fun getApp(): Application {
            return mApp
        }
    }

    override fun attachBaseContext(base: Context) {
    }

    override fun onAppInit() {
    }

    override fun onAppCreate(application: Application) {
        mApp = application
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
    }
}
