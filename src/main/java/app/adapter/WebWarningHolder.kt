/*
 * Turns a list row into a notice that the device's browser kernel is too old to show web content.
 * It reuses the shared empty-state layout, filling it with fixed texts and a button that opens a
 * download page taken from settings.
 */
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
        showWarningWithHeight(0f)
    }

    fun showWarningWithHeight(height: Float) {
        binding.reuseNoneData.root.visibility = View.VISIBLE
        // Height is given in dp. A zero or negative value keeps the row's current height, and that
        // is the path showWarning takes.
        if (height > 0) {
            binding.root.layoutParams = binding.root.layoutParams.apply {
                this.height = (height).dpToPx()
            }
        }
        binding.reuseNoneData.reuseResetLoadTv.layoutParams = binding.reuseNoneData.reuseResetLoadTv.layoutParams.apply {
            this.width = ScreenUtil.dpToPx(160F)
        }
        binding.reuseNoneData.reuseNoneDataTv.text = "暂时无法显示网页内容"
        binding.reuseNoneData.reuseNoneDataDescTv.text = "当前设备浏览器内核版本较低，无法展示内容，可前往更新版本或联系客服"
        binding.reuseNoneData.reuseResetLoadTv.text = "前往更新版本"
        binding.reuseNoneData.reuseResetLoadTv.visibility = View.VISIBLE
        // The click does nothing when the settings or their download URL are null, or when the URL
        // is empty.
        binding.reuseNoneData.reuseResetLoadTv.setOnClickListener {
            val context = binding.root.context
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
