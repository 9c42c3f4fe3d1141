/*
 * Watches the music stream volume and reports whether it just became muted. The constructor stores
 * the starting volume. Each onChange compares the stored volume with the current one, calls the
 * callback only when they differ, and then stores the new value.
 */
package volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import app.config.AppHolder

/**
 * Handler() binds to the looper of the thread that constructs the observer.
 */
class VolumeObserver @JvmOverloads constructor(callback : VolumeCallback? = null) : ContentObserver(Handler()) {

    var callback: VolumeCallback? = callback
    var volume: Int = 0;

    init {
        val audioManager = AppHolder.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // If the read fails, the stored volume stays 0.
        try {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: Throwable) {
        }
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val audioManager = AppHolder.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var currentVolume = 0
        try {
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (ignored: Throwable) {
        }

        // Example: stored 5 and current 0 give delta 5, so onVolumeChanged(true) is called and 0
        // is stored.
        val delta = volume - currentVolume
        if (delta != 0) {
            if (currentVolume == 0) {
                // 静音状态
                callback?.onVolumeChanged(true)
            } else {
                callback?.onVolumeChanged(false)
            }
        }

        // Both branches store the current volume, so the next change is compared with the latest
        // reading.
        if (delta > 0) {
            volume = currentVolume
        } else if (delta < 0) {
            volume = currentVolume
        }
    }
}
