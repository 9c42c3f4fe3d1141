/*
 * Background step that picks the poster path for a video post. It uses the given path when that
 * path is non-empty; otherwise it writes a thumbnail taken from the video into a new cache file
 * and uses that file's path. It stores the chosen path in the shared Ref and then counts down the
 * latch created by uploadPosterThenSubmit. On an exception it shows a toast, posts a loading state
 * with the flag false, and returns without counting down.
 */
package app.video.publish

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import app.ui3.LoadingDialog
import app.util2.ToastUtils
import com.fenrovio.assistant.HaloApp
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * 后台任务：未指定封面时从视频生成缩略图作为封面，完成后释放计数信号
 */
class PosterThumbnailTask(private val videoPoster: Ref.ObjectRef<String>, private val updatedPosterPath: String, private val videoPath: String?, private val viewModel: VideoPublishViewModel, private val latch: CountDownLatch) : Function0<Unit> {
    override fun invoke() {
        val poster: String = if (updatedPosterPath.isEmpty()) {
            val cacheDir = HaloApp.getInstance().cacheDir.absolutePath
            // The timestamped name gives each generated poster its own cache file.
            val posterPath = cacheDir + File.separator + System.currentTimeMillis() + ".jpg"

            try {
                // 创建视频缩略图
                val bitmap = ThumbnailUtils.createVideoThumbnail(this.videoPath ?: "", 1)
                FileOutputStream(posterPath).use { out: FileOutputStream ->
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                }

                posterPath
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showToast("视频封面操作失败")
                viewModel.loadingState.postValue(LoadingDialog.Params("上传视频封面中...", false))
                return
            }
        } else {
            this.updatedPosterPath
        }

        videoPoster.element = poster
        this.latch.countDown()
    }
}
