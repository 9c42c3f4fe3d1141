package callback

/**
 * The action a dialog's confirm button carries out.
 */
interface ActionCallback {
    fun onAction()
}
