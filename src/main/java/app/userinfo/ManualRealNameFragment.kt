/*
 * Screen for manual identity review. It first asks RealNameViewModel whether a review is already
 * enabled, then either shows the success container or sets up a form with name, ID number and
 * photo. The photo goes from the picker through onActivityResult to ImageUploader, and the
 * uploaded URL is kept in the view model's imageUrl, which validateInput checks alongside the two
 * text fields. Every text change and image change reruns updateSubmitButton. A successful submit
 * switches to the success container through submitResult.
 */
package app.userinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import app.analytics.ImageUploader
import app.analytics.StoragePermissionHelper
import app.analytics.setClickableTextArea
import app.analytics3.GameNavigator
import app.analytics.FileUtils
import app.localmedia.MediaType
import com.zhihu.matisse.Matisse
import app.ui3.LoadingDialog
import app.ui3.ToolbarFragment
import app.util2.ToastUtils
import com.squareup.picasso.Picasso
import com.gh.gamecenter.databinding.FragmentManuallyRealNameBinding
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.login.entity.IdCardEntity
import com.gh.gamecenter.resources.R
import com.squareup.picasso.MemoryPolicy
import io.reactivex.disposables.Disposable

class ManualRealNameFragment : ToolbarFragment() {

    companion object {
        /**
         * Request code used to recognise the media picker's result in onActivityResult.
         */
        const val REQUEST_CODE_PICK_IMAGE = 101
    }

    private val viewModel: RealNameViewModel by viewModels()

    /**
     * Inflated lazily from layoutInflater on first access; getContentView hands this root to
     * ToolbarFragment.
     */
    private val binding by lazy { FragmentManuallyRealNameBinding.inflate(layoutInflater) }

    private var loadingDialog: LoadingDialog? = null
    private var uploadRequest: Disposable? = null

    override fun getContentView(): View = binding.root

