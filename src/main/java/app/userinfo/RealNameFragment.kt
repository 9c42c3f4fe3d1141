/*
 * Shows either a real-name identity form or, when verification is not forced and the cached user
 * already has a named ID card, a read-only badge of the existing status. onViewCreated reads the
 * launch arguments into the fields, then picks one of these two branches. In the form branch, each
 * edit to the name or ID field runs validateInput through updateSubmitButton. A submit then hands
 * a JSON string to RealNameViewModel2 and shows a progress dialog. The verifyResult observer
 * finishes the activity with a success result or opens the info screen, and in every case
 * dismisses that dialog.
 */
package app.userinfo

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import app.analytics.Analytics
import app.analytics.CommonDialogs
import app.analytics.RichTextHelper
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.observeNonNull
import app.analytics.setClickableTextArea
import app.analytics.setStatusBarStyle
import app.analytics.setGone
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.download3.DownloadManager
import app.ui.LinkClickMovement
import app.ui3.ToolbarFragment
import app.util2.ScreenUtil
import app.util2.SpanBuilder
import com.gh.gamecenter.ShellActivity
import com.gh.gamecenter.feature.R
import com.gh.gamecenter.databinding.FragmentRealNameBinding
import org.json.JSONObject

class RealNameFragment : ToolbarFragment() {

    /**
     * Set from the launch arguments; when true the form is shown even if an ID card is cached, and
     * the flag is sent along with each submission.
     */
    private var isForcedToCertificate = false
    /**
     * Read only in onRefreshData, where a true value cancels pending real-name tasks in
     * DownloadManager.
     */
    private var isForcedWithBackdoor = false
    /**
     * Empty string when the argument is absent; passed unchanged to submitCertification.
     */
    private var gameId = ""
    /**
     * Kept as a field so the verifyResult observer can dismiss the dialog that onSubmitClick
     * created.
     */
    private var loadingDialog: Dialog? = null
    private val viewModel by viewModels<RealNameViewModel2>()
    /**
     * Inflated lazily on first access; getLayoutId returns 0 because the view comes from this
     * binding through getContentView.
     */
    private val binding by lazy { FragmentRealNameBinding.inflate(layoutInflater) }

    override fun getLayoutId(): Int = 0

    override fun getContentView(): View = binding.root

    /**
     * Re-resolves the status bar, toolbar background, back icon and title colors so they follow
     * the new mode.
     */
    override fun onNightModeChanged() {
        super.onNightModeChanged()
        requireActivity().setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)
        with(binding.toolbar) {
            normalToolbar.setBackgroundColor(getColor(R.color.ui_surface, requireContext()))
            backBtn.setImageResource(R.drawable.ic_bar_back)
            normalTitle.setTextColor(getColor(R.color.text_primary, requireContext()))
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        if (isForcedWithBackdoor) {
            DownloadManager.getInstance().cancelPendingRealNameTasks()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setStatusBarStyle(R.color.ui_surface, R.color.ui_surface)

        // Missing arguments count as false, so a fragment opened without arguments is neither
        // forced nor in backdoor mode.
        isForcedToCertificate = arguments?.getBoolean("is_forced_to_certificate") == true
        isForcedWithBackdoor =
            arguments?.getBoolean("is_forced_to_certificate_but_with_backdoor") == true
        gameId = arguments?.getString("game_id") ?: ""
        // Falls back to a fixed default entrance label, which is also sent with the page-show
        // event and passed on by onEditInfoClick.
        viewModel.sourceEntrance = arguments?.getString("source_entrance") ?: "主动进入"

        binding.toolbar.run {
            normalTitle.text = "实名认证"
            normalToolbar.setNavigationOnClickListener { finishOnBack(it) }
        }
        // Because of the short-circuit, hasValidIdCard and its tracking call run only when
        // verification is not forced.
        if (isForcedToCertificate || !hasValidIdCard()) {
            setupPrivacyTexts()
            // A value of 1 returns RESULT_OK with auth_success=true to the caller and finishes. A
            // value of 3 opens the REAL_NAME_INFO screen without finishing. Any other value does
            // neither. The loading dialog is dismissed after every value.
            observeNonNull(viewModel.verifyResult, viewLifecycleOwner) {
                when (it) {
                    1 -> {
                        requireActivity().setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra("auth_success", true)
                        )
                        requireActivity().finish()
                    }
                    3 -> {
                        startActivity(
                            ShellActivity.createIntent(requireContext(), ShellActivity.FragmentType.REAL_NAME_INFO)
                        )
                    }
                    else -> Unit
                }
                loadingDialog?.dismiss()
            }
        } else {
            showVerifiedState()
        }
        // Fires once per view creation, in both the form and the verified branch.
        Analytics.trackEvent("VerificationPageShow", "source_entrance", viewModel.sourceEntrance)
    }

