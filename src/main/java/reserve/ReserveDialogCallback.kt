package reserve

/**
 * Events raised by a reservation dialog for the caller to handle.
 */
interface ReserveDialogCallback {
    fun onConfirm()

    fun onCancel()

    fun onRetry()

    fun onStateChanged(isReserve: Boolean)

    fun onClose()
}
