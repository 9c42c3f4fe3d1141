/*
 * Lays out a post's media preview as a horizontal row: either one large picture or video cover, or
 * up to three square thumbnails, with labels for long images, GIFs, extra image counts and review
 * status. bindData is the entry point: it stores the data and listener, clears the row, then calls
 * addVideo and addImage in display order. Both of those delegate sizing and labels to bindImage.
 * The shared viewIndex counter gives each slot its position, its left margin and its "+N" badge,
 * so items must be added strictly left to right after a reset. Taps go through a one-second
 * debounce to the Listener, except image taps on pending or failed content.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ItemCommunityImageBinding
import com.gh.gamecenter.feature.entity.AnswerEntity
import app.analytics.dpToPx
import app.analytics.getStringRes
import app.analytics.runIfNotDebounced
import com.facebook.drawee.drawable.ScalingUtils
import app.user.AccountManager
import app.util2.CropToRatioTransformation
import app.util2.ScreenUtil

class ImageContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Input for bindData: show hides the whole row, isPostCard selects the single-large layout,
     * and status drives the pending/fail overlay and click blocking.
     */
    data class ImageContainerData(
        val status: String,
        val isPostCard: Boolean,
        val images: List<ImageInfo>,
        val video: VideoInfo? = null,
        val show: Boolean,
    ) {
        /**
         * A width or height of 0 means the size is unknown, and bindImage then draws a small
         * square.
         */
        data class ImageInfo(
            val url: String,
            var width: Int = 0,
            var height: Int = 0,
        )

        data class VideoInfo(
            val id: String,
            val duration: String,
            val poster: String,
            var width: Int = 0,
            var height: Int = 0,
        )
    }

    interface Listener {
        fun onVideoPlay(videoId: String)
        /**
         * pos indexes images as given to onImagesPreview, and holders are the image views of the
         * images shown, in on-screen order.
         */
        fun onImagesPreview(images: List<String>, pos: Int, holders: ArrayList<SimpleDraweeView>)
    }

    /**
     * Both sizes are recomputed from screen width by updateSizes, so they change whenever offset
     * changes.
     */
    private var smallImageSize: Float = 0f
    private var largeImageSize: Float = 0f
    /**
     * Width/height ratios for large layouts, which clamp cell height to between width/1.5 and
     * width/0.75. At or below labelRatio an image gets the long-picture label.
     */
    private var minRatio = 3f / 4f
    private var maxRatio = 3f / 2f
    private var labelRatio = 1f / 2f
    private val spacing = 4F.dpToPx()
    private val imageViews = arrayListOf<SimpleDraweeView>()

    /**
     * Horizontal pixels taken away from the screen width before the row is divided into
     * thumbnails.
     */
    private var offset = 0

    /**
     * Slot index of the next item to add; reset to 0 by bindData and advanced once per added item.
     */
    private var viewIndex = 0

    private var data: ImageContainerData? = null
    private var listener: Listener? = null

    init {
        readAttributes(attrs)
    }

    private fun readAttributes(attrs: AttributeSet?) {
        orientation = HORIZONTAL
        val ta = context.obtainStyledAttributes(attrs, com.gh.gamecenter.R.styleable.ImageContainerView)
        // Reads the first attribute of the styleable as a pixel dimension, defaulting to 0, before
        // the sizes are first computed.
        offset = ta.getDimensionPixelSize(0, 0)
        updateSizes()
        ta.recycle()
    }

    /**
     * The row holds three small cells and two gaps. For example, a 1080px screen, offset 0 and
     * 12px spacing give (1080 - 24) / 3 = 352px small cells and 704px large cells.
     */
    private fun updateSizes() {
        smallImageSize = (ScreenUtil.screenWidth.toFloat() - offset - spacing * 2) / 3
        largeImageSize = (ScreenUtil.screenWidth.toFloat() - offset - spacing * 2) * 2 / 3
    }

    /**
     * Takes dp, not pixels, and only affects items bound after this call.
     */
    fun setOffset(offset: Float) {
        this.offset = offset.dpToPx()
        updateSizes()
    }

    fun bindData(data: ImageContainerData, listener: Listener? = null) {
        this.data = data
        this.listener = listener
        // Clears the previous binding so that imageViews and child positions match only the new
        // data.
        imageViews.clear()
        removeAllViews()
        viewIndex = 0
        if (!data.show) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Post cards show a single large video only when there are no images; otherwise they show
        // up to three images, large only when there is exactly one.
        if (data.isPostCard) {
            if (data.images.isEmpty() && data.video != null) {
                val videoInfo = data.video
                addVideo(videoInfo, videoInfo.width, videoInfo.height, true)
            } else {
                val count = data.images.size
                data.images.take(3).forEach {
                    addImage(it.url, it.width, it.height, count == 1)
                }
            }
        } else {
            // Non-post layouts put the video in slot 0, large only when no images follow, then up
            // to two small images, so the row never exceeds three slots.
            if (data.video != null) {
                val videoInfo = data.video
                addVideo(videoInfo, videoInfo.width, videoInfo.height, data.images.isEmpty())
                data.images.take(2).forEach {
                    addImage(it.url, it.width, it.height, false)
                }
            } else {
                val count = data.images.size
                data.images.take(3).forEach {
                    addImage(it.url, it.width, it.height, count == 1)
                }
            }
        }
    }

    private fun addImage(url: String, width: Int, height: Int, isPostCard: Boolean) {
        // Reuses the child at the current slot when one exists, otherwise inflates and appends a
        // new item.
        val childView = if (childCount != 0 && viewIndex < childCount) {
            getChildAt(viewIndex)
        } else {
            null
        }
        val binding = childView?.let { ItemCommunityImageBinding.bind(it) }
            ?: ItemCommunityImageBinding.inflate(LayoutInflater.from(context), null, false)
        // The slot index is stored on the root so that onImageItemClick can turn a tap into an
        // image position.
        binding.root.tag = viewIndex
        if (childView == null) {
            addView(binding.root)
        }

        // Collected in the order the images are added, so the list passed as preview holders
        // follows the on-screen order.
        imageViews.add(binding.image)

        // Hides the video overlays a reused item may still show; bindImage may turn the count text
        // back on for the "+N" badge.
        binding.durationOrNumTv.isVisible = false
        binding.videoPlay.isVisible = false

        bindImage(binding, url, width.toFloat(), height.toFloat(), isPostCard)
        binding.root.setOnClickListener { onImageItemClick(this, binding, it) }
        viewIndex++
    }

    private fun addVideo(
        video: ImageContainerData.VideoInfo,
        width: Int, height: Int, isPostCard: Boolean
    ) {
        val childView = if (childCount != 0 && viewIndex < childCount) {
            getChildAt(viewIndex)
        } else {
            null
        }
        val binding = childView?.let { ItemCommunityImageBinding.bind(it) }
            ?: ItemCommunityImageBinding.inflate(LayoutInflater.from(context), null, false)
        if (childView == null) {
            addView(binding.root)
        }

        binding.durationOrNumTv.isVisible = true
        binding.videoPlay.isVisible = true
        // Video covers never show the long-picture label, and bindImage receives isVideo = true to
        // keep it hidden.
        binding.labelIcon.isVisible = false
        binding.durationOrNumTv.text = video.duration

        bindImage(binding, video.poster, width.toFloat(), height.toFloat(), isPostCard, true)
        binding.root.setOnClickListener { onVideoItemClick(this, video, it) }
        viewIndex++
    }

    private fun bindImage(
        binding: ItemCommunityImageBinding,
        url: String,
        imageWidth: Float,
        imageHeight: Float,
        isPostCard: Boolean,
        isVideo: Boolean = false
    ) {
        // The root's layout params are edited in place and assigned back at the end so the new
        // size and margin take effect.
        val layoutParams = binding.root.layoutParams as LayoutParams
        val hierarchy = binding.image.hierarchy
        binding.labelIcon.isVisible = false
        // Without known dimensions the item falls back to a small square, whatever the layout.
        if (imageWidth == 0f || imageHeight == 0f) {
            layoutParams.width = smallImageSize.toInt()
            layoutParams.height = smallImageSize.toInt()
            ImageUtils.loadImage(binding.image, url, false)
        } else {
            val imageRatio = imageWidth / imageHeight
            // Large layout: the width is fixed to largeImageSize and the height follows the ratio,
            // clamped. With 704px width, a 1:1 image gets 704px, a 1:2 image is clamped to 704 /
            // 0.75 = 938px, and a 3:1 image to 704 / 1.5 = 469px.
            if (isPostCard) {
                when {
                    imageRatio <= minRatio -> {
                        layoutParams.height = (largeImageSize / minRatio).toInt()
                        // Skips reloading when the view's tag already equals this url; otherwise
                        // the image is loaded cropped to the 3:4 ratio.
                        if (binding.image.tag != url) {
                            ImageUtils.loadImage(
                                binding.image,
                                url,
                                false,
                                CropToRatioTransformation(minRatio)
                            )
                        }
                    }
                    imageRatio >= maxRatio -> {
                        layoutParams.height = (largeImageSize / maxRatio).toInt()
                        ImageUtils.loadImage(binding.image, url, false)
                    }
                    else -> {
                        layoutParams.height = (largeImageSize / imageRatio).toInt()
                        ImageUtils.loadImage(binding.image, url, false)
                    }
                }

                layoutParams.width = largeImageSize.toInt()
            } else {
                layoutParams.width = smallImageSize.toInt()
                layoutParams.height = smallImageSize.toInt()

                // Remember the width the image takes when scaled to the cell height
                if (imageWidth > imageHeight) {
                    // For example, an 800x400 image in a 352px cell is stored as (352 / 400) * 800
                    // = 704px wide.
                    binding.image.setTag(
                        ImageUtils.tagIdKey,
                        ((smallImageSize.toInt().toFloat() / imageHeight) * imageWidth).toInt()
                    )
                }

                ImageUtils.loadImage(binding.image, url, false)
            }

            // For example, a 300x900 image has ratio 0.33, which is at most 0.5, so it is marked
            // as a long picture.
            if (!isVideo && imageRatio <= labelRatio) {
                binding.labelIcon.isVisible = true
                binding.labelIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_long_pic_label
                    )
                )
            }
        }

        // Runs after the long-picture check, so a GIF's label always replaces it.
        if (url.endsWith(".gif")) {
            binding.gifBorder.isVisible = true
            binding.labelIcon.isVisible = true
            binding.labelIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_gif_label
                )
            )
        }

        val pendingView = binding.pendingView
        // Reads the status of the whole bound data, so every item in the row shows the same
        // overlay.
        when (data?.status) {
            "pending" -> {
                pendingView.isVisible = true
                pendingView.text = getStringRes(R.string.pending_status)
            }
            "fail" -> {
                pendingView.isVisible = true
                pendingView.text = getStringRes(R.string.fail_status)
            }
            else -> {
                pendingView.isVisible = false
            }
        }

        val listSize = data?.images?.size ?: 0
        // Only the third slot shows the badge, with the count of images not displayed, replacing
        // any label. For example, 5 images give "+2".
        if (!isVideo && viewIndex == 2 && listSize > 3) {
            binding.labelIcon.isVisible = false
            binding.durationOrNumTv.isVisible = true
            binding.durationOrNumTv.text = "+${listSize - 3}"
        }

        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)

        // Only items after the first get spacing on their left, so the row has no leading gap.
        if (viewIndex != 0) {
            layoutParams.leftMargin = spacing
        }

        binding.root.layoutParams = layoutParams
    }

    private fun onImageItemClick(
        view: ImageContainerView,
        binding: ItemCommunityImageBinding,
        clickedView: View
    ) {
        // Pending or failed content ignores image taps entirely, before the debounce is consulted.
        if (data?.status == "pending" || data?.status == "fail") return
        runIfNotDebounced(clickedView.id, 1000L) {
            data?.let { data ->
                var pos = if (data.isPostCard) {
                    binding.root.tag as Int
                } else {
                    // When a video occupies slot 0, image slots start at 1, so one is subtracted.
                    // For example, tag 2 maps to image 1.
                    if (data.video != null) {
                        (binding.root.tag as Int) - 1
                    } else {
                        binding.root.tag as Int
                    }
                }
                // Sends every image URL, including those not shown, so the preview can move past
                // the third image.
                listener?.onImagesPreview(data.images.map { it.url }, pos, imageViews)
            }
        }
    }

    private fun onVideoItemClick(view: ImageContainerView, video: ImageContainerData.VideoInfo, clickedView: View) {
        // Debounced for one second per clicked view id, like image taps, but not blocked by
        // pending or fail status.
        runIfNotDebounced(clickedView.id, 1000L) { listener?.onVideoPlay(video.id) }
    }

    companion object {
        /**
         * Every image is kept (bindData shows three). Each one takes its size from imagesInfo at the
         * same index and stays 0x0, and so square, when imagesInfo has no entry there.
         */
        fun AnswerEntity.toContainerData(): ImageContainerData {
            // Post-card layout is used only for answers whose type equals COMMUNITY_ARTICLE.
            return ImageContainerData(
                status,
                type == COMMUNITY_ARTICLE,
                images.fold(arrayListOf<ImageContainerData.ImageInfo>()) { imageInfoList, s ->
                    imageInfoList.add(ImageContainerData.ImageInfo(s))
                    imageInfoList
                }.also { imageInfoList ->
                    imageInfoList.forEachIndexed { index, imageInfo ->
                        imagesInfo.getOrNull(index)?.let {
                            imageInfo.width = it.width
                            imageInfo.height = it.height
                        }
                    }
                },
                passedVideos.firstOrNull()?.run {
                    ImageContainerData.VideoInfo(id, duration, poster, width, height)
                },
                (if (user.id == AccountManager.getInstance().userId) {
                    videos.isEmpty()
                } else {
                    passedVideos.isEmpty()
                }) && images.isNotEmpty()
            )
        }

        const val COMMUNITY_ARTICLE = "community_article"
    }
}
