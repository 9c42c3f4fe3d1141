/*
 * On video completion, sends message 123 to the fragment's handler, then sets the video view's
 * callback to null so later completions no longer reach this callback.
 */
package app.home.tab

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

internal class VideoPlayerCallback(private val homeFragment: HomeFragment) : GSYSampleCallBack() {

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        homeFragment.messageHandler?.sendEmptyMessage(123)
        homeFragment.videoView?.setVideoAllCallBack(null)
    }

}
