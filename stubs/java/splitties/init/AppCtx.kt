// Stand-in for Splitties (not served by any registry): the application context, as the library's initializer would set it.
package splitties.init

import android.annotation.SuppressLint
import android.app.ActivityThread
import android.content.Context

val appCtx: Context
    @SuppressLint("PrivateApi")
    get() = ActivityThread.currentApplication()
