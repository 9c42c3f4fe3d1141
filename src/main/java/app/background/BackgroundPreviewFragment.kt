package app.background

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.annotation.RequiresApi
import app.analytics.BitmapUtils
import app.analytics.ImageUploader
import app.analytics.StoragePermissionHelper
import app.analytics.getDrawable
import app.analytics.observeNonNull
import app.analytics.setOnSeekBarChanged
import app.analytics.setOnSeekBarProgress
import app.localmedia.MediaType
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.user.AccountManager
import app.user.UserInfoViewModel
import app.util2.JsonUtils
import app.util2.Md5Util
import app.util2.ScreenUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util2.ToastUtils
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentBackgroundPreviewBinding
import com.gh.gamecenter.feature.entity.BackgroundImageEntity
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.personalhome.background.BackgroundClipActivity
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function
import com.zhihu.matisse.Matisse
import java.io.File

/**
 * Lets the user preview a background image, adjust its opacity and blur with two sliders, and
 * upload the result as their personal background. The view draws an unblurred source bitmap and a
 * derived preview bitmap, and the preview bitmap is what gets uploaded. Choosing another picture
 * goes through a picker activity and then a clip activity, and the clipped file replaces the
 * source bitmap. Committing writes the bitmap to the cache directory, uploads it, and then sends
 * the image url with the slider values to the user view model. The view model's background state
 * then closes the activity with RESULT_OK.
 */
class BackgroundPreviewFragment : ToolbarFragment() {

    /**
     * Request codes that onActivityResult uses to tell the picker's result from the clip screen's
     * result.
     */
    companion object {
        const val REQUEST_PICK = 101
        const val REQUEST_CLIP = 100
    }

    /**
     * The decoded image with no effects applied; every blur is recomputed from it, so blur levels
     * never stack on each other.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * The source image with the current blur applied, or a plain copy when blur is 0; this bitmap
     * is uploaded, and opacity is only added to it at upload time.
     */
    private var previewBitmap: Bitmap? = null
    private lateinit var binding: FragmentBackgroundPreviewBinding

    private lateinit var userViewModel: UserInfoViewModel

    private var loadingDialog: LoadingDialog? = null

