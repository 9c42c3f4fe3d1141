package forum3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.NetworkUtils2
import app.config3.AppConstants
import app.util2.SettingsStore
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import com.gh.gamecenter.forum.home.ArticleItemVideoView

/**
 * Autoplays the first fully shown video among the visible items of a content list. Each item
 * holds its player under horizontalId or verticalId; videos is index-aligned with the list, and
 * an entry with an empty url has no video. A video whose top is above rangeTop does not start.
 */
class ArticleVideoAutoPlay(private val horizontalId: Int, private val verticalId: Int, private val rangeTop: Int) {
    var playingView: ArticleItemVideoView? = null
        private set
    var playingPosition: Int = -1
        private set

    private var videos: List<SolmeRoEntity>? = null
    private var firstVisible = -1
    private var lastVisible = -1

    fun bindVideos(videos: List<SolmeRoEntity>?, first: Int, last: Int) {
        this.videos = videos
        firstVisible = first
        lastVisible = last
    }

    fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
        if (recyclerView == null || newState != RecyclerView.SCROLL_STATE_IDLE) return
        // The playing video is released once it is no longer fully shown.
        playingView?.let {
            if (!isFullyShown(it)) {
                it.release()
                reset()
            }
        }
        if (firstVisible < 0) return
        for (i in firstVisible..lastVisible) {
            if (videos?.getOrNull(i)?.url.isNullOrEmpty()) continue
            val itemView = recyclerView.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            val videoView = findVideoView(itemView) ?: continue
            if (!isFullyShown(videoView)) continue
            val location = IntArray(2)
            videoView.getLocationInWindow(location)
            if (location[1] < rangeTop) continue
            if (videoView == playingView) return
            if (canAutoPlay(videoView.context)) {
                playingView?.release()
                playingView = videoView
                playingPosition = i
                videoView.startPlaybackWithSeek(true)
            }
            return
        }
    }

    /** Forgets the playing video, so the next idle scroll state picks one again. */
    fun reset() {
        playingView = null
        playingPosition = -1
    }

    private fun findVideoView(itemView: View): ArticleItemVideoView? {
        val horizontal = itemView.findViewById<View>(horizontalId) as? ArticleItemVideoView
        if (horizontal != null && horizontal.visibility == View.VISIBLE) return horizontal
        val vertical = itemView.findViewById<View>(verticalId) as? ArticleItemVideoView
        return if (vertical != null && vertical.visibility == View.VISIBLE) vertical else null
    }

    private fun isFullyShown(view: View): Boolean {
        val rect = Rect()
        return view.getLocalVisibleRect(rect) && rect.top == 0 && rect.left == 0 &&
                rect.bottom == view.height && rect.right == view.width
    }

    // Defaults to the Wi-Fi option, as the video settings page shows it.
    private fun canAutoPlay(context: Context): Boolean {
        return when (SettingsStore.getString(AppConstants.CONTENT_VIDEO_OPTION, "video_option_wifi")) {
            "video_option_all" -> true
            "video_option_wifi" -> NetworkUtils2.isWifi(context)
            else -> false
        }
    }

    companion object {
        private const val SETTING_CONTENT_VIDEO_RECORD = "content_video_play_record"

        /**
         * The saved play position of a video, keyed by the MD5 of its url; 0 means from the start.
         */
        @JvmStatic
        fun getPlayPosition(key: String): Long {
            return SettingsStore.getStringMap(SETTING_CONTENT_VIDEO_RECORD)[key]?.toLongOrNull() ?: 0L
        }

        @JvmStatic
        fun savePlayPosition(key: String, position: Long) {
            val records = SettingsStore.getStringMap(SETTING_CONTENT_VIDEO_RECORD)
            records[key] = position.toString()
            SettingsStore.putStringMap(SETTING_CONTENT_VIDEO_RECORD, records)
        }
    }
}
