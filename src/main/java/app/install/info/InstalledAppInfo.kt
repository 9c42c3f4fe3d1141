/*
 * Holds an installed app's package name and whether it is 64-bit.
 */
package app.install.info

data class InstalledAppInfo (
    val packageName: String,
    val is64bit: Boolean
)
