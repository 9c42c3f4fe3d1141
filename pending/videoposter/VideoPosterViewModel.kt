package videoposter

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.logIssue
import app.analytics.requireNonEmptyNoop
import app.config.dispatch
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.entity.VideoEntity
import java.io.File
import kotlin.math.roundToLong

class VideoPosterViewModel(application: Application, val videoPath: String?, val videoEntity: VideoEntity?) : AndroidViewModel(application) {

    companion object {
        const val FRAME_COUNT = 10
    }

    val firstFrame = MutableLiveData<VideoFrame>()
    val frameList = MutableLiveData<List<VideoFrame>>()

    init {
        if (videoPath != null) {
            dispatch {
                extractFramesFromFile()
            }
        } else if (videoEntity != null) {
            // Frames are spread evenly over the entity's length; a zero length falls back to a
            // step of 2, e.g. length 50 gives steps of 5: 0, 5, ..., 45.
            val duration = videoEntity.length
            var interval = 2f
            if (duration != 0L) {
                interval = duration.toFloat() / FRAME_COUNT
            }
            val list = mutableListOf<VideoFrame>()
            for (i in 0 until FRAME_COUNT) {
                val time = (i * interval).roundToLong()
                // The snapshot URL takes time multiplied by 1000.
                val frame = VideoFrame(time, thumbsUrl = ImageUtils.buildVideoSnapshotUrl(videoEntity.url, time * 1000))
                list.add(frame)
                if (list.size == 1) {
                    // Only the first built frame becomes the initial poster.
                    firstFrame.postValue(frame)
                }
            }
            frameList.postValue(list)
        } else {
            logIssue("video not found")
        }
    }

    private fun extractFramesFromFile() {
        val file = File(videoPath)
        // Only logs when the file is missing; setDataSource below may still throw.
        requireNonEmptyNoop("video file not found", !file.exists())
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if (durationStr == null) {
            logIssue("video duration must not be null")
            return
        }
        // Duration is in milliseconds, e.g. 12345 gives a step of 1234 ms with integer division.
        val interval = durationStr.toLong() / FRAME_COUNT

        val list = mutableListOf<VideoFrame>()
        for (i in 0 until FRAME_COUNT) {
            val time = i * interval
            // Frames that fail to decode are skipped, so the list can hold fewer than FRAME_COUNT
            // items.
            val frame = mmr.frame(time)
            if (frame != null) {
                val videoFrame = VideoFrame(time * 1000, frame)
                list.add(videoFrame)
                // Posts the growing list after each frame so the strip fills in progressively; the
                // same list object is posted each time.
                frameList.postValue(list)
                if (list.size == 1) {
                    firstFrame.postValue(videoFrame)
                }
            }
        }
        // Not reached if an exception is thrown earlier.
        mmr.release()
    }

    // Takes the time in milliseconds; retries once when no frame comes back
    private fun MediaMetadataRetriever.frame(time: Long): Bitmap? {
        var frame: Bitmap? = null
        // Any exception from the retriever yields null instead of ending extraction.
        runCatching {
            // getFrameAtTime expects microseconds, hence the multiply by 1000.
            frame = getFrameAtTime(time * 1000)
            if (frame == null) {
                frame = getFrameAtTime(time * 1000)
            }
        }
        return frame
    }

    class VideoFrame(val time: Long, val thumbs: Bitmap? = null, val thumbsUrl: String? = null)

    class VideoPosterViewModelFactory(private val mApplication: Application, private val mVideoPath: String?, private val mVideoEntity: VideoEntity?) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return VideoPosterViewModel(mApplication, mVideoPath, mVideoEntity) as T
        }
    }
}
