package callback

/**
 * Connection state of the virtual space's binder service: connected, lost (with the code of why),
 * failed after the retries, or failed to start the space's service.
 */
interface ConnectionCallback {
    fun onConnected()

    fun onDisconnected(code: Int)

    fun onFailed(code: Int)

    fun onStartFailed(code: Int) {}
}
