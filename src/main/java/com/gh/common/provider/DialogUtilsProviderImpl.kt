/*
 * ARouter service at /services/dialogUtils that shows dialogs through DialogHelper, taking plain
 * Kotlin lambdas from callers. For showConfirmDialog and createRetryDialog the lambda is passed as
 * a trailing lambda. showLoginDialog wraps both of its callbacks in the private adapter classes.
 * showPrivacyDialog passes confirm as a lambda and wraps only cancel. The two create methods
 * return the Dialog from DialogHelper so the caller can dismiss it.
 */
package com.gh.common.provider

import android.app.Dialog
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IDialogUtilsProvider
import app.analytics3.DialogHelper
import callback.ActionCallback
import callback.CancelCallback

@Route(path = "/services/dialogUtils", name = "DialogUtils暴露服务")
class DialogUtilsProviderImpl : IDialogUtilsProvider{

    override fun init(context: Context?) {
    }

    override fun showConfirmDialog(context: Context, title: String, content: String, confirm: () -> Unit) {
        DialogHelper.showConfirmDialog(context, title, content) {
            confirm.invoke()
        }
    }

    override fun showPrivacyDialog(context: Context, confirm: () -> Unit, cancel: () -> Unit) {
        // DialogHelper takes a lambda for confirm here, but cancel must be a CancelCallback, so
        // only cancel gets wrapped.
        DialogHelper.showPrivacyDialog(context, { confirm.invoke() }, DialogCancelListener(cancel))
    }

    override fun showLoginDialog(context: Context, confirm: () -> Unit, cancel: () -> Unit) {
        DialogHelper.showLoginDialog(context, DialogConfirmCallback(confirm), DialogCancelCallback(cancel))
    }

    override fun createLoadingDialog(context: Context, string: String): Dialog {
        return DialogHelper.showLoadingDialog(context, string)
    }

    override fun createRetryDialog(context: Context, confirm: () -> Unit): Dialog {
        // The prompt before leaving an unfinished phone binding; confirm runs when the player
        // leaves.
        return DialogHelper.showBindPhoneDialog(context) { confirm.invoke() }
    }

    /**
     * Adapts a lambda to ActionCallback; onAction just runs it, so it fires as many times as
     * DialogHelper calls it.
     */
    private class DialogConfirmCallback(private val action: () -> Unit) : ActionCallback {
        override fun onAction() {
            action()
        }
    }

    private class DialogCancelCallback(private val action: () -> Unit) : CancelCallback {
        override fun onCancel() {
            action()
        }
    }

    /**
     * Same shape as DialogCancelCallback, but it is used only for the privacy dialog's cancel.
     */
    private class DialogCancelListener(private val action: () -> Unit) : CancelCallback {
        override fun onCancel() {
            action()
        }
    }

}
