/*
 * Turns a base64 PNG data URL into a cache file and displays it in a BigImageView. Decoding and
 * writing happen in invoke. Display is handed to the UI thread via runOnUiThread.
 */
package com.gh.gamecenter

import android.net.Uri
import android.util.Base64
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageViewFactory
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * 保存缩略图操作 - 处理base64编码的缩略图
 */
class SaveThumbnailAction(
    private val thumbnailUrl: String,
    private val activity: ImageViewerActivity,
    private val imageView: BigImageView
) : Function0<Unit> {
    
    override fun invoke() {
        // 去除data:image/png;base64前缀
        val base64String = thumbnailUrl.replace("data:image/png;base64", "")

        try {
            // 将base64字符串转成文件
            val newFile = File(activity.cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".png")
            val bytes = Base64.decode(base64String, Base64.DEFAULT)
            // The file stream is wrapped for Sentry file I/O instrumentation, then buffered.
            val bos = BufferedOutputStream(SentryFileOutputStream.Factory.create(FileOutputStream(newFile), newFile))
            bos.write(bytes)
            bos.flush()
            bos.close()

            // The image is shown only after the bytes are flushed and the stream is closed.
            activity.runOnUiThread { 
                showThumbnail(imageView, newFile) 
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    companion object {
        private fun showThumbnail(imageView: BigImageView, imageFile: File) {
            // 设置图片view的工厂
            imageView.setImageViewFactory(ImageViewFactory())

            // 加载文件中的图片
            imageView.showImage(Uri.fromFile(imageFile))
        }
    }
}
