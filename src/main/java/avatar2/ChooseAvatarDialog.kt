/*
 * A bottom dialog lets the user pick a default avatar and submit it as the profile icon.
 * onViewCreated wires two view models: AvatarViewModel supplies the list and holds the selection,
 * and UserInfoViewModel sends the update. Tapping an avatar toggles the selection. Confirm shows a
 * loading dialog, calls updateTextField with "icon" and sets submitted. The update observer then
 * closes the loading dialog, passes the new icon to the fragment tagged parent_tag through
 * onActivityResult and dismisses. Open it through show(), because the observer reads parent_tag
 * with requireArguments.
 */
package avatar2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.observeNonNull
import app.analytics3.AnalyticsEvents
import app.analytics3.DialogHelper
import app.ui.GridDividerDecoration
import app.ui3.BaseDialogFragment
import app.user.UserInfoViewModel
import app.util2.ToastUtils
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.databinding.DialogChooseDefaultAvatarBinding
import com.fenrovio.assistant.HaloApp

class ChooseAvatarDialog : BaseDialogFragment() {

    private lateinit var mBinding: DialogChooseDefaultAvatarBinding
    private var viewModel: AvatarViewModel? = null
    private var profileViewModel: UserInfoViewModel? = null
    private var adapter: AvatarAdapter? = null
    private var loadingDialog: Dialog? = null
    /**
     * Together with a non-null loadingDialog, this makes the observer pass a result only after
     * confirm in this dialog.
     */
    private var submitted = false // 是否提交过已经选的头像

    companion object {
        /**
         * parent_tag must be the fragment-manager tag of the fragment that should receive the
         * chosen icon.
         */
        fun show(activity: AppCompatActivity, parentTag: String) {
            val dialog = ChooseAvatarDialog()
            val args = bundleOf("parent_tag" to parentTag)
            dialog.arguments = args
            dialog.show(activity.supportFragmentManager, ChooseAvatarDialog::class.java.name)
        }

        /**
         * Sent as the request code when the result is delivered to the parent fragment.
         */
        const val REQUEST_CODE = 101
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.community_publication_animation)
        }
    }

    /**
     * Re-themes the views and rebinds every avatar, so borders and marks are redrawn.
     */
    override fun onConfigChanged() {
        BaseActivity.applyThemeToViews(mBinding.root, emptyList())

        adapter?.apply {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DialogChooseDefaultAvatarBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    /**
     * Stretches the window to the full screen width, keeping its current height or WRAP_CONTENT
     * when there are no window attributes.
     */
    override fun onStart() {
        super.onStart()
        val dm = HaloApp.getInstance().application.resources.displayMetrics
        val w = dm.widthPixels
        val h = dialog?.window?.attributes?.height?:ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(w, h)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this dialog, so each new dialog instance gets a fresh model whose init runs
        // loadAvatars again.
        viewModel = ViewModelProviders.of(this, null)[AvatarViewModel::class.java]
        val factory =
            UserInfoViewModel.ViewModelFactory(HaloApp.getInstance().application)
        profileViewModel =
            ViewModelProviders.of(this, factory)[UserInfoViewModel::class.java]
        mBinding.avatarRv.apply {
            // The adapter is built once and reused if the view is created again.
            if (this@ChooseAvatarDialog.adapter == null && viewModel != null) {
                this@ChooseAvatarDialog.adapter = AvatarAdapter(requireContext(), viewModel!!) {
                    AnalyticsEvents.trackButtonOnlyEvent("头像")
                    viewModel?.run {
                        // Tapping the selected avatar clears it, and tapping another replaces it:
                        // with A selected, tapping A gives null and tapping B gives B.
                        this.selectedAvatar = if (selectedAvatar==it) null else it
                    }
                    this@ChooseAvatarDialog.adapter?.apply {
                        // Every item is rebound because both the old and the new mark change.
                        notifyItemRangeChanged(0, itemCount)
                        // The alpha only dims the button; it stays clickable, and onConfirmClick
                        // handles an empty selection with a toast.
                        mBinding.confirmBtn.alpha = if (viewModel?.selectedAvatar==null) 0.4f else 1f
                    }
                }
            }
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            adapter = this@ChooseAvatarDialog.adapter
            layoutManager = GridLayoutManager(requireContext(), 4)
            addItemDecoration(
                GridDividerDecoration(
                    context,
                    3,
                    8,
                    R.color.transparent
                )
            )
        }

        // Hides the loading view when the first list arrives, then fills the adapter.
        viewModel?.avatarList?.observeNonNull(viewLifecycleOwner) {
            mBinding.reuseLlLoading.root.visibility = View.GONE
            adapter?.setData(it)
        }

        profileViewModel?.userInfoUpdateLiveData?.observe(this) { it ->
            if (loadingDialog != null) {
                loadingDialog?.dismiss()
            }
            // Updates that arrive before confirm are ignored; the result needs a submitted request
            // and returned user data.
            if (loadingDialog != null && it != null && it.data != null && submitted) {
                // requireArguments throws if the dialog was not created through show().
                val tag = requireArguments().getString("parent_tag")
                val intent = Intent()
                intent.putExtra("data", it.data?.icon)
                requireActivity().supportFragmentManager.also { fm ->
                    val fragment = fm.findFragmentByTag(tag)
                    // If no fragment has the tag, the icon is dropped, but the dialog still
                    // closes.
                    fragment?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, intent)
                }

                // Dismisses without throwing even after the activity state has been saved.
                dismissAllowingStateLoss()
            }
        }

        mBinding.cancelBtn.setOnClickListener { onCancelClick(it) }
        mBinding.confirmBtn.setOnClickListener { onConfirmClick(it) }
    }


    private fun onCancelClick(view: View) {
        AnalyticsEvents.trackButtonOnlyEvent("关闭")
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        AnalyticsEvents.trackButtonOnlyEvent("确定")
        if (viewModel?.selectedAvatar != null) {
            // The loading dialog stays open until userInfoUpdateLiveData emits.
            loadingDialog = DialogHelper.showLoadingDialog(activity, "正在修改信息...")
            profileViewModel?.updateTextField(
                viewModel?.selectedAvatar?.url,
                "icon"
            )
            submitted = true
        } else {
            // With no selection, only a toast appears and nothing is sent.
            ToastUtils.showToast("请选择默认头像")
        }
    }

}
