/*
 * Implemented by history tabs that respond to the manage-button option.
 */
package game.history.option

interface OptionReceiver {
    fun applyOption(option: HistoryOption)
}
