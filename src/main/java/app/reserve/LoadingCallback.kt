/*
 * Declares callbacks for a loading screen's host: hiding, toasts, retry, enabling, refresh,
 * visibility, binding, cancel and reset.
 */
package app.reserve

interface LoadingCallback {
    fun hideLoading()
    fun showToast(isSuccess: Boolean, message: String)
    fun onRetry()
    fun setEnabled(enable: Boolean)
    fun refresh()
    fun setVisible(isVisible: Boolean)
    fun changeWechatBinding()
    fun onCancel()
    fun reset()
}
