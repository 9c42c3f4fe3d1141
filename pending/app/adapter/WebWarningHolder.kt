package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.dpToPx
import app.analytics3.GameNavigator
import app.config.ApiConfig
import app.util2.ScreenUtil
import com.gh.gamecenter.databinding.FragmentWebWarningBinding

class WebWarningHolder(val binding: FragmentWebWarningBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * 展示内核版本过低提示
     */
    fun showWarning() {
        // Zero keeps the root's current height.
        showWarningWithHeight(0f)
    }

    fun showWarningWithHeight(height: Float) {
        binding.warningLayout.root.visibility = View.VISIBLE
        // Only positive heights resize the root, in dp converted to pixels.
        if (height > 0) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.height = (height).dpToPx()
            }
        }
        binding.warningLayout.actionTv.layoutParams = binding.warningLayout.actionTv.layoutParams.apply {
            this.width = ScreenUtil.dpToPx(160F)
        }
        binding.warningLayout.titleTv.text = "暂时无法显示网页内容"
        binding.warningLayout.descTv.text = "当前设备浏览器内核版本较低，无法展示内容，可前往更新版本或联系客服"
        binding.warningLayout.actionTv.text = "前往更新版本"
        binding.warningLayout.actionTv.visibility = View.VISIBLE
        binding.warningLayout.actionTv.setOnClickListener {
            val context = binding.root.context
            // Nothing happens on click when settings or the download URL is missing or empty.
            ApiConfig.getSettings()
                    ?.webviewDownloadUrl
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.also {
                        GameNavigator.openWebPage(context, it)
                    }
        }
    }

}
