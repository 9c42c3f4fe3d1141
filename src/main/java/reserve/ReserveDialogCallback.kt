package reserve

/**
 * Events raised by a reservation dialog's reminder rows and their popups for the caller to handle.
 */
interface ReserveDialogCallback {
    fun changeWechatBinding()

    fun verifyPhoneNumber()

    fun onWechatReserveClick()

    fun setSmsReminderEnabled(enabled: Boolean)

    fun changePhoneNumber()
}
