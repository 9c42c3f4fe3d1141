/*
 * Handles the result of loading one image file into a DraggableBigImageView. On success it may
 * request size info, raises the zoom limit and makes a tap go back. On failure it retries once
 * with originalUrl, using the URL held in ref.
 */
package com.gh.gamecenter

import android.graphics.BitmapFactory
import android.view.View
import util.FileCallback
import com.gh.gamecenter.common.view.DraggableBigImageView
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 图片加载回调 - 处理图片加载成功/失败事件
 */
class ImageLoadCallback(
    private val url: String,
    private val activity: ImageViewerActivity,
    private val position: Int,
    private val view: DraggableBigImageView,
    private val originalUrl: String,
    private val ref: Ref.ObjectRef<String>
) : FileCallback() {

    /**
     * Counts retries made by this callback instance, which stops it from asking for originalUrl a
     * second time.
     */
    var retryCount = 0

    override fun onSuccess(image: File) {
        // Size info is requested only when the loaded URL is not the one listed for this page.
        if (url != activity.mUrlList!![position]) {
            // 获取图片的原始宽高信息
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the header is read, so outWidth is filled and no
            // bitmap is allocated.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(File(image.path).absolutePath, options)
            activity.fetchImageSizeOf(position, options.outWidth)
        }

        view.getSSIV()?.apply {
            maxScale = 10f
        }
        view.setOnClickListener {
            handleBackClick(activity, it)
        }
    }

    override fun onFail(e: java.lang.Exception?) {
        super.onFail(e)
        // The retry happens only if a different URL failed and this callback has not retried yet.
        if (url != originalUrl && retryCount == 0) {
            activity.loadImageOf(ref.element, originalUrl, view)
            retryCount++
        }
    }

    companion object {
        fun handleBackClick(activity: ImageViewerActivity, view: View?) {
            activity.onBackPressed()
        }
    }
}
