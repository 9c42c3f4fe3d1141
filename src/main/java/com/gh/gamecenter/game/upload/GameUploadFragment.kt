/*
 * Game submission screen: the fields, icon, screenshots, labels and apk chosen here are held in
 * this fragment until submit checks them in a fixed order. A valid form starts the package upload
 * in UploadManager, with UploadDialog tracking progress. When that succeeds, one image upload of
 * the icon and screenshots starts, and only an error-free finish sends the JSON body through
 * PolicyViewModel.submitSchedule. Upload callbacks reach the UI through the host activity, so a
 * detached fragment drops them. On success the view model's result finishes the activity; on
 * failure the form is left as it was.
 */
package com.gh.gamecenter.game.upload

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.FileUtils
import app.analytics.ImageUploader
import app.analytics.checkLoginThenFragment
import app.analytics.toJsonRequestBodyObject
import app.analytics.toast
import app.analytics3.GameNavigator
import app.localmedia.MediaType
import app.ui3.ToolbarFragment
import app.upload.SuggestionAdapter
import app.upload.UploadListener
import app.upload.UploadManager
import app.upload2.PolicyDialog
import app.upload2.PolicyViewModel
import app.upload2.UploadDialog
import callback.ItemClickListener
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.databinding.FragmentGameUploadBinding
import com.gh.gamecenter.databinding.ItemGameUploadLabelBinding
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.zhihu.matisse.Matisse
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * 游戏投稿：填写游戏信息、选择安装包，先上传安装包（UploadDialog 显示进度），再上传图标和截图，最后提交。
 */
class GameUploadFragment : ToolbarFragment() {

    private lateinit var binding: FragmentGameUploadBinding
    /**
     * Built in onCreate with the application context, so onViewCreated can observe it.
     */
    private lateinit var viewModel: PolicyViewModel

    /**
     * Holds the picked screenshot paths in pictures and shows an extra add cell after them.
     */
    private var screenshotAdapter: SuggestionAdapter? = null
    /**
     * The dialog of the latest submit; callbacks touch it only while it is added.
     */
    private var uploadDialog: UploadDialog? = null
    private var imageUploadTask: Disposable? = null

    /**
     * Empty until an icon is picked; also the key under which the icon's uploaded address is
     * looked up.
     */
    private var iconPath = ""
    /**
     * Local apk path, also the key UploadManager uses to start and cancel the upload.
     */
    private var apkPath = ""
    /**
     * Trimmed, non-blank and unique labels in the order added, sent as tag.
     */
    private val labels = arrayListOf<String>()

    private var entrance = ""

    override fun getContentView(): View {
        binding = FragmentGameUploadBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun getLayoutId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        entrance = arguments?.getString("entrance") ?: ""
        viewModel = ViewModelProvider(this, PolicyViewModel.Factory(requireContext().applicationContext as Application))
            .get(PolicyViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSubtitle("游戏投稿")

        // The policy must be agreed to first; refusing it closes the screen.
        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the dialog
            // itself.
            PolicyDialog().show(childFragmentManager, PolicyDialog::class.java.name)
        }

        // Observers attach before loadText, so the loaded text reaches remindTv.
        viewModel.textLiveData.observe(viewLifecycleOwner) { binding.remindTv.text = it }
        // On failure the form keeps its contents, so the user can submit again, which uploads the
        // package anew.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { success ->
            if (success) {
                "提交成功，感谢您的投稿".toast()
                requireActivity().finish()
            } else {
                "提交失败，请稍后重试".toast()
            }
        }
        viewModel.loadText()

        binding.chooseGameIconIv.setOnClickListener {
            startActivityForResult(LocalMediaActivity.createIntent(requireContext(), MediaType.IMAGE, 1, "游戏投稿"), REQUEST_CODE_ICON)
        }