    /**
     * Returns false when the cached user info, its idCard or the name is null, or the name is
     * empty, since isEmpty() != false is true for both null and true. Only the false path records
     * the tracking flag.
     */
    private fun hasValidIdCard(): Boolean {
        val idCard = viewModel.getCachedUserInfo()?.idCard
        return if (idCard?.name?.isEmpty() != false) {
            EventTracker2.trackFlagEventOnly(isForcedToCertificate)
            false
        } else true
    }

    private fun showVerifiedState() {
        val userInfo = viewModel.getCachedUserInfo()
        binding.badgeContainer.visibility = View.VISIBLE
        binding.submitBtn.visibility = View.GONE
        // setGone receives true when the revise flag is null or true, and false only when it is
        // exactly false.
        binding.reEditInfoBtn.setGone(userInfo?.idCard?.revise != false)
        binding.nameEt.run {
            // TYPE_NULL makes the fields non-editable in addition to hiding them.
            inputType = InputType.TYPE_NULL
            visibility = View.GONE
        }
        binding.idCardEt.run {
            inputType = InputType.TYPE_NULL
            visibility = View.GONE
        }
        binding.nameTv.visibility = View.GONE
        binding.idCardTv.visibility = View.GONE
        // The !! throws if the cached user or idCard is null at this point. Status 1 selects the
        // pending badge and hints. Any other status selects the success badge, with the extra hint
        // chosen by the minor flag.
        when (userInfo?.idCard!!.status) {
            1 -> {
                binding.badgeIv.setImageResource(R.drawable.ic_realname_pending_badge)
                binding.badgeHintTv.text = getText(R.string.realname_pending_badge_hint)
                binding.badgeHintExtraTv.text = getText(R.string.realname_pending_badge_hint_extra)
            }

            else -> {
                with(binding) {
                    badgeHintTv.text = getText(R.string.realname_success_badge_hint)
                    badgeIv.setImageResource(R.drawable.ic_realname_success_badge)
                    if (userInfo?.idCard?.minor == true) {
                        badgeHintExtraTv.text = getText(R.string.realname_success_badge_hint_extra_underage)
                    } else {
                        badgeHintExtraTv.text = getText(R.string.realname_success_badge_hint_extra_adult)
                    }
                }
            }
        }
        binding.reEditInfoBtn.setOnClickListener { onEditInfoClick(it) }
    }

