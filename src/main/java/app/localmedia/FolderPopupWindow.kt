/*
 * Closes the list popup in two steps: the root frame's first child turns transparent at once, then
 * the real dismiss is posted to the root's message queue.
 */
package app.localmedia

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.widget.ListPopupWindow

class FolderPopupWindow(val context: Context, defStyleAttr: Int) : ListPopupWindow(context, null, defStyleAttr) {

    /**
     * dismiss之前先隐藏根布局的第一个子View
     */
    public override fun dismiss() {
        val content = listView
        val root = content?.parent as? FrameLayout
        (root?.getChildAt(0))?.setAlpha(0f)
        root?.postDelayed({
            super@FolderPopupWindow.dismiss()
        }, 0)
    }
}
