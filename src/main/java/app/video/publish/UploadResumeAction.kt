package app.video.publish

/**
 * When invoked, switches the fragment to its uploading-video display for the given URL.
 */
class UploadResumeAction(private val fragment: VideoPublishFragment, private val url: String) : Function0<Unit> {
    override fun invoke() {
        fragment.showUploadingVideo(url)
    }
}
