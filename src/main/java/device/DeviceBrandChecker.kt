/*
 * Reports whether Build.MANUFACTURER contains "Xiaomi", a case-sensitive substring match.
 */
package device

import android.os.Build

object DeviceBrandChecker {

    /**
     * 判断是否是小米
     */
    fun isXiaomi(): Boolean {
        val brand = Build.MANUFACTURER
        return brand.contains("Xiaomi")
    }
}