        binding.rvScreenshot.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        screenshotAdapter = SuggestionAdapter(requireContext(), object : ItemClickListener {
            override fun <T> onItemClick(rootView: View?, position: Int, data: T) {
                // Only the add cell (after the pictures) opens the picker.
                if (position >= (screenshotAdapter?.pictures?.size ?: 0)) {
                    // With two pictures, positions 0 and 1 are pictures and position 2 opens the
                    // picker; taps on pictures do nothing here.
                    startActivityForResult(
                        LocalMediaActivity.createIntent(requireContext(), MediaType.IMAGE, 1, "游戏投稿"),
                        REQUEST_CODE_SCREENSHOT
                    )
                }
            }
        })
        binding.rvScreenshot.adapter = screenshotAdapter

        binding.chooseGameLl.setOnClickListener {
            // Any openable document with the apk MIME type, picked through a chooser; the result
            // carries a plain Uri in data rather than a Matisse result.
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "application/vnd.android.package-archive"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            startActivityForResult(Intent.createChooser(intent, "选择安装包"), REQUEST_CODE_APK)
        }

        binding.addGameLabelTv.setOnClickListener { showAddLabelDialog() }

        binding.suggestPostBtn.setOnClickListener {
            checkLoginThenFragment(this, entrance) { submit() }
        }
    }

    private fun showAddLabelDialog() {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle("添加标签")
            .setView(input)
            .setPositiveButton("确定") { _, _ ->
                val label = input.text.toString().trim()
                // Blank and duplicate labels are dropped without a message: " RPG " is added as
                // RPG, and a second RPG is ignored.
                if (label.isNotEmpty() && !labels.contains(label)) {
                    labels.add(label)
                    addLabelView(label)
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun addLabelView(label: String) {
        val item = ItemGameUploadLabelBinding.inflate(LayoutInflater.from(requireContext()), binding.gameLabelFl, false)
        item.labelTv.text = label
        // Removes by the label's text, so the string and its view leave together.
        item.picDelIv.setOnClickListener {
            labels.remove(label)
            binding.gameLabelFl.removeView(item.root)
        }
        binding.gameLabelFl.addView(item.root)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            REQUEST_CODE_ICON, REQUEST_CODE_SCREENSHOT -> {
                // Both image pickers return through Matisse and only the first result is used; an
                // empty path from FileUtils is ignored.
                val uri = Matisse.obtainResult(data)?.firstOrNull() ?: return
                val path = FileUtils.getPath(requireContext(), uri)
                if (path.isEmpty()) return
                // A new icon replaces the old one, while a screenshot is appended to the adapter.
                if (requestCode == REQUEST_CODE_ICON) {
                    iconPath = path
                    binding.chooseGameIconIv.setImageURI(Uri.fromFile(File(path)))
                } else {
                    screenshotAdapter?.addPicture(path)
                }
            }
            REQUEST_CODE_APK -> {
                val uri = data.data ?: return
                val path = FileUtils.getPath(requireContext(), uri)
                if (path.isEmpty()) return
                apkPath = path
                binding.tvChoose.text = File(path).name
            }
        }
    }

    /**
     * Checks run in order and only the first failure is toasted: with no name and no icon, only
     * the name message shows.
     */
    private fun submit() {
        val name = binding.etGameName.text.toString().trim()
        when {
            name.isEmpty() -> "请填写游戏名称".toast()
            iconPath.isEmpty() -> "请上传游戏图标".toast()
            screenshotAdapter?.pictures.isNullOrEmpty() -> "请上传游戏截图".toast()
            // The apk must still exist on disk at submit time, not just have been picked.
            apkPath.isEmpty() || !File(apkPath).exists() -> "请选择安装包".toast()
            !binding.tvProtocol.isChecked -> "请先阅读并同意投稿协议".toast()
            else -> uploadPackage()
        }
    }

    /** The package goes first through UploadManager; the dialog follows its progress (360 is full). */
    private fun uploadPackage() {
        // A new dialog for each submit; the field then points at it for the upload callbacks.
        val dialog = UploadDialog()
        uploadDialog = dialog
        // 0 cancels this apk's upload and closes the dialog, 1 closes it and finishes the
        // activity, and 2 opens the game suggestion page and leaves the dialog open; other values
        // do nothing.
        dialog.onSelect = { option ->
            when (option) {
                0 -> {
                    UploadManager.cancelUpload(apkPath)
                    dialog.dismissAllowingStateLoss()
                }
                1 -> {
                    dialog.dismissAllowingStateLoss()
                    requireActivity().finish()
                }
                2 -> GameNavigator.directToSuggestion(requireContext(), SuggestType.GAME, "游戏上传失败")
            }
        }
        dialog.show(childFragmentManager, UploadDialog::class.java.name)

        UploadManager.startUpload(apkPath, object : UploadListener {
            override fun onSuccess(uploadFilePath: String, url: String) {
                // The apk's remote address is handed to the image step.
                activity?.runOnUiThread { uploadImages(url) }
            }

            override fun onFailure(uploadFilePath: String, errorMsg: String) {
                activity?.runOnUiThread { if (uploadDialog?.isAdded == true) uploadDialog?.showFailure() }
            }

            override fun onProgress(uploadFilePath: String, uploaded: Long, total: Long, speed: Long) {
                // A non-positive total is skipped, which also keeps the division below from
                // dividing by zero.
                if (total <= 0) return
                activity?.runOnUiThread {
                    // Scaled to 360 in Long math before toInt: 50 of 200 bytes gives 90.
                    if (uploadDialog?.isAdded == true) uploadDialog?.updateProgress((uploaded * 360 / total).toInt())
                }
            }
        })
    }

    private fun uploadImages(apkUrl: String) {
        // A copy, so the order used to map screenshot addresses does not change if the adapter
        // does.
        val screenshots = ArrayList(screenshotAdapter?.pictures ?: arrayListOf())
        val images = arrayListOf(iconPath).apply { addAll(screenshots) }
        imageUploadTask = ImageUploader.uploadImagesWithProgress(ImageUploader.UploadType.game_upload, images, false, object : ImageUploader.MultiUploadListener {
            override fun onProgress(totalSize: Long, uploadedCount: Long) {}

            override fun onPartialSuccess(imgs: Map<String, String>) {}

            override fun onPartialFailure(errorImgs: Map<String, Exception>) {}

            override fun onFinished(successImgs: LinkedHashMap<String, String>, errorImgs: Map<String, Exception>) {
                uploadDialog?.dismissAllowingStateLoss()
                val iconUrl = successImgs[iconPath]
                // Any failed image, or no address for the icon, stops here; submitting again
                // repeats the package upload too.
                if (iconUrl.isNullOrEmpty() || errorImgs.isNotEmpty()) {
                    "图片上传失败，请重试".toast()
                    return
                }
                // Screenshot addresses are taken from successImgs by local path, in picked order.
                viewModel.submitSchedule(buildBody(apkUrl, iconUrl, screenshots.mapNotNull { successImgs[it] }))
            }
        })
    }

    /**
     * Fields are read when the images finish, not when submit ran, so edits made during the upload
     * are what is sent.
     */
    private fun buildBody(apkUrl: String, iconUrl: String, screenshotUrls: List<String>) = hashMapOf<String, Any>(
        "name" to binding.etGameName.text.toString().trim(),
        "icon" to iconUrl,
        "brief" to binding.etGameIntro.text.toString().trim(),
        "developer_words" to binding.gameDeveloperWordsEt.text.toString().trim(),
        "gallery" to screenshotUrls,
        "tag" to labels,
        "game_type" to when {
            // With neither button checked the value is other, and language below works the same
            // way.
            binding.gameTypeOnlineRb.isChecked -> "online"
            binding.gameTypeLocalRb.isChecked -> "local"
            else -> "other"
        },
        "networking" to binding.gameNetworkingRb.isChecked,
        "language" to when {
            binding.gameLanguageChineseRb.isChecked -> "chinese"
            binding.gameLanguageEnglishRb.isChecked -> "english"
            else -> "other"
        },
        "apk" to apkUrl
    ).toJsonRequestBodyObject()

    override fun onDestroy() {
        super.onDestroy()
        // Only the image upload is disposed here; the package upload stops only through dialog
        // option 0.
        imageUploadTask?.dispose()
    }

    companion object {
        private const val REQUEST_CODE_ICON = 1
        private const val REQUEST_CODE_SCREENSHOT = 2
        private const val REQUEST_CODE_APK = 3
    }
}
