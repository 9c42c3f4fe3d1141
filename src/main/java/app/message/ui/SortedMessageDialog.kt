/*
 * Shows a full-width action sheet anchored to the bottom of the screen for one sorted message
 * conversation, with options to close, delete, mute, pin or mark it read. The companion's show
 * packs the conversation and its context into the fragment arguments, and onViewCreated reads them
 * back into public fields. It also gets the activity-scoped SortedMessageViewModel and attaches a
 * top-level handler to each option. Apart from close, each handler reads those fields, reports the
 * action to GameMessageTracker and forwards the change to the ViewModel. The fields must be filled
 * in onViewCreated before any click arrives.
 */
package app.message.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProviders
import app.analytics.CommonDialogs
import app.config.AppHolder
import app.tracking2.GameMessageTracker
import app.ui3.BaseDialogFragment
import com.gh.gamecenter.message.databinding.DialogSortedMessageActionBinding
import com.gh.gamecenter.message.entity.SortedMessageEntity
import common.R

class SortedMessageDialog : BaseDialogFragment() {

    companion object {
        /**
         * Key for the entity in the arguments, used by both show and onViewCreated. If one side
         * changes alone, messageEntity stays null and every handler skips its work.
         */
        const val messageKey = "message"
        fun show(
            activity: AppCompatActivity,
            position: Int,
            messageEntity: SortedMessageEntity,
            entrance: String,
            parentTag: String
        ) {
            // The class name doubles as the fragment tag in the activity's fragment manager.
            SortedMessageDialog().apply {
                arguments = bundleOf(
                    "parent_tag" to parentTag,
                    "position" to position,
                    "entrance" to entrance,
                    messageKey to messageEntity
                )
            }.show(activity.supportFragmentManager, SortedMessageDialog::class.java.name)
        }
    }

    lateinit var mBinding: DialogSortedMessageActionBinding
    lateinit var mViewModel: SortedMessageViewModel

    /**
     * Null when the argument is absent, so each handler guards its body with let.
     */
    var messageEntity: SortedMessageEntity? = null
    /**
     * Zero-based list index, while tracking calls report position + 1, so index 2 is sent as 3.
     */
    var position: Int = 0
    var entrance: String = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setGravity(Gravity.BOTTOM)
                setWindowAnimations(R.style.BottomDialogAnimation)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogSortedMessageActionBinding.inflate(layoutInflater, null, false)
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to the full screen width. Height keeps the window's current value,
        // or WRAP_CONTENT when its attributes are null.
        dialog?.window?.setLayout(
            AppHolder.getApp().resources.displayMetrics.widthPixels,
            dialog?.window?.attributes?.height ?: WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageEntity = requireArguments().getParcelable(messageKey)
        position = requireArguments().getInt("position")
        entrance = requireArguments().getString("entrance") ?: ""
        // Shared with the host activity; an empty key uses the default ViewModel slot
        val key = ""
        mViewModel = if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), null).get(SortedMessageViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), null).get(key, SortedMessageViewModel::class.java)
        }
        // Game id and name are only filled for "game" conversations; every other type, or a
        // missing game, reports empty strings to tracking.
        val gameId = if (messageEntity?.type == "game") messageEntity?.game?.id ?: "" else ""
        val gameName = if (messageEntity?.type == "game") messageEntity?.game?.getShortName() ?: "" else ""
        mBinding.apply {
            // 标记已读按钮，未读数量未0时，隐藏选项
            option4Text.isGone = messageEntity?.unreadCount == 0
            // The divider follows the same rule as the mark-read option. A null entity compares
            // unequal to 0, so both stay visible in that case.
            divider.isGone = messageEntity?.unreadCount == 0

            option1Text.setOnClickListener { onCloseClick(this@SortedMessageDialog, it) }
            option2Text.setOnClickListener { onDeleteClick(this@SortedMessageDialog, gameId, gameName, it) }
            // 免打扰
            option3Text.text = if (messageEntity?.setting?.doNotDisturb == true) "取消免打扰" else "设置免打扰"
            // The label reflects the current state, and the handler sends its inverse. For
            // example, muted shows "取消免打扰" and clicking sends false.
            option3Text.setOnClickListener { onMuteClick(this@SortedMessageDialog, gameId, gameName, mBinding, it) }
            // 置顶
            option5Text.text = if (messageEntity?.setting?.top == true) "取消置顶" else "置顶会话"
            option5Text.setOnClickListener { onTopClick(this@SortedMessageDialog, gameId, gameName, mBinding, it) }
            // 已读
            option4Text.setOnClickListener { onMarkReadClick(this@SortedMessageDialog, gameId, gameName, it) }
        }
    }
}

