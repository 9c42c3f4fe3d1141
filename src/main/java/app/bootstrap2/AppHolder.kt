/*
 * Service-loaded initializer that, in onAppCreate, stores the Application and installs activity
 * lifecycle callbacks and a default crash handler, but only when the router-resolved version names
 * agree; its other hooks do nothing. getApplication and initCrashHandler read the stored
 * Application, so both need onAppCreate to have passed that check.
 */
package app.bootstrap2

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import app.ui2.CrashHandler
import app.ui2.AlbeDorCallbacks
import com.gh.gamecenter.core.provider.IBuildConfigProvider
import com.gh.gamecenter.core.provider.IPackageUtilsProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.auto.service.AutoService

@AutoService(AppInitializerContract::class)
class AppHolder : AppInitializerContract {
    companion object {
        /**
         * Set only in onAppCreate; reading it before then, or after the version check returned
         * early, throws UninitializedPropertyAccessException.
         */
        private lateinit var mApp: Application

        fun getApplication(): Application {
            return mApp
        }
    }

    override fun onAppCreate(application: Application) {
        // Initialize only when the package utils value is absent or matches the build config value
        val buildConfig =
            ARouter.getInstance().build("/services/buildConfig").navigation() as? IBuildConfigProvider
        val packageUtils =
            ARouter.getInstance().build("/services/packageUtils").navigation() as? IPackageUtilsProvider

        val versionName = packageUtils?.getVersionName()
        // If buildConfig cannot be resolved while a version name exists, null differs from that
        // name and all setup is skipped.
        if (versionName != null && buildConfig?.getVersionName() != versionName) return

        mApp = application
        application.registerActivityLifecycleCallbacks(AlbeDorCallbacks())
        initCrashHandler()
    }

    override fun onAppInit() {}

    fun initCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(mApp))
    }

    override fun attachBaseContext(base: Context) {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onTrimMemory(level: Int) {}
    override fun onLowMemory() {}
}
