package app.ui

/**
 * Receives a drag-to-close gesture: its progress, the release that closes, and the release that
 * puts the view back.
 */
interface DragListener {
    fun onRestore(scale: Float)

    fun onDrag(scale: Float)

    fun onExit(scale: Float)
}
