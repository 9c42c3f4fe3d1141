/*
 * When playback ends on its own, sends message 123 to the fragment's finish handler, if one is
 * set. It then detaches itself, so it fires only once.
 */
package app.home.tab

import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

class VideoPlayCallback(
    private val fragment: ToolbarWrapperFragment,
    private val binding: FragmentToolbarWrapperBinding
) : GSYSampleCallBack() {

    override fun onAutoComplete(url: String?, vararg objects: Any) {
        super.onAutoComplete(url, *objects)
        fragment.finishHandler?.sendEmptyMessage(123)
        binding.autoVideoView.setVideoAllCallBack(null)
    }
}
