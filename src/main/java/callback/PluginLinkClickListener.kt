package callback

import android.view.View

/**
 * A click on one of a row's links: the clicked view and the link.
 */
fun interface PluginLinkClickListener<T> {
    fun onClick(view: View, link: T)
}
