package app.bootstrap

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

/**
 * Keeps the Application handed over at startup for static access.
 */
@AutoService(AppInitializerContract::class)
class ApplicationDelegate : AppInitializerContract {
    override fun onAppCreate(application: Application) {
        mApp = application
    }

    /**
     * The remaining lifecycle hooks are deliberately empty; this delegate only stores the
     * Application.
     */
    override fun attachBaseContext(base: Context) = Unit

    override fun onAppInit() = Unit

    override fun onConfigurationChanged(newConfig: Configuration) = Unit

    override fun onLowMemory() = Unit

    override fun onTrimMemory(level: Int) = Unit

    companion object {
        /**
         * Set only by onAppCreate; calling getApplication before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        @JvmStatic
        fun getApplication(): Application = mApp
    }
}
