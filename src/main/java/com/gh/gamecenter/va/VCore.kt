/*
 * Supplies a do-nothing IVa fallback and the process-wide accessor for whichever IVa is registered
 * under the /vaCore/vaCore router path. Callers read VCore.instance. The first read asks ARouter
 * for the registered implementation and caches either it or a new VCore, so later reads return
 * that same object. The fallback reports nothing installed, loaded or ready, mostly returns empty
 * strings, maps and lists or zero times and versions, and ignores install and launch requests.
 */
package com.gh.gamecenter.va

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import callback2.DialogCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.va.provider.IVa
import java.io.File
import plugin.PluginEntry
import plugin.PluginInfo

/**
 * Empty [IVa] used when no implementation is registered under the router path.
 */
class VCore internal constructor() : IVa {
    override fun init(context: Context?) {}

    override fun getPluginPath(): String {
        return ""
    }

    override fun launchGame(packageName: String) {}

    override fun installApk(path: String, extension: String): Boolean {
        return false
    }

    override fun getTotalPlayTime(packageName: String): Long {
        return 0
    }

    override fun getPlayTime(packageName: String): Long {
        return 0
    }

    /**
     * Keeps the text after the last slash, so "dir/game.apk" gives "game.apk". A url with no slash
     * is returned whole.
     */
    override fun getApkFileName(url: String): String {
        return url.substringAfterLast('/')
    }

    override fun createUserValues(token: String, userName: String?, userAvatar: String?): ContentValues {
        return ContentValues()
    }

    override fun getHostChannel(): String {
        return ""
    }

    override fun isVirtualEngineReady(): Boolean {
        return false
    }

    override fun buildHostParams(gid: String, oaid: String, hostVersion: String, hostChannel: String): Map<String, String> {
        return emptyMap()
    }

    /**
     * Defers to the default implementation in IVa.
     */
    override fun isHostSupported(): Boolean {
        return super.isHostSupported()
    }

    override fun filterPlugins(source: List<PluginEntry>): List<PluginEntry> {
        return emptyList()
    }

    override fun launchPlugin(packageName: String, archiveConfigJsonStr: String, isRunInExt: Boolean): Boolean {
        return false
    }

    override fun getPluginVersionCode(packageName: String): Long {
        return 0
    }

    override fun getPluginInstallTime(packageName: String): Long {
        return 0
    }

    override fun <T> installPlugin(context: Context, packageName: String, archiveFile: T, archiveConfig: String?,
                                   listener: DialogCallback) {
    }

    override fun <T> installPluginWithConfig(context: Context, packageName: String, archiveConfig: String, archiveFile: T,
                                             listener: DialogCallback) {
    }

    override fun isPluginInstalled(packageName: String): Boolean {
        return false
    }

    override fun isPluginEnabled(packageName: String): Boolean {
        return false
    }

    override fun isPluginRunning(packageName: String): Boolean {
        return true
    }

    override fun isPluginLoaded(packageName: String): Boolean {
        return false
    }

    override fun setGlobalParams(kv: Map<String, String>) {}

    override fun shouldInterceptActivity(activity: Activity): Boolean {
        return false
    }

    override fun getPluginVersion(): String {
        return ""
    }

    override fun getPluginPathById(id: String): String {
        return ""
    }

    override fun isArchiveValid(file: File): Boolean {
        return false
    }

    /**
     * Returns a new PluginInfo(-1, "") instead of null, so callers always get an object.
     */
    override fun loadPluginInfo(path: String?): PluginInfo {
        return PluginInfo(-1, "")
    }

    override fun getPluginStorageDir(): String {
        return ""
    }

    companion object {

        /**
         * Volatile, so a value written inside the lock is visible to threads that read it outside
         * the lock.
         */
        @Volatile
        private var sInstance: IVa? = null
        val instance: IVa
            get() {
                // Reads the field once into a local, so the null check and the return use the same
                // value.
                var va = sInstance
                if (va == null) {
                    synchronized(this) {
                        // The as? cast turns a null or non-IVa navigation result into null, which
                        // selects the VCore fallback.
                        val instance = ARouter.getInstance().build("/vaCore/vaCore").navigation() as? IVa
                        va = if (instance != null) instance else VCore()
                        // Cached so that later reads skip the lock and the router lookup.
                        sInstance = va
                    }
                }
                return va!!
            }
    }
}
