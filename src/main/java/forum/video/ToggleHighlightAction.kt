/*
 * Callback that picks the view model action by isHighlight: true calls favoriteVideo and false
 * calls subscribeVideo, each applied to the fragment's video id.
 */
package forum.video

/**
 * 设置或取消视频精品
 */
internal class ToggleHighlightAction(private val isHighlight: Boolean, private val fragment: SolmeRoDetailFragment): () -> Unit {

    override fun invoke() {
        val viewModel = SolmeRoDetailFragment.getViewModelOf(fragment)
        val scope = { videoId: String ->
            if (isHighlight) viewModel.favoriteVideo(videoId)
            else viewModel.subscribeVideo(videoId)
        }
        scope.invoke(SolmeRoDetailFragment.getVideoId(fragment))
    }
}
