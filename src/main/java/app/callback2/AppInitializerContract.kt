/*
 * Declares hooks whose signatures match Application lifecycle callbacks, from attaching the base
 * context through creation, init, memory and configuration events; only onTerminate has a default,
 * empty body.
 */
package app.callback2

import android.app.Application
import android.content.Context
import android.content.res.Configuration

interface AppInitializerContract {

    fun attachBaseContext(context: Context)

    fun onAppCreate(app: Application)

    fun onAppInit()

    fun onTrimMemory(level: Int)

    fun onConfigurationChanged(newConfig: Configuration)

    fun onLowMemory()

    fun onTerminate() {}

}
