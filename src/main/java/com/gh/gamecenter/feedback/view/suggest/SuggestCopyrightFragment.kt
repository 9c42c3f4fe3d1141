package com.gh.gamecenter.feedback.view.suggest

import app.upload.SuggestionAdapter
import app.analytics2.FeedbackTracker
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ItemClickListener
import com.gh.gamecenter.common.entity.SuggestType
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.feedback.databinding.FragmentSuggestCopyrightBinding
import com.gh.gamecenter.feedback.entity.ContactType
import feedback.R
import app.localmedia.MediaType
import app.analytics.CommonDialogs
import app.analytics.StoragePermissionHelper
import app.analytics.checkLoginThenFragment
import app.analytics.toColor
import app.analytics.toDrawable
import common.R as CommonR
import ui.R as UiR

class SuggestCopyrightFragment : SuggestAppFragment() {

    /**
     * Assigned only inside getContentView, so any access before the view is inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FragmentSuggestCopyrightBinding

    /**
     * Null until initViews runs; the safe calls elsewhere then do nothing, and isNullOrEmpty
     * counts the list as empty.
     */
    private var credentialAdapter: SuggestionAdapter? = null

    private var screenshotAdapter: SuggestionAdapter? = null

    override fun getContentView(): View {
        return FragmentSuggestCopyrightBinding.inflate(layoutInflater, null, false).apply { mBinding = this }.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getSuggestType(): String {
        return SuggestType.COPYRIGHT.type
    }

    override fun showDiscardDialogIfNeeded(): Boolean {
        mBinding.run {
            // All six inputs must be empty to skip the dialog; one picked picture or one typed
            // character is enough to show it.
            if (inputMultiLine.editText.text.isEmpty() && credentialAdapter?.pictures.isNullOrEmpty()
                && screenshotAdapter?.pictures.isNullOrEmpty() && contact.contactInput.text.isEmpty()
                && singleLineOne.editText.text.isEmpty() && singleLineTwo.editText.text.isEmpty()) {
                // Returning false tells the caller nothing was intercepted, so the back press goes
                // ahead.
                return false
            } else {
                // The discard button sets discardConfirmed before calling onBackPressed again, so
                // the flag is already true when that second press reaches this check.
                CommonDialogs.buildAlertDialog(
                    requireContext(),
                    "提示",
                    "确定放弃反馈吗？",
                    "继续反馈",
                    "放弃",
                    cancelClickCallback = {
                        discardConfirmed = true
                        requireActivity().onBackPressed()
                    }
                )
                // True means the back press was taken over by the dialog.
                return true
            }
        }
    }

    override fun initViews() {
        mBinding.run {

            // 标题
            text.text = Html.fromHtml(getString(R.string.suggestion_copyright_title))

            // 证明材料
            singleLineOne.hintText.text = Html.fromHtml(getString(R.string.suggestion_copyright_document_title))
            // This hint and the picture hint below match the person branch of
            // onIdentityTypeChanged, so the form opens in the individual layout.
            singleLineOne.editText.hint = "请填写身份证号或护照号"
            uploadPicExtra.hintText.text = Html.fromHtml(getString(R.string.suggestion_copyright_picture_hint))

            // 侵权的应用
            singleLineTwo.hintText.text = Html.fromHtml(getString(R.string.suggestion_copyright_app))
            singleLineTwo.editText.hint = "请输入应用名"
            uploadPic.hintText.text = Html.fromHtml(getString(R.string.suggestion_copyright_screenshot_hint))

            // 问题描述
            inputMultiLine.footerText.text = Html.fromHtml(getString(R.string.suggestion_copyright_description))

            // 联系方式
            contact.titleText.text = Html.fromHtml(getString(R.string.suggestion_copyright_contact))

            // 选择权利人身份
            // 个人 or 公司/组织
            radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
                onIdentityTypeChanged(mBinding, radioGroup, checkedId)
            }

            // uploadCredentials
            uploadPicExtra.picList.layoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
                // This override returns false for canScrollHorizontally() in both image lists' layout managers.
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            // Any item tap, whatever its position or data, asks for storage permission and then
            // opens the picker. Code 2 routes the chosen image to this adapter in onImagePicked.
            credentialAdapter = SuggestionAdapter(requireContext(), object : ItemClickListener {
                override fun <T> onItemClick(rootView: View?, position: Int, data: T) {
                    StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
                        // The picker's tag comes from getSuggestType(), while the screenshot list
                        // below passes a fixed string.
                        startActivityForResult(
                            LocalMediaActivity.createIntent(
                                requireContext(),
                                MediaType.IMAGE,
                                1,
                                "意见反馈-" + getSuggestType()
                            ), 2
                        )
                    }
                }
            })
            uploadPicExtra.picList.adapter = credentialAdapter

            // uploadScreenshots
            uploadPic.titleText.visibility = View.VISIBLE
            uploadPic.divider.visibility = View.GONE
            uploadPic.picList.layoutManager = object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            // Request code 3 routes the picked path to screenshotAdapter in onImagePicked, so the
            // two codes must stay distinct.
            screenshotAdapter = SuggestionAdapter(requireContext(), object : ItemClickListener {
                override fun <T> onItemClick(rootView: View?, position: Int, data: T) {
                    StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
                        startActivityForResult(
                            LocalMediaActivity.createIntent(
                                requireContext(),
                                MediaType.IMAGE,
                                1,
                                "意见反馈-版权申诉"
                            ), 3
                        )
                    }
                }
            })

            uploadPic.picList.adapter = screenshotAdapter
            // The cast assumes the list's parent is a ConstraintLayout and throws otherwise.
            // Writing layoutParams back is what applies the zero bottom margin.
            val params = uploadPic.picList.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            uploadPic.picList.layoutParams = params

