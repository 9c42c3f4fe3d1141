/*
 * Shows a bottom-anchored, full-width dialog where the user picks a game collection cover, either
 * from local storage or from a set of default covers. Local upload checks storage permission and
 * then opens the media picker with request code 100. The default option opens DefaultCoverDialog
 * and passes it this dialog's own tag, so that dialog can later call this fragment's
 * onActivityResult with code 104. Both results end in onActivityResult, which hands them to the
 * hosting GameCollectionEditActivity and closes this dialog once the result is OK.
 */
package app.gamecollection.publish

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.analytics.StoragePermissionHelper
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setBackgroundDrawableRes
import app.analytics3.EventTracker2
import app.localmedia.MediaType
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.qa.R
import com.gh.gamecenter.databinding.DialogChooseGameCollectionCoverTypeBinding
import com.gh.gamecenter.feature.selector.LocalMediaActivity
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import com.fenrovio.assistant.HaloApp

class ChooseCoverTypeDialog: BaseDialogFragment() {

    private lateinit var mBinding: DialogChooseGameCollectionCoverTypeBinding

    companion object {
        /**
         * Stores the caller's tag under "parent_tag". The fragment manager tag is this class's
         * name, and that tag is what gets passed on to DefaultCoverDialog.
         */
        fun show(activity: AppCompatActivity, parentTag: String) {
            val dialog = ChooseCoverTypeDialog()
            dialog.arguments = bundleOf(Pair("parent_tag", parentTag))
            dialog.show(activity.supportFragmentManager, ChooseCoverTypeDialog::class.java.name)
        }
    }

    /**
     * Receives both the picker result (code 100) and the result DefaultCoverDialog injects (code
     * 104). The hosting activity must be a GameCollectionEditActivity, or the cast throws. The
     * dialog is dismissed only when resultCode is RESULT_OK, so a cancelled picker leaves it open
     * for another choice.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val activity = requireActivity() as GameCollectionEditActivity
        activity.handleSelectResult(requestCode, Activity.RESULT_OK, data)
        if (resultCode == Activity.RESULT_OK) {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen width and keeps the height already set on the
        // window attributes. It falls back to WRAP_CONTENT only when the window or its attributes
        // are null.
        val screenWidth = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(screenWidth, height)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        val windows = dialog.window
        windows?.setGravity(Gravity.BOTTOM)
        windows?.setWindowAnimations(R.style.community_publication_animation)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including after a successful selection or the cancel button,
        // not only when the user closes the sheet.
        EventTracker2.trackCollectPictureChoice("关闭弹窗")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogChooseGameCollectionCoverTypeBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker2.trackEmptyEvent()
        mBinding.localUploadContainer.setOnClickListener {
            onLocalUploadClick(it)
        }
        mBinding.defaultUploadContainer.setOnClickListener {
            onDefaultCoverClick(it)
        }
        mBinding.cancelBtn.setOnClickListener {
            onCancelClick(it)
        }
    }

    /**
     * The tracking event is sent on every tap, whether or not the permission check goes on to
     * launch the picker.
     */
    private fun onLocalUploadClick(view: View) {
        // 检测本地文件读写权限权限
        StoragePermissionHelper.checkStoragePermissionForGame(requireContext()) {
            launchLocalPicker()
        }

        EventTracker2.trackCollectPictureChoice("本地上传")
    }

    private fun launchLocalPicker() {
        val intent = LocalMediaActivity.createIntent(
            context = requireContext(),
            chooseType = MediaType.IMAGE,
            maxChooseCount = 1,
            entrance = "创建游戏单"
        )
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // with request code 100. maxChooseCount limits the selection to a single image.
        startActivityForResult(intent, 100)
    }

    private fun onDefaultCoverClick(view: View?) {
        val activity = requireActivity() as AppCompatActivity
        // Passes this dialog's own tag, or an empty string if it has none, so DefaultCoverDialog
        // can find this fragment and deliver the chosen cover to it. This dialog stays open
        // underneath until that result arrives.
        DefaultCoverDialog.show(activity, tag ?: "")

        EventTracker2.trackCollectPictureChoice("默认封面")
    }

    private fun onCancelClick(view: View?) {
        dismissAllowingStateLoss()
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        // Reapplies theme-dependent backgrounds and text colors by resolving the resources again.
        // The guard skips this when the binding has not been inflated yet, because reading
        // mBinding before then would throw.
        if (::mBinding.isInitialized) {
            mBinding.root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_12_top_only)
            mBinding.line1.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
            mBinding.line2.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
            mBinding.line3.setBackgroundColor(getColor(R.color.ui_divider, requireContext()))
            mBinding.localUploadContainer.background = getDrawable(R.drawable.bg_choose_option_selector, requireContext())
            mBinding.defaultUploadContainer.background = getDrawable(R.drawable.bg_choose_option_selector, requireContext())
            mBinding.cancelBtn.background = getDrawable(R.drawable.bg_shape_f5_radius_999, requireContext())
            mBinding.recommentTv.background = getDrawable(R.drawable.bg_game_collection_cover_tag, requireContext())

            mBinding.titleTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            mBinding.localUploadTitleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.localUploadDesTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            mBinding.defaultUploadTitleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.defaultUploadDesTv.setTextColor(getColor(R.color.text_tertiary, requireContext()))
            mBinding.recommentTv.setTextColor(getColor(R.color.text_theme, requireContext()))
            mBinding.cancelBtn.setTextColor(getColor(R.color.text_secondary, requireContext()))
        }
    }
}
