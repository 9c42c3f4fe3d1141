/*
 * Shows a bottom-anchored dialog where the user picks an activity label for a game collection
 * being edited. show() stores the current label id and a parent tag as arguments. onViewCreated
 * hosts ActivityLabelListFragment with those same arguments. Confirm reads the fragment's selected
 * label, passes it to GameCollectionEditActivity.handleSelectResult with request code 105, then
 * dismisses. The confirm button starts disabled, and updateConfirmButton enables it only when the
 * chosen label differs from the starting one.
 */
package app.gamecollection.publish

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
import app.analytics.getColor
import app.analytics.getDrawable
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogChooseActivityBinding
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.gamecollection.publish.GameCollectionEditActivity
import com.fenrovio.assistant.HaloApp

class ActivityChooseDialog : BaseDialogFragment() {

    /**
     * Set in onCreateView. onConfigChanged checks it is initialized so it styles views only after
     * the binding exists.
     */
    lateinit var mBinding: DialogChooseActivityBinding
    /**
     * Holds the label id the dialog opened with; an empty string means no label was set.
     */
    private var activityTag: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside closes the dialog, and the window is pinned to the screen bottom with
        // its own enter and exit animation.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)

        dialog.window?.setWindowAnimations(R.style.community_publication_animation)

        return dialog
    }


    override fun onConfigChanged() {
        super.onConfigChanged()

        if (::mBinding.isInitialized) {
            mBinding.dialogContainer.background = getDrawable(R.drawable.game_detail_more_dialog_background, requireContext())
            mBinding.titleTv.setTextColor(getColor(R.color.text_primary, requireContext()))
            mBinding.confirmTv.setTextColor(getColor(R.color.text_theme, requireContext()))
        }
    }

    /**
     * With no starting tag, any chosen label counts as a change. With starting tag "a": choosing
     * null gives true, choosing "b" gives true, and choosing "a" gives false.
     */
    private fun isDifferentLabel(label: ActivityLabelEntity?): Boolean {
        return if (activityTag.isEmpty()) {
            label != null
        } else {
            label == null || label.id != activityTag
        }
    }

    fun updateConfirmButton(label: ActivityLabelEntity?) {
        // Disabled buttons are dimmed to 0.6 alpha, the same look set in onViewCreated.
        mBinding.confirmTv.isEnabled = isDifferentLabel(label)
        mBinding.confirmTv.alpha = if (isDifferentLabel(label)) 1f else 0.6f
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DialogChooseActivityBinding.inflate(inflater, null, false)
        return mBinding.root
    }


    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen width and keeps its current height, or
        // WRAP_CONTENT if there is none.
        val width = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        val height = this.dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityTag = requireArguments().getString(TAG_ACTIVITY_ID) ?: ""

        val transaction = childFragmentManager.beginTransaction()
        // Reuses a list fragment already registered under the class-name tag, if one exists, and
        // otherwise creates a new one. Replacing under the same tag keeps a single copy.
        val chooseActivityFragment =
            (childFragmentManager.findFragmentByTag(ActivityLabelListFragment::class.java.name) as? ActivityLabelListFragment)
                ?: ActivityLabelListFragment()
        // Sharing the bundle gives the list fragment tagActivityId and parent_tag.
        chooseActivityFragment.arguments = arguments

        transaction.replace(
            mBinding.container.id,
            chooseActivityFragment,
            ActivityLabelListFragment::class.java.name
        )
        transaction.commit()

        mBinding.titleTv.text = "选择活动标签"
        mBinding.confirmTv.setOnClickListener {
            val data = chooseActivityFragment.getSelectedLabel()

            val intent = Intent().apply {
                putExtra("data", data)
            }
            (requireActivity() as GameCollectionEditActivity).handleSelectResult(
                105,
                Activity.RESULT_OK,
                intent
            )

            dismiss()
        }

        // Starts disabled because nothing has been chosen yet.
        mBinding.confirmTv.isEnabled = false
        mBinding.confirmTv.alpha = 0.6f

    }

    companion object {
        const val TAG_ACTIVITY_ID = "tagActivityId"

        /**
         * A null or empty activityId both end up as an empty activityTag, through the ?: "" in
         * onViewCreated.
         */
        fun show(
            activity: AppCompatActivity,
            activityId: String? = "",
            parentTag: String,
        ) {
            val fragment =
                ActivityChooseDialog().apply {
                    arguments = bundleOf(TAG_ACTIVITY_ID to activityId, "parent_tag" to parentTag)
                }

            fragment.show(
                activity.supportFragmentManager,
                ActivityChooseDialog::class.java.name
            )
        }
    }
}
