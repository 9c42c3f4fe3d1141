/*
 * Continues the publish chain after the poster image upload. Success stores the returned URL as
 * the entity's poster and calls submitVideo with the same arguments; failure hides loading and
 * shows a toast.
 */
package app.video.publish

import android.app.Application
import app.analytics.ImageUploader
import app.ui3.LoadingDialog
import app.util.AppUtils
import com.gh.gamecenter.feature.entity.SolmeRoEntity
import retrofit2.HttpException

class VideoSaveCallback(private val entity: SolmeRoEntity, private val viewModel: VideoPublishViewModel, private val isLocalVideo: Boolean, private val videoPath: String?) : ImageUploader.SingleUploadListener {
    override fun onSuccess(imageUrl: String) {
        this.entity.poster = imageUrl
        this.viewModel.submitVideo(this.isLocalVideo, this.entity, this.videoPath)
    }

    override fun onError(e: Throwable?) {
        viewModel.loadingState.postValue(LoadingDialog.Params("", false))
        // HTTP 403 gets the image-violation message; every other error, null included, gets the
        // network message.
        if (e is HttpException && e.code() == 403) {
            AppUtils.showToastText(this.viewModel.getApplication<Application>(), "图片违规，请重新编辑")
        } else {
            AppUtils.showToastText(viewModel.getApplication<Application>(), "保存失败，请检查网络正常后再重试")
        }
    }

    override fun onProgress(uploadLength: Long, totalLength: Long) {
    }
}
