/*
 * Registers as the AppInitializerContract provider and keeps the Application passed to
 * setApplication in a companion field, so getApplication can return it statically; the other
 * lifecycle callbacks do nothing.
 */
package app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import provider.ServiceProvider

@ServiceProvider(value = [AppInitializerContract::class])
class ApplicationProvider : AppInitializerContract {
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

    companion object {
        private lateinit var mApp: Application

        /**
         * mApp is lateinit, so calling this before setApplication throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getApplication(): Application {
            return mApp
        }
    }
}
