/*
 * ARouter service that runs an update check behind a loading dialog: checkUpdate shows the dialog
 * and requests the check, and the completion callback dismisses it and then either starts the
 * update or shows a toast saying the app is already up to date.
 */
package com.gh.common.provider

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IUpdateManagerProvider
import app.analytics3.DialogHelper
import app.util2.ToastUtils
import update.UpdateChecker

@Route(
    name = "UpdateManager暴露服务",
    path = "/services/updateManager"
)
class UpdateManagerProviderImpl : IUpdateManagerProvider {

    override fun checkUpdate(activity: FragmentActivity, isManual: Boolean) {
        val loadingDialog = DialogHelper.showLoadingDialog(activity, "检查更新中...")
        UpdateChecker.requestUpdateCheck(isManual) {
            onUpdateCheckFinished(loadingDialog, isManual, activity)
        }
    }

    private fun onUpdateCheckFinished(loadingDialog: Dialog, isManual: Boolean, activity: FragmentActivity) {
        loadingDialog.dismiss()
        // isManual is passed again when reading the result, and the toast appears on every
        // no-update result, manual or not.
        if (UpdateChecker.isUpdateAvailable(isManual)) {
            UpdateChecker.startUpdate(activity) {}
        } else {
            ToastUtils.showToast("您的光环助手已是最新版本")
        }
    }

    override fun init(context: Context?) {}

}
