/*
 * Shows a screen comparing the signed-in account with another account that already holds the phone
 * number; both come from the fragment arguments, read in onCreate. onViewCreated fills both
 * account cards, masking the signed-in name and turning each register type into a label. onClick
 * then closes the activity, closes it with result code 411, or opens a guide popup that is built
 * once and reused.
 */
package app.security

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.analytics.dpToPx
import app.ui3.ToolbarFragment
import app.user.AccountManager
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.setting.databinding.FragmentBindPhoneConflictBinding
import com.gh.gamecenter.setting.entity.ConflictUserEntity
import com.gh.gamecenter.R

class BindPhoneConflictFragment : ToolbarFragment() {
    /**
     * The layout is inflated directly from the binding rather than from getLayoutId, which
     * returns 0.
     */
    private val binding by lazy { FragmentBindPhoneConflictBinding.inflate(layoutInflater) }
    private lateinit var conflictPhone: String
    private lateinit var conflictUser: ConflictUserEntity

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so both lateinit fields are set before the text is
        // filled; a missing argument key throws here.
        conflictPhone = requireArguments().getString("conflictPhone")!!
        conflictUser = requireArguments().getParcelable<ConflictUserEntity>("conflictUser")!!
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listOf(binding.firstTextView, binding.thirdTextView, binding.fourthTextView).forEach {
            it.setOnClickListener(this)
        }
        binding.secondTextView.text = "手机号${conflictPhone}已经绑定在另一个冲突号上，\n冲突号可能是你之前登录的"

        AccountManager.getInstance().getUserInfo()?.let {
            // Mask the account name, keeping only its first (and last) character
            var account = it.name ?: ""
            // Example: "ab" becomes "a*" and "abcd" becomes "a**d"; names of length 0 or 1 are
            // shown unchanged.
            if (account.length == 2) {
                account = "${account[0]}*"
            } else if (account.length > 2) {
                account = "${account[0]}**${account[account.lastIndex]}"
            }
            binding.ninthTextView.text = account
            binding.eighthTextView.text = "注册方式：${getRegisterTypeName(it.registerType)}"
            ImageUtils.loadImageSimple(binding.secondImage, it.icon)
        }

        // The other account's name is shown as is, without masking.
        binding.sixthTextView.text = conflictUser.user?.name
        binding.fifthTextView.text = "注册方式：${getRegisterTypeName(conflictUser.registerType)}"
        ImageUtils.loadImageSimple(binding.firstImage, conflictUser.user?.icon)
    }

    private fun getRegisterTypeName(registerType: String?): String {
        // Any value not listed, including null, falls back to the phone label.
        return when (registerType) {
            "qq" -> "QQ"
            "wechat" -> "微信"
            "weibo" -> "微博"
            "douyin" -> "抖音"
            else -> "手机"
        }
    }

    private var popupWindow: PopupWindow? = null
    private var contentView: View? = null

    private fun showGuidePopup(anchor: View) {
        // The popup and its view are created on the first call only; later calls reuse them and
        // skip setting the flags again.
        val initPopup = popupWindow == null
        if (initPopup) {
            contentView = layoutInflater.inflate(R.layout.dialog_conflict_guide, null)
            popupWindow = PopupWindow(contentView, 330F.dpToPx(),
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        popupWindow?.let {
            if (initPopup) {
                it.isOutsideTouchable = true
                // Being focusable and outside-touchable lets a tap outside the popup dismiss it.
                it.isFocusable = true
            }
            // Shifts the popup 14dp left and 9dp up from the anchor's bottom-left corner.
            it.showAsDropDown(anchor, (-14F).dpToPx(), (-9F).dpToPx())
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.thirdTextView -> {
                showGuidePopup(v)
            }
            R.id.firstTextView -> {
                requireActivity().finish()
            }
            R.id.fourthTextView -> {
                // Result code 411 lets the caller tell this choice apart from the plain finish on
                // firstTextView.
                requireActivity().setResult(411)
                requireActivity().finish()
            }
        }
    }
}