private fun onCloseClick(dialog: SortedMessageDialog, view: View) {
    dialog.dismiss()
}

private fun onDeleteClick(dialog: SortedMessageDialog, gameId: String, gameName: String, view: View) {
    dialog.messageEntity?.let {
        GameMessageTracker.trackMessageInformMessageClick(
            dialog.entrance, it.typeLabel,
            gameId, gameName, dialog.position + 1, it.setting.top, it.unreadCount, "删除会话"
        )
    }
    // Deletion runs only from the confirm callback. The cancel callback is null, so cancelling
    // does nothing.
    CommonDialogs.showReversibleDialog(
        dialog.requireContext(), "删除会话", "删除后将清除会话的消息记录", "确定", "取消",
        { deleteSession(dialog) }, null, false
    )
    // The sheet closes right away without waiting for the confirmation result.
    dialog.dismiss()
}

private fun deleteSession(dialog: SortedMessageDialog) {
    dialog.messageEntity?.let {
        // Passes both the list index and the conversation id to the ViewModel.
        dialog.mViewModel.deleteMessage(dialog.position, it.id)
    }
}

private fun onMarkReadClick(dialog: SortedMessageDialog, gameId: String, gameName: String, view: View) {
    dialog.messageEntity?.let {
        GameMessageTracker.trackMessageInformMessageClick(
            dialog.entrance, it.typeLabel, gameId, gameName,
            dialog.position + 1, it.setting.top, it.unreadCount, "标记已读"
        )
        // Reports one cleaned conversation together with its unread count from before marking.
        GameMessageTracker.trackMessageInformClean(1, it.unreadCount)
        dialog.mViewModel.markRead(dialog.position, it.id)
        dialog.dismiss()
    }
}

private fun onTopClick(dialog: SortedMessageDialog, gameId: String, gameName: String, binding: DialogSortedMessageActionBinding, view: View) {
    dialog.messageEntity?.let {
        // The action label is read from option5Text, which was set before the toggle. When pinned,
        // it reports "取消置顶".
        GameMessageTracker.trackMessageInformMessageClick(
            dialog.entrance, it.typeLabel,
            gameId, gameName, dialog.position + 1, it.setting.top, it.unreadCount, binding.option5Text.text.toString()
        )
        // Sends the inverse of the current pin state. Unlike the other ViewModel calls, this one
        // passes no list position.
        dialog.mViewModel.setTop(it.id, !it.setting.top)
        dialog.dismiss()
    }
}

private fun onMuteClick(dialog: SortedMessageDialog, gameId: String, gameName: String, binding: DialogSortedMessageActionBinding, view: View) {
    dialog.messageEntity?.let {
        GameMessageTracker.trackMessageInformMessageClick(
            dialog.entrance, it.typeLabel,
            gameId, gameName, dialog.position + 1, it.setting.top, it.unreadCount, binding.option3Text.text.toString()
        )
        // Sends the inverse of the current mute flag, along with the list index and the id.
        dialog.mViewModel.setDoNotDisturb(dialog.position, it.id, !it.setting.doNotDisturb)
        dialog.dismiss()
    }
}
