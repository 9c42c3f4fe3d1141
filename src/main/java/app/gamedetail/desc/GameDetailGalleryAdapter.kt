/*
 * Shows either video rows or image rows, chosen by whether a videos list was passed. When videos
 * is non-null, every row is a video row and the count follows videos, while the gallery is
 * ignored. Otherwise the rows are images and the count follows the gallery. With both null, there
 * are no rows. Video taps open the video detail, and image taps open the image viewer on the whole
 * gallery.
 */
package app.gamedetail.desc

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import app.analytics.loadImage
import app.analytics3.GameNavigator
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.GalleryVideoItemBinding
import com.gh.gamecenter.databinding.GamedetailScreenshotItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamedetail.entity.Video

/**
 * The horizontal image or video row of the game detail: built with the game's screenshots (a tap
 * opens them in the image viewer) or with its guide videos (a tap opens the video).
 */
class GameDetailGalleryAdapter(
    context: Context,
    private val videos: ArrayList<Video>?,
    private val gallery: ArrayList<String>?,
    private val game: GameEntity,
    private val entrance: String
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The type ignores position. A non-null but empty videos list gives a count of zero even when
     * the gallery holds images.
     */
    override fun getItemViewType(position: Int): Int = if (videos != null) TYPE_VIDEO else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_VIDEO) {
            VideoViewHolder(GalleryVideoItemBinding.inflate(mLayoutInflater, parent, false))
        } else {
            ImageViewHolder(GamedetailScreenshotItemBinding.inflate(mLayoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                // getOrNull guards against a position outside the list; such a row keeps its
                // previous content.
                val video = videos?.getOrNull(position) ?: return
                holder.binding.screenshotItemIv.loadImage(video.poster)
                holder.binding.videoTitleTv.text = video.title
                // A video without a user sets a null name, so the text is empty.
                holder.binding.usernameTv.text = video.user?.name
                holder.binding.voteCountTv.text = video.vote.toString()
                holder.itemView.setOnClickListener {
                    // The source label names the game, so for display name "X" it reads
                    // "游戏详情[X]:视频".
                    GameNavigator.openVideoDetail(mContext, video.videoId, entrance, "游戏详情[${game.displayName}]:视频")
                }
            }
            is ImageViewHolder -> {
                val images = gallery ?: return
                // An index past the gallery passes null to loadImage.
                holder.binding.screenshotItemIv.loadImage(images.getOrNull(position))
                holder.itemView.setOnClickListener {
                    // The viewer receives the whole list plus the tapped index, so it opens on
                    // that picture and can page through the rest.
                    mContext.startActivity(ImageViewerActivity.newIntent(mContext, images, position, entrance))
                }
            }
        }
    }

    /**
     * Videos win when present. For example, videos null and five gallery URLs give five rows.
     */
    override fun getItemCount(): Int = videos?.size ?: gallery?.size ?: 0

    class ImageViewHolder(val binding: GamedetailScreenshotItemBinding) : RecyclerView.ViewHolder(binding.root)

    class VideoViewHolder(val binding: GalleryVideoItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1
    }
}
