/*
 * Shows a dialog with a moderator assessment group number as a tappable link. The static show
 * method puts the number, the group key and the caller's fragment tag into the arguments, and
 * onCreate reads them back. onViewCreated builds the text and the confirm button. Confirming
 * closes the dialog and sends a success result to the fragment found under that tag.
 */
package reserve

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.analytics.dpToPx
import app.analytics3.GameNavigator
import app.ui.LinkClickMovement
import app.ui3.BaseDialogFragment
import app.util2.SpanBuilder
import com.gh.gamecenter.shared.R
import com.gh.gamecenter.databinding.DialogApplyModeratorBinding

class ApplyModeratorDialog : BaseDialogFragment() {
    private lateinit var binding: DialogApplyModeratorBinding
    private var groupNumber = ""
    private var groupKey = ""
    private var parentTag = ""

    companion object {
        const val KEY_GROUP_NUMBER = "group_number"
        const val KEY_GROUP_KEY = "group_key"
        /**
         * Request code passed to the parent fragment's onActivityResult when the user confirms.
         */
        const val REQUEST_CODE = 1103

        @JvmStatic
        fun show(activity: AppCompatActivity, groupNumber: String, groupKey: String, parentTag: String) {
            val dialog = ApplyModeratorDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_GROUP_NUMBER, groupNumber)
                putString(KEY_GROUP_KEY, groupKey)
                putString("parent_tag", parentTag)
            }
            dialog.show(activity.supportFragmentManager, ApplyModeratorDialog::class.java.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().let {
            // Missing arguments become empty strings, so the later span math and lookups need no
            // null checks.
            groupNumber = it.getString(KEY_GROUP_NUMBER) ?: ""
            groupKey = it.getString(KEY_GROUP_KEY) ?: ""
            parentTag = it.getString("parent_tag") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogApplyModeratorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Leaves 30dp of margin on each side; on a 1080px-wide screen at 3x density the width is
        // 1080 - 180 = 900px.
        val width = requireContext().resources.displayMetrics.widthPixels - dpToPx(60f)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.desTv.text = SpanBuilder("版主考核群：$groupNumber\n感谢你对论坛建设的支持\n请加入版主考核群并联系群主进行版主资格考核")
            .setClickable(requireContext(), 6, 6 + groupNumber.length, R.color.text_theme, true) {
                GameNavigator.openQqGroup(requireContext(), groupKey)
            }
            .build()
        // A ClickableSpan only receives taps when the TextView has a movement method.
        binding.desTv.movementMethod = LinkClickMovement.sharedInstance()

        binding.confirmTv.setOnClickListener {
            dismissAllowingStateLoss()
            // If no fragment has parentTag, the null-checked chain skips the callback and no
            // result is reported.
            activity?.supportFragmentManager?.findFragmentByTag(parentTag)?.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null)
        }
    }

}
