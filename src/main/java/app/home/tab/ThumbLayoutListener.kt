/*
 * Requests a new layout of the video thumbnail while its height is exactly 1. It removes itself
 * the first time it sees any other height.
 */
package app.home.tab

import android.view.ViewTreeObserver
import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding

class ThumbLayoutListener(
    private val binding: FragmentToolbarWrapperBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (binding.autoVideoView.thumbImage.height == 1) {
            binding.autoVideoView.thumbImage.requestLayout()
        } else {
            binding.autoVideoView.thumbImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
