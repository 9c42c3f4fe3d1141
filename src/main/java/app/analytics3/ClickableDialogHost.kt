/*
 * Contract for a host that takes click handlers (isReplace defaults to false), a subtitle, and
 * title and button colors.
 */
package app.analytics3

import android.view.View

/**
 * 提供点击回调、副标题及颜色设置的接口。
 */
interface ClickableDialogHost {
    fun onClick(isReplace: Boolean = false, handler: (View) -> Unit)
    fun setSubtitle(subtitle: String)
    fun setTitleColor(color: Int)
    fun setButtonColor(color: Int)
}
