/*
 * Has three outcomes. With no network it shows a toast and never calls callBack, so the selection
 * stops. On mobile data it asks for confirmation and calls onPass only on confirm, and on Wi-Fi it
 * calls onPass at once.
 */
package app.analytics3

import android.content.Context
import app.analytics.CommonDialogs
import app.analytics.NetworkUtils2
import app.util.AppUtils
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.filter.OnSelectedChecker

/**
 * Checks the network before a video upload goes ahead. callBack.onPass() is the continuation.
 */
class VideoUploadChecker : OnSelectedChecker() {
    override fun check(context: Context, itemList: List<Item>, callBack: OnSelectedChecker.Callback) {
        // Checked before Wi-Fi, so an offline device never reaches the dialog.
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            AppUtils.showToastText(context, "网络异常，请检查手机网络状态")
            return
        }
        
        if (!NetworkUtils2.isWifi(context)) {
            // No cancel callback is given, so only confirming continues.
            CommonDialogs.buildAlertDialog(context, "提示", "您当前正在使用移动网络上传视频，确定继续上传吗？",
                    "继续上传", "暂时不了", confirmClickCallback = { callBack.onPass() },
                    options = CommonDialogs.DialogOptions(
                        centerTitle = true,
                        centerContent = true
                    )
            )
        } else {
            callBack.onPass()
        }
    }
}
