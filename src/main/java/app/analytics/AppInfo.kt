package app.analytics

/**
 * The app's identity towards the WeChat mini-game recommendation service (the CPM reports). The
 * first commit sends the same placeholder id from the recommend source; no real id is in the tree.
 */
object AppInfo {
    private const val BUSI_APP_ID = "YOUR_BUSI_APP_ID"

    @JvmStatic
    fun getBusiAppId(): String = BUSI_APP_ID
}
