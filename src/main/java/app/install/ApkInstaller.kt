/*
 * Single-method contract for starting an APK install from a context.
 */
package app.install

import android.content.Context

interface ApkInstaller {
    fun install(context: Context)
}
