package app.home.tab

import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding
import rv.b_2

class VideoPlayCallback(
    private val fragment: CustomPageFragment,
    private val binding: FragmentToolbarWrapperBinding
) : b_2() {

    /**
     * After the video finishes, signals the finish handler with message 123 and detaches this
     * callback so it fires once.
     */
    override fun e(url: String?, vararg objects: Any) {
        super.e(url, *objects)
        CustomPageFragment.getFinishHandler(fragment)?.sendEmptyMessage(123)
        binding.autoVideoView.setVideoAllCallBack(null)
    }
}
