/*
 * When opened with a path, uploads the local video through UploadManager right away; when given a
 * VideoEntity, reuses that video's URL to edit an existing post. Either way, the form is saved
 * through VideoUploadViewModel. Tag and category chips are built from LiveData as CheckedTextViews
 * that keep their id in view.tag, and checkedIds reads the selection back at post time. Upload
 * callbacks switch to the UI thread and set videoUrl on success; postVideo needs it for a real
 * post but not for a draft. Poster and activity label return through onActivityResult, and a local
 * poster path sends the save through uploadPosterThenSave.
 */
package com.gh.gamecenter.video.upload.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProviders
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.observeNonNull
import app.analytics3.ErrorHandler
import app.upload.UploadListener
import app.upload.UploadManager
import app.ui3.LoadingDialog
import app.util2.DurationFormat
import app.video.VideoUploadViewModel
import com.gh.gamecenter.app.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.base.activity.ToolBarActivity
import com.gh.gamecenter.common.entity.SimpleGameEntity
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.ActivityVideoUplaodBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.entity.VideoTagEntity
import com.gh.gamecenter.video.label.VideoLabelActivity
import com.gh.gamecenter.video.poster.PosterEditActivity
import resource.Status
import java.io.File
import java.io.FileOutputStream

/**
 * 视频投稿页（旧版）：上传本地视频，填写标题、分类、标签、原创/转载和活动标签后投稿，或存为草稿；
 * 也用来编辑已投稿的视频。投稿成功以结果码 117 返回，让视频投稿页切到“已投稿”
 */
class UploadVideoActivity : ToolBarActivity() {

    lateinit var mBinding: ActivityVideoUplaodBinding
    private lateinit var mViewModel: VideoUploadViewModel
    private var mLoadingDialog: LoadingDialog? = null

    private var videoPath: String? = null      // 本地视频路径
    private var videoUrl: String = ""          // 上传完成后的视频地址
    private var posterPath: String = ""        // 本地封面路径
    /**
     * Null means no label; change it only through setSelectedLabel, so its text and delete icon
     * stay in step.
     */
    private var selectedLabel: ActivityLabelEntity? = null

    override fun getLayoutId() = R.layout.activity_video_uplaod

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityVideoUplaodBinding.bind(contentView)
        setNavigationTitle("上传视频")
        mViewModel = ViewModelProviders.of(this).get(VideoUploadViewModel::class.java)
        // A non-null video from the extras below switches the page to edit mode; the game may come
        // in alongside it.
        mViewModel.selectedGame = intent.getParcelableExtra(SimpleGameEntity::class.java.simpleName)
        mViewModel.selectedVideo = intent.getParcelableExtra(VideoEntity::class.java.simpleName)

        initViews()
        observeViewModel()
        mViewModel.loadSwitchStatus()