    /**
     * Builds the form-mode texts, input limit and listeners; it runs only in the form branch, so
     * the verified state never gets them.
     */
    private fun setupPrivacyTexts() {
        with(binding.bodyTv) {
            val realName = "《国家新闻出版署关于防止未成年沉迷网络游戏的通知》"
            val privacyPolicy = "前往了解更多信息>>"
            text = SpanBuilder(
                "为响应$realName，请认真填写您的身份信息。您提供的证件信息将受到严格保护，仅用于用户实名制认证，不会用作其他用途，请放心填写。$privacyPolicy"
            )
                .setClickable(requireContext(), 83, 93, R.color.text_theme) {
                    GameNavigator.openWebPage(
                        requireContext(),
                        "https://static.example/page/privacy_policies/Identity_information.html",
                        "(实名认证)"
                    )
                }
                .build()
            movementMethod = LinkClickMovement.sharedInstance()
        }
        with(binding.hintTv) {
            // setBold(0, 5) covers the first five characters of the text.
            text = SpanBuilder("特别说明：由于部分用户之前的实名信息不正确或认证失败，可能需要重新认证，请提交真实的信息进行认证即可。部分游戏仅对成年用户进行开放").setBold(0, 5).build()
        }
        val manualApprovalText = "若您提交的真实身份信息未通过认证或者您持有的为港澳台\\国外身份证件，可转交人工审核"
        with(binding.manualHintTv) {
            text = SpanBuilder(manualApprovalText)
                .setClickable(requireContext(), 37, 41, R.color.text_theme, true) {
                    startActivity(
                        ShellActivity.createIntentWithData(requireContext(), ShellActivity.FragmentType.MANUALLY_REAL_NAME, Bundle().apply {
                            putString("name", binding.nameEt.text.toString())
                            putString("id", binding.idCardEt.text.toString())
                        })
                    )
                    requireActivity().finish()
                }
                .build()
            movementMethod = LinkClickMovement.sharedInstance()
        }
        // The limit of 18 matches the length check in validateInput.
        binding.idCardEt.filters = arrayOf(RichTextHelper.createLengthFilter(18, "身份证号码最长18位"))
        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A change in either field re-runs validation on the current text of both fields.
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.idCardEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSubmitButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.contactTv.visibility = View.VISIBLE
        binding.contactTv.setClickableTextArea()
        binding.contactTv.setOnClickListener { onContactClick(it) }
        // Compact adjustments run after all texts and listeners are set, and only in form mode.
        if (shouldUseCompactLayout()) {
            applyConstraintLayout()
        }
    }

    private fun finishOnBack(view: View) {
        requireActivity().finish()
    }

    private fun shouldUseCompactLayout(): Boolean {
        // For example, a reported height of 1600 selects the compact layout, while 2340 selects it
        // only on a tablet.
        return ScreenUtil.getScreenHeight() <= 1920 || ScreenUtil.isTablet(activity)
    }

    // Tightens the form layout on small or tablet screens
    private fun applyConstraintLayout() {
        binding.infoContainer.setPadding(20f.dpToPx(), 0, 20f.dpToPx(), 0)
        // setLineSpacing(0f, 1f) means no extra spacing and a multiplier of 1, overriding any
        // spacing from the layout.
        val bodyTvLineSpacing = 1f
        binding.bodyTv.setLineSpacing(0f, bodyTvLineSpacing)
        val hintTvLineSpacing = 1f
        binding.hintTv.setLineSpacing(0f, hintTvLineSpacing)
        binding.manualHintTv.setLineSpacing(0f, hintTvLineSpacing)

        // Each ConstraintSet clones the container's current constraints, so it sees the edits
        // applied by the sets before it. The resulting vertical chain is bodyTv, hintTv, nameTv,
        // nameEt, idCardTv and idCardEt with 4dp gaps, then submitBtn 24dp below idCardEt.
        val nameConstraintSet = ConstraintSet()
        nameConstraintSet.clone(binding.infoContainer)
        nameConstraintSet.clear(R.id.nameTv, ConstraintSet.TOP)
        nameConstraintSet.connect(R.id.nameTv, ConstraintSet.TOP, R.id.hintTv, ConstraintSet.BOTTOM, 4f.dpToPx())
        nameConstraintSet.applyTo(binding.infoContainer)

        val idCardConstraintSet = ConstraintSet()
        idCardConstraintSet.clone(binding.infoContainer)
        idCardConstraintSet.clear(R.id.idCardTv, ConstraintSet.TOP)
        idCardConstraintSet.connect(R.id.idCardTv, ConstraintSet.TOP, R.id.nameEt, ConstraintSet.BOTTOM, 4f.dpToPx())
        idCardConstraintSet.applyTo(binding.infoContainer)

        val nameEtConstraintSet = ConstraintSet()
        nameEtConstraintSet.clone(binding.infoContainer)
        nameEtConstraintSet.clear(R.id.nameEt, ConstraintSet.TOP)
        nameEtConstraintSet.connect(R.id.nameEt, ConstraintSet.TOP, R.id.nameTv, ConstraintSet.BOTTOM, 4f.dpToPx())
        nameEtConstraintSet.applyTo(binding.infoContainer)

        val idCardEtConstraintSet = ConstraintSet()
        idCardEtConstraintSet.clone(binding.infoContainer)
        idCardEtConstraintSet.clear(R.id.idCardEt, ConstraintSet.TOP)
        idCardEtConstraintSet.connect(R.id.idCardEt, ConstraintSet.TOP, R.id.idCardTv, ConstraintSet.BOTTOM, 4f.dpToPx())
        idCardEtConstraintSet.applyTo(binding.infoContainer)

        val hintConstraintSet = ConstraintSet()
        hintConstraintSet.clone(binding.infoContainer)
        hintConstraintSet.clear(R.id.hintTv, ConstraintSet.TOP)
        hintConstraintSet.connect(R.id.hintTv, ConstraintSet.TOP, R.id.bodyTv, ConstraintSet.BOTTOM, 4f.dpToPx())
        hintConstraintSet.applyTo(binding.infoContainer)

        val submitBtnConstraintSet = ConstraintSet()
        submitBtnConstraintSet.clone(binding.infoContainer)
        submitBtnConstraintSet.clear(R.id.submitBtn, ConstraintSet.TOP)
        submitBtnConstraintSet.connect(R.id.submitBtn, ConstraintSet.TOP, R.id.idCardEt, ConstraintSet.BOTTOM, 24f.dpToPx())
        submitBtnConstraintSet.applyTo(binding.infoContainer)
    }

