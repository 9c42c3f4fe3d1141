/*
 * Shows a bottom menu with three action buttons and a cancel button. Each action button closes the
 * menu first and then runs the callback the caller assigned to it. The cancel button only closes
 * the menu. Theme-dependent backgrounds and text colours are set again when the configuration
 * changes.
 */
package download.menu

import android.os.Bundle
import android.view.View
import app.analytics.getColor
import app.analytics.getDrawable
import app.analytics.setBackgroundDrawableRes
import app.ui3.BaseBottomDialogFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogGameDownloadManagerMenuBinding

class ActionDialog : BaseBottomDialogFragment<DialogGameDownloadManagerMenuBinding>() {

    /**
     * The callbacks are read when a button is tapped, so they can be set after the dialog is
     * shown; if one is null, its button only closes the menu.
     */
    var firstOptionAction: (() -> Unit)? = null
    var secondOptionAction: (() -> Unit)? = null
    var thirdOptionAction: (() -> Unit)? = null

    override fun onConfigChanged() {
        super.onConfigChanged()
        with(binding) {
            // Runs after the base handling so these resources are resolved against the current
            // configuration.
            root.setBackgroundDrawableRes(R.drawable.background_shape_white_radius_12_top_only)
            cancelBtn.background = R.drawable.bg_shape_f5_radius_999.getDrawable(requireContext())
            dialogTitleTv.setTextColor(R.color.text_primary.getColor(requireContext()))
            cancelBtn.setTextColor(R.color.text_secondary.getColor(requireContext()))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addIconToDesktopBtn.setOnClickListener {
            // Dismissing before invoking means the action runs after the menu has started closing.
            dismiss()
            firstOptionAction?.invoke()
        }
        binding.clearGameDataBtn.setOnClickListener {
            dismiss()
            secondOptionAction?.invoke()
        }
        binding.uninstallGameBtn.setOnClickListener {
            dismiss()
            thirdOptionAction?.invoke()
        }
        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }
}
