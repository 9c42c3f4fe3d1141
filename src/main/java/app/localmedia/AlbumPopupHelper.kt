/*
 * Shows albums in a modal, full-width FolderPopupWindow and passes the chosen row to
 * itemSelectedListener after dismissing. Callers set the adapter and anchor, then call show. show
 * opens the popup, fixes the list at 280dp and inserts a mask view under it, sized by topOffset.
 * The mask becomes the root's first child, which FolderPopupWindow fades before it closes.
 */
package app.localmedia

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import app.analytics.dpToPx
import app.res.R

class AlbumPopupHelper(val context: Context) {

    val popupWindow: ListPopupWindow

    private var adapter: CursorAdapter? = null
    var itemSelectedListener: AdapterView.OnItemSelectedListener? = null

    init {
        popupWindow = FolderPopupWindow(context, R.style.AlbumPopupWindow)
        popupWindow.setModal(true)
        popupWindow.setContentWidth(context.resources.displayMetrics.widthPixels)
        // Dismiss runs before the listener, so the listener sees the popup already closing.
        popupWindow.setOnItemClickListener { parent, view, position, id ->
            popupWindow.dismiss()
            itemSelectedListener?.onItemSelected(parent, view, position, id)
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.album_popup_background)))
    }

    fun setAdapter(adapter: CursorAdapter) {
        popupWindow.setAdapter(adapter)
        this.adapter = adapter
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(listener)
    }

    fun setAnchorView(view: View?) {
        popupWindow.setAnchorView(view)
    }

    fun show(topOffset: Int) {
        // Returning while the popup is open keeps a second mask from being stacked into the same
        // root.
        if (popupWindow.isShowing()) {
            return
        }
        // A non-positive value keeps the default height.
        if (topOffset > 0) {
            popupWindow.setHeight(topOffset)
        }
        popupWindow.setAnimationStyle(R.style.AlbumPopupAnimation)
        popupWindow.show()


        // 设置列表高度为280dp
        val content = popupWindow.listView!!
        val contentParams = content.layoutParams as FrameLayout.LayoutParams
        contentParams.height = 280F.dpToPx()
        content.setPadding(8F.dpToPx(), 0, 0, 4F.dpToPx())
        content.clipToPadding = false
        content.background = ColorDrawable(ContextCompat.getColor(context, R.color.album_list_background))
        content.layoutParams = contentParams

        // 列表上方的遮罩区域，点击关闭弹窗
        val root = content.parent as FrameLayout
        val nArea = View(context)
        // The mask is as tall as topOffset: 600 px gives a 600 px band, and 0 gives a band with no
        // height and nothing to tap.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topOffset)
        nArea.background = ColorDrawable(ContextCompat.getColor(context, R.color.album_popup_mask))
        nArea.layoutParams = params
        // Index 0 draws the mask beneath the list.
        root.addView(nArea, 0)
        nArea.setOnClickListener { popupWindow.dismiss() }
    }
}
