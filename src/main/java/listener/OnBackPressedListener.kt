package listener

/**
 * A page that handles the back press itself; true when it consumed it.
 */
interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