    /**
     * The view comes from getContentView through the binding, so no layout id is given here.
     */
    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate, so it runs once per fragment instance rather than on each view
        // recreation; the answer is observed in onViewCreated.
        viewModel.fetchReviewStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.normalTitle.text = "人工审核"
        binding.toolbar.normalToolbar.setNavigationOnClickListener { onBackClick(it) }
        // True shows the success container; false, which the view model also sends when the
        // request fails, builds the form.
        viewModel.reviewEnabled.observe(viewLifecycleOwner) {
            if (it) onReviewEnabled() else onReviewDisabled()
        }
        // Only a successful submission is acted on, and it leads to the same success container
        // shown when review is already enabled.
        viewModel.submitResult.observe(viewLifecycleOwner) { updateSuccess ->
            if (updateSuccess) onReviewEnabled()
        }
    }

    private fun onBackClick(v: View) {
        requireActivity().finish()
    }

    private fun initViews() {
        // clearIv is wired to onSubmitClick, which drops the uploaded image and re-evaluates the
        // submit button.
        binding.imageIv.setOnClickListener(::onUploadClick)
        binding.clearIv.setOnClickListener(::onSubmitClick)

        // Prefills the fields from the "name" and "id" arguments, with missing arguments becoming
        // empty strings, and puts each cursor at the end of its text.
        val nameStr = arguments?.getString("name") ?: ""
        binding.nameEt.setText(nameStr)
        val idStr = arguments?.getString("id") ?: ""
        binding.idCardEt.setText(idStr)
        binding.nameEt.setSelection(binding.nameEt.text.length)
        binding.idCardEt.setSelection(binding.idCardEt.text.length)

        // Each edit in either field reruns validation, so the submit button follows the current
        // input.
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSubmitState()
            }
        })
        binding.idCardEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSubmitState()
            }
        })

        // clearIv stays hidden until an upload succeeds.
        binding.clearIv.visibility = View.GONE
        binding.contactTv.visibility = View.VISIBLE
        binding.contactTv.setClickableTextArea()
        binding.contactTv.setOnClickListener(::onContactClick)
    }

    private fun showLoadingMask() {
        binding.successContainer.visibility = View.VISIBLE
    }

    private fun onReviewEnabled() {
        showLoadingMask()
    }

    private fun onReviewDisabled() {
        initViews()
    }

    private fun onUploadClick(v: View) {
        StoragePermissionHelper.checkStoragePermission(
            requireContext(),
            ::onPickerPermitted
        )
    }

    private fun onPickerPermitted() {
        openPicker()
    }

    private fun onSubmitClick(v: View) {
        clearImage()
        updateSubmitButton()
    }

    private fun onContactClick(v: View) {
        GameNavigator.openQqGroup(v.context, "123456789")
    }

    /**
     * Checks the name, then the ID number, then the uploaded image URL, and returns the first
     * failing message. For example, a filled name with an empty ID number yields false with the
     * ID-number prompt, whether or not a photo has been uploaded.
     */
    private fun validateInput(name: String?, idCard: String?): Pair<Boolean, String> {
        if (TextUtils.isEmpty(name)) {
            return false to "请输入姓名"
        }
        if (TextUtils.isEmpty(idCard)) {
            return false to "请输入证件号码"
        }
        if (viewModel.imageUrl == null) {
            return false to "请上传证件照"
        }
        return true to ""
    }

    private fun updateSubmitButton() {
        // Only the validity flag is used here; the message is discarded.
        val (isValid, _) = validateInput(binding.nameEt.text.toString(), binding.idCardEt.text.toString())
        binding.submitBtn.isEnabled = isValid
        if (isValid) {
            binding.submitBtn.alpha = 1f
            // The confirm listener is attached only once the input is valid; while invalid, the
            // button is disabled and dimmed to 40% opacity.
            binding.submitBtn.setOnClickListener { onConfirmClick(it) }
        } else {
            binding.submitBtn.alpha = 0.4f
        }
    }

    private fun refreshSubmitState() {
        updateSubmitButton()
    }

    private fun clearImage() {
        // With imageUrl null, validateInput fails until a new photo is uploaded.
        viewModel.imageUrl = null
        binding.imageIv.setImageResource(R.drawable.bg_manually_real_name_image_placeholder)
    }

    private fun openPicker() {
        startActivityForResult(
            LocalMediaActivity.createIntent(requireContext(), MediaType.IMAGE, 1, "人工审核"),
            REQUEST_CODE_PICK_IMAGE
        )
    }

    private fun onConfirmClick(v: View) {
        // Bundles both text fields with the view model's imageUrl, which was non-null when the
        // button was last enabled.
        val idCard = IdCardEntity(
            number = binding.idCardEt.text.toString(),
            name = binding.nameEt.text.toString(),
            imageUrl = viewModel.imageUrl
        )
        viewModel.submitIdCard(idCard)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent ends handling here.
        if (data == null) return
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // Only the first selected item is resolved and uploaded.
            val medias = Matisse.obtainResult(data) ?: return
            val targetPath = FileUtils.getPath(requireContext(), medias[0])
            uploadIdPhoto(medias[0], targetPath)
        }
    }

    private fun uploadIdPhoto(photoUri: Uri, path: String) {
        // An empty resolved path skips the upload before any loading dialog is shown.
        if (TextUtils.isEmpty(path)) return
        loadingDialog = LoadingDialog.newInstance("上传图片中")
        loadingDialog?.show(childFragmentManager, "loading")
        uploadRequest = ImageUploader.uploadImage(
            ImageUploader.UploadType.id_photo,
            path,
            object : ImageUploader.SingleUploadListener {
                override fun onProgress(offset: Long, total: Long) {
                    // Do nothing.
                }

                override fun onSuccess(url: String) {
                    // The callback can arrive after the fragment is detached; returning here keeps
                    // it from touching the binding or view model.
                    if (!isAdded) return
                    loadingDialog?.dismiss()
                    viewModel.imageUrl = url
                    binding.clearIv.visibility = View.VISIBLE
                    // The local URI is displayed rather than the uploaded URL, and NO_STORE keeps
                    // the decoded image out of Picasso's memory cache.
                    Picasso.get().load(photoUri)
                        .memoryPolicy(MemoryPolicy.NO_STORE).into(binding.imageIv)
                    // With imageUrl now set, the submit button becomes enabled if both text fields
                    // are filled.
                    refreshSubmitState()
                }

                override fun onError(t: Throwable?) {
                    loadingDialog?.dismiss()
                    // A string template prints "null" when t or its message is null.
                    val message = "图片上传失败 ${t?.localizedMessage}"
                    ToastUtils.showToast(message)
                }
            }
        )
    }
}
