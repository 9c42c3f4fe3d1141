package app.exposure

/**
 * A card row whose background fades with a given alpha.
 */
interface CardAlphaHolder {
    fun setCardAlpha(alpha: Float)
}
