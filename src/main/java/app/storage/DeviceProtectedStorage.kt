package app.storage

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.config.AppHolder

/**
 * 获取当前系统可用的安全存储 [android.content.Context]
 *
 * 在 Android N 中引入了 `DeviceProtectedStorage` 的概念，
 * 用于存储设备在 “直接启动模式” 下的数据。
 * 低于 Android N 时直接返回应用的 Context。
 */
val storageContext: Context
    get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        AppHolder.getApp()
    } else {
        // Created once on first access and reused, so each read returns the same device-protected
        // Context.
        deviceProtectedStorageCtx.value
    }

@RequiresApi(Build.VERSION_CODES.N)
val deviceProtectedStorageCtx: Lazy<Context> = lazy {
    AppHolder.getApp().createDeviceProtectedStorageContext()
}
