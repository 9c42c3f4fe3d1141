/*
 * Turns a review status string into a colored label on a given TextView; it lives in a companion
 * object so callers need no holder instance.
 */
package gamecenter.video

import android.widget.TextView
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.VideoVerifyItemBinding
import app.analytics.getColorById
import app.ui2.BaseViewHolder

class VideoVerifyViewHolder(var binding: VideoVerifyItemBinding) : BaseViewHolder<Any>(binding.root) {
    companion object {
        fun showStatus(videoStatus: TextView, status: String) {
            // Each of the three known statuses sets its own color and label. Any other value
            // clears the text and leaves the previous text color unchanged.
            val statusText = when (status) {
                "pending" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_FF700F))
                    "\u5ba1\u6838\u4e2d"
                }

                "fail" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_F10000))
                    "\u672a\u901a\u8fc7"
                }

                "pass" -> {
                    videoStatus.setTextColor(getColorById(R.color.text_00DD08))
                    "\u5df2\u901a\u8fc7"
                }

                else -> {
                    ""
                }
            }

            videoStatus.text = statusText
        }
    }
}
