/*
 * Builds and shows a pop-up list of filter options anchored to a TextView. The sort type offers
 * three titles and the score type seven. The option whose title exactly matches selectedValue is
 * drawn in the theme colour, and every other option in the secondary colour. While the pop-up is
 * open, the anchor's drawable is switched to the "top" arrow. Dismissing the pop-up, whether by
 * picking an option or any other way, switches it back to the "bottom" arrow. Picking an option
 * dismisses the pop-up first and then passes the chosen title string to clickListener.
 */
package app.rating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.setTextDrawable
import app.analytics.showPopupAboveOrBelow
import app.ui.BasePopupWindow
import app.ui2.BaseViewHolder
import com.gh.gamecenter.app.R
import com.gh.gamecenter.databinding.RatingItemBinding

class RatingViewHolder(val binding: RatingItemBinding) : BaseViewHolder<Any>(binding.root) {

    companion object {
        /**
         * Values for showFilterPopup's type argument. Any other value throws
         * IllegalArgumentException before any view is created.
         */
        const val FILTER_SORT_TYPE = 101
        const val FILTER_SCORE_TYPE = 102

    }

    fun showFilterPopup(
        view: TextView,
        type: Int,
        selectedValue: String,
        clickListener: ((String) -> Unit)
    ) {
        view.setTextDrawable(R.drawable.game_comment_filter_top)
        val titles = when (type) {
            FILTER_SORT_TYPE -> arrayListOf("默认", "热门", "最新")
            FILTER_SCORE_TYPE -> arrayListOf(
                "全部评价",
                "同设备",
                "1星",
                "2星",
                "3星",
                "4星",
                "5星"
            )
            else -> throw IllegalArgumentException()
        }

        val inflater = LayoutInflater.from(view.context)
        val container = inflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = BasePopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val linearLayout = container.findViewById<LinearLayout>(R.id.container)
        titles.forEach { title ->
            val child = inflater.inflate(R.layout.layout_popup_option_item, linearLayout, false)
            linearLayout.addView(child)
            child.findViewById<TextView>(R.id.hint_text).run {
                text = title
                setTextColor(
                    ContextCompat.getColor(
                        view.context,
                        if (title == selectedValue) R.color.text_theme else R.color.text_secondary
                    )
                )
            }

            child.setOnClickListener {
                // Dismissing first means the dismiss listener resets the arrow before
                // clickListener runs.
                popupWindow.dismiss()
                clickListener(title)
            }

        }
        popupWindow.setOnDismissListener {
            view.setTextDrawable(R.drawable.game_comment_filter_bottom)
        }

        popupWindow.isTouchable = true
        // Marked touchable and focusable so the rows receive taps and the pop-up takes focus while
        // it is shown.
        popupWindow.isFocusable = true
        popupWindow.showPopupAboveOrBelow(view)
    }
}
