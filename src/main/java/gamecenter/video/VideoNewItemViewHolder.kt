/*
 * Fills one list row from a MyVideoEntity. It first sets the row background and text colors, then
 * loads the cover and avatar images and writes the vote and comment counts, duration, title and
 * uploader name.
 */
package gamecenter.video

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import app.analytics.formatIntAsString
import app.analytics.getColor
import app.analytics.setBackgroundDrawableRes
import app.ui2.BaseViewHolder
import app.util2.DateUtils

class VideoNewItemViewHolder(var binding: VideoNewItemBinding) : BaseViewHolder<Any>(binding.root) {
    fun bind(entity: MyVideoEntity) {
        binding.apply {
            // 初始化默认背景
            root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_6)
            videoTitle.setTextColor(R.color.text_primary.getColor(root.context))
            userName.setTextColor(R.color.text_tertiary.getColor(root.context))
        }
        binding.apply {
            ImageUtils.loadImageSimple(videoCover, entity.poster)
            videoLikeCount.text = entity.vote.formatIntAsString()
            videoCommentCount.text = entity.commentCount.formatIntAsString()
            // entity.length is passed to formatDurationHms as the video's duration.
            videoDuration.text = DateUtils.formatDurationHms(entity.length)
            videoTitle.text = entity.title
            ImageUtils.loadImageSimple(userIcon, entity.user.icon)
            // 头像圆角遮罩使用背景色
            userIcon.hierarchy.roundingParams = userIcon.hierarchy.roundingParams?.apply {
                setOverlayColor(R.color.ui_background.getColor(userIcon.context))
            }
            userName.text = entity.user.name
        }
    }
}
