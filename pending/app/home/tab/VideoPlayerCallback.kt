package app.home.tab

import app.video.VideoPlayCallback

internal class VideoPlayerCallback(private val homeFragment: HomeFragment) : VideoPlayCallback() {

    /**
     * When playback ends, signals the handler with 123 and detaches this callback so it fires
     * once.
     */
    override fun onPlayFinished(url: String?, vararg objects: Any?) {
        super.onPlayFinished(url, *objects)
        homeFragment.getMessageHandler()?.sendEmptyMessage(123)
        homeFragment.getVideoView()?.setVideoAllCallBack(null)
    }

}
