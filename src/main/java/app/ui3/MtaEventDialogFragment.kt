/*
 * Dialog base that checks its event id and key when the view is created. It reads them when the
 * dialog appears, when an outside tap cancels it, or on a back press. A flag set by the back-key
 * listener keeps the cancel that follows a back press from also counting as a blank-area tap. show
 * replaces any fragment already held under the same tag instead of adding a second one.
 */
package app.ui3

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.dialog.BaseEventDialogFragment
import java.util.concurrent.atomic.AtomicBoolean

abstract class MtaEventDialogFragment : BaseEventDialogFragment() {

    /**
     * Stays true until a back key is released; onCancel reads it to tell outside taps apart from
     * back presses.
     */
    private val pendingBlankClick = AtomicBoolean(true)

    /**
     * @return 事件 tag
     */
    abstract fun getEventId(): String

    /**
     * @return 事件 key
     */
    abstract fun getEventKey(): String

    /**
     * @return 事件 label
     */
    protected open fun getEventLabel(): String = ""

    /**
     * @return 是否使用 label，默认返回 false
     */
    protected open fun shouldSendLabel(): Boolean = false

    /**
     * 默认使用 show，同时避免重复添加
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val exist = manager.findFragmentByTag(tag)
        if (exist != null) {
            manager.beginTransaction()
                .apply {
                    remove(exist)
                    add(this@MtaEventDialogFragment, tag)
                }
                .commit()
        } else {
            try {
                // Sets DialogFragment's private dismissed and shown-by-me flags by reflection,
                // then adds with commitAllowingStateLoss, so showing after state save does not
                // throw; any exception falls back to the regular show.
                val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
                dismissed.isAccessible = true
                dismissed.set(this, false)
                val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
                shown.isAccessible = true
                shown.set(this, true)
                val ft: FragmentTransaction = manager.beginTransaction()
                ft.add(this, tag)
                ft.commitAllowingStateLoss()
            } catch (e: Exception) {
                super.show(manager, tag)
                e.printStackTrace()
            }
        }
    }

    protected fun reportEvent(action: String) {
        // 仅读取事件参数，不做实际上报
        if (shouldSendLabel()) {
            getEventId()
            getEventKey()
        } else {
            getEventId()
            getEventKey()
            if (getEventLabel().isNotEmpty()) {
                getEventId()
                getEventLabel()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (pendingBlankClick.get()) {
            reportEvent("点击空白")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty id or key fails fast here, before anything is read for the appearance event.
        if (getEventId().isEmpty()) throw IllegalStateException("需要提供非空的 Event 来供 MTA 进行事件记录")
        if (getEventKey().isEmpty()) throw IllegalStateException("需要提供非空的 Key 来供 MTA 进行事件记录")
        // 开始记录
        reportEvent("出现弹窗")
        // 处理空白点击
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                pendingBlankClick.set(false)
                reportEvent("点击返回")
            }
            // Returning false leaves the back key to the dialog's own handling, so it still
            // cancels.
            return@setOnKeyListener false
        }
    }


}
