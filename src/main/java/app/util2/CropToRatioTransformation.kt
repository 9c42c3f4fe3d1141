package app.util2

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Crops the image from its top to width / height = ratio when it is taller than that; wider images
 * stay as they are.
 */
class CropToRatioTransformation(val ratio: Float) : BasePostprocessor() {

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        val height = (sourceBitmap.width / ratio).toInt()
        if (ratio <= 0f || height <= 0 || height >= sourceBitmap.height) {
            return super.process(sourceBitmap, bitmapFactory)
        }
        return bitmapFactory.createBitmap(sourceBitmap, 0, 0, sourceBitmap.width, height)
    }

    override fun getName(): String = "CropToRatioTransformation$ratio"
}
