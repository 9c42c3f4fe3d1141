/*
 * Renders a row's download instruction as HTML in a WebView, sends links tapped inside it to
 * DeepLinkRouter, and sets the row's top margin from the row above.
 */
package app.download4

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.deeplink.DeepLinkRouter
import app.ui2.BaseViewHolder
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBinding

class InstructionItemViewHolder(val binding: DownloadDialogInstructionItemBinding) : BaseViewHolder<Any>(binding.root) {

    fun bindInstruction(listData: List<DownloadDialogItemData>, position: Int, entrance: String) {

        val instruction = listData[position].instruction

        // The adapter uses this holder only when instruction is non-null, so the text interpolated
        // into the body is never "null".
        binding.webView.loadDataWithBaseURL(null, "<body style='margin:0;padding:0;color:#666666;font-size:12px;line-height:18px;'>$instruction</body>", "text/html", "utf-8", null)
        binding.webView.settings
        binding.webView.setBackgroundColor(0X00000000)
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the WebView load the url itself when the router does not
                // handle it.
                return DeepLinkRouter.openUrl(binding.root.context, url ?: "", entrance)
            }
        })

        // 首项，或上一项为有下载地址且无推荐的版本时，留出间距
        val lpl = binding.root.layoutParams as RecyclerView.LayoutParams
        // A section row above has no normal entry, so its url counts as empty and the margin is 0.
        lpl.topMargin = if (position - 1 >= 0
            && (listData[position - 1].normal?.url.isNullOrEmpty() || listData[position - 1].normal?.recommend != null)) 0 else dpToPx(12f)
        binding.root.layoutParams = lpl
    }

}
