/*
 * Handles the events from a forum video item view for a single video entity. It sends play start
 * and stop events to analytics, opens the share menu, records the mute choice and hands fullscreen
 * requests to OrientationUtils. Every callback reads the entity with the same fallbacks: an empty
 * string for missing ids or labels, and a default forum type when bbs is null. onVolumeChanged is
 * the only callback that writes to the entity, which the caller passed in.
 */
package forum3

import android.app.Activity
import com.gh.gamecenter.common.entity.AdditionalParamsEntity
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.forum.home.ArticleItemVideoView
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import app.analytics.Analytics
import app.analytics.ShareManager
import app.analytics.isProdEnv
import app.user.AccountManager

/**
 * 论坛视频交互处理类
 *
 * 封装视频分享、静音切换、进度统计等交互事件
 */
class SolmeRoActions(
    private val entity: SolmeRoEntity,
    private val orientationUtils: OrientationUtils
) : ArticleItemVideoView.ArticleVideoListener {

    /**
     * 播放进度回调
     *
     * 进度达到 95% 时标记为播放完成
     */
    override fun onProgress(progress: Int) {
        // Sends the play-stop event with a completion flag. A progress of 95 or more sends "是", so
        // 95 counts as complete while 94 sends "否".
        Analytics.trackPlayStop(
            entity.user.auth?.text ?: "",
            entity.id,
            "视频贴",
            entity.id,
            entity.bbs?.id ?: "",
            entity.bbs?.typeName ?: "综合论坛",
            entity.tagActivityName,
            entity.bbs?.game?.categoryName ?: "",
            entity.duration,
            if (progress >= 95) "是" else "否"
        )
    }

    /**
     * 分享按钮点击
     *
     * 构建分享参数并发起分享
     */
    override fun onShareClicked(videoView: ArticleItemVideoView) {
        val coverUrl = entity.poster
        // The share link depends on the environment, and both variants are keyed by the entity's
        // id.
        val videoUrl = if (isProdEnv()) {
            "https://m.videoportal.example/video/${entity.id}"
        } else {
            "https://resource.videoportal-static.example/page/video_play/video/video.html?video=${entity.id}"
        }

        // These fields repeat the analytics fallbacks, so share events carry the same forum
        // fields. refUserId is the account signed in at the moment of sharing.
        val additionalParams = AdditionalParamsEntity().apply {
            contentType = "视频帖"
            contentId = entity.id ?: ""
            bbsId = entity.bbs?.id ?: ""
            bbsType = entity.bbs?.typeName ?: "综合论坛"
            customerType = entity.user.auth?.text ?: ""
            activityTagName = entity.tagActivityName ?: ""
            gameForumType = entity.bbs?.game?.categoryName ?: ""
            refUserId = AccountManager.getInstance().userId
        }

        // The share menu needs an Activity. If the view's context is not one, for example a
        // ContextWrapper, the method returns without showing anything.
        val activity = videoView.context as? Activity ?: return

        ShareManager.getInstance(videoView.context).showPopupMenuFull(
            activity,
            videoView,
            videoUrl,
            coverUrl,
            entity.title,
            entity.des,
            ShareManager.ShareEntrance.video,
            entity.id,
            additionalParams,
            VideoShareCallback()
        )
    }

    /**
     * 静音状态变化回调
     *
     * 记录静音状态
     */
    override fun onVolumeChanged(muted: Boolean) {
        // The mute choice is stored on the entity rather than in this listener, so it stays with
        // the data item.
        entity.videoIsMuted = muted
    }

    /**
     * 隐藏超时回调
     *
     * 上报统计事件
     */
    override fun onHideTimeout() {
        // Sends the same fields as onProgress, but as a play-start event and without the
        // completion flag.
        Analytics.trackPlayStart(
            entity.user.auth?.text ?: "",
            entity.id,
            "视频贴",
            entity.id,
            entity.bbs?.id ?: "",
            entity.bbs?.typeName ?: "综合论坛",
            entity.tagActivityName,
            entity.bbs?.game?.categoryName ?: "",
            entity.duration
        )
    }

    /**
     * 全屏切换回调
     *
     * 委托给 OrientationUtils 处理横屏/竖屏切换
     */
    override fun onFullscreenEnter() {
        orientationUtils.resolveByClick()
    }

    /**
     * 视频分享回调
     *
     * 分享成功/取消时无需额外处理
     */
    private class VideoShareCallback : ShareManager.ShareCallback {
        /**
         * Both outcomes are no-ops, so sharing has no follow-up here.
         */
        override fun onSuccess(label: String) {}
        override fun onCancel() {}
    }
}
