package plugin

/**
 * The result of loading a game into the VA engine: code 0 is success, any other code is a failure
 * described by message.
 */
class PluginInfo(
    val code: Int,
    val message: String?
)
