/*
 * Lets a component accept a DragListener from its owner.
 */
package app.ui

interface DragListenerOwner {
    fun setDragListener(dragListener: DragListener)
}
