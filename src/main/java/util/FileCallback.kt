package util

import com.github.piasy.biv.loader.ImageLoader
import java.io.File

/**
 * Image load callback with empty steps, so a page callback overrides only the steps it handles.
 */
abstract class FileCallback : ImageLoader.Callback {

    override fun onCacheHit(imageType: Int, image: File?) {}

    override fun onCacheMiss(imageType: Int, image: File?) {}

    override fun onStart() {}

    override fun onProgress(progress: Int) {}

    override fun onFinish() {}

    override fun onSuccess(image: File) {}

    override fun onFail(error: Exception?) {}
}