    /**
     * File path of the image being previewed; its MD5 also names the cached upload file.
     */
    private var localPath = ""
    /**
     * Non-null when the preview comes from an existing background entity; that changes what the
     * change-background button does and lets saved slider values be restored.
     */
    private var previewEntity: BackgroundImageEntity? = null

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): View {
        binding = FragmentBackgroundPreviewBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localPath = arguments?.getString("local_path") ?: ""
        previewEntity =
            arguments?.getParcelable(BackgroundImageEntity::class.java.simpleName) as BackgroundImageEntity?

        userViewModel = ViewModelProviders.of(
            this,
            UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application)
        ).get(UserInfoViewModel::class.java)
        // Dismisses the loading dialog on every emission; only true, which follows a successful
        // update, finishes the activity. The state is reset to false afterwards so a later
        // observer does not see the old success.
        userViewModel.backgroundState.observeNonNull(this) {
            loadingDialog?.dismissAllowingStateLoss()
            if (it == true) {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
                userViewModel.backgroundState.setValue(false)
            }
        }
        // Posted so the image view has been measured and has a real width before its height is
        // derived from it.
        binding.root.post { adjustPreviewSize() }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the bitmap references along with the view.
        sourceBitmap = null
        previewBitmap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localPath = arguments?.getString("local_path") ?: ""
        previewEntity =
            arguments?.getParcelable(BackgroundImageEntity::class.java.simpleName) as BackgroundImageEntity?


        sourceBitmap = BitmapUtils.decodeBitmapFile(localPath, Bitmap.Config.ARGB_8888)
        // Without a decodable file nothing is shown and no listeners are bound.
        if (sourceBitmap == null) return
        previewBitmap = Bitmap.createBitmap(sourceBitmap!!)
        binding.personalHomeIv.setImageBitmap(sourceBitmap)

        // Screen height converted to dp picks one of two mock home images; adjustPreviewSize uses
        // the same 640 threshold to choose the matching aspect ratio.
        val dpWidth = ScreenUtil.pxToDp(requireContext(), ScreenUtil.getScreenHeight().toFloat())
        if (dpWidth > 640) {
            ImageUtils.loadImageSimple(
                binding.previewHomeIv,
                "https://static.example/image/game/home/setting/2024/09/11/66e132305d28e599fc08951a.webp"
            )
        } else {
            ImageUtils.loadImageSimple(
                binding.previewHomeIv,
                "https://static.example/image/game/home/setting/2024/09/11/66e12f335d28e599fc089517.webp"
            )
        }
        binding.normalTitle.text = "预览"
        bindListeners()
        val userInfo = AccountManager.getInstance().userInfo
        val backgroundBefore = userInfo?.background
        // Previewing the background the user already has restores its saved opacity and blur and
        // marks the button as in use.
        if (previewEntity != null && (previewEntity?.id == backgroundBefore?.id)) {
            binding.alphaSeek.progress = backgroundBefore!!.opacity
            // Blur is restored only for levels 1 to 25, and only on API 17 and above, where
            // applyBlur is allowed to run.
            if (backgroundBefore.blur in 1..25 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                binding.blurSeek.progress = backgroundBefore.blur
                applyBlur()
            }
            binding.commitTv.text = "使用中"
        }
        // The top gradient is shown only in day mode; onNightModeChanged repeats this when the
        // mode switches.
        binding.topBackground.background =
            if (nightMode) null else getDrawable(com.gh.gamecenter.common.R.drawable.bg_background_preview_top, requireContext())
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun applyBlur() {
        if (sourceBitmap == null) return
        val assignBlur = binding.blurSeek.progress
        try {
            // A blur of 0 gives a plain copy of the source, so the preview can drop its blur
            // without decoding the file again.
            previewBitmap = if (assignBlur == 0) {
                Bitmap.createBitmap(sourceBitmap!!)
            } else {
                BitmapUtils.blurWithContext(requireContext(), sourceBitmap!!, assignBlur)
            }
            binding.personalHomeIv.setImageBitmap(previewBitmap)
        } catch (t: Throwable) {
            ToastUtils.showToast("您的设备暂不支持调整模糊度")
        }
    }

    private fun updateUseButton() {
        val userInfo = AccountManager.getInstance().userInfo
        val backgroundBefore = userInfo?.background
        // Only applies while the previewed entity is the one already in use; for other images the
        // button keeps its default state.
        if (previewEntity == null || previewEntity?.id != backgroundBefore?.id) return

        // The button is enabled only when at least one slider differs from the saved value. For
        // example, saved opacity 80 and blur 5 with sliders at 80 and 6 enables it, and moving
        // blur back to 5 disables it again and shows the in-use label.
        binding.commitTv.isEnabled = !(binding.alphaSeek.progress == backgroundBefore!!.opacity && binding.blurSeek.progress == backgroundBefore.blur)
        binding.commitTv.text = if (binding.commitTv.isEnabled) "使用" else "使用中"
    }


    private fun adjustPreviewSize() {
        val dpWidth = ScreenUtil.pxToDp(requireContext(), ScreenUtil.getScreenHeight().toFloat())
        // Width-to-height ratio of the preview image
        val scale = if (dpWidth > 640) {
            // For a 360 px wide view, 6/13 gives a height of 780 px and 9/16 gives 640 px.
            6 / 13f
        } else {
            9 / 16f
        }
        val width = binding.previewHomeIv.width
        val height = width / scale
        val layoutParams = binding.previewHomeIv.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = height.toInt()
        binding.previewHomeIv.layoutParams = layoutParams

        // The container and button stay hidden until the height is set, so the preview never shows
        // at the wrong size.
        binding.homeContainer.visibility = View.VISIBLE
        binding.changeBackgroundTv.visibility = View.VISIBLE
    }

    private fun bindListeners() {
        binding.normalToolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }
        binding.alphaSeek.setOnSeekBarProgress({
            // Opacity is previewed only through the view's alpha, for example slider 60 gives
            // alpha 0.6; the bitmap itself changes only in uploadBitmap.
            binding.personalHomeIv.alpha = it.toFloat() / 100
            updateUseButton()
        })
        // Slider movement only refreshes the button; blurring runs in the second callback, which
        // is passed separately from the first.
        binding.blurSeek.setOnSeekBarChanged({
            updateUseButton()
        }, {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                applyBlur()
            } else {
                ToastUtils.showToast("系统版本太低")
            }
        })
        binding.changeBackgroundTv.setOnClickListener {
            // A locally chosen image can be swapped through the picker, while a preset entity just
            // closes the screen.
            if (previewEntity == null) {
                requestPermissionAndPick(requireActivity())
            } else {
                requireActivity().finish()
            }
        }
        binding.commitTv.setOnClickListener {
            StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
                previewBitmap?.let {
                    // The cache name comes from localPath, so repeated commits for the same source
                    // overwrite one file.
                    val path =
                        requireContext().cacheDir.absolutePath + File.separator + Md5Util.stringMd5(
                            localPath
                        ) + ".webp"
                    uploadBitmap(path, it)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadBitmap(path: String, bitmap: Bitmap) {
        loadingDialog = LoadingDialog.newInstance("加载中...")
        loadingDialog?.show(childFragmentManager, null)

        // Opacity is baked into the pixels, skipped at 100, then the bitmap is written to the
        // cache file and uploaded, all on the io scheduler.
        Single.just(bitmap).map {
            if (binding.alphaSeek.progress != 100) {
                applyOpacity(bitmap, binding.alphaSeek.progress)
            } else it
        }.map(CacheBitmapMapper(path)).flatMap {
            createUploadObservable(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url ->
                loadingDialog?.dismissAllowingStateLoss()
                // The id is empty when no entity was previewed. The slider values are stored with
                // the url, even though opacity is already in the uploaded pixels.
                val bg = BackgroundImageEntity(
                    previewEntity?.id.orEmpty(),
                    url,
                    opacity = binding.alphaSeek.progress,
                    blur = binding.blurSeek.progress
                )
                // The result comes back through backgroundState, which the observer registered in
                // onCreate handles.
                userViewModel.updateTextField(
                    JsonUtils.toJson(bg),
                    "background"
                )
            }) {
                // On failure only the dialog closes and the screen stays open for another try.
                loadingDialog?.dismissAllowingStateLoss()
            }
    }

    private fun applyOpacity(bitmap: Bitmap, percent: Int): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        // Maps the 0 to 100 percent onto a paint alpha from 0 to 255; for example 60 gives 60 *
        // 255 / 100 = 153 after integer division.
        val paint = Paint().apply { alpha = percent * 255 / 100 }
        // Drawn onto a fresh transparent ARGB_8888 bitmap, so the lowered alpha becomes real
        // transparency in the output.
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }

    private fun requestPermissionAndPick(activity: Activity) {
        StoragePermissionHelper.checkStoragePermissionForGame(activity) {
            // Asks the picker for at most one image.
            startActivityForResult(
                LocalMediaActivity.createIntent(
                    requireContext(),
                    MediaType.IMAGE,
                    1,
                    "个性背景"
                ), REQUEST_PICK
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                // With no data intent the result is ignored; otherwise only the first picked path
                // goes on to the clip screen.
                val paths = Matisse.obtainPathResult(data ?: return)
                if (paths.size > 0) {
                    startActivityForResult(
                        BackgroundClipActivity.createIntent(
                            requireContext(),
                            paths[0],
                            entrance
                        ) ?: return, REQUEST_CLIP
                    )
                }
            }
        } else if (requestCode == REQUEST_CLIP) {
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    // The clipped file becomes the new source, and localPath stays unchanged.
                    sourceBitmap = BitmapUtils.decodeBitmapFile(
                        it.getStringExtra("result_clip_path"),
                        Bitmap.Config.ARGB_8888
                    )
                    if (sourceBitmap != null) {
                        val assignBlur = binding.blurSeek.progress
                        // The current blur slider is applied again to the new source so the
                        // preview matches the slider; below API 17 or at blur 0 a plain copy is
                        // used.
                        previewBitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && assignBlur != 0) {
                            BitmapUtils.blurWithContext(
                                requireContext(),
                                sourceBitmap!!,
                                assignBlur
                            )
                        } else {
                            Bitmap.createBitmap(sourceBitmap!!)
                        }
                        binding.personalHomeIv.setImageBitmap(previewBitmap)
                    }
                }
            }
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        binding.normalToolbar.setNavigationIcon(com.gh.gamecenter.common.R.drawable.ic_bar_back)
        binding.topBackground.background =
            if (nightMode) null else getDrawable(com.gh.gamecenter.common.R.drawable.bg_background_preview_top, requireContext())
    }

    private fun createUploadObservable(path: String): Single<String> {
        // Wraps the callback-based upload in a Single so it can be chained after the cache write.
        return Single.create { ob ->
            ImageUploader.uploadImage(
                ImageUploader.UploadType.user_background,
                path,
                UploadCompletionCallback(ob, this)
            )
        }
    }
}

/** Writes the bitmap to [path] (its format from the extension) and hands the path on for upload. */
private class CacheBitmapMapper(private val path: String) : Function<Bitmap, String> {
    override fun apply(bitmap: Bitmap): String {
        BitmapUtils.saveBitmap(bitmap, path)
        return path
    }
}

/** Ends the upload's Single with the uploaded image's url, or with the upload's error. */
private class UploadCompletionCallback(
    private val emitter: SingleEmitter<String>,
    private val fragment: BackgroundPreviewFragment
) : ImageUploader.SingleUploadListener {
    /**
     * Progress is ignored because the loading dialog has no progress display.
     */
    override fun onProgress(uploadedCount: Long, totalSize: Long) {}

    override fun onError(error: Throwable?) {
        // A null error is replaced so the emitter always gets a Throwable; tryOnError also avoids
        // an undeliverable-error crash if the Single has already been disposed.
        emitter.tryOnError(error ?: IllegalStateException("upload failed"))
    }

    override fun onSuccess(url: String) {
        emitter.onSuccess(url)
    }
}
