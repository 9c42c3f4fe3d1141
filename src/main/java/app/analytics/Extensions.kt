package app.analytics

import android.view.View

/**
 * Hides the view (GONE) when gone is true, shows it otherwise.
 */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
