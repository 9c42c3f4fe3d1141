/*
 * Registers, through AutoService, an AppInitializerContract implementation whose only work is
 * keeping the Application passed to onAppCreate for static access through getApplication; every
 * other lifecycle hook returns without doing anything.
 */
package appinit

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.callback2.AppInitializerContract
import com.google.auto.service.AutoService

@AutoService(AppInitializerContract::class)
class BaseApplicationInit: AppInitializerContract {

	companion object {
		/**
		 * Set by onAppCreate; reading it before that throws
		 * UninitializedPropertyAccessException.
		 */
		private lateinit var mApp: Application

		@JvmStatic
		fun getApplication(): Application {
			return mApp
		}
	}

	override fun onAppCreate(application: Application) {
		// Each call overwrites the stored instance.
		mApp = application
	}

	override fun attachBaseContext(base: Context) {
		return
	}

	override fun onAppInit() {
		return
	}

	override fun onConfigurationChanged(newConfig: Configuration) {
		return
	}

	override fun onLowMemory() {
		return
	}

	override fun onTrimMemory(level: Int) {
		return
	}


}
