package app.video.feed

import android.content.Context
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager

/**
 * One playback manager per player key, so several players can live side by side; a released key
 * gets a new manager on its next use.
 */
object PlayerCache {
    private val managers = HashMap<String, CustomManager>()

    @JvmStatic
    @Synchronized
    fun getCustomManager(key: String): CustomManager = managers.getOrPut(key) { CustomManager() }

    /**
     * Tells the key's player that playback is over, releases its media player and drops the
     * manager. A key with no manager is left alone.
     */
    @JvmStatic
    @Synchronized
    fun release(key: String?) {
        val manager = managers.remove(key ?: return) ?: return
        manager.listener()?.onCompletion()
        manager.releaseMediaPlayer()
    }

    /**
     * Leaves full screen when the key's player has one open; true when it did.
     */
    @JvmStatic
    fun backFromFullScreen(context: Context, key: String?): Boolean {
        val smallPlayer = getCustomManager(key ?: return false).lastListener() ?: return false
        smallPlayer.onBackFullscreen()
        return true
    }

    @JvmStatic
    fun pause(key: String) {
        getCustomManager(key).listener()?.onVideoPause()
    }

    @JvmStatic
    fun resume(key: String) {
        getCustomManager(key).listener()?.onVideoResume(false)
    }

    class CustomManager : GSYVideoBaseManager()
}
