package plugin

/**
 * A game the VA engine holds: its package name and whether its install has completed.
 */
data class PluginEntry(
    val packageName: String,
    val isCompleted: Boolean = false
)
