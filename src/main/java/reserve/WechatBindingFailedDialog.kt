/*
 * Shows the signed-in user's name, avatar and id next to those of a conflicting account passed in
 * as a parcelable. showDialog finds a fragment manager and puts the conflict into the arguments,
 * and onCreate restores it. onViewCreated fills the conflict side at once and fills the
 * current-user side each time the user-info LiveData emits. The loaded short id is stored in a
 * field so a long press can copy it, and a second button opens the feedback screen.
 */
package reserve

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.ui3.BaseDialogFragment
import app.user.UserRepository
import app.util.AppUtils
import app.util2.ActivityTracker
import app.util2.ScreenUtil
import com.gh.gamecenter.shared.R
import com.gh.gamecenter.common.entity.ErrorEntity
import com.gh.gamecenter.databinding.DialogWechatBindingFailedBinding
import com.gh.gamecenter.feedback.view.suggest.SuggestionActivity

class WechatBindingFailedDialog : BaseDialogFragment() {
    private lateinit var binding: DialogWechatBindingFailedBinding
    private var userId: String? = null
    private lateinit var userConflict: ErrorEntity.Data.UserConflict

    companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_USER_CONFLICT = "key_user_conflict"
        fun showDialog(context: Context, userConflict: ErrorEntity.Data.UserConflict?) {
            // Uses the given context's manager when it is an AppCompatActivity and otherwise falls
            // back to the activity tracked as current; if neither gives a manager, no dialog is
            // shown.
            val fragmentManager: FragmentManager? = if (context is AppCompatActivity) {
                context.supportFragmentManager
            } else {
                (ActivityTracker.currentActivity as? AppCompatActivity)?.supportFragmentManager
            }
            if (fragmentManager != null) {
                WechatBindingFailedDialog().apply {
                    // A null conflict is stored as a null parcelable and replaced by a default
                    // instance in onCreate.
                    arguments = Bundle().apply { putParcelable(KEY_USER_CONFLICT, userConflict) }
                }.show(fragmentManager, WechatBindingFailedDialog::class.java.name)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Tapping outside the dialog window dismisses it.
            this.setCanceledOnTouchOutside(true)
        }
    }

    private fun copyUserId(userId: String) {
        // The context is nullable here, so a missing context or clipboard service skips both the
        // copy and the toast.
        val clipboardManager =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        if (clipboardManager != null) {
            val clipData = ClipData.newPlainText("user_id", userId)
            clipboardManager.setPrimaryClip(clipData)
            AppUtils.showToastById(requireContext(), R.string.copy_user_id_successfully)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback means this lateinit field is always assigned in onCreate, before
        // onViewCreated reads it.
        userConflict = arguments?.getParcelable(KEY_USER_CONFLICT) ?: ErrorEntity.Data.UserConflict()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogWechatBindingFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // With a transparent window background, only the inflated layout draws a visible
            // background.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = this.attributes
            // Fixed 300dp width whatever the screen size; only the width is changed in the window
            // attributes.
            layoutParams.width = ScreenUtil.dpToPx(300f)
            this.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so updates stop once the view is destroyed; each
        // emission overwrites the stored short id that the long-press handler copies.
        UserRepository.getInstance().loadUserInfo().observe(viewLifecycleOwner) {
            this.userId = it.data?.getPaddedShortUserId()

            binding.currentName.text = it.data?.name
            binding.currentAvatar.setAvatarImage(it.data?.icon)
            binding.userId.text = getString(R.string.user_id, userId)
        }

        binding.run {
            conflictName.text = userConflict.getNameOrEmpty()
            conflictAvatar.setAvatarImage(userConflict.getIconOrEmpty())
            conflictUserId.text = getString(R.string.user_id, userConflict.getSeqOrEmpty())
            conflictProblem.setOnClickListener {
                dismiss()
                requireContext().startActivity(SuggestionActivity.createAppIntent(requireContext()))
            }
            iKnow.setOnClickListener { dismiss() }

            // Consumes the long click only when the user id has been loaded
            userId.setOnLongClickListener {
                // Inside binding.run, userId refers to the view, so the qualifier is needed to
                // reach the field. Until user info arrives the field is null, so the press is not
                // consumed.
                this@WechatBindingFailedDialog.userId?.let { shortUserId ->
                    copyUserId(shortUserId)
                    true
                } ?: false
            }

            conflictUserId.setOnLongClickListener {
                // Copies the conflict's seq value, as shown in the text above.
                copyUserId(userConflict.getSeqOrEmpty())
                // Unlike the current user's id, this long press is always consumed, whatever the
                // seq value is.
                return@setOnLongClickListener true
            }
        }
    }
}
