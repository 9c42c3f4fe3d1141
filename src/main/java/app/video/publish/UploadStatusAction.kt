/*
 * Handles an interrupted upload by checking the file on disk. A missing file shows the upload
 * placeholder and a failure toast. An existing file shows a network error and puts a resume icon
 * on the pause button.
 */
package app.video.publish

import android.view.View
import com.gh.gamecenter.common.R
import java.io.File

/**
 * 上传中断回调：视频文件不存在时提示上传失败，否则显示网络错误并允许继续上传
 */
class UploadStatusAction(private val uploadFilePath: String, private val fragment: VideoPublishFragment) : Function0<Unit> {
    override fun invoke() {
        val uploadFileNotExist = !File(uploadFilePath).exists()
        if (uploadFileNotExist) {
            fragment.showUploadPlaceholder()
            fragment.showToast("上传失败，视频文件不存在")
        } else {
            fragment.mBinding.uploadStatus.text = "网络错误，中断上传"
            fragment.mBinding.pauseButton.setImageResource(R.drawable.upload_resume)
            fragment.mBinding.pauseButton.visibility = View.VISIBLE
            fragment.showToast("网络错误，请检查网络正常后再重试")
        }
        // Hidden on both branches.
        fragment.mBinding.uploadSpeed.visibility = View.GONE
    }
}
