package com.gh.gamecenter.eventbus

/**
 * A package was installed ("安装") or removed ("卸载"). isVGame marks a package of the virtual space.
 */
class EBPackage @JvmOverloads constructor(
    var type: String,
    var packageName: String,
    var versionName: String?,
    var fromInit: Boolean = false
) {
    var isVGame: Boolean = false

    /** The game the package belongs to, when the poster knows it. */
    var gameId: String? = null

    fun isInstalledOrUninstalled(): Boolean = TYPE_INSTALLED == type || TYPE_UNINSTALLED == type

    companion object {
        const val TYPE_INSTALLED = "安装"
        const val TYPE_UNINSTALLED = "卸载"
    }
}
