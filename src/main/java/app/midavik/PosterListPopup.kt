/*
 * Wraps a modal ListPopupWindow that lists a cursor adapter's rows across the full screen width on
 * a dark background. Tapping a row dismisses the popup, then passes the parent, view, position and
 * id to onItemSelectedListener. Callers set the adapter and the anchor view, then call show.
 */
package app.midavik

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import com.gh.gamecenter.a1.R

 class PosterListPopup(val context: Context) {
        /**
         * This listener is optional: taps still dismiss the popup when it is null.
         */
        var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null
        @SuppressLint("ResourceType")
        private val popupWindow:ListPopupWindow = ListPopupWindow(context, null, R.style.PosterListPopupWindow).apply {
            setModal(true)
            setContentWidth(context.resources.displayMetrics.widthPixels)
            // Row taps are routed through onPopupItemClick, so dismissing and notifying happen in
            // one place.
            setOnItemClickListener { parent, view, position, id ->
                onPopupItemClick(parent, view, position, id)
            }
            setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.text_28282E)))
        }
        private lateinit var adapter:CursorAdapter

        private fun  onPopupItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The popup is dismissed before notifying, so the listener runs after it has closed.
            popupWindow.dismiss()
            onItemSelectedListener?.onItemSelected(parent, view, position, id)
        }

        fun setAdapter(adapter: CursorAdapter) {
            popupWindow.setAdapter(adapter)
            // A copy is kept here as well as in the popup. Reading it before setAdapter throws,
            // because the field is lateinit.
            this.adapter = adapter
        }

        fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
            popupWindow.setOnDismissListener(listener)
        }

        fun setAnchorView(view: View?) {
            popupWindow.setAnchorView(view)
        }

        fun show(anim:Int) {
            // Zero or negative anim keeps the default height.
            if (anim>0){
                // For example, show(600) sets the list height to 600 pixels before showing it.
                popupWindow.setHeight(anim)
            }
            popupWindow.show()
        }

}
