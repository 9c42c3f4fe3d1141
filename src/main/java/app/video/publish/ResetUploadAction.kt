package app.video.publish

/**
 * Clears the fragment's local video reference, then resets its video view.
 */
class ResetUploadAction(private val fragment: VideoPublishFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.localVideo = null
        fragment.resetVideoView()
    }
}
