/*
 * A deferred action that prepares the auto video view for a pull-down push. It sets the player
 * options, then the cover image, the bound game entity and a tap handler, in that order.
 */
package app.home.tab

import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding
import com.gh.gamecenter.entity.PullDownPush
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

class VideoPlayerSetup(
    private val binding: FragmentToolbarWrapperBinding,
    private val pullDownPush: PullDownPush
) : Function0<Unit> {

    override fun invoke() {
        // All setup is skipped while the view is playing, so repeated invocations do not rebuild
        // the player mid-playback.
        if (!binding.autoVideoView.isInPlayingState) {
            GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setUrl(pullDownPush.video?.url.orEmpty())
                .setRotateViewAuto(false)
                .setCacheWithPlay(true)
                .setRotateWithSystem(false)
                .setReleaseWhenLossAudio(true)
                .setLooping(false)
                .setShowFullAnimation(false)
                .build(binding.autoVideoView)

            // 设置封面
            binding.autoVideoView.loadThumbImage(pullDownPush.imgUrl)
            // This is registered after the cover load, so the listener can re-request layout while
            // the thumbnail is still 1 high.
            binding.autoVideoView.thumbImage.viewTreeObserver.addOnGlobalLayoutListener(
                ThumbLayoutListener(binding)
            )

            // 设置游戏实体
            binding.autoVideoView.bindEntity(pullDownPush.game, null)

            // A tap on the video replays a click on the header container, so it does whatever that
            // view's click listener does.
            binding.autoVideoView.setOnVideoClickListener {
                binding.headerContainer.performClick()
            }
        }
    }
}
