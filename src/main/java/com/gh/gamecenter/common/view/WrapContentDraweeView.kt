/*
 * Fresco SimpleDraweeView that resizes its own layout params and aspect ratio to each image it
 * shows. setController attaches one shared listener to every AbstractDraweeController passed in.
 * On each intermediate or final image, the listener picks one sizing mode by priority (max bounds,
 * then fixed height, then fixed width), then updates the aspect ratio and notifies the callback.
 * The sizing setters only change fields that the listener reads later, so they must be called
 * before the image arrives.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import app.analytics.dpToPx
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo

/**
 * 根据加载到的图片尺寸调整自身宽高的 DraweeView
 */
class WrapContentDraweeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimpleDraweeView(context, attributeSet, defStyleAttr) {

    /**
     * -1 turns a mode off; any other mMaxWidth selects max-bounds mode, whatever mMaxHeight holds.
     */
    private var mMaxWidth = -1
    private var mMaxHeight = -1
    /**
     * Integer divisor applied to the image's pixel size before sizing, so it must be nonzero.
     */
    private var mSubsampleSize = 1
    private var mFixedHeight = -1
    private var mFixedWidth = -1

    private var loadCallback: ImageLoadCallback? = null

    interface ImageLoadCallback {
        fun onFinished()
    }

    fun setLoadCallback(callback: ImageLoadCallback?) {
        loadCallback = callback
    }

    private val mControllerListener: BaseControllerListener<ImageInfo> = object : BaseControllerListener<ImageInfo>() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            // Only the first enabled mode runs, so setting both a fixed height and a fixed width
            // uses only the height.
            when {
                mMaxWidth != -1 -> resizeToMaxBounds(imageInfo)
                mFixedHeight != -1 -> resizeToFixedHeight(imageInfo)
                mFixedWidth != -1 -> resizeToFixedWidth(imageInfo)
            }
            updateAspectRatio(imageInfo)
            loadCallback?.onFinished()
        }

        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            when {
                mMaxWidth != -1 -> resizeToMaxBounds(imageInfo)
                mFixedHeight != -1 -> resizeToFixedHeight(imageInfo)
                mFixedWidth != -1 -> resizeToFixedWidth(imageInfo)
            }
            updateAspectRatio(imageInfo)
            // Fires for intermediate images too, so one progressive load can call onFinished
            // several times.
            loadCallback?.onFinished()
        }

        // A failed load leaves the size unchanged but still releases the caller waiting on the
        // callback.
        override fun onFailure(id: String?, throwable: Throwable?) {
            loadCallback?.onFinished()
        }
    }

    fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        mMaxWidth = maxWidth
        mMaxHeight = maxHeight
    }

    fun setFixedHeight(fixedHeight: Int) {
        mFixedHeight = fixedHeight
    }

    fun setFixedWidth(fixedWidth: Int) {
        mFixedWidth = fixedWidth
    }

    fun setSubsampleSize(subsampleSize: Int) {
        mSubsampleSize = subsampleSize
    }

    fun updateAspectRatio(imageInfo: ImageInfo?) {
        // Width over height, e.g. a 400x200 image gives 2.0.
        imageInfo?.let { aspectRatio = (it.width.toFloat() / it.height) }
    }

    override fun setController(draweeController: DraweeController?) {
        // Controllers of other types are still set, but they never get the listener, so no
        // resizing happens.
        if (draweeController is AbstractDraweeController<*, *>) {
            @Suppress("UNCHECKED_CAST")
            (draweeController as AbstractDraweeController<*, ImageInfo>).addControllerListener(mControllerListener)
        }
        super.setController(draweeController)
    }

    private fun resizeToMaxBounds(imageInfo: ImageInfo?) {
        if (imageInfo == null) return
        val layoutParams = layoutParams
        // mMaxWidth caps the longer side and mMaxHeight is a floor for it; e.g. caps 300/100 with
        // a 600x400 image gives ratio 1.5, width 300 and height 200.
        val oldImageHeight = imageInfo.height / mSubsampleSize
        val oldImageWidth = imageInfo.width / mSubsampleSize
        val ratio = (oldImageWidth).toFloat() / oldImageHeight
        val newHeight: Int
        val newWidth: Int
        if (oldImageHeight > mMaxWidth || oldImageWidth > mMaxWidth) {
            if (oldImageHeight <= oldImageWidth) {
                newWidth = mMaxWidth
                newHeight = (newWidth / ratio).toInt()
            } else {
                newHeight = mMaxWidth
                newWidth = (newHeight * ratio).toInt()
            }
        } else if (oldImageHeight < mMaxHeight && oldImageWidth < mMaxHeight) {
            if (oldImageHeight <= oldImageWidth) {
                newWidth = mMaxHeight
                newHeight = (newWidth / ratio).toInt()
            } else {
                newHeight = mMaxHeight
                newWidth = (newHeight * ratio).toInt()
            }
        } else {
            newWidth = oldImageWidth
            newHeight = oldImageHeight
        }
        // Sizes are treated as dp and converted to px; unlike the fixed modes, padding is not
        // added here.
        layoutParams.height = (newHeight).dpToPx()
        layoutParams.width = (newWidth).dpToPx()
        setLayoutParams(layoutParams)
    }

    private fun resizeToFixedHeight(imageInfo: ImageInfo?) {
        if (imageInfo == null) return
        val layoutParams = layoutParams
        // Example: a 600x400 image with fixed height 100 gives ratio 1.5 and width 150.
        val oldImageHeight = imageInfo.height / mSubsampleSize
        val oldImageWidth = imageInfo.width / mSubsampleSize
        val ratio = (oldImageWidth).toFloat() / oldImageHeight
        val newHeight: Int
        val newWidth: Int
        //固定高度
        newHeight = mFixedHeight
        newWidth = (newHeight * ratio).toInt()
        // Padding is added on top so the content area itself keeps the dp size.
        layoutParams.height = newHeight.toFloat().dpToPx() + paddingTop + paddingBottom
        layoutParams.width = newWidth.dpToPx() + paddingLeft + paddingRight
        setLayoutParams(layoutParams)
    }

    private fun resizeToFixedWidth(imageInfo: ImageInfo?) {
        if (imageInfo == null) return
        val layoutParams = layoutParams
        // Same scaling as fixed height, but driven by width.
        val oldImageHeight = imageInfo.height / mSubsampleSize
        val oldImageWidth = imageInfo.width / mSubsampleSize
        val ratio = (oldImageWidth).toFloat() / oldImageHeight
        val newHeight: Int
        val newWidth: Int
        //固定宽度
        newWidth = mFixedWidth
        // Example: fixed width 300 with a 600x400 image gives height 200, truncated toward zero.
        newHeight = (newWidth / ratio).toInt()
        layoutParams.height = newHeight.dpToPx() + paddingTop + paddingBottom
        layoutParams.width = newWidth.toFloat().dpToPx() + paddingLeft + paddingRight
        setLayoutParams(layoutParams)
    }
}
