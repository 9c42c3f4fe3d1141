package callback

/**
 * The action a dialog or prompt runs when the user confirms it.
 */
interface ActionCallback {
    fun onAction()
}
