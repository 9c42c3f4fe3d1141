/*
 * Shows one plugin link as a dialog, with its title and its HTML content in a WebView, and closes
 * it with the confirm button. show puts the link into the arguments, onCreate reads it back, and
 * onCreateView renders it.
 */
package app.download4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.gh.gamecenter.databinding.DialogDownloadLinkBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.fenrovio.assistant.HaloApp
import app.ui3.BaseDialogFragment
import app.analytics.dpToPx
import app.util.ActivityStack

class PluginLinkDialog : BaseDialogFragment() {

    var pluginLink: GameEntity.PluginLink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; a missing link leaves the
        // title empty and the page blank.
        pluginLink = requireArguments().getParcelable(ARG_LINK_ENTITY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogDownloadLinkBinding.inflate(layoutInflater, container, false)
        binding.title.text = pluginLink?.title
        binding.webView.loadDataWithBaseURL(null, pluginLink?.content ?: "", "text/html", "utf-8", null)
        binding.confirm.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * The window exists by onStart, so it is sized here: the width is the screen width minus 60
     * dp, and the height keeps the window's current value or wraps its content.
     */
    override fun onStart() {
        super.onStart()
        val screenWidth = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        dialog?.window?.setLayout(
            screenWidth - dpToPx(60f),
            dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        const val ARG_LINK_ENTITY = "link_entity"

        @JvmStatic
        fun show(context: Context?, linkEntity: GameEntity.PluginLink) {
            val activity: FragmentActivity =
                when (context) {
                    is FragmentActivity -> context
                    else -> {
                        when (val topActivity = ActivityStack.getInstance().getTopActivity()) {
                            is FragmentActivity -> topActivity
                            else -> throw IllegalStateException("current activity context must be FragmentActivity")
                        }
                    }
                }
            PluginLinkDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_LINK_ENTITY, linkEntity)
                }
            }.show(activity.supportFragmentManager, PluginLinkDialog::class.java.name)
        }
    }
}
