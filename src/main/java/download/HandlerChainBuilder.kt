/*
 * Collects handlers in order. On build, it links each one to the next and gives all of them the
 * same callback.
 */
package download

class HandlerChainBuilder {

    private val handlers = mutableListOf<DownloadHandler>()
    private var callback: ((Boolean, Any?) -> Unit)? = null

    fun addHandler(handler: DownloadHandler): HandlerChainBuilder {
        handlers.add(handler)
        return this
    }

    fun build(): DownloadHandler? {
        // For example, with three handlers, 0 links to 1 and 1 links to 2, while handler 2 keeps
        // whatever next it already had.
        handlers.forEachIndexed { index, it ->
            it.callback = callback
            if (index + 1 < handlers.size) {
                it.next = handlers[index + 1]
            }
        }

        // An empty builder gives null.
        return if (handlers.isEmpty()) null else handlers[0]
    }

    fun withGameCallback(gameId: String, callback: (Boolean, Any?) -> Unit): HandlerChainBuilder {
        // The callback is wrapped together with gameId before it is stored. Call this before
        // build, because build copies the current value.
        this.callback = GameIdCallback(gameId, callback)
        return this
    }
}