    /**
     * A valid form is enabled at full opacity and gets the submit listener again on every valid
     * change. An invalid one is disabled at 40% opacity. errorHintTv shows the reason, or is
     * cleared by the empty string.
     */
    private fun updateSubmitButton() {
        val (isInputVaild, errorReason) = validateInput(
            binding.nameEt.text.toString(),
            binding.idCardEt.text.toString()
        )
        binding.submitBtn.run {
            isEnabled = isInputVaild
            if (isEnabled) {
                alpha = 1f
                setOnClickListener { onSubmitClick(it) }
            } else {
                alpha = 0.4f
            }
            binding.errorHintTv.text = errorReason
        }
    }

    /**
     * A missing name takes precedence over a missing ID, which takes precedence over length. For
     * example, ("", "") gives the name prompt. A name with a 17-character ID gives the 18-digit
     * message. A name with an 18-character ID gives (true, ""). Only the length of the ID is
     * checked, not its characters.
     */
    private fun validateInput(name: String, idCard: String): Pair<Boolean, String>  {
        val isNameEmpty = TextUtils.isEmpty(name)
        val isIdCardEmpty = TextUtils.isEmpty(idCard)

        val isValid = !isNameEmpty && !isIdCardEmpty && idCard.length >= 18
        val errorReason = when {
            isNameEmpty -> "请输入姓名"
            isIdCardEmpty -> "请输入身份证号码"
            idCard.length < 18 -> "必须使用18位的身份证号码"
            else -> ""
        }
        return Pair(isValid, errorReason)
    }

    /**
     * Sends the ID and name as a JSON string with gameId and the forced flag, then shows the
     * progress dialog that the verifyResult observer later dismisses.
     */
    private fun onSubmitClick(view: View) {
        viewModel.submitCertification(
            JSONObject().apply {
                put("id", binding.idCardEt.text.toString())
                put("name", binding.nameEt.text.toString())
            }.toString(),
            gameId,
            isForcedToCertificate
        )
        loadingDialog = CommonDialogs.showProgressDialog(requireContext(), "提交中")
        loadingDialog?.show()
    }

    /**
     * Opens the info screen with is_forced_to_certificate set to true and the current entrance
     * label, then closes this activity.
     */
    private fun onEditInfoClick(view: View) {
        startActivity(
            ShellActivity.createIntent(requireContext(), ShellActivity.FragmentType.REAL_NAME_INFO).apply {
                putExtra("source_entrance", viewModel.sourceEntrance)
                putExtra("is_forced_to_certificate", true)
            }
        )
        requireActivity().finish()
    }

    private fun onContactClick(view: View) = GameNavigator.openQqGroup(view.context, SERVICE_GROUP_ID)

    companion object {
        const val SERVICE_GROUP_ID = "123456789"
    }
}
