/*
 * Shows the account's community identity certification status and lets the user undo a phone-based
 * certification. On view creation it starts observing the view model's unbind result. It then
 * binds the screen once from the current mobile auth entity, picking a layout by the certification
 * type the view model derives. A successful unbind shows a toast and finishes the hosting
 * activity.
 */
package app.userinfo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.analytics.CommonDialogs
import app.analytics.dpToPx
import app.analytics.getStringRes
import app.analytics.observeNonNull
import app.analytics.setGone
import app.analytics3.DialogHelper
import app.analytics3.GameNavigator
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentBbsCertificationBinding
import com.gh.gamecenter.feature.entity.MobileAuthEntity
import com.gh.gamecenter.resources.R

class BbsCertificationFragment : ToolbarFragment() {
    /**
     * Inflated lazily on first access, so getContentView and bindState share one binding instance.
     */
    private val binding by lazy {
        FragmentBbsCertificationBinding.inflate(layoutInflater)
    }

    private val viewModel: BbsCertificationViewModel by viewModels()

    override fun getContentView(): LinearLayout {
        return binding.root
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the observer is dropped with the view; the view model
        // only ever posts true, so any emission means success.
        viewModel.unbindResult.observeNonNull(viewLifecycleOwner) {
            showToast("解除成功")
            requireActivity().finish()
        }

        bindState(viewModel.getMobileAuthEntity())
    }

    private fun bindState(mobileAuthEntity: MobileAuthEntity?) = binding.run {
        // Real-name is checked first: an account with both an ID card and a login mobile yields
        // REAL_NAME_CERT, and only an account with neither yields BBS_CERT.
        val certType = viewModel.getCertType()

        if (certType == BbsCertificationViewModel.BBS_CERT) {
            // The params are reassigned, not only mutated, so the new top margin is applied on the
            // next layout.
            certIv.layoutParams = (certIv.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = dpToPx(24f)
            }
            certTv.text = getStringRes(R.string.bbs_cert_complete)

            relieveTitle.text = "关联手机号"
            relievePhoneTv.visibility = View.VISIBLE
            relievePhoneTv.text = mobileAuthEntity?.phone

            historyContainer.visibility = View.GONE

            relieveTv.visibility = View.VISIBLE
        } else {
            if (certType == BbsCertificationViewModel.REAL_NAME_CERT) {
                certTv.text = getStringRes(R.string.bbs_cert_real_name_complete)
            }
            if (certType == BbsCertificationViewModel.BIND_PHONE) {
                certTv.text = getStringRes(R.string.bbs_cert_bind_phone_complete)
            }
            // In the real-name and bound-phone states, the title and history rows are toggled
            // together on whether the auth phone is null or blank.
            val phone = mobileAuthEntity?.phone
            relieveTitle.setGone(phone.isNullOrBlank())
            historyContainer.setGone(phone.isNullOrBlank())

            historyTimeTv.text = mobileAuthEntity?.time
            historyPhoneTv.text = mobileAuthEntity?.phone
        }

        // When the entity or its link is null, the notice text and link keep their layout defaults
        // and get no click handler.
        mobileAuthEntity?.link?.let { link ->
            noticeTv.text = link.title
            linkTv.text = link.text
            linkTv.setOnClickListener {
                val requireContext = requireContext()
                GameNavigator.openLink(
                    requireContext,
                    link,
                    "社区交流身份认证-说明文案",
                    ""
                )
            }
        }

        relieveTv.setOnClickListener {
            // The confirm-and-unbind dialog is shown for the BBS_CERT state; the real-name and
            // bound-phone states show the certification dialog instead.
            if (viewModel.getCertType() == BbsCertificationViewModel.BBS_CERT) {
                CommonDialogs.buildAlertDialog(
                    requireContext(),
                    "解除关联",
                    "确定要解除账号与${mobileAuthEntity?.phone}的关联吗？",
                    "解除关联",
                    "以后再说",
                    { viewModel.unbind() }
                )
            } else {
                DialogHelper.showCertDialog(requireContext())
            }
        }
    }
}
