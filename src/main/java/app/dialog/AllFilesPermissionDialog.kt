/*
 * Shows a confirm/cancel dialog that sends the user to the system page for granting this app
 * all-files access, then reports the outcome through a Boolean callback. show() stores the
 * callback and attaches the dialog. The confirm button sets the app provider's debug mode to true
 * before opening settings. The grant is checked in onActivityResult. Every dismissal schedules the
 * mode to be set back to false.
 */
package app.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.config.AppExecutors
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.common.databinding.DialogAlertDefaultBinding
import com.gh.gamecenter.core.provider.IAppProvider
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.launcher.ARouter

@RequiresApi(Build.VERSION_CODES.R)
class AllFilesPermissionDialog : BaseDialogFragment() {

    companion object {
        /**
         * Request code for the settings launch; onActivityResult ignores results carrying any
         * other code.
         */
        const val REQUEST_CODE_ALL_FILES = 1000

        @JvmStatic
        fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
            val dialog = AllFilesPermissionDialog()
            // The callback is a plain field rather than a fragment argument, so a dialog recreated
            // by the system has none and reports nothing.
            dialog.resultCallback = callback
            dialog.show(activity.supportFragmentManager, AllFilesPermissionDialog::class.java.name)
        }
    }

    /**
     * Inflated once on first access; onCreateView hands back this same root.
     */
    private val mBinding by lazy { DialogAlertDefaultBinding.inflate(layoutInflater) }

    private var resultCallback: ((Boolean) -> Unit)? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleTv.text = "请求权限"
        mBinding.titleTv.gravity = Gravity.CENTER
        mBinding.contentTv.text = "需要所有文件访问权限，请打开权限设置页面"
        mBinding.confirmTv.setOnClickListener { onOpenSettingsClick(it) }
        mBinding.cancelTv.setOnClickListener { onCancelClick(it) }
    }

    // 重置打开所有文件的标记位
    private fun resetAppPermissionFlag() {
        val appProvider = ARouter.getInstance().build("/services/app")
            .navigation() as? IAppProvider
        // Safe-call: if the route does not resolve to an IAppProvider, nothing is reset.
        appProvider?.setDebugMode(false)
    }

    private fun onOpenSettingsClick(view: View) {
        val appProvider = ARouter.getInstance().build("/services/app")
            .navigation() as? IAppProvider
        // Set before leaving for settings; onDismiss later sets it back to false.
        appProvider?.setDebugMode(true)
        val intent = Intent().apply {
            action = android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivityForResult(intent, REQUEST_CODE_ALL_FILES)
    }

    private fun onCancelClick(view: View) {
        resultCallback?.invoke(false)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Delayed by 100 ms on the UI executor, so the reset happens after the dismissal
        // completes.
        AppExecutors.uiExecutor.executeWithDelay({
            resetAppPermissionFlag()
        }, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_ALL_FILES) {
            // Only a granted permission reports true and closes the dialog; otherwise the dialog
            // stays open and the callback is not called.
            if (Environment.isExternalStorageManager()) {
                // 所有文件权限已授予
                resultCallback?.invoke(true)
                dismissAllowingStateLoss()
            }
        }
    }
}
