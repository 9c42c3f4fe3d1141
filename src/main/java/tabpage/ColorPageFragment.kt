package tabpage

/**
 * A tab page that colours the home toolbar above it with its own page colour, one for the day
 * theme and one for the night theme, instead of the colour its tab is configured with.
 */
interface ColorPageFragment {
    fun getDayPageColor(): Int

    fun getNightPageColor(): Int
}
