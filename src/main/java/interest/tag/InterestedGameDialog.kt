/*
 * Shows the interest tag picker as a bottom sheet that spans the screen width and is 384dp tall,
 * listing categories through InterestTypeAdapter. Each time it opens, it has the view model reload
 * pending tags from the selected ones, and it keeps the confirm label in step with the view
 * model's selected count. Tag clicks, clear and confirm all act on the view model, and the dialog
 * itself only redraws the list or closes. The dismiss callback runs on every close, whether the
 * dialog was confirmed, cancelled, tapped outside or closed by the null view model check.
 */
package interest.tag

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.dpToPx
import app.analytics.observeNonNull
import app.analytics.setBackgroundDrawableRes
import app.ui3.BaseDialogFragment
import app.util2.VoidCallback
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.DialogInterestedGameTypeBinding
import com.fenrovio.assistant.HaloApp

/**
 * Edits go to the view model's pending tags. Only the confirm button copies them into the selected
 * tags. The view model and callback are passed to the constructor, so a dialog the fragment manager
 * restores has neither and closes.
 */
class InterestedGameDialog(private val mViewModel: InterestedGameViewModel? = null, private val dismissCallback: VoidCallback? = null): BaseDialogFragment() {

    private val mBinding by lazy {
        DialogInterestedGameTypeBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation)
        return dialog
    }

    override fun onConfigChanged() {
        super.onConfigChanged()
        mBinding.root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_12_top_only)
    }

    override fun getDialogTheme(): Int {
        return R.style.DialogFragmentDimAmount
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.onComplete()
    }

    override fun onStart() {
        super.onStart()
        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = dpToPx(384f)
        val dialog = dialog

        // The size is set again on each start, using the application's current screen width.
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mViewModel == null) {
            dismiss()
            return
        }

        // Every opening starts from the committed selection, so edits left by a cancelled opening
        // are dropped.
        mViewModel.resetPendingTags()

        mViewModel.selectedCountLiveData.observeNonNull(this) {
            updateConfirmText(it)
        }

        // Sets the label at once from the count resetPendingTags just stored, without waiting for
        // the observer.
        updateConfirmText(mViewModel.selectedCount)

        mBinding.cancelTv.setOnClickListener {
            dismiss()
        }
        mBinding.typeRv.layoutManager = FixLinearLayoutManager(requireContext())
        mBinding.typeRv.adapter = InterestTypeAdapter(
            requireContext(),
            mViewModel,
            VoidCallback {
                // After a tag click, the whole list is redrawn from the view model's current
                // state.
                mBinding.typeRv.adapter?.notifyDataSetChanged()
            }
        )
        mBinding.clearBtn.setOnClickListener {
            // Nothing happens when the count is already 0. Otherwise the pending tags and the
            // count go to zero and the rows redraw, while the selected tags stay as they are until
            // confirm.
            if (mViewModel.selectedCount > 0) {
                mViewModel.clearPendingTags()
                mBinding.typeRv.adapter?.notifyDataSetChanged()
            }
        }
        mBinding.confirmBtn.setOnClickListener {
            // Confirm is the only path that copies pending tags into the selected tags. Cancel and
            // outside taps close without doing so.
            mViewModel.commitPendingTags()
            dismiss()
        }
    }

    private fun updateConfirmText(count: Int) {
        // For example, a count of 3 gives 确认(3), and a count of 0 gives just 确认.
        val countText =
            if (count > 0) "($count)" else ""
        mBinding.confirmBtn.text = "确认$countText"
    }

    companion object {
        fun show(
            activity: AppCompatActivity,
            viewModel: InterestedGameViewModel,
            dismissCallback: VoidCallback
        ) {
            InterestedGameDialog(viewModel, dismissCallback).show(
                activity.supportFragmentManager,
                InterestedGameDialog::class.java.name
            )
        }
    }
}
