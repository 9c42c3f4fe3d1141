/*
 * Shows the upload policy page in a centred dialog that cannot be cancelled. Its WebView loads a
 * URL from string resources and copies the loaded page's title into the header. The view is kept
 * in rootView by onCreateView and looked up again in onViewCreated and in the page-finished
 * callback, so those steps rely on onCreateView having run first. Refusing closes the dialog and
 * finishes the host activity, while agreeing only closes it.
 */
package app.upload2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import app.analytics.makeTransparent
import app.analytics.setForceDark
import app.ui3.BaseDialogFragment
import com.gh.common.DefaultJsApi
import com.gh.gamecenter.resource.R
import com.gh.gamecenter.common.view.dsbridge.DWebView

class PolicyDialog : BaseDialogFragment() {

    var rootView: View? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        // The key listener consumes the back key, so together with the line above the user can
        // only leave through one of the two buttons.
        dialog.setOnKeyListener(KeyDismissListener())
        dialog.window?.setGravity(Gravity.CENTER)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so its root layout params are not applied; the
        // width is set in onStart instead.
        rootView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_game_resource_policy, null, false)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width minus 60dp. For example, where 60dp is 180px, a 1080px
        // screen gives a 900px dialog.
        val width = requireContext().resources.displayMetrics.widthPixels - dpToPx(60.0f)
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = rootView?.findViewById<DWebView>(R.id.webView)
        val webSettings: WebSettings? = webView?.settings
        webSettings?.javaScriptEnabled = true

        val sdkInt = Build.VERSION.SDK_INT
        // Compatibility mode lets the page load some insecure subresources; this setter exists
        // only from Lollipop onwards.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP && webSettings != null) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        if (sdkInt >= Build.VERSION_CODES.O && webSettings != null) {
            // A Throwable from the safe-browsing setter is swallowed, so the rest of the setup
            // still runs.
            try {
                webSettings.safeBrowsingEnabled = true
            } catch (ignored: Throwable) {
            }
        }
        // This is a static WebView switch, so it applies to every WebView in the process, not just
        // this one.
        DWebView.setWebContentsDebuggingEnabled(false)
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.domStorageEnabled = true
        // TEXT_AUTOSIZING is available only from KitKat onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && webSettings != null) {
            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        // Dark rendering follows the system dark-mode setting as read when the view is created.
        webView?.setForceDark(DarkModeManager.isSystemDarkMode(requireContext()))
        webView?.makeTransparent()
        webView?.setWebViewClient(object : WebViewClient() {
            // The header shows the page's title only after loading finishes; until then it keeps
            // whatever the layout holds.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val title = view?.title
                this@PolicyDialog.rootView?.findViewById<TextView>(R.id.titleTv)?.text = title
            }
        })
        // DefaultJsApi is registered without a namespace, so page scripts can call it.
        webView?.addJavascriptObject(DefaultJsApi(requireContext()), null)
        webView?.loadUrl(requireContext().getString(R.string.upload_game_policy_url))


        // Refusing also ends the host activity, so the screen behind cannot be used without
        // agreeing.
        rootView?.findViewById<View>(R.id.refuseTv)?.setOnClickListener {
            dismiss()
            requireActivity().finish()
        }

        rootView?.findViewById<View>(R.id.agreeTv)?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns true for every back key event, both down and up, which consumes it; other keys get
     * default handling.
     */
    class KeyDismissListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
