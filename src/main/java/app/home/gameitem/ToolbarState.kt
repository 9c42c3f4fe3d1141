/*
 * Lists five toolbar display states; the constants carry no data.
 */
package app.home.gameitem

enum class ToolbarState {
    CLOSE,
    OPEN,
    OPEN_AND_BUTTON,
    OPEN_TWO_AND_BUTTON,
    DEFAULT
}
