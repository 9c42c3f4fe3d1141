/*
 * Decodes image and video files into bitmaps, draws drawables into bitmaps, blurs with a two-pass
 * box blur, shrinks a bitmap until its JPEG fits a byte budget, writes bitmaps to disk and
 * registers image files with the media store. The object keeps no state, so its functions can be
 * called in any order. The blur, compress and save variants each funnel into one private helper
 * (boxPass, jpegSize, save) and differ only in how they pick the radius, config or format. The
 * percent-based blurs scale 0–100 onto MAX_BLUR_RADIUS before calling blur.
 */
package app.analytics

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** Bitmaps: decode, draw from a drawable, blur, compress, save and hand to the gallery. */
object BitmapUtils {

    /** The strongest blur, as a radius in pixels. */
    private const val MAX_BLUR_RADIUS = 25

    /**
     * A null or empty path gives null without touching the file system; a file BitmapFactory
     * cannot decode also gives null.
     */
    @JvmStatic
    fun decodeBitmapFile(path: String?, config: Bitmap.Config): Bitmap? {
        if (path.isNullOrEmpty()) return null
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inPreferredConfig = config })
    }

    /** Decoded at the largest power-of-two reduction that still covers width x height. */
    @JvmStatic
    fun decodeBitmap(path: String?, width: Int, height: Int): Bitmap? {
        if (path.isNullOrEmpty()) return null
        // This first decode only fills in outWidth and outHeight; no pixels are loaded.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // The sample doubles while one more halving still covers the target: a 4000x3000 file
        // asked for 1000x700 goes to 2 (2000x1500), then 4 (1000x750), and stops because 500 <
        // 1000. A target side of 0 or less keeps sample 1.
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /** scaleToIntrinsic keeps the drawable's own size; otherwise a bitmap drawable's bitmap is reused as is. */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, scaleToIntrinsic: Boolean): Bitmap {
        // The bitmap returned here is the drawable's own object, so changing or recycling it also
        // affects the drawable.
        if (!scaleToIntrinsic && drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        // Drawables without an intrinsic size report -1, and createBitmap needs both sides to be
        // at least 1.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /** A box blur of radius pixels (1 to MAX_BLUR_RADIUS) over a copy of bitmap. */
    @JvmStatic
    fun blur(bitmap: Bitmap, radius: Int): Bitmap {
        // A radius of 0 or less becomes 1, and 40 becomes 25, so the result always differs from a
        // plain copy.
        val r = radius.coerceIn(1, MAX_BLUR_RADIUS)
        // The copy leaves the caller's bitmap untouched and is mutable, which setPixels needs.
        val out = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = out.width
        val h = out.height
        val pixels = IntArray(w * h)
        out.getPixels(pixels, 0, w, 0, 0, w, h)
        // The horizontal pass followed by the vertical one averages each pixel over a (2r+1)
        // square.
        boxPass(pixels, w, h, r, horizontal = true)
        boxPass(pixels, w, h, r, horizontal = false)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /**
     * Each row or column is copied into line first, so every average reads the pass's input values
     * rather than pixels this pass has already written.
     */
    private fun boxPass(pixels: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val length = if (horizontal) w else h
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[if (horizontal) l * w + i else i * w + l]
            for (i in 0 until length) {
                var a = 0; var red = 0; var g = 0; var b = 0
                // The window is clipped at the edges, so n shrinks there: with r=2, pixel 0
                // averages 3 pixels. Alpha and each colour channel are averaged separately, and
                // the integer division rounds down.
                val from = (i - r).coerceAtLeast(0)
                val to = (i + r).coerceAtMost(length - 1)
                for (k in from..to) {
                    val p = line[k]
                    a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                val n = to - from + 1
                pixels[if (horizontal) l * w + i else i * w + l] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    /** percent 0 to 100 of the strongest blur. */
    @JvmStatic
    fun blurWithContext(context: Context, bitmap: Bitmap, percent: Int): Bitmap = blur(bitmap, percent * MAX_BLUR_RADIUS / 100)

    /**
     * The percent maps through integer division: 50 gives 1250/100 = 12, and 0 gives 0, which blur
     * raises to 1.
     */
    @JvmStatic
    fun blurBitmap(bitmap: Bitmap, config: Bitmap.Config, percent: Int): Bitmap =
        blur(bitmap.copy(config, false), percent * MAX_BLUR_RADIUS / 100)

    @JvmStatic
    fun getBlurBitmap(context: Context, bitmap: Bitmap, radius: Int): Bitmap = blur(bitmap, radius)

    /** Halves the bitmap until its JPEG fits in maxKb kilobytes. */
    @JvmStatic
    fun compressBitmap(bitmap: Bitmap, maxKb: Int): Bitmap {
        // Each halving of both sides leaves a quarter of the pixels. With maxKb 100 the loop stops
        // once the JPEG is at most 102400 bytes, or once a side reaches 1 px even if the JPEG is
        // still too large. A bitmap that already fits is returned as the same object.
        var result = bitmap
        while (jpegSize(result) > maxKb * 1024 && result.width > 1 && result.height > 1) {
            result = Bitmap.createScaledBitmap(result, result.width / 2, result.height / 2, true)
        }
        return result
    }

    @JvmStatic
    fun compressToSize(bitmap: Bitmap, maxKb: Int): Bitmap = compressBitmap(bitmap, maxKb)

    /**
     * Measures the JPEG at quality 90 in memory only; nothing is written to disk.
     */
    private fun jpegSize(bitmap: Bitmap): Int =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.size()

    /** The frame at the start of the video, or null when it cannot be read. */
    @JvmStatic
    fun createVideoThumbnail(path: String?): Bitmap? {
        if (path.isNullOrEmpty()) return null
        val retriever = MediaMetadataRetriever()
        // Any failure, such as an unreadable path or an unsupported format, gives null, and the
        // finally block releases the retriever on every path.
        return try {
            retriever.setDataSource(path)
            retriever.frameAtTime
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Saved as WEBP when path ends in .webp, as PNG for .png, otherwise as JPEG. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, path: String): Boolean {
        // The suffix match ignores case; ".jpg", ".jpeg" or no extension at all gives JPEG.
        val format = when {
            path.endsWith(".webp", true) -> Bitmap.CompressFormat.WEBP
            path.endsWith(".png", true) -> Bitmap.CompressFormat.PNG
            else -> Bitmap.CompressFormat.JPEG
        }
        return save(bitmap, path, format)
    }

    @JvmStatic
    fun saveAsPng(bitmap: Bitmap?, path: String): Boolean = save(bitmap, path, Bitmap.CompressFormat.PNG)

    /**
     * A null bitmap gives false. Missing parent folders are created first, and the result is
     * compress's own success flag, with any I/O exception turned into false.
     */
    private fun save(bitmap: Bitmap?, path: String, format: Bitmap.CompressFormat): Boolean {
        if (bitmap == null) return false
        return try {
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { bitmap.compress(format, 100, it) }
        } catch (e: Exception) {
            false
        }
    }

    /** Adds the image file to the media store, so the gallery lists it. */
    @JvmStatic
    fun insertIntoGallery(context: Context, file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            // Only a .png name is labelled image/png; every other name is labelled image/jpeg.
            put(MediaStore.Images.Media.MIME_TYPE, if (file.name.endsWith(".png", true)) "image/png" else "image/jpeg")
            @Suppress("DEPRECATION")
            put(MediaStore.Images.Media.DATA, file.absolutePath)
        }
        // If the insert throws, the file is announced through the media-scanner broadcast instead.
        try {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            notifyGallery(context, file)
        }
    }

    @JvmStatic
    fun notifyGallery(context: Context, file: File) {
        @Suppress("DEPRECATION")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
    }
}