        // Edit mode fills the form from the entity and starts no upload. Otherwise the poster
        // extra is read before fillLocalVideo, so a given poster is used instead of the
        // first-frame cover.
        val video = mViewModel.selectedVideo
        if (video != null) {
            fillVideoEntity(video)
        } else {
            intent.getStringExtra(KEY_POSTER)?.takeIf { it.isNotEmpty() }?.let { posterPath = it }
            fillLocalVideo(intent.getStringExtra(KEY_PATH))
            // A link extra fills in the title and label; its category is applied later, when the
            // category list arrives.
            intent.getParcelableExtra<VideoLinkEntity>(VideoLinkEntity::class.java.simpleName)?.let { link ->
                mBinding.gameTitle.setText(link.title ?: "")
                if (!link.tagActivityId.isNullOrEmpty()) {
                    setSelectedLabel(ActivityLabelEntity(link.tagActivityId, link.tagActivityName ?: ""))
                }
            }
        }
        mViewModel.selectedGame?.let { mBinding.gameName.text = it.name }
    }

    private fun initViews() {
        mBinding.gameTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The counter only displays the length, for example "12/30" for twelve characters.
                mBinding.titleCounter.text = "${s?.length ?: 0}/$TITLE_MAX_LENGTH"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        mBinding.originalTv.setOnClickListener { setOriginalChecked(true) }
        mBinding.reprintTv.setOnClickListener { setOriginalChecked(false) }
        mBinding.watermarkClick.setOnClickListener {
            mBinding.watermarkSb.isChecked = !mBinding.watermarkSb.isChecked
        }
        mBinding.chooseActivityIv.setOnClickListener {
            startActivityForResult(VideoLabelActivity.createIntent(this, selectedLabel?.id ?: ""), REQUEST_LABEL)
        }
        mBinding.activityTv.setOnClickListener { mBinding.chooseActivityIv.performClick() }
        mBinding.deleteActivity.setOnClickListener { setSelectedLabel(null) }
        mBinding.videoPoster.setOnClickListener { openPosterEditor() }
        mBinding.uploadButton.setOnClickListener { toggleUpload() }
        mBinding.postButton.setOnClickListener { postVideo(false) }
    }

    private fun observeViewModel() {
        // Preselection comes from the edited video; for categories it falls back to the link
        // extra's categoryId. Tags and categories are given different click listeners.
        mViewModel.videoTagsLiveData.observeNonNull(this) { tags ->
            fillTags(mBinding.gameTag, tags, mViewModel.selectedVideo?.tagsId ?: emptyList<String>(), TagSelectListener(this))
        }
        mViewModel.gameTagsLiveData.observeNonNull(this) { categories ->
            val selected = mViewModel.selectedVideo?.categoryId
                ?: intent.getParcelableExtra<VideoLinkEntity>(VideoLinkEntity::class.java.simpleName)?.categoryId
            fillTags(mBinding.gameCategory, categories, listOfNotNull(selected), TagCategoryToggleListener(mBinding.gameCategory))
        }
        mViewModel.switchStatusLiveData.observeNonNull(this) {
            // The activity-label row shows only when the loaded switch is on.
            mBinding.activityFlexbox.visibility = if (it) View.VISIBLE else View.GONE
        }
        mViewModel.uploadStateLiveData.observeNonNull(this) {
            if (it.show) {
                if (mLoadingDialog?.dialog?.isShowing == true) {
                    mLoadingDialog?.setMessage(it.message)
                } else {
                    mLoadingDialog = LoadingDialog.newInstanceCancelable(it.message, false)
                    mLoadingDialog?.show(supportFragmentManager, null)
                }
            } else {
                mLoadingDialog?.dismiss()
            }
        }
        // On success, the upload record for this path is deleted and RESULT_CODE_UPLOADED is
        // returned; statuses other than SUCCESS and ERROR do nothing here.
        mViewModel.videoResultLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                showToast("提交成功，审核通过即可生效")
                UploadManager.deleteUploadRecord(videoPath)
                setResult(RESULT_CODE_UPLOADED)
                finish()
            } else if (it.status == Status.ERROR) {
                ErrorHandler.showError(this, it.error?.response()?.errorBody()?.string())
            }
        }
        // Draft saves: success finishes the activity, while any other status toasts and stays.
        mViewModel.stringResultLiveData.observeNonNull(this) {
            if (it.status == Status.SUCCESS) {
                showToast("已保存到草稿箱")
                finish()
            } else {
                showToast("保存失败，请检查网络正常后再重试")
            }
        }
    }

    /**
     * Rebuilds the container each time a list arrives: one CheckedTextView per tag, with its id in
     * view.tag, checked when the id is in selectedIds; the listener decides how a click toggles
     * it.
     */
    private fun fillTags(container: com.google.android.flexbox.FlexboxLayout, tags: List<VideoTagEntity>, selectedIds: List<String>, listener: (View, VideoTagEntity) -> Unit) {
        container.removeAllViews()
        for (tag in tags) {
            val view = CheckedTextView(this)
            view.setPadding(12F.dpToPx(), 6F.dpToPx(), 12F.dpToPx(), 6F.dpToPx())
            view.text = tag.name
            view.tag = tag.id
            view.isChecked = selectedIds.contains(tag.id)
            view.setOnClickListener { listener.invoke(it, tag) }
            container.addView(view)
        }
    }

    /**
     * Collects ids of checked CheckedTextView children in layout order and skips other views; for
     * example, chips A and C checked with B unchecked gives [A, C].
     */
    private fun checkedIds(container: com.google.android.flexbox.FlexboxLayout): MutableList<String> {
        val ids = ArrayList<String>()
        for (index in 0 until container.childCount) {
            val view = container.getChildAt(index)
            if (view is CheckedTextView && view.isChecked) ids.add(view.tag as String)
        }
        return ids
    }

    /**
     * The two options act as a radio pair, and the source field shows only for reprints.
     */
    fun setOriginalChecked(isOriginal: Boolean) {
        mBinding.originalTv.isChecked = isOriginal
        mBinding.reprintTv.isChecked = !isOriginal
        // 转载时需要填写来源
        mBinding.videoSourceGroup.visibility = if (isOriginal) View.GONE else View.VISIBLE
    }

    /**
     * A null label clears the text and hides the delete icon but leaves activityContainer as it
     * is; a label also makes the container visible.
     */
    fun setSelectedLabel(label: ActivityLabelEntity?) {
        selectedLabel = label
        if (label == null) {
            mBinding.activityTv.text = ""
            mBinding.deleteActivity.visibility = View.GONE
        } else {
            mBinding.activityContainer.visibility = View.VISIBLE
            mBinding.activityTv.text = label.name
            mBinding.deleteActivity.visibility = View.VISIBLE
        }
    }

    /**
     * A missing file only shows a toast, so videoPath stays null and back, upload toggling and the
     * poster editor act as if there were no local video.
     */
    private fun fillLocalVideo(path: String?) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            showToast("视频文件不存在")
            return
        }
        videoPath = path
        if (posterPath.isEmpty()) {
            // 未选封面时取视频首帧作为封面
            val cover = cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            // If no thumbnail can be made, posterPath stays empty and the poster view is left
            // unset.
            ThumbnailUtils.createVideoThumbnail(path, 1)?.let { bitmap ->
                FileOutputStream(cover).use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, it) }
                posterPath = cover
            }
        }
        if (posterPath.isNotEmpty()) mBinding.videoPoster.setImageURI("file://$posterPath")
        uploadVideo(path)
    }

    /**
     * Editing reuses the posted URL, so no upload runs and the upload controls are hidden;
     * original "no" restores the reprint source.
     */
    private fun fillVideoEntity(video: VideoEntity) {
        videoUrl = video.url
        ImageUtils.loadImageSimple(mBinding.videoPoster, video.poster)
        mBinding.gameTitle.setText(video.title)
        mBinding.uploadStatusContainer.visibility = View.GONE
        mBinding.uploadButton.visibility = View.GONE
        if (video.original == "no") {
            setOriginalChecked(false)
            mBinding.videoSourceEt.setText(video.source)
        } else {
            setOriginalChecked(true)
        }
        if (video.tagActivityId.isNotEmpty()) {
            setSelectedLabel(ActivityLabelEntity(video.tagActivityId, video.tagActivityName))
        }
    }

    private fun uploadVideo(path: String) {
        mBinding.uploadStatusContainer.visibility = View.VISIBLE
        mBinding.uploadStatus.text = "视频上传中..."
        mBinding.uploadButton.setImageResource(R.drawable.upload_pause)
        // Callbacks may come off the main thread, so each one posts its view work through
        // runOnUiThread.
        UploadManager.startUpload(path, object : UploadListener {
            override fun onProgress(uploadFilePath: String, uploaded: Long, total: Long, speed: Long) {
                runOnUiThread {
                    mBinding.uploadSpeed.visibility = View.VISIBLE
                    mBinding.uploadSpeed.text = DurationFormat.formatSpeed(speed) + "预计还需" +
                            DurationFormat.formatRemainingTime(total, uploaded, speed)
                    // 进度以 360 为满值
                    if (total > 0) mBinding.uploadProgress.setProgress((360 * uploaded / total).toInt(), "")
                }
            }

            override fun onSuccess(uploadFilePath: String, url: String) {
                runOnUiThread {
                    // Setting videoUrl is what lets postVideo go past its first check.
                    videoUrl = url
                    mBinding.uploadProgress.setProgress(360, "")
                    mBinding.uploadStatus.text = "上传完成"
                    mBinding.uploadSpeed.visibility = View.GONE
                    mBinding.uploadButton.visibility = View.GONE
                }
            }

            override fun onFailure(uploadFilePath: String, errorMsg: String) {
                runOnUiThread {
                    mBinding.uploadStatus.text = "网络错误，中断上传"
                    mBinding.uploadSpeed.visibility = View.GONE
                    // The button turns into resume, so the next tap in toggleUpload restarts the
                    // upload.
                    mBinding.uploadButton.setImageResource(R.drawable.upload_resume)
                }
            }
        })
    }

    private fun toggleUpload() {
        val path = videoPath ?: return
        // Pauses when UploadManager reports the path is uploading; otherwise it restarts the
        // upload only if the file still exists.
        if (UploadManager.isUploading(path)) {
            UploadManager.cancelUpload(path)
            mBinding.uploadStatus.text = "上传已暂停"
            mBinding.uploadSpeed.visibility = View.GONE
            mBinding.uploadButton.setImageResource(R.drawable.upload_resume)
        } else if (File(path).exists()) {
            uploadVideo(path)
        } else {
            showToast("上传失败，视频文件不存在")
        }
    }

    private fun openPosterEditor() {
        val selectedVideo = mViewModel.selectedVideo
        // Edit mode opens the editor from the entity, a local video from its path; with neither,
        // nothing opens.
        val intent = when {
            selectedVideo != null -> PosterEditActivity.createIntentFromEntity(this, selectedVideo)
            videoPath != null -> PosterEditActivity.createIntent(this, videoPath!!)
            else -> return
        }
        startActivityForResult(intent, REQUEST_POSTER)
    }

    private fun postVideo(isDraft: Boolean) {
        val title = mBinding.gameTitle.text.toString().trim()
        val categoryIds = checkedIds(mBinding.gameCategory)
        // Drafts skip every check; a real post stops at the first check that fails, in this order:
        // upload finished, title, category, source for reprints, agreement.
        if (!isDraft) {
            when {
                videoUrl.isEmpty() -> return showToast("视频上传完成后才能投稿")
                title.isEmpty() -> return showToast("请填写视频标题")
                categoryIds.isEmpty() -> return showToast("请选择视频分类")
                mBinding.reprintTv.isChecked && mBinding.videoSourceEt.text.isNullOrBlank() -> return showToast("请填写视频来源")
                !mBinding.uploadConfirm.isChecked -> return showToast("请先阅读并同意上传协议")
            }
        }
        val selectedVideo = mViewModel.selectedVideo
        val video = VideoEntity(
            id = selectedVideo?.id ?: "",
            title = title,
            poster = selectedVideo?.poster ?: "",
            url = videoUrl,
            gameId = mViewModel.selectedGame?.id ?: selectedVideo?.gameId ?: "",
            categoryId = categoryIds.firstOrNull() ?: "",
            size = videoPath?.let { File(it).length() } ?: (selectedVideo?.size ?: 0L),
            length = videoPath?.let { videoLength(it) } ?: (selectedVideo?.length ?: 0L),
            tagsId = checkedIds(mBinding.gameTag),
            original = if (mBinding.reprintTv.isChecked) "no" else "yes",
            source = if (mBinding.reprintTv.isChecked) mBinding.videoSourceEt.text.toString() else "",
            tagActivityName = selectedLabel?.name ?: "",
            tagActivityId = selectedLabel?.id ?: ""
        )
        // A new local poster is uploaded before saving; in edit mode without a new poster, the
        // entity's poster URL is sent as it is.
        if (posterPath.isNotEmpty()) {
            mViewModel.uploadPosterThenSave(isDraft, video, videoPath, posterPath, mBinding.watermarkSb.isChecked)
        } else {
            mViewModel.saveVideo(isDraft, video, videoPath, mBinding.watermarkSb.isChecked)
        }
    }

    // 视频时长，单位秒
    private fun videoLength(path: String): Long {
        // METADATA_KEY_DURATION is in milliseconds, so 65432 ms gives 65 s; a missing value or any
        // exception gives 0.
        return try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(this, Uri.fromFile(File(path)))
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            retriever.release()
            (duration ?: "0").toLong() / 1000
        } catch (e: Throwable) {
            0L
        }
    }

    override fun handleBackPress(): Boolean {
        // 已有上传的本地视频时，离开前询问是否存为草稿
        if (mViewModel.selectedVideo == null && videoPath != null) {
            // Saving posts a draft and lets the draft result finish the activity; not saving
            // cancels the upload and finishes. Edits and pages without a local video fall through
            // to the default back.
            CommonDialogs.buildAlertDialog(this, "提示", "是否保存到草稿箱？", "保存", "不保存", confirmClickCallback = {
                postVideo(true)
            }, cancelClickCallback = {
                UploadManager.cancelUpload(videoPath!!)
                finish()
            })
            return true
        }
        return super.handleBackPress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The poster editor returns the cropped file under "result_clip_path".
            REQUEST_POSTER -> data.getStringExtra("result_clip_path")?.let {
                posterPath = it
                mBinding.videoPoster.setImageURI("file://$it")
            }
            // A null extra clears the label.
            REQUEST_LABEL -> setSelectedLabel(data.getParcelableExtra("data"))
        }
    }

    companion object {
        private const val KEY_PATH = "path_video"
        private const val KEY_POSTER = "path_poster"
        private const val REQUEST_POSTER = 101
        private const val REQUEST_LABEL = 102
        /**
         * Used only by the title counter.
         */
        private const val TITLE_MAX_LENGTH = 30

        // 与 VideoManagerActivity、VideoVerifyFragment 中判断的结果码一致
        const val RESULT_CODE_UPLOADED = 117

        /**
         * Opens the page in edit mode for an already posted video.
         */
        fun createVideoIntent(context: Context, videoEntity: VideoEntity, entrance: String?, path: String?): Intent {
            return Intent(context, UploadVideoActivity::class.java).apply {
                putExtra(VideoEntity::class.java.simpleName, videoEntity)
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            }
        }
    }

    object IntentFactory {
        /**
         * Opens the page for a local video, which starts uploading at once; an empty posterPath
         * means the first frame is used as the cover.
         */
        fun createPathIntent(context: Context, videoPath: String, entrance: String?, path: String?, posterPath: String): Intent {
            return Intent(context, UploadVideoActivity::class.java).apply {
                putExtra(KEY_PATH, videoPath)
                putExtra(KEY_POSTER, posterPath)
                putExtra("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
            }
        }

        fun createLinkIntent(
            context: Context,
            videoPath: String,
            linkEntity: VideoLinkEntity,
            gameEntity: SimpleGameEntity?,
            entrance: String?,
            path: String?,
            posterPath: String
        ): Intent {
            // Adds the link, which fills in the title, category and label, and the game to the
            // path intent.
            return createPathIntent(context, videoPath, entrance, path, posterPath).apply {
                putExtra(VideoLinkEntity::class.java.simpleName, linkEntity)
                putExtra(SimpleGameEntity::class.java.simpleName, gameEntity)
            }
        }
    }
}
