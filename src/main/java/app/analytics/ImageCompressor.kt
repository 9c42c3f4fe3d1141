/*
 * Shrinks an image file and returns either a new cache file or the original file. compressImage
 * first lets small files through unchanged, then reads the image bounds to choose PNG or JPEG
 * output. decodeScaledBitmap then decodes a subsampled bitmap and rescales it to the size limit,
 * and compressImage writes that bitmap into a file in the app cache directory. When the router
 * finds an IConfigProvider, its values replace the local threshold, quality, size and ratio
 * constants. Any exception, or an empty output file, gives the caller the input file back.
 */
package app.analytics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import app.config.AppHolder
import com.github.piasy.biv.metadata.ImageInfoExtractor
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IConfigProvider
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

object ImageCompressor {
    /**
     * Default size threshold of 50 KB (51200 bytes), used when no config provider is found.
     */
    private const val COMPRESS_THRESHOLD = (50 * 1024L)
    private const val QUALITY = 90
    private const val MAX_SIZE = 1280
    /**
     * Default aspect ratio above which the short edge, rather than the long one, is fitted to the
     * size limit.
     */
    private const val RATIO_LIMIT = 2

    fun compressImage(imageFile: File, compressGif: Boolean): File {
        /*
        * 将线上的配置当本地配置使用
        * */
        val configProvider = ARouter.getInstance()
            .build("/services/config").navigation() as? IConfigProvider
        // A file under the threshold is returned as is, unless getImageType reports 2; in that
        // case the file goes on to the format check whatever its size.
        if (ImageInfoExtractor.getImageType(imageFile) != 2
            && imageFile.length() < (configProvider?.getTimestamp() ?: COMPRESS_THRESHOLD)
        ) {
            return imageFile
        }

        val compressedFile = createCacheFile()
        val compressedDir = compressedFile.parentFile
        if (!compressedDir.exists())
            compressedDir.mkdirs()
        var outputStream: FileOutputStream? = null
        var resultFile: File
        var len = 0L
        try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeFile(imageFile.absolutePath, this)
            }
            val compressFormat = when {
                options.outMimeType.contains("png") -> Bitmap.CompressFormat.PNG
                // GIF input is returned unchanged unless compressGif is set. This return leaves
                // from inside try, so finally runs while the stream is still null.
                options.outMimeType.contains("gif") && !compressGif -> return imageFile
                else -> Bitmap.CompressFormat.JPEG
            }

            outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(compressedFile), compressedFile)
            decodeScaledBitmap(imageFile).apply {
                compress(
                    compressFormat,
                    configProvider?.getVersionCode() ?: QUALITY,
                    outputStream
                )
            }

            len = compressedFile.length()
        } catch (e: Exception) {
            e.printStackTrace()
            // A partial output file is removed and len stays 0, so the original file is returned
            // below.
            if (compressedFile.exists())
                compressedFile.delete()
        } finally {
            outputStream?.run {
                flush()
                close()
            }
        }

        resultFile = if (len == 0L) imageFile else compressedFile
        return resultFile
    }

    /**
     * Decodes with an integer inSampleSize taken from edge / maxSize, then scales the bitmap so
     * that the limited edge equals maxSize. Example with maxSize 1280: a 4000x3000 image has ratio
     * 1.33, so it gets LIMIT_LONG with sample 3. BitmapFactory rounds the sample down to 2, which
     * decodes 2000x1500, and the matrix scales that by 0.64 to 1280x960.
     */
    private fun decodeScaledBitmap(imageFile: File): Bitmap {
        val options = BitmapFactory.Options()
        var scale = 1
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imageFile.absolutePath, options)
        val height = options.outHeight
        val width = options.outWidth
        val longEdge = max(height, width).toFloat()
        val shortEdge = min(height, width).toFloat()
        val ratio = longEdge / shortEdge

        var limit: CompressLimit? = null

        val configProvider = ARouter.getInstance().build("/services/config")
            .navigation() as? IConfigProvider
        val maxSize = configProvider?.getSize() ?: MAX_SIZE

        if (longEdge > maxSize && shortEdge > maxSize) {
            // Example: 3000x9000 has ratio 3, above the limit, so the sample is 3000/1280 = 2.
            // That decodes 1500x4500, and the short side is scaled by 1280/1500 to give 1280x3840.
            if (ratio > (configProvider?.getRetryCount() ?: RATIO_LIMIT)) {
                scale = (shortEdge / maxSize).toInt()
                if (scale == 0) {
                    scale = 1
                }
                limit = CompressLimit.LIMIT_SHORT
            } else {
                scale = (longEdge / maxSize).toInt()
                if (scale == 0) {
                    scale = 1
                }
                limit = CompressLimit.LIMIT_LONG
            }
        } else if (longEdge > maxSize && shortEdge < maxSize && ratio <= (configProvider?.getRetryCount() ?: RATIO_LIMIT)) {
            // Here only the long edge is over the limit and the shape is not too elongated; for
            // example, 2000x1000 gets sample 1 and a 0.64 scale to 1280x640. Two cases match no
            // branch and are decoded at full size with no rescale: a short edge equal to maxSize,
            // and an elongated image whose short edge is below it.
            scale = (longEdge / maxSize).toInt()
            if (scale == 0) {
                scale = 1
            }
            limit = CompressLimit.LIMIT_LONG
        }
        options.inSampleSize = scale
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)
        val matrix = Matrix()
        limit?.let {
            val scaleRatio: Float
            scaleRatio = when (it) {
                CompressLimit.LIMIT_SHORT -> {
                    if (bitmap.width > bitmap.height) {
                        maxSize.toFloat() / bitmap.height
                    } else {
                        maxSize.toFloat() / bitmap.width
                    }
                }
                CompressLimit.LIMIT_LONG -> {
                    if (bitmap.width > bitmap.height) {
                        maxSize.toFloat() / bitmap.width
                    } else {
                        maxSize.toFloat() / bitmap.height
                    }
                }
            }
            matrix.setScale(scaleRatio, scaleRatio)

            // If the scaled copy cannot be allocated, the subsampled bitmap is returned instead.
            try {
                bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true
                )
            } catch (error: OutOfMemoryError) {
                // 内存不足时沿用未缩放的图片
            }
        }
        return bitmap
    }

    /**
     * Builds the output path in the app cache directory from the current time in milliseconds.
     */
    private fun createCacheFile(): File {
        return File(
            "${AppHolder.getApp().cacheDir.absolutePath}${File.separator}${System.currentTimeMillis()}.jpg"
        )
    }
}
