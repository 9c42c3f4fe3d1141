package app.exposure

/**
 * A header row of the custom page that fades with the tab bar's scroll alpha.
 */
interface AlphaRecyclerAware {
    fun setAlpha(alpha: Float)
}
