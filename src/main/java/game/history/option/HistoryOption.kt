/*
 * Two states of the history screen's manage button.
 */
package game.history.option

enum class HistoryOption {
    OPTION_MANAGER, OPTION_CANCEL_SELECT
}
