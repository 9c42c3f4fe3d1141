package app.content

/**
 * A view of content shown in the launch chain (the pull-down push); it runs the action once what it
 * shows is done.
 */
interface ContentView {
    fun runWhenReady(action: () -> Unit)
}
