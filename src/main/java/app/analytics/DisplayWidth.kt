package app.analytics

/**
 * Length of the text as the weighted input filters count it: a character past the basic plane
 * (two UTF-16 units, such as an emoji) counts once.
 */
fun displayWidth(text: String): Int = text.codePointCount(0, text.length)
