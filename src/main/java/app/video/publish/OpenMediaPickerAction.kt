/*
 * When invoked, opens the local media picker for videos from the publish fragment with request
 * code 121, then records a view_media publish event for video posts.
 */
package app.video.publish

import app.analytics3.EventTracker2
import app.localmedia.MediaType
import com.gh.gamecenter.feature.selector.LocalMediaActivity

/**
 * 打开本地视频选择页
 */
class OpenMediaPickerAction(private val fragment: VideoPublishFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.startActivityForResult(LocalMediaActivity.createIntent(fragment.requireContext(), MediaType.VIDEO, 1, "发视频帖"), 121)
        EventTracker2.trackPublishContent("view_media", "视频帖", "视频")
    }
}