            // 详细描述
            inputMultiLine.divider.visibility = View.VISIBLE
            inputMultiLine.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null sequence counts as 0, so typing 12 characters shows "12/300". Only
                    // the label changes, and the text itself is not cut.
                    inputMultiLine.titleText.text = "${s?.length ?: 0}/300"
                }
                override fun afterTextChanged(s: Editable?) {}
            })

            // 联系方式
            contact.hintText.setOnClickListener {
                onContactSelectClick(mBinding, it)
            }

            // 提交
            noticeText.setOnClickListener {
                onSubmitClick(mBinding, it)
            }
        }
    }

    /**
     * Each radio button is restyled from its own isChecked state, so the checked one gets the
     * selected drawable and theme_font color, and the other gets the unchecked background and
     * text_theme color.
     */
    override fun onNightModeChanged() {
        mBinding.run {
            radioButtonTwo.apply {
                background = (if (isChecked) CommonR.drawable.radio_left_drawable else UiR.drawable.radio_unchecked_background)
                    .toDrawable(requireContext())
                setTextColor(
                    if (isChecked) CommonR.color.theme_font.toColor(requireContext())
                    else CommonR.color.text_theme.toColor(requireContext())
                )
            }
            radioButtonOne.apply {
                background = (if (isChecked) CommonR.drawable.radio_left_drawable else UiR.drawable.radio_unchecked_background)
                    .toDrawable(requireContext())
                setTextColor(
                    if (isChecked) CommonR.color.theme_font.toColor(requireContext())
                    else CommonR.color.text_theme.toColor(requireContext())
                )
            }
        }
    }

    // 处理身份类型选择变更
    private fun onIdentityTypeChanged(binding: FragmentSuggestCopyrightBinding, radioGroup: RadioGroup, checkedId: Int) {
        // Any other checkedId leaves ownerType and both hints as they were.
        when (checkedId) {
            R.id.mRadioButtonTwo -> {
                // Written to the view model so that onSubmitClick can word the missing-photo toast
                // from it.
                viewModel.ownerType = "person"
                binding.singleLineOne.editText.hint = "请填写身份证号或护照号"
                binding.uploadPicExtra.hintText.text = Html.fromHtml(getString(R.string.suggestion_copyright_picture_hint))
            }

            R.id.mRadioButtonOne -> {
                viewModel.ownerType = "company"
                binding.singleLineOne.editText.hint = "请填写公司营业执照或组织代码等"
                binding.uploadPicExtra.hintText.text = Html.fromHtml(getString(R.string.suggestion_company_hint))
            }
        }
    }

    override fun onImagePicked(requestCode: Int, path: String) {
        // Codes other than 2 and 3 are ignored, and a path that arrives before initViews is
        // dropped because the adapter is still null.
        when (requestCode) {
            2 -> {
                credentialAdapter?.addPicture(path)
            }

            3 -> {
                screenshotAdapter?.addPicture(path)
            }
        }
    }

    // 处理联系方式选择点击
    private fun onContactSelectClick(binding: FragmentSuggestCopyrightBinding, view: View) {
        // The popup hands back the chosen type's name. It is mapped to a ContactType for the view
        // model and shown as is in the hint view.
        showContactPopup(view) {
            viewModel.contactType = ContactType.getContactTypeByName(it)
            binding.contact.hintText.setText(it)
        }
    }

    // 处理提交点击
    private fun onSubmitClick(binding: FragmentSuggestCopyrightBinding, view: View) {
        // The first empty field wins, so one tap shows at most one toast, in on-screen order:
        // document, credential photos, app name, screenshots, description, contact.
        when {
            binding.singleLineOne.editText.text.isEmpty() -> {
                showToast("请填写版权方证件")
                return
            }

            credentialAdapter?.pictures.isNullOrEmpty() -> {
                // Only ownerType equal to "person" gets the ID-photo wording; any other value,
                // unset included, gets the company wording.
                showToast("请上传${if (viewModel.ownerType == "person") "证件正反面照片" else "公司或组织证件照片"}")
                return
            }

            binding.singleLineTwo.editText.text.isEmpty() -> {
                showToast("请填写侵权的应用")
                return
            }

            screenshotAdapter?.pictures.isNullOrEmpty() -> {
                showToast("请上传侵权应用截图")
                return
            }

            binding.inputMultiLine.editText.text.isEmpty() -> {
                showToast("请填写问题描述")
                return
            }

            binding.contact.contactInput.text.isEmpty() -> {
                showToast("请填写联系方式")
                return
            }
        }

        // The block runs only once the login check lets it through, so tracking and upload happen
        // for logged-in users.
        checkLoginThenFragment("意见反馈-${getSuggestType()}", {
            // 埋点
            FeedbackTracker.trackFeedback(getSuggestType(), "", "")

            // 读取已选图片
            val credentialPaths = credentialAdapter?.pictures
            // The lists are read again inside the callback, and nothing is submitted if either is
            // null or empty at that point.
            val screenshotPaths = screenshotAdapter?.pictures
            // 上传图片并提交反馈
            if (!credentialPaths.isNullOrEmpty() && !screenshotPaths.isNullOrEmpty()) {
                // Each text is trimmed before it is sent, and both picture lists are handed over
                // for upload together with the form fields.
                viewModel.uploadFilesAndSubmit(
                    credentialsFileList = credentialPaths,
                    screenshotsFileList = screenshotPaths,
                    loadingDialog = loadingDialog,
                    contact = binding.contact.contactInput.text.toString().trim(),
                    content = binding.inputMultiLine.editText.text.toString().trim(),
                    appName = binding.singleLineTwo.editText.text.toString().trim(),
                    credentials = binding.singleLineOne.editText.text.toString().trim()
                )
            }
        })
    }
}
