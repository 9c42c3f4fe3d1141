package volume

/**
 * Told by VolumeObserver when the music stream volume changes; true when it has reached 0.
 */
interface VolumeCallback {
    fun onVolumeChanged(mute: Boolean)
}
