package app.ui

/**
 * Receives the start, progress and end of a swipe.
 */
interface DragListener {
    fun onSwipeStarted(offset: Float)

    fun onSwipeProgress(progress: Float)

    fun onSwipeEnded(endOffset: Float)
}
