/*
 * Shows a dialog built from a GameEntity.Dialog: a title, HTML-rendered content and one underlined
 * link row for each site whose text is not blank. The entity travels through the fragment
 * arguments and is read in onCreate. onViewCreated then builds the views from it. Tapping OK runs
 * the optional dismiss callback and closes the dialog. Tapping a site link opens its URL through
 * GameNavigator and closes the dialog without running the callback.
 */
package reserve

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics3.GameNavigator
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.DialogGameOffServiceBinding
import com.gh.gamecenter.feature.entity.GameEntity

/**
 * Description: 游戏强制下架
 */
class GameOffDialog : BaseDialogFragment() {

    /**
     * Read from the arguments in onCreate. If it is null, onViewCreated returns early and the
     * layout stays unfilled.
     */
    private var dialog: GameEntity.Dialog? = null
    private var binding: DialogGameOffServiceBinding? = null
    /**
     * Set directly on the instance by create, not stored in the arguments. Only the OK button runs
     * it; closing by a link or by touching outside does not.
     */
    private var dismissCallback: (() -> Unit)? = null

    companion object {

        const val ARG_DIALOG = "dialog"

        @JvmStatic
        fun create(dialog: GameEntity.Dialog, dismissCallback: (() -> Unit)? = null): GameOffDialog {
            return GameOffDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_DIALOG, dialog)
                }
                this.dismissCallback = dismissCallback
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Closing by touching outside skips onDismissClick, so dismissCallback is not called on
        // this path.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = requireArguments().getParcelable(ARG_DIALOG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogGameOffServiceBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both values are needed to fill the views, so a missing binding or entity leaves the
        // dialog as inflated.
        val binding = binding ?: return
        val dialog = dialog ?: return

        binding.apply {
            titleTv.text = dialog.title
            contentTv.text = HtmlCompat.fromHtml(dialog.content, HtmlCompat.FROM_HTML_MODE_LEGACY)
            okTv.setOnClickListener(::onDismissClick)

            // Blank entries are removed first, so index and sites.size refer to the filtered list.
            // For example, with three sites where one is blank, two rows are added and the second
            // gets the bottom margin.
            val sites = dialog.sites.filter { it.text.isNotBlank() }
            sites.forEachIndexed { index, site ->
                TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = 24f.dpToPx()
                        if (index == sites.size - 1) bottomMargin = 8f.dpToPx()
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(R.color.text_theme.getColor(requireContext()))
                    text = site.text
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        GameNavigator.openLink(requireContext(), site.url, "(关闭下载弹窗)")
                        // Dismisses right after opening the link, without calling dismissCallback.
                        dismissAllowingStateLoss()
                    }
                    container.addView(this)
                }
            }
        }
    }

    /**
     * Runs the callback before dismissing, and the dismiss is allowed even after state has been
     * saved.
     */
    private fun onDismissClick(view: View) {
        dismissCallback?.invoke()
        dismissAllowingStateLoss()
    }
}
