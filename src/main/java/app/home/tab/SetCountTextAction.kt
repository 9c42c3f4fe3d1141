package app.home.tab

import android.widget.TextView

internal class SetCountTextAction(
    private val textView: TextView,
    private val count: String,
    private val homeFragment: HomeFragment
) : () -> Unit {

    /**
     * An empty count is passed as true to applySearchBadgeStyle.
     */
    override fun invoke() {
        textView.text = count
        homeFragment.applySearchBadgeStyle(textView, count.isEmpty())
    }

}
