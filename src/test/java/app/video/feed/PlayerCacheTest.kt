/*
 * Checks that PlayerCache hands out one manager per key until that key is released, and that a
 * release completes the playback of the listener attached to it.
 */
package app.video.feed

import com.shuyu.gsyvideoplayer.video.base.GSYMediaPlayerListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayerCacheTest {

    @Test
    fun releasingAKeyEndsItsPlaybackAndGivesTheKeyAFreshManager() {
        val manager = PlayerCache.getCustomManager("video-a")
        manager.isNeedMute = true
        var completed = false
        val player = object : GSYMediaPlayerListener {
            override fun onAutoCompletion() {}
            override fun onCompletion() { completed = true }
            override fun onSeekComplete() {}
            override fun onError(what: Int, extra: Int) {}
            override fun onVideoPause() {}
            override fun onVideoResume(seek: Boolean) {}
            override fun onBackFullscreen() {}
        }
        manager.setListener(player)
        // Asking again with the same key returns the cached instance.
        assertSame(manager, PlayerCache.getCustomManager("video-a"))

        PlayerCache.release("video-a")

        assertTrue(completed)
        val next = PlayerCache.getCustomManager("video-a")
        assertNotSame(manager, next)
        // The muted flag set on the old manager does not carry over to the new one.
        assertFalse(next.isNeedMute)
    }
}
